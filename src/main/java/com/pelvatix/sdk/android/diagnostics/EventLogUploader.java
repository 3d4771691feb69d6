/*
 * Background task that POSTs stored diagnostic events newer than the last successful upload as one
 * JSON array. doInBackground opens the connection, sets headers, and streams events through
 * writeEvents, which publishes progress per event. It then reads and logs the response, and saves
 * the last event's timestamp only on HTTP 200. Progress and the final result (the HTTP status, or
 * -1 on I/O failure) reach the UploadStateListener through AsyncTask's onProgressUpdate and
 * onPostExecute. Because the timestamp lives in private SharedPreferences, each new uploader
 * continues after the last successful one.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import com.pelvatix.sdk.android.Assert;
import com.pelvatix.sdk.android.rest.Header;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Uploads SDK log entries to a JSON endpoint
 * 
 * 
 */
public class EventLogUploader extends android.os.AsyncTask<Void, Float, Integer> {
	/**
	 * Progress values run from 0 to 1. The result code is the HTTP status, or -1 if the connection
	 * or I/O failed.
	 */
	public interface UploadStateListener {
		void onLogUploadingProgressUpdate(Float progress);
		void onLogUploadingFinished(Integer resultCode);
	}

	private final static Logger logger = DiagnosticsManager.getTextLogger(EventLogUploader.class);

	private final SharedPreferences preferences;
	private final long sdkBuildNumber;
	private final String uaReleaseId;
	private final String sessionAccessToken;

	private final URL endpointUrl;
	private final EventStore eventStore;
	private final UploadStateListener listener;
	/**
	 * Events with these names are read from the store but never written to the upload. The set is
	 * static, so all instances share it.
	 */
	private static Set<String> ignoredEventNames = new HashSet<String>(3);

	static {
		ignoredEventNames.add(LoggableEvent.NAME_MOTION_DETECTION_UPDATE);
		ignoredEventNames.add(LoggableEvent.NAME_PAUSE_MONITORING);
		ignoredEventNames.add(LoggableEvent.NAME_RESUME_MONITORING);
	}

	/**
	 *
	 * @param context the app context (will be used to retrieve the last upload record)
	 * @param endpointUrl the target URL to POST the JSON entries
	 * @param eventStore the event store
	 */
	EventLogUploader(final Context context, final URL endpointUrl, final EventStore eventStore,
			final long sdkBuildNumber, final String uaReleaseId, final String sessionAccessToken,
			final UploadStateListener listener) {
		// Validate parameters:
		if (context == null || endpointUrl == null || eventStore == null || listener == null) {
			// Each of these is dereferenced later, so it fails at construction time. uaReleaseId
			// and sessionAccessToken may be null.
			throw new NullPointerException();
		}
		this.endpointUrl = endpointUrl;
		this.eventStore = eventStore;
		this.listener = listener;
		this.sdkBuildNumber = sdkBuildNumber;
		this.uaReleaseId = uaReleaseId;
		this.sessionAccessToken = sessionAccessToken;
		this.preferences = context.getSharedPreferences(
                "BP_DIAGNOSTICS_UPLOADER_PREFERENCES",
                Context.MODE_PRIVATE);
	}

    @Override
	protected Integer doInBackground(Void... params) {
		try {
			final HttpURLConnection connection = (HttpURLConnection)endpointUrl.openConnection();
			// The connection is closed in a finally below.

			try {
				connection.setDoOutput(true);
				// A chunk length of 0 selects the default chunk size. Chunking lets the body be
				// streamed without knowing its length in advance.
				connection.setChunkedStreamingMode(0);
				setRequestHeaders(connection);

				final OutputStream output = new BufferedOutputStream(connection.getOutputStream());

				// The timestamp is only held here. It is persisted further down, and only after a
				// 200 response.
				long timestamp = writeEvents(output);

				output.flush();
				output.close();

				// For error statuses HttpURLConnection throws an IOException here, so the inner
				// catch returns -1 and the marker is not advanced.
				final InputStream input = new BufferedInputStream(connection.getInputStream());
				readResponse(input);
				input.close();

				final int statusCode = connection.getResponseCode();
				// Only exactly 200 advances the marker. Any other status leaves it unchanged, so
				// the same events are sent again next time.
				if (statusCode == HttpURLConnection.HTTP_OK) {
					preferences.edit()
							.putLong("BP_LAST_UPLOADED_LOG_ENTRY_TIMESTAMP", timestamp)
							.apply();
				}
				return statusCode;
			}
			catch(IOException e) {
				logger.error("The active URL connection threw an IO exception.", e);
				// -1 cannot collide with an HTTP status code, so the listener can tell failures
				// apart.
				return -1;
			}
			finally {
				// The disconnect runs on every path, including after the return values above are
				// computed.
				connection.disconnect();
			}
		} catch (IOException e) {
			logger.error("A URL connection cannot be opened.", e);
			return -1;
		}
	}

