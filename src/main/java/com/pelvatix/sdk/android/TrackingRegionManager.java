package com.pelvatix.sdk.android;

import android.location.Location;
import android.os.Handler;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceType;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.TrackingRegionRegistrationEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingRegionTrimEvent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the current tracking region up to date around the latest location and tells registered
 * receivers when it changes. A new location triggers a fetch through the TrackingRegionFetcher
 * unless a region exists that still safely contains it. A fetched region replaces the current one
 * and is logged to diagnostics. Receivers are notified by posting runnables to the Handler each
 * one registered with. Changing the bitplace types drops the region, notifies invalidation and
 * refetches, while trimming narrows the region to one geo-bitplace without a fetch.
 */
class TrackingRegionManager implements PelvatixMonitor.TrackingRegionProvider {

    private Location currentLocation;
    private TrackingRegion currentTrackingRegion;
    private int bitplaceTypes = BitplaceType.ALL_TYPES;
    private boolean fetching = false;
    private final PelvatixMonitor.TrackingRegionFetcher trackingRegionFetcher;
    /**
     * A receiver may be registered more than once, and it then gets each notification once per
     * registration.
     */
    private final Collection<ReceiverRegistration> receivers = new ArrayList<ReceiverRegistration>();
    private final DiagnosticsManager diagnosticsManager;

    TrackingRegionManager(PelvatixMonitor.TrackingRegionFetcher trackingRegionFetcher, DiagnosticsManager diagnosticsManager) {
        this.trackingRegionFetcher = trackingRegionFetcher;
        this.diagnosticsManager = diagnosticsManager;
    }

    @Override
    public void registerForTrackingRegionUpdates(TrackingRegionUpdateReceiver receiver, Handler handler) {
        ReceiverRegistration registration = new ReceiverRegistration();
        registration.receiver = receiver;
        registration.handler = handler;
        receivers.add(registration);
    }

    @Override
    public void unregisterFromTrackingRegionUpdates(TrackingRegionUpdateReceiver receiver) {
        Collection<ReceiverRegistration> registrationsToRemove = new ArrayList<ReceiverRegistration>(1);
        for (ReceiverRegistration registration : receivers) {
            // Matches by identity and removes every registration of the receiver. Collecting first
            // avoids removing from the list while iterating it.
            if (registration.receiver == receiver) {
                registrationsToRemove.add(registration);
            }
        }
        receivers.removeAll(registrationsToRemove);
    }

    @Override
    public void setBitplaceTypes(int bitplaceTypes) {
        this.bitplaceTypes = bitplaceTypes;
        invalidateCurrentTrackingRegion();
    }

    @Override
    public void setCurrentLocation(Location location) {
        if (location != null) {
            this.currentLocation = location;
            // A null location is ignored and the previous one is kept. While a region still safely
            // contains the new location, nothing is fetched.
            if (!isCurrentLocationSafe()) {
                fetchTrackingRegion();
            }
        }
    }

    @Override
    public TrackingRegion getCurrentTrackingRegion() {
        return currentTrackingRegion;
    }

    @Override
    public void invalidateCurrentTrackingRegion() {
        // Receivers see the region as invalidated before the refetch starts. Until the fetch
        // completes, getCurrentTrackingRegion returns null.
        currentTrackingRegion = null;
        notifyInvalidated();
        fetchTrackingRegion();
    }

    @Override
    public boolean trimCurrentTrackingRegionToGeoBitplace(Bitplace bitplace, TrackingRegionUpdateReceiver receiverToNotSendUpdateTo) {
        TrackingRegion oldTrackingRegion = currentTrackingRegion;
        // Expects a current region to exist. An update is detected by reference: when trimming
        // returns the same object, nothing is logged and no receiver is notified.
        currentTrackingRegion = oldTrackingRegion.subRegionTrimmedToGeoBitplace(bitplace);
        boolean updated = oldTrackingRegion != currentTrackingRegion;
        if (updated) {
            TrackingRegionTrimEvent.Builder eventBuilder = new TrackingRegionTrimEvent.Builder()
                    .setTrackingRegions(oldTrackingRegion, currentTrackingRegion);
            eventBuilder.setLocation(currentLocation);
            diagnosticsManager.logEvent(eventBuilder.build());
            // The receiver passed in is left out of this notification.
            notifyRegionUpdated(oldTrackingRegion, receiverToNotSendUpdateTo);
        }
        return updated;
    }

