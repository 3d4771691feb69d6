/*
 * Opens the diagnostics SQLite database as a process-wide singleton and routes each event type to
 * its registered adapter for creating tables, storing and reading; an unregistered type falls back
 * to the base adapter. Adapters must be registered before the database is first created, because
 * onCreate builds tables only for the adapters present at that moment.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The diagnostics database: each event is stored and read by the adapter registered for its type.
 */
class EventStore extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "PelvatixDiagnostics";
    private static final int DATABASE_VERSION = 1;

    /**
     * The keys are event type strings, as returned by LoggableEvent.getType and stored in the type
     * column.
     */
    private static final Map<String, BaseEventDatabaseAdapter> adapters = new HashMap<>();
    private static EventStore instance;

    static synchronized void registerAdapters(Map<String, BaseEventDatabaseAdapter> typeAdapters) {
        adapters.putAll(typeAdapters);
    }

    static synchronized EventStore getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to whichever
            // activity or service first asked for it.
            instance = new EventStore(context.getApplicationContext());
        }
        return instance;
    }

    private EventStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(new BaseEventDatabaseAdapter().getCreateTableSql());
        for (BaseEventDatabaseAdapter adapter : adapters.values()) {
            String sql = adapter.getCreateTableSql();
            // The base table is created above, so an adapter whose class is exactly the base
            // adapter is skipped to avoid creating logged_event twice.
            if (sql != null && !adapter.getClass().equals(BaseEventDatabaseAdapter.class)) {
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseEventDatabaseAdapter adapter : adapters.values()) {
            String sql = adapter.getDropTableSql();
            if (sql != null) {
                db.execSQL(sql);
            }
        }
        // The per-type tables are dropped first and logged_event last, then all of them are
        // recreated, so an upgrade discards every stored event.
        db.execSQL(new BaseEventDatabaseAdapter().getDropTableSql());
        onCreate(db);
    }

    private BaseEventDatabaseAdapter adapterFor(String type) {
        BaseEventDatabaseAdapter adapter = adapters.get(type);
        return adapter != null ? adapter : new BaseEventDatabaseAdapter();
    }

    synchronized void storeEvent(LoggableEvent event) {
        adapterFor(event.getType()).storeEvent(event, getWritableDatabase());
    }

    Cursor getEventListCursor() {
        return getReadableDatabase().query(BaseEventDatabaseAdapter.LOGGED_EVENT_TABLE, null, null, null, null, null,
                "timestamp DESC");
    }

    Cursor getEventsAfter(long timestamp) {
        return getReadableDatabase().query(BaseEventDatabaseAdapter.LOGGED_EVENT_TABLE, null, "timestamp>?",
                new String[]{String.valueOf(timestamp)}, null, null, "timestamp ASC");
    }

    LoggableEvent eventFromCursor(Cursor cursor) {
        String type = cursor.getString(cursor.getColumnIndex("type"));
        return adapterFor(type).readEvent(cursor, getReadableDatabase());
    }
}
