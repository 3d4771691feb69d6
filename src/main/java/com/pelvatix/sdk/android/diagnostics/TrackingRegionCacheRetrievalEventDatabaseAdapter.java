package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvatix.sdk.android.datatypes.CacheTrackingRegion;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Class that saves or reads 
 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent TrackingRegionCacheRetrievalEvent}s
 * into or from the diagnostics database.
 * This class extends {@link com.pelvatix.sdk.android.diagnostics.BaseEventDatabaseAdapter BaseEventDatabaseAdapter} 
 * for the specific cache retrieval operations. 
 */
public class TrackingRegionCacheRetrievalEventDatabaseAdapter extends BaseEventDatabaseAdapter {
    private static final Logger logger = DiagnosticsManager.getTextLogger(TrackingRegionCacheRetrievalEventDatabaseAdapter.class);

	@Override
	/**
	 * See super method description.
	 */
	LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
		return readTrackingRegionCacheRetrievalEvent(allEventValuesCursor, db);
	}

	@Override
	/**
	 * See super method description.
	 */
	String getCreateTableSql() {
		// cache_update_timestamp holds whole seconds. TrackingRegionEventDatabaseAdapterHelper
		// supplies the other columns and also writes and reads their values.
		String cSql = "CREATE TABLE tracking_region_cache_retrieval_event (" +
            "event_id INTEGER, " +
            "cache_update_timestamp TIMESTAMP, " +
            TrackingRegionEventDatabaseAdapterHelper.getColumnDefinitions() +
            ");";
		return cSql;
	}

	@Override
	/**
	 * See super method description.
	 */
	String getDropTableSql() {
		return "DROP TABLE IF EXISTS tracking_region_cache_retrieval_event";
	}

	@Override
	/**
	 * Saves the cache update timestamp and the retrieved tracking region.
	 * See super method description.
	 */
	void storeEvent(LoggableEvent event, SQLiteDatabase db) {

		// Subclasses also pass this check. Other events are logged and dropped before any
		// transaction starts.
		boolean isEventClassOk = TrackingRegionCacheRetrievalEvent.class.isAssignableFrom(event.getClass());
		if (!isEventClassOk) {
			logger.error(String.format("Cannot store %s as a TrackingRegionCacheRetrievalEvent", event));
			return;
		}
		
		TrackingRegionCacheRetrievalEvent untrackedTrackEvent = (TrackingRegionCacheRetrievalEvent) event;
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
			
			// insert returns -1 on failure. Otherwise the returned row ID becomes event_id in the
			// cache retrieval table.
			eventIsInsertedOk = generatedId != -1;
			if (!eventIsInsertedOk) {
				return;
			}
			
			// save the data specific to this event 
			ContentValues contentValues = new ContentValues();
			contentValues.put("event_id", generatedId);

			// cache retrieval specific data, the timestamp stored in seconds
			contentValues.put("cache_update_timestamp", 
					TimeUnit.MILLISECONDS.toSeconds(
							untrackedTrackEvent.getRetrievedTrackingRegion().getDateRetrieved().getTime()));
			// The region columns are filled by the same helper that defines them in
			// getCreateTableSql.
			TrackingRegionEventDatabaseAdapterHelper.forRegion(untrackedTrackEvent.getRetrievedTrackingRegion())
			.putValues(contentValues);
			
			eventIsInsertedOk = db.insert(
					"tracking_region_cache_retrieval_event",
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
	 * Restores a {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent TrackingRegionCacheRetrievalEvent}, 
	 * described by a cursor previously obtained from the database, from the database. 
	 * 
	 * @param allEventValuesCursor a cursor with the {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent LoggableEvent}'s
	 * saved column values in the relevant columns
	 * @param db the database to read from
	 * @return the restored {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent 
	 * TrackingRegionCacheRetrievalEvent}
	 */
	TrackingRegionCacheRetrievalEvent readTrackingRegionCacheRetrievalEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
			
		TrackingRegionCacheRetrievalEvent.Builder builder = new TrackingRegionCacheRetrievalEvent.Builder();
		long eventId = super.fillBuilderValuesFromCursor(builder, allEventValuesCursor);
		// If the specific row is missing, the built event has no retrieved tracking region.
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
		return db.query("tracking_region_cache_retrieval_event", 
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
	private void fillBuilderFromCursor(TrackingRegionCacheRetrievalEvent.Builder builder, Cursor eventRowCursor) {
		
		TrackingRegion trackingRegionDb = TrackingRegionEventDatabaseAdapterHelper.forCursor(eventRowCursor).toTrackingRegion();

        // Seconds are turned back into milliseconds. A stored 90 came from anything between 90000
        // and 90999 ms and is restored as 90000, so sub-second precision is lost.
        long dateRetrievedSeconds = eventRowCursor.getLong(eventRowCursor.getColumnIndex("cache_update_timestamp"));
        Date dateRetrievedMillis = new Date(TimeUnit.SECONDS.toMillis(dateRetrievedSeconds));

        // The cached region is rebuilt from the TrackingRegion the helper read. Its retrieval date
        // is set separately, from the seconds column.
        CacheTrackingRegion returnedCacheRegion = new CacheTrackingRegion(
				trackingRegionDb.getGeoPelvatix(),
				trackingRegionDb.getBeaconPelvatix(),
				trackingRegionDb.getLatitude(),
				trackingRegionDb.getLongitude(),
				trackingRegionDb.getRadius(),
				0L);

        returnedCacheRegion.setDateRetrieved(dateRetrievedMillis);
        builder.setCacheTrackingRegion(returnedCacheRegion);
	}
	
	
}
