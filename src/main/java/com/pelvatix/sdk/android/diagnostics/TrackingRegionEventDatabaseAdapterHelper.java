/*
 * Keeps the region columns shared by the registration and trim tables in one place, so both
 * adapters define, write and read them alike. Static methods give the column SQL and the JSON
 * form. An instance is made either by forRegion, for writing ContentValues, or by forCursor, for
 * reading a row back. Each instance holds only one of the region or the cursor, so only the
 * matching instance method applies to it.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;

import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * The columns of a tracking region (centre, radius, bitplace counts) in the diagnostics database:
 * their definitions, writing them and reading the region back.
 */
class TrackingRegionEventDatabaseAdapterHelper {

    /**
     * Set only by forRegion; null in a helper made by forCursor.
     */
    private TrackingRegion region;
    /**
     * Set only by forCursor; the caller keeps ownership, closes it, and must have moved it onto a
     * row before toTrackingRegion reads it.
     */
    private Cursor cursor;

    /**
     * These column names must match the keys putValues writes and toTrackingRegion reads.
     */
    static String getColumnDefinitions() {
        return "center_latitude REAL, center_longitude REAL, radius REAL, geo_bitplace_count INTEGER, "
                + "beacon_bitplace_count INTEGER";
    }

    static TrackingRegionEventDatabaseAdapterHelper forRegion(TrackingRegion region) {
        TrackingRegionEventDatabaseAdapterHelper helper = new TrackingRegionEventDatabaseAdapterHelper();
        helper.region = region;
        return helper;
    }

    static TrackingRegionEventDatabaseAdapterHelper forCursor(Cursor cursor) {
        TrackingRegionEventDatabaseAdapterHelper helper = new TrackingRegionEventDatabaseAdapterHelper();
        helper.cursor = cursor;
        return helper;
    }

    /**
     * Only the sizes of the geo and beacon bitplace lists go into the JSON, matching the count
     * columns of the database.
     */
    static void putRegion(JSONObject json, TrackingRegion region) throws JSONException {
        json.put("centerLatitude", region.getLatitude());
        json.put("centerLongitude", region.getLongitude());
        json.put("radius", region.getRadius());
        json.put("geoBitplaceCount", region.getGeoPelvatix().size());
        json.put("beaconBitplaceCount", region.getBeaconPelvatix().size());
    }

    /**
     * The keys must match getColumnDefinitions; each bitplace list is reduced to its size.
     */
    void putValues(ContentValues values) {
        values.put("center_latitude", region.getLatitude());
        values.put("center_longitude", region.getLongitude());
        values.put("radius", region.getRadius());
        values.put("geo_bitplace_count", region.getGeoPelvatix().size());
        values.put("beacon_bitplace_count", region.getBeaconPelvatix().size());
    }

    /**
     * The region's centre and radius; the pelvatix themselves are not stored.
     */
    TrackingRegion toTrackingRegion() {
        // getColumnIndex gives -1 for a column that is not there, so the row must come from a
        // table built with getColumnDefinitions.
        return new TrackingRegion(cursor.getDouble(cursor.getColumnIndex("center_latitude")),
                cursor.getDouble(cursor.getColumnIndex("center_longitude")),
                cursor.getDouble(cursor.getColumnIndex("radius")),
                Collections.<UpdateRegionBitplace>emptyList(), Collections.<UpdateRegionBitplace>emptyList());
    }
}
