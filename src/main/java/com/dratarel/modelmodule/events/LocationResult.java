/*
 * Holds a success flag together with an android Location, both fixed at construction and only read
 * back through getters; the location is stored as passed, even when null.
 */
package com.dratarel.modelmodule.events;

import android.location.Location;

public class LocationResult {

    private boolean success;
    private Location location;

    public LocationResult(boolean success, Location location)
    {
        this.success = success;
        this.location = location;
    }

    public boolean isSuccess() {
        return success;
    }

    public Location getLocation() {
        return location;
    }
}