    private boolean isCurrentLocationSafe() {
        return currentTrackingRegion != null && currentLocation != null
                && currentTrackingRegion.isLocationSafelyWithinBoundaries(currentLocation);
    }

    private void fetchTrackingRegion() {
        // Only one fetch runs at a time. Requests made while a fetch is pending are dropped, not
        // queued, unless the types changed meanwhile, and nothing is fetched without a location.
        if (currentLocation != null && !fetching) {
            fetching = true;
            // The types are captured at request time so that the callback can tell whether
            // setBitplaceTypes ran during the fetch. Example: the types change while a fetch is
            // pending. The new fetch request is dropped because fetching is true, and then the
            // callback sees the mismatch, discards the result and fetches again with the new
            // types.
            final int requestedBitplaceTypes = bitplaceTypes;
            trackingRegionFetcher.fetchTrackingRegion(currentLocation,
                    800.0,
                    bitplaceTypes,
                    new PelvatixMonitor.TrackingRegionFetcher.TrackingRegionFetchResultReceiver() {
                        @Override
                        public void onTrackingRegionFetched(TrackingRegion trackingRegion) {
                            fetching = false;
                            if (requestedBitplaceTypes != bitplaceTypes) {
                                fetchTrackingRegion();
                                return;
                            }
                            TrackingRegion oldTrackingRegion = currentTrackingRegion;
                            currentTrackingRegion = trackingRegion;
                            logRegionRegistration(currentTrackingRegion);
                            notifyRegionUpdated(oldTrackingRegion);
                        }
                        @Override
                        public void onTrackingRegionFetchFailed() {
                            // A failure only clears the flag. The old region stays and no receiver
                            // is told. A later location update or invalidation can start a new
                            // fetch.
                            fetching = false;
                        }
                    }
            );
        }
    }

    private void notifyInvalidated() {
        for (ReceiverRegistration registration : receivers) {
            Handler handler = registration.handler;
            final TrackingRegionUpdateReceiver receiver = registration.receiver;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onTrackingRegionInvalidated();
                }
            });
        }
    }

    private void notifyRegionUpdated(TrackingRegion oldTrackingRegion) {
        notifyRegionUpdated(oldTrackingRegion, null);
    }

    private void notifyRegionUpdated(TrackingRegion oldTrackingRegion, TrackingRegionUpdateReceiver receiverToNotSendUpdateTo) {
        final TrackingRegion region = oldTrackingRegion;
        for (ReceiverRegistration registration : receivers) {
            final TrackingRegionUpdateReceiver receiver = registration.receiver;
            if (receiver != receiverToNotSendUpdateTo) {
                registration.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The new region is read when the runnable runs, not when it is posted, so
                        // a receiver gets whichever region is current at that moment. The old
                        // region is fixed at posting time.
                        receiver.onTrackingRegionUpdated(region, currentTrackingRegion);
                    }
                });
            }
        }
    }

    private void logRegionRegistration(TrackingRegion region) {
        TrackingRegionRegistrationEvent.Builder eventBuilder = new TrackingRegionRegistrationEvent.Builder();
        eventBuilder.setLocation(currentLocation);
        eventBuilder.setTrackingRegion(region);
        int geoBitplaceCount = region.getGeoPelvatix().size();
        int beaconBitplaceCount = region.getBeaconPelvatix().size();
        // A count of 1 gives "bitplace", and 0 or 2 gives "pelvatix".
        eventBuilder.setDescription(String.format("Registering tracking region:  %d geo-bitplace%s and %d beacon bitplace%s",
                geoBitplaceCount, geoBitplaceCount != 1 ? "s" : "", beaconBitplaceCount, beaconBitplaceCount != 1 ? "s" : "")
        );
        diagnosticsManager.logEvent(eventBuilder.build());
    }

    /**
     * Pairs a receiver with the Handler that its callbacks are posted to.
     */
    private static class ReceiverRegistration {
        Handler handler;
        TrackingRegionUpdateReceiver receiver;
    }

}
