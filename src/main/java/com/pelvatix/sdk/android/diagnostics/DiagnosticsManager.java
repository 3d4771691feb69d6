package com.pelvatix.sdk.android.diagnostics;

import android.content.Context;
import android.database.Cursor;

import com.pelvatix.sdk.android.BuildConfig;

import org.slf4j.Logger;

/**
 * Responsible for logging SDK events and uploading log data to a remote endpoint. Singleton.
 * 
 * 
 */
public abstract class DiagnosticsManager {
	public static final String DIAGNOSTICS_LOG_UPDATED = "com.pelvatix.sdk.android.diagnostics.DIAGNOSTICS_LOG_UPDATED";

	protected static final String EVENTS_UPLOAD_ENDPOINT_URL = "https://monitor.sdk.example/log";

	/**
	 * Set to true to enable text logging.
	 */
	public static final boolean TEXT_LOG_ENABLED = false;

	/**
	 * Created once and lazily, under the class lock. Its concrete type is fixed by
	 * eventLoggingEnabled at that moment.
	 */
	private static DiagnosticsManager instance = null;
	private static boolean eventLoggingEnabled = false;

	protected String uaReleaseID;
	protected String sessionAccessToken;

	/**
	 * Enables event logging. Must be invoked before first call to
	 * {@link #instance(Context)}.
	 *
	 * @return true if event logging was enabled; false if the manager instance already exists.
	 */
	public static boolean enableEventLogging() {
		// Once the instance exists its type cannot change, so a late call is refused and the flag
		// stays as it was.
		if (instance != null) {
			return false;
		}

		eventLoggingEnabled = true;
		return true;
	}

	/**
	 * The class argument is ignored; every call returns a new ProductionLogger.
	 */
	public static Logger getTextLogger(@SuppressWarnings("rawtypes") final Class clazz) {
		return new ProductionLogger();
	}

	public static DiagnosticsManager instance(final Context context) {
		synchronized (DiagnosticsManager.class) {
			if (instance == null) {
				// The concrete manager is created only if enableEventLogging ran earlier;
				// otherwise the no-op one, which drops events.
				instance = createManager(context);
			}
		}
		return instance;
	}

	private static DiagnosticsManager createManager(final Context context) {
		if (eventLoggingEnabled) {
			return new ConcreteDiagnosticsManager(context);
		} else {
			return new NoOpDiagnosticsManager();
		}
	}

	protected DiagnosticsManager() {
	}

	/**
	 * Logs a "Marker" event with a dashed line as its description.
	 */
	public void insertMarker() {
		insertMarker("----------");
	}

	public void insertMarker(String description) {
		final LoggableEvent markerEvent = (new LoggableEvent.Builder())
		  .setName("Marker")
		  .setDescription(description)
		  .build();

		logEvent(markerEvent);
	}

	/**
	 * EventLogUploader sends this as the SDK version request header.
	 */
	protected int getSDKBuildNumber() {
		return BuildConfig.VERSION_CODE;
	}

	/**
	 * Read when an uploader is created, so set it before calling getEventLogUploader.
	 */
	public void setUAReleaseID(String uid) {
		this.uaReleaseID = uid;
	}

	public void setSessionAccessToken(String sat) {
		this.sessionAccessToken = sat;
	}

	public abstract void logEvent(LoggableEvent event);

	public abstract Cursor getEventListCursor();

	public abstract LoggableEvent eventFromCursor(final Cursor cursor);

	/**
	 * Creates a task to upload log contents to the default log endpoint URL
	 *
	 * @param context a context object, normally the application context (will be used to retrieve
	 *                the last upload record)
	 * @param listener a listener to get upload callbacks
	 *
	 * @return an {@link EventLogUploader} ready to begin its work, if
	 *         {@link #EVENTS_UPLOAD_ENDPOINT_URL} is properly configured; null otherwise.
	 */
	public EventLogUploader getEventLogUploader(Context context,
			EventLogUploader.UploadStateListener listener) {
		return getEventLogUploader(context, EVENTS_UPLOAD_ENDPOINT_URL, listener);
	}
	
	/**
	 * Creates a task to upload log contents to a custom endpoint URL.
	 *
	 * @param context a context object, normally the application context (will be used to retrieve
	 *                the last upload record)
	 * @param endpoint the url of the log endpoint
	 * @param listener a listener to get upload callbacks
	 *
	 * @return an {@link EventLogUploader} ready to begin its work, if the endpoint is a valid URL;
	 *         null otherwise.
	 */
	public abstract EventLogUploader getEventLogUploader(Context context, String endpoint,
			EventLogUploader.UploadStateListener listener);

	/**
	 * @return true if SDK diagnostics logging has been enabled previously through a call to
	 *         {@link #enableEventLogging()}.
	 */
	public abstract boolean isEventLoggingEnabled();


	public abstract void outputTestLogMessage();
}
