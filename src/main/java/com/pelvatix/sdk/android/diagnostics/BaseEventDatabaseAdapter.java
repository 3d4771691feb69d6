package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.Date;

/**
 * Stores and reads logged events in the diagnostics database. This base adapter owns the
 * logged_event table that every event has a row in; the adapters of the event types add a table
 * with their own columns, keyed by event_id.
 */
public class BaseEventDatabaseAdapter {

    static final String LOGGED_EVENT_TABLE = "logged_event";

    String getCreateTableSql() {
        return "CREATE TABLE " + LOGGED_EVENT_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, "
                + "name TEXT, timestamp INTEGER, description TEXT, latitude REAL, longitude REAL, accuracy REAL);";
    }

    String getDropTableSql() {
        return "DROP TABLE IF EXISTS " + LOGGED_EVENT_TABLE;
    }

    void storeEvent(LoggableEvent event, SQLiteDatabase db) {
        db.insert(LOGGED_EVENT_TABLE, null, getContentValuesForEvent(event));
    }

    LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
        LoggableEvent.Builder builder = new LoggableEvent.Builder();
        fillBuilderValuesFromCursor(builder, allEventValuesCursor);
        return builder.build();
    }

    /**
     * Inserts the event's logged_event row and, keyed by its id, the details row in table: both
     * or neither.
     */
    void storeEventWithDetails(LoggableEvent event, SQLiteDatabase db, String table, ContentValues details) {
        db.beginTransaction();
        try {
            long eventId = db.insert(LOGGED_EVENT_TABLE, null, getContentValuesForEvent(event));
            if (eventId == -1) {
                return;
            }
            details.put("event_id", eventId);
            if (db.insert(table, null, details) != -1) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The details row of the event with the given id in table; the caller closes the cursor.
     */
    Cursor queryDetails(String table, long eventId, SQLiteDatabase db) {
        return db.query(table, null, "event_id=?", new String[]{String.valueOf(eventId)}, null, null, null, "1");
    }

    ContentValues getContentValuesForEvent(LoggableEvent event) {
        ContentValues values = new ContentValues(8);
        values.put("type", event.getType());
        values.put("name", event.getName());
        values.put("timestamp", event.getTimestamp().getTime());
        values.put("description", event.getDescription());
        Location location = event.getLocation();
        if (location != null) {
            values.put("latitude", location.getLatitude());
            values.put("longitude", location.getLongitude());
            values.put("accuracy", location.getAccuracy());
        }
        return values;
    }

    /**
     * Fills the builder from a logged_event row and returns the row's id.
     */
    long fillBuilderValuesFromCursor(LoggableEvent.Builder builder, Cursor cursor) {
        builder.setName(cursor.getString(cursor.getColumnIndex("name")))
                .setTimestamp(new Date(cursor.getLong(cursor.getColumnIndex("timestamp"))))
                .setDescription(cursor.getString(cursor.getColumnIndex("description")));
        int latitudeIndex = cursor.getColumnIndex("latitude");
        if (!cursor.isNull(latitudeIndex)) {
            Location location = new Location("EventStore");
            location.setLatitude(cursor.getDouble(latitudeIndex));
            location.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
            location.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));
            builder.setLocation(location);
        }
        return cursor.getLong(cursor.getColumnIndex("_id"));
    }
}
