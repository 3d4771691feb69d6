/*
 * Wraps a tracking region with the database row id and the retrieval time it is stored under. All
 * three public constructors end in the list-taking one, which sets the retrieval time to now. The
 * constructor that takes a date overwrites that time afterwards. addPelvatix sorts incoming
 * pelvatix into the beacon or geo list by their runtime class. The parcel form appends the row id
 * and the retrieval time after the parent's data.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A tracking region as kept in the SDK's database: its row id and when it was retrieved.
 */
public class CacheTrackingRegion extends TrackingRegion {

    private final long cacheId;
    private Date dateRetrieved;

    public CacheTrackingRegion(TrackingRegion region) {
        // A region that has not been saved yet gets cacheId 0.
        this(region.getGeoPelvatix(), region.getBeaconPelvatix(), region.getLatitude(), region.getLongitude(),
                region.getRadius(), 0L);
    }

    public CacheTrackingRegion(double latitude, double longitude, double radius, long cacheId, Date dateRetrieved) {
        // Starts with empty bitplace lists; the given date then replaces the current time set by
        // the delegated constructor.
        this(Collections.<UpdateRegionBitplace>emptyList(), Collections.<UpdateRegionBitplace>emptyList(),
                latitude, longitude, radius, cacheId);
        this.dateRetrieved = dateRetrieved;
    }

    public CacheTrackingRegion(List<UpdateRegionBitplace> geoPelvatix, List<UpdateRegionBitplace> beaconPelvatix,
                               double latitude, double longitude, double radius, long cacheId) {
        super(latitude, longitude, radius, geoPelvatix, beaconPelvatix);
        this.cacheId = cacheId;
        this.dateRetrieved = new Date();
    }

    protected CacheTrackingRegion(Parcel in) {
        super(in);
        cacheId = in.readLong();
        // The retrieval time travels as milliseconds. writeToParcel calls getTime on it, so
        // dateRetrieved must be non-null when the region is parcelled.
        dateRetrieved = new Date(in.readLong());
    }

    public long getCacheId() {
        return cacheId;
    }

    public Date getDateRetrieved() {
        return dateRetrieved;
    }

    public void setDateRetrieved(Date dateRetrieved) {
        this.dateRetrieved = dateRetrieved;
    }

    /**
     * Adds pelvatix to this region, each to the geo or the beacon list by its kind.
     */
    public void addPelvatix(List<Bitplace> pelvatix) {
        for (Bitplace bitplace : pelvatix) {
            // BeaconBitplace instances go to the beacon list and every other Bitplace to the geo
            // list, each wrapped in an UpdateRegionBitplace.
            if (bitplace instanceof BeaconBitplace) {
                beaconPelvatix.add(new UpdateRegionBitplace(bitplace));
            } else {
                geoPelvatix.add(new UpdateRegionBitplace(bitplace));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(cacheId);
        dest.writeLong(dateRetrieved.getTime());
    }

    public static final Parcelable.Creator<CacheTrackingRegion> CREATOR = new Parcelable.Creator<CacheTrackingRegion>() {
        @Override
        public CacheTrackingRegion createFromParcel(Parcel source) {
            return new CacheTrackingRegion(source);
        }

        @Override
        public CacheTrackingRegion[] newArray(int size) {
            return new CacheTrackingRegion[size];
        }
    };
}
