/*
 * Manager chosen when event logging is disabled. logEvent discards events, so callers such as
 * insertMarker work unchanged. Reading events, decoding cursors, creating uploaders and the test
 * log message all throw UnsupportedOperationException.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.Context;
import android.database.Cursor;

/**
 * A no-operation implementation of {@link DiagnosticsManager}, with most methods throwing an
 * {@link UnsupportedOperationException}.
 *
 */
public class NoOpDiagnosticsManager extends DiagnosticsManager {

    @Override
    public boolean isEventLoggingEnabled() {
        return false;
    }

    @Override
    public void logEvent(LoggableEvent event) {
    }

    @Override
    public Cursor getEventListCursor() {
        throw createUnsupportedException();
    }

    @Override
    public LoggableEvent eventFromCursor(final Cursor cursor) {
        throw createUnsupportedException();
    }

    @Override
    public EventLogUploader getEventLogUploader(Context context,
			String endpoint, EventLogUploader.UploadStateListener listener) {
        throw createUnsupportedException();
    }
    
    /**
     * Builds a fresh exception with the same message on each call; the caller throws it.
     */
    private RuntimeException createUnsupportedException() {
        return new UnsupportedOperationException("Diagnostics logging is disabled.");
    }

	@Override
	public void outputTestLogMessage() {
		throw createUnsupportedException();
	}

}
