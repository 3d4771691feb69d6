package com.pelvatix.sdk.android.diagnostics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.LocalBroadcastManager;

import org.slf4j.Logger;

/**
 * A {@link AsyncTaskLoader} that loads and returns a Cursor with all log entries.
 * 
 * 
 */
public class LogListLoader extends AsyncTaskLoader<Cursor> {
	private BroadcastReceiver contentReceiver;
	private DiagnosticsManager diagnosticsManager;
	private Cursor cursor;
	Logger logger = DiagnosticsManager.getTextLogger(LogListLoader.class);


	/**
	 * Constructor for LogListLoader.
	 * 
	 * @param context
	 *                     App context.
	 */
	public LogListLoader(Context context, DiagnosticsManager diagnosticsManager) {
		super(context);
		this.diagnosticsManager = diagnosticsManager;
	}

	private void registerObserver() {
		logger.debug("Registering observer");
		// The number of events in the list changed; update:
		contentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context, final Intent intent) {
				logger.debug("Content changed broadcast received");
				onContentChanged();
			}
		};
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(contentReceiver,
		  new IntentFilter(DiagnosticsManager.DIAGNOSTICS_LOG_UPDATED));
	}

	private void unregisterObserver() {
		logger.debug("Unregistering observer");
		LocalBroadcastManager.getInstance(getContext()).
		  unregisterReceiver(contentReceiver);
	}

	@Override
	public Cursor loadInBackground() {
		logger.debug("Querying events");

		// This is where we actually retrieve the log list data:
		return diagnosticsManager.getEventListCursor();
	}

	@Override
	public void deliverResult(Cursor data) {
		logger.debug("deliverResult invoked");
		// A reset loader holds no cursor, so a late result is closed at once rather than kept.
		if (isReset()) {
			// An async query came in while the loader is stopped
			closeCursor(data);
			return;
		}
		Cursor oldCursor = cursor;
		cursor = data;

		if (isStarted()) {
			super.deliverResult(data);
		}

		// Invalidate the old cursor
		if (oldCursor != null && oldCursor != data) {
			closeCursor(oldCursor);
		}
	}

	@Override
	protected void onStartLoading() {
		logger.debug("onStartLoading invoked");
		if (cursor != null) {
			deliverResult(cursor);
		}
		if (contentReceiver == null) {
			registerObserver();
		}


		// Reload if content changed while stopped, or if nothing was loaded yet.
		if (takeContentChanged() || cursor == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		logger.debug("onStopLoading invoked");

		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	@Override
	protected void onReset() {
		logger.debug("onReset invoked");
		// Ensure the loader is stopped
		onStopLoading();

		// Invalidate the old data
		if (cursor != null) {
			closeCursor(cursor);
			cursor = null;
		}

		unregisterObserver();
		contentReceiver = null;
	}

	@Override
	public void onCanceled(Cursor data) {
		logger.debug("onCanceled invoked");
		super.onCanceled(data);

		// Invalidate the old data
		closeCursor(data);
	}

	/**
	 * Closes the cursor if it is not null.
	 *
	 */
	private void closeCursor(Cursor eventCursor) {
		logger.debug("Closing cursor");
		if (eventCursor != null) {
			eventCursor.close();
		}
	}
}
