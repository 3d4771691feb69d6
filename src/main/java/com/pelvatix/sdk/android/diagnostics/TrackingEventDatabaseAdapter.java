package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

import org.slf4j.Logger;

/**
 * Class that saves or reads {@link com.pelvatix.sdk.android.diagnostics.TrackingEvent TrackingEvent}s
 * into or from the diagnostics database.
 */
public class TrackingEventDatabaseAdapter extends BaseEventDatabaseAdapter {
    private static final Logger logger = DiagnosticsManager.getTextLogger(TrackingEventDatabaseAdapter.class);

	@Override
	/**
	 * See super method description.
	 */
	LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
		return readTrackingEvent(allEventValuesCursor, db);
	}

	@Override
	/**
	 * See super method description.
	 */
	String getCreateTableSql() {
		// Column names must match the keys put in storeEvent and the names read in
		// fillBuilderFromCursor.
		String createTableSql = "CREATE TABLE tracking_event (" +
            "event_id INTEGER, " +
            "bitplace_id INTEGER, " +
            "tracking_event_type TEXT" +
            ");";
		return createTableSql;
	}

	@Override
	/**
	 * See super method description.
	 */
	String getDropTableSql() {
		return "DROP TABLE IF EXISTS tracking_event";
	}

	@Override
	/**
	 * See super method description.
	 */
	void storeEvent(LoggableEvent event, SQLiteDatabase db) {

		// Subclasses of TrackingEvent also pass this check. Other events are logged and dropped
		// before any transaction starts.
		boolean isEventClassOk = TrackingEvent.class.isAssignableFrom(event.getClass());
		if (!isEventClassOk) {
			logger.error(String.format("Cannot store %s as a TrackingEvent", event));
			return;
		}
		
		// An early return inside the try skips setTransactionSuccessful, so endTransaction also
		// rolls back the logged_event insert.
		db.beginTransaction();
		
		try {
			// the event must be a TrackingEvent, so the cast below should be ok
			boolean eventIsInsertedOk = false;
			 
			// insert the event in the database
			long generatedId = db.insert(
					"logged_event",
					null,
					getContentValuesForEvent(event));
			
			// insert returns -1 on failure. Otherwise the returned row ID becomes event_id in
			// tracking_event.
			eventIsInsertedOk = generatedId != -1;
			if (!eventIsInsertedOk) {
				return;
			}
			
			// save the data specific to this event 
			ContentValues contentValues = new ContentValues(3);
			contentValues.put("event_id", generatedId);
			contentValues.put("bitplace_id", ((TrackingEvent)event).getBitplaceId());
			
			// the next is safer, in case the enum value is null
			BitplaceEvent.EventType tracEvType = ((TrackingEvent) event).getTrackingEventType();
			// With a null type the key is left out of the insert, so the column stays NULL in the
			// row.
			if (tracEvType != null) {
				contentValues.put("tracking_event_type", tracEvType.toString());
			}
			
			eventIsInsertedOk = db.insert(
					"tracking_event",
					null,
					contentValues) != -1;
			if (!eventIsInsertedOk) {
				return;
			}
			
			db.setTransactionSuccessful();
			
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Restores a {@link com.pelvatix.sdk.android.diagnostics.TrackingEvent TrackingEvent}, described by a cursor previously 
	 * obtained from the database, from the database.
	 * 
	 * @param allEventValuesCursor a cursor with the {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent LoggableEvent}'s
	 * saved column values in the relevant columns
	 * @param db the database to read from
	 * @return the restored {@link com.pelvatix.sdk.android.diagnostics.TrackingEvent TrackingEvent}
	 */
	TrackingEvent readTrackingEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
			
		TrackingEvent.Builder builder = new TrackingEvent.Builder();
		long eventId = super.fillBuilderValuesFromCursor(builder, allEventValuesCursor);
		// Without a specific row, the built event keeps bitplaceId 0 and a null type.
		Cursor specificValuesCursor = queryEventRow(eventId, db);
		
		// since the event ID is unique, the cursor can contain only one row, when exists
		if (!specificValuesCursor.moveToFirst()) {
			// no event row values exist in the database
			specificValuesCursor.close();
			return builder.build();
		}
		
		// fill the builder with the values of this row 
		fillBuilderFromCursor(builder, specificValuesCursor);
		specificValuesCursor.close();
		
		return builder.build();
	}
	
	/**
	 * Executes a query on the database.
	 * @param eventId the ID of the event for which the row must be returned 
	 * @param db the database to execute the query on
	 * @return a cursor for the resulting rows, it can be empty.
	 */
	private Cursor queryEventRow(long eventId, SQLiteDatabase db) {
		String []allColumns = null;
		// A null column array selects every column, and at most one row is returned.
		return db.query("tracking_event", 
				allColumns, 
				"event_id=?", 
				new String[] {String.valueOf(eventId)}, 
				null, null, null, "1");
	}
	
	/**
	 * Get the event-specific values returned by a {@link #queryEventRow(long, SQLiteDatabase) query}
	 * for a specific row and copy the values into a builder.
	 * @param builder the builder in which the values are copied
	 * @param eventRowCursor the cursor with the event-specific column values, as returned by 
	 * the {@link #queryEventRow(long, SQLiteDatabase) query method}.
	 */
	private void fillBuilderFromCursor(TrackingEvent.Builder builder, Cursor eventRowCursor) {
		
		// get the columns ordinates
		int bitplaceIdColumnIndex = eventRowCursor.getColumnIndex("bitplace_id");
		int trackingEventTypeColumnIndex = eventRowCursor.getColumnIndex("tracking_event_type");
		
		builder.setBitplaceId(eventRowCursor.getLong(bitplaceIdColumnIndex));
		
		BitplaceEvent.EventType trackingEventType = null;
		try {
			// Enum.valueOf needs the exact constant name. A NULL column, which comes from a null
			// type on store, or unmatched text makes it throw, and the type is then left null.
			trackingEventType = Enum.valueOf(
					BitplaceEvent.EventType.class, 
					eventRowCursor.getString(trackingEventTypeColumnIndex));
		} catch (Exception e) {
			// not a problem, just leave it as null
		}
		builder.setTrackingEventType(trackingEventType);
	}
	
	
}
