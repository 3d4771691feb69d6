/*
 * Active diagnostics manager, used when event logging is on. It stores each logged event in an
 * EventStore and sends a local DIAGNOSTICS_LOG_UPDATED broadcast so that listeners can reload. The
 * constructor registers one database adapter per event type and then obtains the store. Reading
 * events, decoding events from a cursor and creating uploaders all work against that same store.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * An implementation of {@link DiagnosticsManager} with real logging logic.
 * 
 * 
 */
public class ConcreteDiagnosticsManager extends DiagnosticsManager {
	
	private static Logger logger = DiagnosticsManager.getTextLogger(ConcreteDiagnosticsManager.class);

	private LocalBroadcastManager broadcastManager;
	/**
	 * Package-private store, passed to every uploader this manager creates.
	 */
	EventStore eventStore;

	protected ConcreteDiagnosticsManager(Context context) {

		// Register the database adapters for each event type:
		Map<String, BaseEventDatabaseAdapter> deserializers =
		  new HashMap<String, BaseEventDatabaseAdapter>(10);
		// Keys are event type strings, matching what the event classes return from getType(), for
		// example "GeofencesUpdateEvent" and "PushMessageReceptionEvent".
		deserializers.put("LoggableEvent", new BaseEventDatabaseAdapter());
		deserializers.put("TrackingEvent", new TrackingEventDatabaseAdapter());
		deserializers.put("TrackingReportingEvent", new TrackingReportingEventDatabaseAdapter());
		deserializers.put("TrackingRegionUpdateEvent", new TrackingRegionBackendRetrievalEventDatabaseAdapter());
		deserializers.put("PushMessageReceptionEvent", new PushMessageReceptionEventDatabaseAdapter());
		deserializers.put("RegisterUAEvent", new RegisterUAEventDatabaseAdapter());
		deserializers.put(
		  "TrackingRegionCacheRetrievalEvent", new TrackingRegionCacheRetrievalEventDatabaseAdapter());
		deserializers.put(
		  "TrackingRegionRegistrationEvent", new TrackingRegionRegistrationEventDatabaseAdapter());
		deserializers.put(
		  "GeofencesUpdateEvent", new GeofencesUpdateEventDatabaseAdapter());
		deserializers.put(
		  "TrackingRegionTrimEvent", new TrackingRegionTrimEventDatabaseAdapter());
		EventStore.registerAdapters(deserializers);

		broadcastManager = LocalBroadcastManager.getInstance(context);
		eventStore = EventStore.getInstance(context);
	}

	@Override
	public boolean isEventLoggingEnabled() {
		return true;
	}

	@Override
	public void logEvent(final LoggableEvent event) {
		// The event is stored before the broadcast, so a receiver that re-queries on the broadcast
		// already finds it.
		eventStore.storeEvent(event);
		broadcastManager.sendBroadcast(new Intent(DIAGNOSTICS_LOG_UPDATED));
	}

	@Override
	public Cursor getEventListCursor() {
		return eventStore.getEventListCursor();
	}

	@Override
	public LoggableEvent eventFromCursor(final Cursor cursor) {
		return eventStore.eventFromCursor(cursor);
	}

	@Override
	public EventLogUploader getEventLogUploader(Context context, String url,
			EventLogUploader.UploadStateListener listener) {

		URL endpoint;
		try {
			// A malformed URL is logged and yields null instead of an exception. The
			// default-endpoint overload passes through here, so it returns null the same way.
			endpoint = new URL(url);
		} catch (final MalformedURLException e) {
			logger.error("Malformed EVENTS_UPLOAD_ENDPOINT_URL: " + url, e);
			return null;
		}
		// Build number, release ID and session token are captured as they are at this call. The
		// uploader keeps them in final fields, so later setter calls do not reach an uploader
		// already created.
		return new EventLogUploader(context, endpoint, eventStore,
                getSDKBuildNumber(), uaReleaseID, sessionAccessToken, listener);
	}

	@Override
	public void outputTestLogMessage() {
		// Emits one message at each of info, debug and trace, so it shows which levels reach the
		// text logger.
		logger.info("Test info log message from Acme SDK");
		logger.debug("Test debug log message from Acme SDK");
		logger.trace("Test trace log message from Acme SDK");
	}
}
