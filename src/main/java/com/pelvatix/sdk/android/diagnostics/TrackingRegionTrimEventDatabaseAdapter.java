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
        db.beginTransaction();
        try {
            long eventId = db.insert(LOGGED_EVENT_TABLE, null, getContentValuesForEvent(event));
            if (eventId == -1) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("old_radius", trimEvent.getOldTrackingRegion().getRadius());
            TrackingRegionEventDatabaseAdapterHelper.forRegion(trimEvent.getNewTrackingRegion()).putValues(values);
            if (db.insert("tracking_region_trim_event", null, values) != -1) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingRegionTrimEvent.Builder builder = new TrackingRegionTrimEvent.Builder();
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = db.query("tracking_region_trim_event", null, "event_id=?",
                new String[]{String.valueOf(eventId)}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                TrackingRegion trimmed = TrackingRegionEventDatabaseAdapterHelper.forCursor(cursor).toTrackingRegion();
                TrackingRegion old = new TrackingRegion(trimmed.getLatitude(), trimmed.getLongitude(),
                        cursor.getDouble(cursor.getColumnIndex("old_radius")),
                        Collections.<UpdateRegionBitplace>emptyList(), Collections.<UpdateRegionBitplace>emptyList());
                builder.setTrackingRegions(old, trimmed);
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
