/*
 * Describes a circular area by its centre and radius in metres, together with the geo and beacon
 * pelvatix inside it, and carries it between components as a parcel. isLocationInside tests a
 * location against the full radius and isLocationSafelyWithinBoundaries against 80 percent of it,
 * both through distanceToCenter. subRegionTrimmedToGeoBitplace derives a smaller region around the
 * same centre that stops where a given geo bitplace begins. The constructor copies the lists,
 * while the getters return them directly.
 */
package com.pelvatix.sdk.android.datatypes;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle around the device (centre, radius in metres) with the geo and beacon pelvatix inside
 * it. Monitoring uses it until the device is no longer safely inside.
 */
public class TrackingRegion implements Parcelable {

    /**
     * Share of the radius within which a location counts as safely inside; the cache lookup uses
     * the same share.
     */
    private static final double SAFE_RADIUS_SHARE = 0.8;

    private final double latitude;
    private final double longitude;
    private final double radius;
    protected final List<UpdateRegionBitplace> geoPelvatix;
    protected final List<UpdateRegionBitplace> beaconPelvatix;

    public TrackingRegion(double latitude, double longitude, double radius,
                          List<UpdateRegionBitplace> geoPelvatix,
                          List<UpdateRegionBitplace> beaconPelvatix) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        // The copies keep later changes to the caller's lists out of this region; a null list
        // throws a NullPointerException here.
        this.geoPelvatix = new ArrayList<>(geoPelvatix);
        this.beaconPelvatix = new ArrayList<>(beaconPelvatix);
    }

    protected TrackingRegion(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readDouble();
        // The read order must match writeToParcel: latitude, longitude, radius, geo list, beacon
        // list.
        geoPelvatix = in.createTypedArrayList(UpdateRegionBitplace.CREATOR);
        beaconPelvatix = in.createTypedArrayList(UpdateRegionBitplace.CREATOR);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public List<UpdateRegionBitplace> getGeoPelvatix() {
        return geoPelvatix;
    }

    public List<UpdateRegionBitplace> getBeaconPelvatix() {
        return beaconPelvatix;
    }

    public boolean isLocationInside(Location location) {
        return location != null && distanceToCenter(location) <= radius;
    }

    public boolean isLocationSafelyWithinBoundaries(Location location) {
        // The comparison is strict: with a 1000 m radius, a point 799 m from the centre passes and
        // one 800 m away does not.
        return location != null && distanceToCenter(location) < radius * SAFE_RADIUS_SHARE;
    }

    /**
     * The region around the same centre that ends where the given bitplace begins, with only the
     * pelvatix that lie inside it; this same region when it cannot be made smaller.
     */
    public TrackingRegion subRegionTrimmedToGeoBitplace(Bitplace bitplace) {
        Location center = new Location("TrackingRegion");
        center.setLatitude(latitude);
        center.setLongitude(longitude);
        // The distance to the bitplace's centre minus its radius is how far the circle can reach
        // before touching the bitplace; for example, a bitplace 500 m away with a 100 m radius
        // gives 400 m.
        double trimmedRadius = bitplace.distanceToCenter(center) - bitplace.getRadius();
        // A bitplace that covers the centre (0 or less) or lies at or beyond the edge (not below
        // radius) cannot shrink the region, so the same instance is returned.
        if (trimmedRadius <= 0 || trimmedRadius >= radius) {
            return this;
        }
        List<UpdateRegionBitplace> geo = new ArrayList<>();
        for (UpdateRegionBitplace regionBitplace : geoPelvatix) {
            Bitplace b = regionBitplace.getBitplace();
            // A geo bitplace is kept only when its whole circle fits inside the new radius,
            // whereas a beacon below is kept when its centre alone falls within it.
            if (b.distanceToCenter(center) + b.getRadius() <= trimmedRadius) {
                geo.add(regionBitplace);
            }
        }
        List<UpdateRegionBitplace> beacons = new ArrayList<>();
        for (UpdateRegionBitplace regionBitplace : beaconPelvatix) {
            if (regionBitplace.getBitplace().distanceToCenter(center) <= trimmedRadius) {
                beacons.add(regionBitplace);
            }
        }
        return new TrackingRegion(latitude, longitude, trimmedRadius, geo, beacons);
    }

    private float distanceToCenter(Location location) {
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in metres into results[0]; a one-element
        // array is enough when bearings are not needed.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
        return results[0];
    }

    @Override
    public String toString() {
        return String.format("%s{lat=%f, lng=%f, radius=%f, geo=%d, beacons=%d}", getClass().getSimpleName(),
                latitude, longitude, radius, geoPelvatix.size(), beaconPelvatix.size());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(radius);
        dest.writeTypedList(geoPelvatix);
        dest.writeTypedList(beaconPelvatix);
    }

    public static final Parcelable.Creator<TrackingRegion> CREATOR = new Parcelable.Creator<TrackingRegion>() {
        @Override
        public TrackingRegion createFromParcel(Parcel source) {
            return new TrackingRegion(source);
        }

        @Override
        public TrackingRegion[] newArray(int size) {
            return new TrackingRegion[size];
        }
    };
}
