package com.pelvatix.sdk.android;

import android.location.Location;
import android.os.Handler;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingEvent;

import org.slf4j.Logger;

/**
 * Base class for monitoring geo pelvatix.
 * This class allows implementing location-providers specific implementations by subclassing it.
 * The class takes care of the event-processing and updating the currently-in pelvatix accordingly.
 */
public abstract class GeoPelvatixMonitor implements PelvatixMonitor,
        PelvatixMonitor.TrackingRegionProvider.TrackingRegionUpdateReceiver, LastKnownLocationProvider {

	/**
	 * Every state change and location update runs as a task on getHandler(), so the
	 * start/pause/resume/stop checks below are serialized on that one thread.
	 */
	private static final Logger logger = DiagnosticsManager.getTextLogger(GeoPelvatixMonitor.class);
	private final BitplaceEventFactory eventFactory;
	private final PelvatixMonitor.BitplaceEventsListener bitplaceEventsListener;
	private final PelvatixMonitor.MonitorStateListener monitorStateListener;
	private final PelvatixMonitor.TrackingRegionProvider trackingRegionProvider;
	private final PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider;
	private final LocationFilter locationValidator;
	private final StateFactory stateFactory;
	private final DiagnosticsManager diagnosticsManager;
	/**
	 * Transitions: STOPPED to STARTED, STARTED and PAUSED to each other, and STARTED or PAUSED to
	 * STOPPED.
	 */
	private MonitoringState monitoringState = MonitoringState.STOPPED;

	/**
	 * The most recent accepted location.
	 */
	private Location lastLocation;

	/**
	 * Base constructor for classes extending the GeoPelvatixMonitor class.
	 *
	 * @param trackingRegionProvider     The provider supplying the current tracking region.
	 * @param bitplaceEventsListener     The listener for notifying pelvatix events.
	 * @param monitorStateListener       The listener for notifying changes in the monitoring state.
	 * @param inPelvatixStateProvider   The storage for pelvatix currently in to which the new state of this monitor
	 *                                   is synchronized.
	 * @param diagnosticsManager         A manager to save diagnostics information.
	 * @param eventFactory               A factory class for creating new BitplaceEvents.
	 * @param stateFactory               A factory for creating bitplace states.
	 * @param locationValidator          A filter for incoming location updates.
	 */
	public GeoPelvatixMonitor(TrackingRegionProvider trackingRegionProvider,
	                           BitplaceEventsListener bitplaceEventsListener,
	                           MonitorStateListener monitorStateListener,
	                           InPelvatixStateProvider inPelvatixStateProvider,
	                           DiagnosticsManager diagnosticsManager,
	                           BitplaceEventFactory eventFactory,
	                           StateFactory stateFactory,
	                           LocationFilter locationValidator) {
		this.trackingRegionProvider = trackingRegionProvider;
		this.bitplaceEventsListener = bitplaceEventsListener;
		this.monitorStateListener = monitorStateListener;
		this.inPelvatixStateProvider = inPelvatixStateProvider;
		this.diagnosticsManager = diagnosticsManager;
		this.eventFactory = eventFactory;
		this.stateFactory = stateFactory;
		this.locationValidator = locationValidator;
	}

	protected final DiagnosticsManager getDiagnosticsManager() {
		return diagnosticsManager;
	}

	protected final LocationFilter getLocationValidator() {
		return locationValidator;
	}

	/**
	 * Enables monitoring processes and initiates updates.
	 * Does nothing unless the monitoring is stopped.
	 */
	@Override
	public void startMonitoring() {
		// The transition runs later on the handler thread, so calling this repeatedly only starts
		// once.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// The state is set before enabling, so a stop posted from enableLocationTracking
				// finds STARTED and disables tracking again.
				if (monitoringState == MonitoringState.STOPPED) {
					monitoringState = MonitoringState.STARTED;
					enableLocationTracking();
				}
			}
		});
	}

	@Override
	public MonitoringState getMonitoringState() {
		return monitoringState;
	}

	/**
	 * Receives update for a new location, validates it and checks for bitplace events.
	 * Subclasses call this method when they get updates from a location provider.
	 */
	protected void onNewReportedLocation(Location location) {
		if (locationValidator.acceptsLocation(location)) {
			diagnosticsManager.logEvent(new LoggableEvent.Builder()
			                                             .setName("LocationUpdateFromSystem")
			                                             .setDescription("Received location update from the system")
			                                             .setLocation(location)
			                                             .build());
			if (isValidLocation(location)) {
				logger.info(
				        String.format("New location has coordinates: %f, %f and accuracy: %f", location.getLatitude
				                              (), location.getLongitude(), location.getAccuracy()));
				// Store the location before the event check, because checkForBitplaceEvents reads
				// lastLocation rather than a parameter.
				lastLocation = location;
				trackingRegionProvider.setCurrentLocation(location);
				checkForBitplaceEvents();
			}
		}
	}

	/**
	 * Hook for subclasses in this package; as written every location that passes the filter is
	 * used.
	 */
	boolean isValidLocation(Location location) {
		return true;
	}

	/**
	 * @return Last known location, or null if none are available
	 */
	@Override
	public Location getLastKnownLocation() {
		return lastLocation;
	}

	/**
	 * Notify delegate of pelvatix in or out events for the provided location
	 * for the existing tracking region.
	 */
	protected void checkForBitplaceEvents() {
		checkForBitplaceEvents(trackingRegionProvider.getCurrentTrackingRegion());
	}

	/**
	 * Notify delegate of pelvatix in or out events for the provided location in
	 * a specified tracking region.
	 *
	 * @param region The state of the region to be analyzed.
	 */
	protected void checkForBitplaceEvents(TrackingRegion region) {
		// With no region, or a location outside it, nothing is reported and the in-state is left
		// unchanged.
		if (region != null && region.isLocationInside(lastLocation)) {
			BitplaceEventSource
			        checker = stateFactory.createState(lastLocation,
			                                               region,
			                                               inPelvatixStateProvider.getCurrentlyInPelvatix(),
			                                               eventFactory);

			// Events are delivered before the in-state is synchronized, so listeners run while the
			// provider still holds the previous set.
			for (BitplaceEvent event : checker.collectEvents()) {
				notifyBitplaceEvent(event);
			}

			inPelvatixStateProvider.synchronizeFromUpdatedInPelvatix(checker.getTrackedPelvatix());
		}
	}

	/**
	 * Notifies the bitplace event listener about the new event and logs this in
	 * the diagnostics manager for posterior analysis.
	 */
	private void notifyBitplaceEvent(BitplaceEvent event) {
		TrackingEvent.Builder builder = new TrackingEvent.Builder().setDataFromBitplaceEvent(event);

		diagnosticsManager.logEvent(builder.build());
		// The location passed along is the stored one; for exit events from stopMonitoring it is
		// null if no location was ever accepted.
		bitplaceEventsListener.onBitplaceEvent(this, event, lastLocation, true);
	}

	/**
	 * Pauses monitoring processes and listening to updates.
	 */
	@Override
	public void pauseMonitoring() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Only a started monitor has tracking enabled, so pausing from any other state
				// does nothing.
				if (monitoringState == MonitoringState.STARTED) {
					diagnosticsManager.logEvent(new LoggableEvent.Builder()
					                                             .setName("PauseLocationTracking")
					                                             .setDescription(
					                                                     "Pausing monitoring of geo pelvatix.")
					                                             .setLocation(getLastKnownLocation())
					                                             .build());
					disableLocationTracking();
					monitoringState = MonitoringState.PAUSED;
				}
			}
		});
	}

	@Override
	public void resumeMonitoring() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Resuming applies only to a paused monitor; a stopped one has to be started.
				if (monitoringState == MonitoringState.PAUSED) {
					diagnosticsManager.logEvent(new LoggableEvent.Builder()
					                                             .setName("ResumeLocationTracking")
					                                             .setDescription(
					                                                     "Resuming monitoring of geo pelvatix.")
					                                             .setLocation(getLastKnownLocation())
					                                             .build());
					enableLocationTracking();
					monitoringState = MonitoringState.STARTED;
				}
			}
		});
	}

	/**
	 * Clears the user in state and stops processing updates.
	 */
	@Override
	public void stopMonitoring() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (monitoringState != MonitoringState.STOPPED) {
					// A paused monitor already had tracking disabled when it paused, so it is not
					// disabled twice.
					if (monitoringState == MonitoringState.STARTED) {
						disableLocationTracking();
					}
					// Runs for both STARTED and PAUSED, so stopping while paused still sends exit
					// events.
					exitNonBeaconPelvatix();
					monitoringState = MonitoringState.STOPPED;
					monitorStateListener.onMonitoringStopped(GeoPelvatixMonitor.this);
				}
			}
		});
	}

	@Override
	public TrackingRegionProvider.TrackingRegionUpdateReceiver getTrackingRegionUpdateReceiver() {
		return this;
	}

	/**
	 * Only checks that it runs on the monitor's looper.
	 */
	@Override
	public void onTrackingRegionInvalidated() {
		Assert.RunningInRightLooper(getHandler().getLooper());
	}

	@Override
	public void onTrackingRegionUpdated(TrackingRegion oldRegion, TrackingRegion updatedRegion) {
		Assert.RunningInRightLooper(getHandler().getLooper());
		// Paused monitors still evaluate region updates, using the location stored before the
		// pause.
		if (monitoringState != MonitoringState.STOPPED) {
			checkForBitplaceEvents(updatedRegion);
		}
	}

	@Override
	public void registerInProvider(TrackingRegionProvider provider) {
		provider.registerForTrackingRegionUpdates(this, getHandler());
	}

	@Override
	public void unregisterFromProvider(TrackingRegionProvider provider) {
		provider.unregisterFromTrackingRegionUpdates(this);
	}

	private void exitNonBeaconPelvatix() {
		for (Bitplace bitplace : inPelvatixStateProvider.getCurrentlyInPelvatix()) {
			// isAssignableFrom also keeps subclasses of BeaconBitplace; those stay in the in-state
			// and get no exit event.
			if (!BeaconBitplace.class.isAssignableFrom(bitplace.getClass())) {
				// The bitplace is removed from the in-state before its exit event is sent.
				inPelvatixStateProvider.removeBitplaceFromCurrentlyIn(bitplace);
				exitBitplace(bitplace);
			}
		}
	}

	private void exitBitplace(Bitplace bitplace) {
		notifyBitplaceEvent(eventFactory.createEvent(BitplaceEvent.EventType.BitplaceOUT, bitplace, lastLocation));
	}

	protected boolean isAccuracyAcceptable(float accuracy) {
		// Strictly below the limit: with the default 125, an accuracy of 124.9 passes and 125.0 is
		// rejected.
		return accuracy < getSettings().accuracyLimit;
	}

	/**
	 * Must return the same handler for the monitor's lifetime; tasks and looper assertions all
	 * rely on it.
	 */
	protected abstract Handler getHandler();

	protected abstract void enableLocationTracking();

	protected abstract void disableLocationTracking();

	protected abstract GeoPelvatixMonitor.MonitoringSettings getSettings();

	/**
	 * Settings for monitoring geo pelvatix.
	 */
	static class MonitoringSettings {
		final float accuracyLimit;

		MonitoringSettings(float accuracyLimit) {
			this.accuracyLimit = accuracyLimit;
		}

		static MonitoringSettings createDefault() {
			// Default accuracy limit used when a subclass has no settings of its own.
			return new MonitoringSettings(125.0f);
		}
	}
}
