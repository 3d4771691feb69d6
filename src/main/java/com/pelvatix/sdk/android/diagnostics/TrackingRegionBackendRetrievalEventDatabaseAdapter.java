package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.slf4j.Logger;

/**
 * Class that saves or reads 
 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent TrackingRegionBackendRetrievalEvent}s
 * into or from the diagnostics database. 
 * This class extends {@link com.pelvatix.sdk.android.diagnostics.BaseEventDatabaseAdapter BaseEventDatabaseAdapter} 
 * for the specific backend operations to retrieve a new tracking region. 
 */
public class TrackingRegionBackendRetrievalEventDatabaseAdapter extends BaseEventDatabaseAdapter {
	private static final Logger logger = DiagnosticsManager.getTextLogger(TrackingRegionBackendRetrievalEventDatabaseAdapter.class);

	@Override
	/**
	 * See super method description.
	 */
	LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
		return readTrackingRegionBackendRetrievalEvent(allEventValuesCursor, db);
	}

	@Override
	/**
	 * See super method description.
	 */
	String getCreateTableSql() {
		// EventFieldMapper supplies the column list and also writes and reads the values below, so
		// the three stay in step.
		String cSql = "CREATE TABLE tracking_region_update_event (" +
            "event_id INTEGER, " +
            EventFieldMapper.getColumnDefinitions() +
            ");";
		return cSql;
	}

	@Override
	/**
	 * See super method description.
	 */
	String getDropTableSql() {
		return "DROP TABLE IF EXISTS tracking_region_update_event";
	}

	@Override
	/**
	 * See super method description.
	 */
	void storeEvent(LoggableEvent event, SQLiteDatabase db) {

		// Subclasses also pass this check. Other events are logged and dropped before any
		// transaction starts.
		boolean isEventClassOk = TrackingRegionBackendRetrievalEvent.class.isAssignableFrom(event.getClass());
		if (!isEventClassOk) {
			logger.error(String.format("Cannot store %s as a TrackingRegionBackendRetrievalEvent", event));
			return;
		}
		
		TrackingRegionBackendRetrievalEvent evt = (TrackingRegionBackendRetrievalEvent) event;
		// An early return inside the try skips setTransactionSuccessful, so endTransaction rolls
		// back the logged_event insert as well.
		db.beginTransaction();
		
		try {
			boolean eventIsInsertedOk = false;
			 
			// insert the event in the database
			long generatedId = db.insert(
					"logged_event",
					null,
					getContentValuesForEvent(event));
			
			// insert returns -1 on failure. Otherwise the returned row ID becomes event_id in
			// tracking_region_update_event.
			eventIsInsertedOk = generatedId != -1;
			if (!eventIsInsertedOk) {
				return;
			}
			
			// save the data specific to this event 
			ContentValues contentValues = new ContentValues();
			contentValues.put("event_id", generatedId);

			// TrackingRegionBackendRetrievalEvent specific data
			EventFieldMapper.forEvent(evt).putValues(contentValues);
			
			eventIsInsertedOk = db.insert(
					"tracking_region_update_event",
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
	 * Restores a 
	 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent TrackingRegionBackendRetrievalEvent}, 
	 * described by a cursor previously obtained from the database, from the database. 
	 * 
	 * @param allEventValuesCursor a cursor with the {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent LoggableEvent}'s
	 * saved column values in the relevant columns
	 * @param db the database to read from
	 * @return the restored {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent 
	 * TrackingRegionBackendRetrievalEvent}
	 */
	TrackingRegionBackendRetrievalEvent readTrackingRegionBackendRetrievalEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
			
		TrackingRegionBackendRetrievalEvent.Builder builder = new TrackingRegionBackendRetrievalEvent.Builder();
		long eventId = super.fillBuilderValuesFromCursor(builder, allEventValuesCursor);
		// If the specific row is missing, the built event carries only the values read from
		// logged_event.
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
		return db.query("tracking_region_update_event", 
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
	private void fillBuilderFromCursor(TrackingRegionBackendRetrievalEvent.Builder builder, Cursor eventRowCursor) {
		
        EventFieldMapper.forCursor(eventRowCursor).fillBuilder(builder);
	}
	
	
}
