package com.pelvatix.sdk.android.diagnostics;

import android.location.Location;

import java.util.Date;

/**
 * The base class of all events that can be logged by the log manager.
 *
 * Most events should extend this class.
 *
 */
public class LoggableEvent {
	/**
	 * Event names. The pause, resume and motion detection names are left out of uploads by
	 * EventLogUploader.
	 */
	public static final String NAME_START_LOCATION_TRACKING = "StartLocationTracking";
	public static final String NAME_STOP_LOCATION_TRACKING = "StopLocationTracking";
	public static final String NAME_ENABLE_LOCATION_MANAGER_GEO_LOCATION_TRACKING = "EnableLocationManagerTracking";
	public static final String NAME_ENABLE_BEACON_PELVATIX_MONITORING = "EnableBeaconPelvatixMonitoring";
	public static final String NAME_STOP_GPS = "StopGPS";
	public static final String NAME_NO_AVAILABLE_LOCATION_PROVIDERS = "NoAvailableLocationProviders";
	public static final String NAME_LOCATION_UPDATE_FROM_SYSTEM = "LocationUpdateFromSystem";
	public static final String NAME_ENABLE_GMS_GEO_LOCATION_TRACKING = "EnablePlayServicesLocationTracking";
	public static final String SET_BEACON_SCAN_PARAMETERS = "SetBeaconScanParameters";
	public static final String NAME_START_GPS = "StartGPS";
	public static final String NAME_PAUSE_MONITORING = "PauseLocationTracking";
	public static final String NAME_RESUME_MONITORING = "ResumeLocationTracking";
	public static final String NAME_MOTION_DETECTION_UPDATE = "MotionDetectionUpdate";
    public static final String SET_MOTION_DETECTION_PARAMETERS = "SetMotionDetectionParameters";

	// === Instance data queried by external code: ===

	private String name;
	private Date timestamp;
	private Location location;
	private String description;

	public String toString() {
		return String.format(
		  "name=%s timestamp=%s location=%s",
		  getName(), getTimestamp(), getLocation());
	}

	// Should be overridden in subclasses:
	public String getType() {
		// This string matches the adapter key registered for base events in
		// ConcreteDiagnosticsManager.
		return "LoggableEvent";
	}

	public String getName() {
		return name;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	/**
	 * Returns the location, or null if no location was set.
	 *
	 * @return The Location object.
	 */
	public Location getLocation() {
		return location;
	}

	public String getDescription() {
		return description;
	}

	// === Class for configuring and creating instances of this class from external code: ===

	static public class Builder {
		private String name;
		private Date timestamp;
		private Location location;
		private String description;

		public Builder() {
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Sets the timestamp. If it is null or not set, the timestamp for the new event is set
		 * to the time at which build() is called.
		 *
		 * @param timestamp the event timestamp.
		 *
		 * @return a reference to this.
		 */
		public Builder setTimestamp(final Date timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public Builder setLocation(final Location location) {
			this.location = location;
			return this;
		}

		public Builder setDescription(final String description) {
			this.description = description;
			return this;
		}

		/**
		 * Builds an event instance. The "name" field defaults to some generic value if not
		 * explicitly set with setName and the timestamp defaults to the current time; the other
		 * fields will be initialized with default (null) values if not explicitly initialized
		 * through the applicable mutators.
		 *
		 * This method can be called multiple times, each time creating a new instance disconnected
		 * from previous ones.
		 *
		 * @return A new event instance.
		 */
		public LoggableEvent build() {
			final LoggableEvent event = new LoggableEvent();
			setBuildDataInEvent(event);
			return event;
		}

		/**
		 * Subclasses call this first from their own overload. The name falls back to
		 * getDefaultName, so a subclass default such as "PushMessageReception" applies when
		 * setName was not called. The default timestamp is taken here, so it is build time, not
		 * Builder creation time.
		 */
		protected void setBuildDataInEvent(LoggableEvent event) {
			event.name = (this.name != null ? this.name : getDefaultName());
			event.location = this.location;
			event.timestamp = this.timestamp != null ? timestamp : new Date();
			event.description = this.description;
		}

		/**
		 * Subclasses override this to supply their own default name.
		 */
		protected String getDefaultName() {
			return "GenericEvent";
		}
	}

	/**
	 * Subclasses override this to return their own serializer; EventLogUploader serializes every
	 * event through it.
	 */
	EventDescriptor createSerializer() {
		return new EventDescriptor(this);
	}
}
