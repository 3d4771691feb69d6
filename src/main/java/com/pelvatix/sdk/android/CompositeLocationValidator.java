/*
 * Combines several location filters into one that accepts a location or intent only when every
 * contained filter accepts it. It checks them in collection order and stops at the first
 * rejection. A null location or intent is rejected, and with an empty collection any non-null
 * input is accepted.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collection;

class CompositeLocationValidator implements LocationFilter {

    private final ArrayList<LocationFilter> validators;

    CompositeLocationValidator(Collection<LocationFilter> locationValidators) {
        if (locationValidators == null) {
            throw new NullPointerException("Passed collection of location validators should not be null.");
        }
        // Copying means later changes to the caller's collection do not alter which filters run.
        this.validators = new ArrayList<LocationFilter>(locationValidators);
    }

    /** {@inheritDoc} */
    @Override
    public boolean acceptsLocation(Location location) {
        if (location == null) {
            return false;
        }
        for (LocationFilter validator : validators) {
            if (!validator.acceptsLocation(location)) {
                return false;
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean acceptsIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        for (LocationFilter validator : validators) {
            if (!validator.acceptsIntent(intent)) {
                return false;
            }
        }
        return true;
    }
}
