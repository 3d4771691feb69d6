package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Saves or reads {@link TrackingReportingEvent}s: their request and response, in the
 * tracking_reporting_event table.
 */
public class TrackingReportingEventDatabaseAdapter extends BaseEventDatabaseAdapter {

    @Override
    String getCreateTableSql() {
        return "CREATE TABLE tracking_reporting_event (event_id INTEGER, " + EventFieldMapper.getColumnDefinitions() + ");";
    }

    @Override
    String getDropTableSql() {
        return "DROP TABLE IF EXISTS tracking_reporting_event";
    }

    @Override
    void storeEvent(LoggableEvent event, SQLiteDatabase db) {
        if (!(event instanceof TrackingReportingEvent)) {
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
            EventFieldMapper.forEvent((TrackingReportingEvent) event).putValues(values);
            if (db.insert("tracking_reporting_event", null, values) != -1) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingReportingEvent.Builder builder = new TrackingReportingEvent.Builder();
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = db.query("tracking_reporting_event", null, "event_id=?",
                new String[]{String.valueOf(eventId)}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                EventFieldMapper.forCursor(cursor).fillBuilder(builder);
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
