package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

import java.util.Collection;
import java.util.Set;

/**
 * Produces bitplace events and exposes the set of pelvatix still tracked after producing them.
 */
interface BitplaceEventSource {
    Collection<BitplaceEvent> collectEvents();
    Set<Bitplace> getTrackedPelvatix();
}
