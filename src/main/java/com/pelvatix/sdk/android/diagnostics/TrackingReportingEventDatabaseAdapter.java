/*
 * Persists tracking report events in a detail table whose columns come from EventFieldMapper. The
 * same mapper writes the event's values and later fills a builder from the row. storeEvent skips
 * other event types, and readEvent fills the common fields first, then the details when a row is
 * found.
 */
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
        // EventFieldMapper defines this column set, so it must agree with what putValues writes
        // and fillBuilder reads.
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
        ContentValues values = new ContentValues();
        EventFieldMapper.forEvent((TrackingReportingEvent) event).putValues(values);
        storeEventWithDetails(event, db, "tracking_reporting_event", values);
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingReportingEvent.Builder builder = new TrackingReportingEvent.Builder();
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = queryDetails("tracking_reporting_event", eventId, db);
        try {
            if (cursor.moveToFirst()) {
                // A missing detail row leaves the builder with only the common fields.
                EventFieldMapper.forCursor(cursor).fillBuilder(builder);
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
