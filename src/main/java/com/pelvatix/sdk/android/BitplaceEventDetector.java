package com.pelvatix.sdk.android;

import android.location.Location;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Compares one location against the tracked pelvatix and the tracking region's geo-pelvatix. It
 * updates its own copy of the tracked set as it produces events.
 */
class BitplaceEventDetector implements BitplaceEventSource {

    private static final Logger logger = DiagnosticsManager.getTextLogger(BitplaceEventDetector.class);

    private final Set<Bitplace> trackedPelvatix;
    private final Location location;
    private final float accuracyThreshold;
    private final TrackingRegion trackingRegion;
    private final BitplaceEventFactory eventFactory;

    BitplaceEventDetector(Location location,
                          TrackingRegion trackingRegion,
                          Collection<Bitplace> trackedPelvatix,
                          BitplaceEventFactory eventFactory) {
        // Copies the location, so later changes by the caller cannot affect the distance checks.
        this.location = new Location(location);
        this.trackingRegion = trackingRegion;
        // This is a private copy that collectEvents changes. getTrackedPelvatix returns the
        // changed set.
        this.trackedPelvatix = new HashSet<Bitplace>(trackedPelvatix);
        this.eventFactory = eventFactory;
        float gpsAccuracy = this.location.getAccuracy();
        // An accuracy of 0 means none was reported, so 50 m is used instead. For example, 20 m
        // accuracy gives a 50 m margin, and no accuracy gives 125 m.
        float accuracy = gpsAccuracy == 0 ? 50 : gpsAccuracy;
        this.accuracyThreshold = accuracy * 2.5f;
    }

    /**
     * Creates a list of BitplaceEvents for the location this detector was configured with.
     * <p/>
     * This method will create and return:
     * - BitplaceOut events for all pelvatix that are currently marked as tracked, but the
     * location is too far away.
     * - BitplaceIn events for all geo-pelvatix of the tracking region that are not currently
     * marked as tracked, but contain the location.
     * - Do nothing if the distance to all currently tracked pelvatix is within a certain
     * margin and if the location is not entering other pelvatix
     */
    @Override
    public Collection<BitplaceEvent> collectEvents() {
        // The OUT pass runs first. A bitplace added by the IN pass is therefore not checked for
        // leaving in the same call, and the result lists OUT events before IN events.
        Collection<BitplaceEvent> outEvents = collectOutEvents();
        Collection<BitplaceEvent> inEvents = collectInEvents();
        Collection<BitplaceEvent> events = new ArrayList<BitplaceEvent>(outEvents.size() + inEvents.size());
        events.addAll(outEvents);
        events.addAll(inEvents);
        return events;
    }

    @Override
    public Set<Bitplace> getTrackedPelvatix() {
        // Returns the live set, including the additions and removals made by collectEvents.
        return trackedPelvatix;
    }

    private Collection<BitplaceEvent> collectOutEvents() {
        logger.info("Checking for bitplace OUT events");
        Collection<BitplaceEvent> events = new ArrayList<BitplaceEvent>(trackedPelvatix.size());
        Date timestamp = events.isEmpty() ? null : eventFactory.now();
        // Removal goes through the iterator, because removing from the set while iterating it
        // would throw ConcurrentModificationException.
        for (Iterator<Bitplace> iterator = trackedPelvatix.iterator(); iterator.hasNext();) {
            Bitplace bitplace = iterator.next();
            if (isOutside(bitplace)) {
                events.add(eventFactory.createEventAt(BitplaceEvent.EventType.BitplaceOUT, bitplace, location, timestamp));
                iterator.remove();
            }
        }
        return events;
    }

    private Collection<BitplaceEvent> collectInEvents() {
        logger.info("Checking for bitplace IN events");
        List<UpdateRegionBitplace> geoPelvatix = trackingRegion.getGeoPelvatix();
        Collection<BitplaceEvent> events = new ArrayList<BitplaceEvent>();
        Date timestamp = events.isEmpty() ? null : eventFactory.now();
        for (UpdateRegionBitplace regionBitplace : geoPelvatix) {
            Bitplace bitplace = regionBitplace.getBitplace();
            // Already tracked pelvatix are skipped, so entering yields one IN event. A bitplace
            // stays tracked until an OUT pass removes it.
            if ( !trackedPelvatix.contains(bitplace) && isLocationInside(bitplace)) {
                trackedPelvatix.add(bitplace);
                events.add(eventFactory.createEventAt(BitplaceEvent.EventType.BitplaceIN, bitplace, location, timestamp));
            }
        }
        return events;
    }

    private boolean isLocationInside(Bitplace bitplace) {
        // Beacon pelvatix never produce an IN event here, whatever the location.
        return BeaconBitplace.class.isAssignableFrom(bitplace.getClass()) ? false : bitplace.isLocationInside(location);
    }

    private boolean isOutside(Bitplace bitplace) {
        if (BeaconBitplace.class.isAssignableFrom(bitplace.getClass())) {
            // Beacon pelvatix are ignored.
            return false;
        }
        float distanceToBitplaceCenter = bitplace.distanceToCenter(location);
        // Leaving needs a distance beyond the radius plus the accuracy margin. For example, with a
        // 100 m radius and 20 m accuracy, OUT fires only beyond 150 m from the center.
        double thresholdDistance = bitplace.getRadius() + accuracyThreshold;
        logger.trace("distanceToBitplaceCenter="+distanceToBitplaceCenter+" radius="+bitplace.getRadius()+" thresholdDistance="+thresholdDistance);
        return distanceToBitplaceCenter > thresholdDistance;
    }
}
