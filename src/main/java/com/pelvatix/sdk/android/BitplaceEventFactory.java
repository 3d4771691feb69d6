/*
 * Builds BitplaceEvent objects by copying data from a bitplace and a location, attaching the
 * metadata the extras provider returns, and tagging each event with the short description of the
 * preferences the factory was made with. BaseMonitorFactory keeps one instance and reuses it as
 * long as getPreferences still equals the preferences it is asked for.
 */
package com.pelvatix.sdk.android;

import android.location.Location;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

import java.util.Date;

/**
 * Creates instances of {@link BitplaceEvent}s, adding any required metadata to the events created.
 */
class BitplaceEventFactory {
    private final ExtrasProvider extrasProvider;
    private final MonitoringPreferences preferences;

    BitplaceEventFactory(ExtrasProvider extrasProvider, MonitoringPreferences preferences) {
        this.extrasProvider = extrasProvider;
        this.preferences = preferences;
    }

    MonitoringPreferences getPreferences() {
        return preferences;
    }

    BitplaceEvent createEvent(BitplaceEvent.EventType eventType,
                             Bitplace bitplace, Location l) {
        return createEventAt(eventType, bitplace, l, now());
    }

    /**
     * A null time falls back to now(), so createEvent and a call with a null time build the same
     * kind of event. The extras provider is asked again on every call, so metadata such as cell
     * info reflects the moment of creation rather than when the factory was built.
     */
    BitplaceEvent createEventAt(BitplaceEvent.EventType eventType,
                               Bitplace bitplace,
                               Location l,
                               Date time) {

        return new BitplaceEvent.Builder()
                .setEventType(eventType)
                .setDataFromBitplace(bitplace)
                .setDataFromLocation(l)
                .setMetadata(extrasProvider.getExtras())
                .setTrackingMode(preferences.shortDescription())
                .setDatetime(time == null ? now() : time)
                .build();
    }

    Date now() {
        // There is an inherent assumption here that the device time has not been tampered with.
        return new Date(System.currentTimeMillis());
    }
}
