/*
 * Persists registration events in their own detail table, linked to the common event data by
 * event_id. storeEvent writes the region columns through TrackingRegionEventDatabaseAdapterHelper
 * and passes them to storeEventWithDetails. readEvent fills a builder from the common row, then
 * queries the detail row and rebuilds the region from it.
 */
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
        // For another event type, or an event without a region, this adapter stores nothing.
        if (!(event instanceof TrackingRegionRegistrationEvent)
                || ((TrackingRegionRegistrationEvent) event).getTrackingRegion() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        TrackingRegionEventDatabaseAdapterHelper.forRegion(((TrackingRegionRegistrationEvent) event).getTrackingRegion())
                .putValues(values);
        storeEventWithDetails(event, db, "tracking_region_registration_event", values);
    }

    @Override
    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        TrackingRegionRegistrationEvent.Builder builder = new TrackingRegionRegistrationEvent.Builder();
        // The returned event id is the key for finding the matching detail row.
        long eventId = fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        Cursor cursor = queryDetails("tracking_region_registration_event", eventId, db);
        try {
            // With no detail row, the event is built without a region.
            if (cursor.moveToFirst()) {
                builder.setTrackingRegion(TrackingRegionEventDatabaseAdapterHelper.forCursor(cursor).toTrackingRegion());
            }
        } finally {
            cursor.close();
        }
        return builder.build();
    }
}
