package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Saves or reads {@link TrackingRegionRegistrationEvent}s: the registered region, in the
 * tracking_region_registration_event table.
 */
public class TrackingRegionRegistrationEventDatabaseAdapter extends BaseEventDatabaseAdapter {

    @Override
    String getCreateTableSql() {
        return "CREATE TABLE tracking_region_registration_event (event_id INTEGER, "
                + TrackingRegionEventDatabaseAdapterHelper.getColumnDefinitions() + ");";
    }

    @Override
    String getDropTableSql() {
        return "DROP TABLE IF EXISTS tracking_region_registration_event";
    }

    @Override
    void storeEvent(LoggableEvent event, SQLiteDatabase db) {
        if (!(event instanceof TrackingRegionRegistrationEvent)
                || ((TrackingRegionRegistrationEvent) event).getTrackingRegion() == null) {
            return;
        }
        db.beginTransaction();
        try {
            long eventId = db.insert(LOGGED_EVENT_TABLE, null, getContentValuesForEvent(event));
            if (eventId == -1) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            TrackingRegionEventDatabaseAdapterHelper.forRegion(((TrackingRegionRegistrationEvent) event).getTrackingRegion())
                    .putValues(values);
            if (db.insert("tracking_region_registration_event", null, values) != -1) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingRegionRegistrationEvent.Builder builder = new TrackingRegionRegistrationEvent.Builder();
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = db.query("tracking_region_registration_event", null, "event_id=?",
                new String[]{String.valueOf(eventId)}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                builder.setTrackingRegion(TrackingRegionEventDatabaseAdapterHelper.forCursor(cursor).toTrackingRegion());
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
