/*
 * Maps the four request and response fields of a backend communication event onto table columns.
 * forEvent makes a mapper for writing with putValues, and forCursor makes one for reading with
 * fillBuilder. Each mapper holds just the event or just the cursor, so it must only be used with
 * its matching method.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The columns of a backend communication event (request and response) in the diagnostics
 * database: their definitions, writing them and reading them back into a builder.
 */
class EventFieldMapper {

    private BackendCommunicationEvent event;
    private Cursor cursor;

    static String getColumnDefinitions() {
        // These column names must match the keys used in putValues and fillBuilder.
        return "request_url TEXT, request_text TEXT, response_status_code INTEGER, response_text TEXT";
    }

    static EventFieldMapper forEvent(BackendCommunicationEvent event) {
        EventFieldMapper mapper = new EventFieldMapper();
        mapper.event = event;
        return mapper;
    }

    static EventFieldMapper forCursor(Cursor cursor) {
        EventFieldMapper mapper = new EventFieldMapper();
        mapper.cursor = cursor;
        return mapper;
    }

    void putValues(ContentValues values) {
        values.put("request_url", event.getRequestURL());
        values.put("request_text", event.getRequestText());
        values.put("response_status_code", event.getResponseStatusCode());
        values.put("response_text", event.getResponseText());
    }

    void fillBuilder(BackendCommunicationEvent.Builder builder) {
        // The cursor must already be positioned on a row; getColumnIndex returns -1 for a column
        // the row lacks.
        builder.setRequestURL(cursor.getString(cursor.getColumnIndex("request_url")))
                .setRequestText(cursor.getString(cursor.getColumnIndex("request_text")))
                .setResponseStatusCode(cursor.getInt(cursor.getColumnIndex("response_status_code")))
                .setResponseText(cursor.getString(cursor.getColumnIndex("response_text")));
    }
}