	@Override
	protected void onProgressUpdate(Float... values) {
		listener.onLogUploadingProgressUpdate(values[0]);
	}

	@Override
	protected void onPostExecute(Integer resultCode) {
		listener.onLogUploadingFinished(resultCode);
	}

	private void setRequestHeaders(HttpURLConnection connection) {
		connection.setRequestProperty(Header.CONTENT_TYPE.getKey(),
                "application/json");
		connection.setRequestProperty(Header.SDK_VERSION.getKey(),
                String.valueOf(sdkBuildNumber));
		connection.setRequestProperty(Header.UA_RELEASE.getKey(),
                uaReleaseId);
		// A null or empty token is sent as "unknown", while the release ID is sent exactly as
		// given.
		final String header = (sessionAccessToken == null || sessionAccessToken.length() == 0) ?
				"unknown" : sessionAccessToken;
		connection.setRequestProperty(Header.SESSION_ACCESS_TOKEN.getKey(),
				header);
	}

	/**
	 * Writes all retrieved {@link LoggableEvent}s to an output stream.
	 * Only events after the last uploaded event (if any) are written.
	 *
	 * @param output the output stream
	 *
	 * @return the timestamp of the last read event. If no events are read, the stored
	 * 		timestamp of the last uploaded log entry is returned.
	 * @throws IOException
	 */
	private long writeEvents(OutputStream output)
			throws IOException {
		// Read last uploaded timestamp
		long timestamp = preferences.getLong("BP_LAST_UPLOADED_LOG_ENTRY_TIMESTAMP", 0);
		// With nothing stored yet, 0 is used, so events after the epoch are requested.
		Cursor cursor = eventStore.getEventsAfter(timestamp);
		// The count includes ignored events, so progress may never reach 1. Example: 4 rows with 1
		// ignored publishes 0.25, 0.5 and 0.75.
		final int numEvents = cursor.getCount();
		LoggableEvent lastEvent = null;
		try {
			output.write("[".getBytes());
			int numWritten = 0;
			boolean needsComma = false;
			while (cursor.moveToNext()) {
				// lastEvent is assigned before the ignore check, so an ignored final row still
				// sets the returned timestamp and is skipped on later uploads too.
				lastEvent = eventStore.eventFromCursor(cursor);
				if (isIgnored(lastEvent))
					continue;
				final String serializedEvent = lastEvent.createSerializer().serialize().toString();
				// A comma is written before every event except the first one written, so skipped
				// events leave no stray commas. With no events the body is "[]".
				if (needsComma)
					output.write(",".getBytes());
				else
					needsComma = true;
				output.write(serializedEvent.getBytes());
				++numWritten;

				final float progress = (float) Math.min((double) numWritten / numEvents, 1.0);
				publishProgress(progress);
			}
			output.write("]".getBytes());
		}
		finally {
			// The cursor is closed even if a write throws.
			cursor.close();
		}
		// Example: with a stored value of 1000 and no rows, 1000 is returned unchanged; if the
		// last row was stamped 2500, 2500 is returned.
		return lastEvent != null ? lastEvent.getTimestamp().getTime() : timestamp;
	}

	private static boolean isIgnored(LoggableEvent e) {
		return ignoredEventNames.contains(e.getName());
	}

	private void readResponse(InputStream input) {
		try {
			final StringBuilder responseBuilder = new StringBuilder(512);
			final byte[] buffer = new byte[512];
			int bytesRead;
			// Reads until end of stream. The response is only logged and never parsed.
			while ((bytesRead = input.read(buffer)) != -1) {
				responseBuilder.append(new String(buffer, 0, bytesRead, "UTF-8"));
			}
			final String response = responseBuilder.toString();
			logger.info("Log upload endpoint response:" + response);
		}
		catch(IOException e) {
			logger.error("Can't extract server response from input stream", e);
		}
		catch (Exception e) {
			// Any non-I/O exception is treated as impossible and handed to Assert.NotHappening.
			Assert.NotHappening();
		}
	}
}
