/*
 * Persists trim events as one detail row per event, keyed by event_id. The old region keeps only
 * its radius, in old_radius, while the new region fills the shared region columns. On reading, the
 * new region comes back from those columns. The old region is rebuilt from the new region's centre
 * and the stored old radius, and neither has any bitplaces.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;

import java.util.Collections;

/**
 * Saves or reads {@link TrackingRegionTrimEvent}s: the trimmed region and the radius before, in
 * the tracking_region_trim_event table.
 */
public class TrackingRegionTrimEventDatabaseAdapter extends BaseEventDatabaseAdapter {

    @Override
    String getCreateTableSql() {
        // old_radius comes before the shared region columns; the order only shapes the table,
        // because rows are read by column name.
        return "CREATE TABLE tracking_region_trim_event (event_id INTEGER, old_radius REAL, "
                + TrackingRegionEventDatabaseAdapterHelper.getColumnDefinitions() + ");";
    }

    @Override
    String getDropTableSql() {
        return "DROP TABLE IF EXISTS tracking_region_trim_event";
    }

    @Override
    void storeEvent(LoggableEvent event, SQLiteDatabase db) {
        if (!(event instanceof TrackingRegionTrimEvent)) {
            return;
        }
        TrackingRegionTrimEvent trimEvent = (TrackingRegionTrimEvent) event;
        ContentValues values = new ContentValues();
        // Only the radius of the old region is stored; its centre and its bitplaces are not kept.
        values.put("old_radius", trimEvent.getOldTrackingRegion().getRadius());
        TrackingRegionEventDatabaseAdapterHelper.forRegion(trimEvent.getNewTrackingRegion()).putValues(values);
        storeEventWithDetails(event, db, "tracking_region_trim_event", values);
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingRegionTrimEvent.Builder builder = new TrackingRegionTrimEvent.Builder();
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = queryDetails("tracking_region_trim_event", eventId, db);
        try {
            if (cursor.moveToFirst()) {
                TrackingRegion trimmed = TrackingRegionEventDatabaseAdapterHelper.forCursor(cursor).toTrackingRegion();
                // Example: a row with centre 52.5, 13.4, radius 500 and old_radius 2000 gives an
                // old region at 52.5, 13.4 with radius 2000, and a new one there with radius 500.
                TrackingRegion old = new TrackingRegion(trimmed.getLatitude(), trimmed.getLongitude(),
                        cursor.getDouble(cursor.getColumnIndex("old_radius")),
                        Collections.<UpdateRegionBitplace>emptyList(), Collections.<UpdateRegionBitplace>emptyList());
                // With no detail row, both regions stay null on the built event.
                builder.setTrackingRegions(old, trimmed);
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
