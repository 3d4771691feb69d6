package com.pelvatix.sdk.android.diagnostics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;

import org.slf4j.Logger;

/**
 * Class that saves or reads {@link com.pelvatix.sdk.android.diagnostics.PushMessageReceptionEvent PushMessageReceptionEvent}s
 * into or from the diagnostics database. 
 */
public class PushMessageReceptionEventDatabaseAdapter extends BaseEventDatabaseAdapter {
	/**
	 * Errors for events of the wrong class go to this logger.
	 */
	private static final Logger logger = DiagnosticsManager.getTextLogger(PushMessageReceptionEventDatabaseAdapter.class);

	@Override
	/**
	 * See super method description.
	 */
	LoggableEvent readEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
		return readPushMessageReceptionEvent(allEventValuesCursor, db);
	}

	@Override
	/**
	 * See super method description.
	 */
	String getCreateTableSql() {
		// Column names here must match the keys put in storeEvent and the names read in
		// fillBuilderFromCursor. event_id links each row to its row in logged_event.
		String createTableSql = "CREATE TABLE push_message_reception_event (" +
				"event_id INTEGER, " +
				"message_id INTEGER, " +
				"message_foreign_id TEXT, " +
	            "bitplace_id INTEGER, " +
	            "bitplace_foreign_id TEXT, " +
	            "content TEXT);";
		return createTableSql;
	}

	@Override
	/**
	 * See super method description.
	 */
	String getDropTableSql() {
		return "DROP TABLE IF EXISTS push_message_reception_event";
	}

	@Override
	/**
	 * See super method description.
	 */
	void storeEvent(LoggableEvent event, SQLiteDatabase db) {

		// Subclasses of PushMessageReceptionEvent also pass this check. Any other event is logged
		// and dropped before a transaction is started.
		boolean isEventClassOk = PushMessageReceptionEvent.class.isAssignableFrom(event.getClass());
		if (!isEventClassOk) {
			logger.error(String.format("Cannot store %s as a PushMessageReceptionEvent", event));
			return;
		}
		
		// Both inserts share one transaction. Any early return below skips
		// setTransactionSuccessful, so endTransaction rolls back the logged_event insert too, and
		// no base row is left without its specific row.
		db.beginTransaction();
		
		try {
			// the event must be a PushMessageReceptionEvent, so the cast below should be ok
			boolean eventIsInsertedOk = false;
			 
			// insert the event in the database
			long generatedId = db.insert(
					"logged_event",
					null,
					getContentValuesForEvent(event));
			
			// SQLiteDatabase.insert returns -1 on failure. Otherwise it returns the new row ID,
			// which is reused as event_id below.
			eventIsInsertedOk = generatedId != -1;
			if (!eventIsInsertedOk) {
				return;
			}
			
			// save the data specific to this event 
			ContentValues contentValues = new ContentValues(6);
			contentValues.put("event_id", generatedId);
			// The cast cannot fail here, because the class check above already returned for any
			// other event.
			PelvatixPushMessage returnedPushMessage = ((PushMessageReceptionEvent)event).getPushMessage();
			
			contentValues.put("message_id", returnedPushMessage.getMessageId());
			contentValues.put("message_foreign_id", returnedPushMessage.getMessageForeignId());
			contentValues.put("bitplace_id", returnedPushMessage.getBitplaceId());
			contentValues.put("bitplace_foreign_id", returnedPushMessage.getBitplaceForeignId());
			contentValues.put("content", returnedPushMessage.getContent());
			
			eventIsInsertedOk = db.insert(
					"push_message_reception_event",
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
	 * Restores a {@link com.pelvatix.sdk.android.diagnostics.PushMessageReceptionEvent PushMessageReceptionEvent}, 
	 * described by a cursor previously obtained from the database, from the database. 
	 * 
	 * @param allEventValuesCursor a cursor with the {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent LoggableEvent}'s
	 * saved column values in the relevant columns
	 * @param db the database to read from
	 * @return the restored {@link com.pelvatix.sdk.android.diagnostics.PushMessageReceptionEvent PushMessageReceptionEvent}
	 */
	PushMessageReceptionEvent readPushMessageReceptionEvent(Cursor allEventValuesCursor, SQLiteDatabase db) {
			
		// When no specific row is found, the event is built from the logged_event values alone and
		// no push message is set.
		PushMessageReceptionEvent.Builder builder = new PushMessageReceptionEvent.Builder();
		long eventId = super.fillBuilderValuesFromCursor(builder, allEventValuesCursor);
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
		// A null column array selects every column. The limit of "1" means at most one row comes
		// back, even if event_id were repeated.
		return db.query("push_message_reception_event", 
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
	private void fillBuilderFromCursor(PushMessageReceptionEvent.Builder builder, Cursor eventRowCursor) {
		
		// get the columns ordinates
		int messageIdColumnIndex = eventRowCursor.getColumnIndex("message_id");
		int messageForeignIdColumnIndex = eventRowCursor.getColumnIndex("message_foreign_id");
		int bitplaceIdColumnIndex = eventRowCursor.getColumnIndex("bitplace_id");
		int bitplaceForeignIdColumnIndex = eventRowCursor.getColumnIndex("bitplace_foreign_id");
		int contentColumnIndex = eventRowCursor.getColumnIndex("content");
		
		// construct the PelvatixPushMessage object
		PelvatixPushMessage returnedPushMessage = new PelvatixPushMessage(
				eventRowCursor.getLong(messageIdColumnIndex),
				eventRowCursor.getString(messageForeignIdColumnIndex),
				eventRowCursor.getLong(bitplaceIdColumnIndex),
				eventRowCursor.getString(bitplaceForeignIdColumnIndex),
				eventRowCursor.getString(contentColumnIndex));
		
		builder.setPushMessage(returnedPushMessage);
	}
	
	
}
