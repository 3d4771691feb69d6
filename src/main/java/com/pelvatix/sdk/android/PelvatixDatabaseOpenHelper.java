/*
 * Keeps an on-device SQLite cache for the SDK: fetched pelvatix with their tag ids, the pelvatix
 * the user is currently inside, events whose posting failed, tracking regions linked to the
 * pelvatix fetched for them, and customer beacon UUIDs. Every read and write is wrapped in a
 * Runnable and queued on the single background HandlerThread owned by the nested DatabaseExecutor,
 * so operations run one at a time in call order. Writers return at once, while readers block the
 * caller on a CountDownLatch until their job has filled a result holder. Rows carry second-based
 * timestamps that reads filter against fixed expiry intervals and that purgeDatabase uses to
 * delete stale rows. The executor counts queued jobs and, each time the count drops to zero,
 * notifies registered listeners on the main thread.
 */
package com.pelvatix.sdk.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.CacheTrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Creates and maintains a sqlite database for storing Bitplace data including:
 * <ul>
 * <li>A record of Pelvatix whose location the user is inside</li>
 * <li>A cache of recently retrieved Pelvatix</li>
 * <li>Events which failed to be posted successfully, and whose posting should be retried</li>
 * <li>Miscellaneous auxiliary cached data, such as a list of the customer's proximity UUIDs</li>
 * </ul>
 */
public class PelvatixDatabaseOpenHelper extends SQLiteOpenHelper {

	/**
	 * Holds the pelvatix the user is currently inside, keyed by bitplace id and written by
	 * addCurrentlyInBitplace.
	 */
	protected static final String CURRENTLY_IN_BITPLACE_TABLE = "CurrentlyInBitplace";
	/**
	 * Holds events that failed to post, keyed by the _ID row id.
	 */
	protected static final String PENDING_EVENT_TABLE = "PendingBitplaceEvent";
	/**
	 * Holds cached pelvatix keyed by bitplace id; read by queryBitplace and getPelvatixForRegion,
	 * and pruned by deleteOrphanPelvatix.
	 */
	protected static final String BITPLACE_TABLE = "Bitplace";
	protected static final String DATABASE_NAME = "Pelvatix";

	/**
	 * One row per customer beacon UUID, replaced as a whole by replaceCustomerBeaconUuids.
	 */
	protected static final String CUSTOMER_BEACON_UUIDS_TABLE = "customer_beacon_uuid";
	/**
	 * One row per saved tracking region; each saveTrackingRegion call adds a new row.
	 */
	protected static final String TRACKING_REGION_TABLE = "tracking_region";
	/**
	 * Link table pairing bitplace ids with tracking region ids, many to many.
	 */
	protected static final String BITPLACE_TRACKING_REGION_TABLE = "bitplace_tracking_region";
	/**
	 * Tag ids of each cached Bitplace, one row per tag.
	 */
	protected static final String TAG_BITPLACE_TABLE = "tag_bitplace";
	/**
	 * Row id column of the pending event table; deletePendingEvent and incrementRetryCount match
	 * on it.
	 */
	public static final String _ID = "_id";


	/**
	 * Shared by the Bitplace, CurrentlyInBitplace and pending event tables. It must keep the same
	 * text as BP_TR_BITPLACE_ID, because the USING and NATURAL joins pair rows on this column
	 * name.
	 */
	public static final String BITPLACE_ID = "bitplace_id";
	public static final String BITPLACE_FOREIGN_ID = "foreign_id";
	public static final String BITPLACE_NAME = "name";
	public static final String BITPLACE_DESCRIPTION = "description";
	public static final String BITPLACE_ADDRESS = "address";
	public static final String BITPLACE_URL = "url";
	public static final String BITPLACE_IMAGE_ID = "image_id";
    public static final String BITPLACE_STATUS = "status";
	public static final String BITPLACE_LATITUDE = "latitude";
	public static final String BITPLACE_LONGITUDE = "longitude";
	public static final String BITPLACE_RADIUS = "radius";
	public static final String BITPLACE_MODIFIED_TIMESTAMP = "modified";
	/**
	 * Only rows where this column is "FULL" are returned by queryBitplace.
	 */
	public static final String BITPLACE_RETRIEVED_DETAIL_LEVEL = "retrieved_detail_level";
    /**
     * A value of 1 marks a row written from a BeaconBitplace; bitplaceFromCursor uses it to pick
     * the class it builds.
     */
    public static final String BITPLACE_IS_BEACON = "is_beacon";
	public static final String BEACON_UUID = "beacon_uuid";
	public static final String BEACON_MAJOR = "beacon_major";
	public static final String BEACON_MINOR = "beacon_minor";
	public static final String USER_AGENT_CONTEXT = "user_agent_context";

	/**
	 * Seconds since the epoch at which a customer beacon UUID was stored.
	 */
	public static final String TIMESTAMP = "timestamp";
	public static final String TRACKING_REGION_ID = "tracking_region_id";
	/**
	 * Written as whole seconds since the epoch by insertPendingEvent.
	 */
	public static final String EVENT_TIMESTAMP = "event_timestamp";
	public static final String EVENT_TYPE = "event_type";
	public static final String EVENT_TRACKING_MODE = "tracking_mode";
	public static final String EVENT_LATITUDE = "event_latitude";
	public static final String EVENT_LONGITUDE = "event_longitude";
	/**
	 * Number of failed posting attempts; together with the event age it decides whether a row is
	 * returned or purged.
	 */
	public static final String RETRY_COUNT = "retry_count";

	/**
	 * Tracking region columns; TR_RADIUS has the same text as BITPLACE_RADIUS, which causes no
	 * clash because the two live in different tables.
	 */
	public static final String TR_CENTER_LATITUDE = "center_latitude";
	public static final String TR_CENTER_LONGITUDE = "center_longitude";
	public static final String TR_RADIUS = "radius";
	/**
	 * Integer supplied by callers of saveTrackingRegion; findTrackingRegion only matches regions
	 * saved with exactly the same value.
	 */
	public static final String TR_BITPLACE_TYPES = "bitplace_types";
	public static final String TR_RETRIEVED_TIMESTAMP = "retrieved";

	/**
	 * The "id" column name appears in neither Bitplace table, so the NATURAL join in
	 * deleteOrphanPelvatix pairs rows only on bitplace_id.
	 */
	public static final String BP_TR_ID = "id";
	public static final String BP_TR_BITPLACE_ID = "bitplace_id";
	/**
	 * Same text as TRACKING_REGION_ID, which lets deleteTrackingRegion and getPelvatixForRegion
	 * use TRACKING_REGION_ID against the link table.
	 */
	public static final String BP_TR_TRACKING_REGION_ID = "tracking_region_id";

	public static final String TAG_BP_ID = "id";
	public static final String TAG_BP_BITPLACE_ID = "bitplace_id";
	public static final String TAG_BP_TAG_ID = "tag_id";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
	 * rebuilds every table.
	 */
	protected static final int DATABASE_VERSION = 16;

	/**
	 * Text logger obtained from the diagnostics manager and used here to trace pending event reads
	 * and to report interrupted waits.
	 */
	public static final Logger LOG = DiagnosticsManager.getTextLogger(PelvatixDatabaseOpenHelper.class);

	/**
	 * Interval in seconds that cached {@link com.pelvatix.sdk.android.datatypes.CacheTrackingRegion CacheTrackingRegion} objects should be deleted
	 * Currently, 48 hours
	 */
	public static final long cachedTrackingRegionExpirationIntervalSeconds = TimeUnit.HOURS.toSeconds(48);

	/**
	 * Interval in seconds that cached {@link com.pelvatix.sdk.android.datatypes.Bitplace Bitplace} objects should be deleted
	 * Currently, 48 hours
	 */
	public static final long cachedBitplaceExpirationIntervalSeconds = TimeUnit.HOURS.toSeconds(48);

	/**
	 * Interval in seconds that events which were queued for retry are deleted
	 * Currently, 24 hours
	 */
	public static final long eventsQueuedForRetryExpirationIntervalSeconds = TimeUnit.HOURS.toSeconds(24);

	/**
	 * Interval in seconds that customer beacon UUIDs should be deleted
	 */
	public static final long cachedCustomerBeaconUUIDExpirationIntervalSeconds = TimeUnit.HOURS.toSeconds(48);

	/**
	 * Number of retries below which a pending event is kept regardless of its age
	 */
	protected static final int MINIMUM_RETRY_COUNT_EVENT = 5;

	/**
	 * Lazily created by instance(), which stores the application context, so no shorter-lived
	 * context is held by the singleton.
	 */
	private static PelvatixDatabaseOpenHelper sharedInstance = null;
	/**
	 * instance() keeps one helper, and each helper owns one executor, so all database work made
	 * through it shares one background thread.
	 */
	private final DatabaseExecutor executor = new DatabaseExecutor();

	/**
	 * Passes the fixed database name and version; SQLiteOpenHelper opens the file and runs
	 * onCreate or onUpgrade on the first getReadableDatabase or getWritableDatabase call.
	 */
	protected PelvatixDatabaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	/**
	 * Create the database by initializing tables and preparing them for use.
	 * 
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// All seven tables are built in one transaction; if any statement throws, endTransaction
		// runs without setTransactionSuccessful and the whole build rolls back.
		db.beginTransaction();
		try {
			createBitplaceTable(db);
			createCurrentlyInBitplaceTable(db);
			createPendingEventTable(db);
			createTrackingRegionTable(db);
			createBitplaceTrackingRegionTable(db);
			createTagBitplaceTable(db);
			createCustomerBeaconUuidTable(db);
			db.setTransactionSuccessful();
		} finally {			
			db.endTransaction();
		}
	}

	private void createBitplaceTable(SQLiteDatabase db){
		// Dropping first lets onUpgrade reuse onCreate on a database whose tables already exist.
		db.execSQL("DROP TABLE IF EXISTS " + BITPLACE_TABLE);
		// bitplace_id is an INTEGER PRIMARY KEY taking the server-assigned id, so each Bitplace is
		// stored at most once.
		db.execSQL("CREATE TABLE " + BITPLACE_TABLE + " (bitplace_id INTEGER PRIMARY KEY, " +
				"name TEXT, " +
                "description TEXT, " +
                "address TEXT, " +
				"foreign_id TEXT, " +
				"latitude REAL, " +
                "longitude REAL, " +
				"radius REAL, " +
				"url TEXT, " +
				"user_agent_context TEXT, " +
                "status TEXT, " +
				"image_id INTEGER, "+
                "modified INTEGER, " +
				"retrieved_detail_level TEXT, " +
                "is_beacon INTEGER DEFAULT 0, " +
				"beacon_uuid TEXT, " +
				"beacon_major INTEGER, " +
				"beacon_minor INTEGER" +
				");");
	}

	private void createCurrentlyInBitplaceTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + CURRENTLY_IN_BITPLACE_TABLE);
		// Same key as the Bitplace table but only location and beacon columns; bitplaceFromCursor
		// finds no name column here and leaves the descriptive fields unset.
		db.execSQL("CREATE TABLE " + CURRENTLY_IN_BITPLACE_TABLE + " (bitplace_id INTEGER PRIMARY KEY, " +
				"foreign_id TEXT, " +
                "latitude REAL, " +
                "longitude REAL, " +
				"radius REAL, " +
                "is_beacon INTEGER DEFAULT 0, " +
				"beacon_uuid TEXT, " +
                "beacon_major INTEGER, " +
				"beacon_minor INTEGER" +
                ");");
	}

	private void createPendingEventTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + PENDING_EVENT_TABLE);
		// SQLite gives a TIMESTAMP column numeric affinity, so the integer seconds written by
		// insertPendingEvent compare numerically against the expiry thresholds.
		db.execSQL("CREATE TABLE " + PENDING_EVENT_TABLE +
		" (" + _ID + " INTEGER PRIMARY KEY, " +
		EVENT_TYPE + " TEXT, " +
		BITPLACE_ID + " INTEGER, " +
		BITPLACE_FOREIGN_ID + " TEXT, " +
		EVENT_TRACKING_MODE + " TEXT, " +
		EVENT_LATITUDE + " REAL, " +
		EVENT_LONGITUDE + " REAL, " +
		EVENT_TIMESTAMP + " TIMESTAMP, " +
		RETRY_COUNT +" INTEGER" +
		");");
	}

	private void createTrackingRegionTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TRACKING_REGION_TABLE);
		// AUTOINCREMENT keeps SQLite from reusing the ids of deleted regions, so a new region
		// cannot take the id that a stale link row still names.
		db.execSQL("CREATE TABLE " + TRACKING_REGION_TABLE
		+ " (" + TRACKING_REGION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ TR_CENTER_LATITUDE + " REAL, "
		+ TR_CENTER_LONGITUDE + " REAL, "
		+ TR_RADIUS + " REAL, "
		+ TR_BITPLACE_TYPES + " INTEGER, "
		+ TR_RETRIEVED_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
		");");
	}
	
	private void createBitplaceTrackingRegionTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + BITPLACE_TRACKING_REGION_TABLE);
		// Pairs are not unique-constrained; each saveTrackingRegion call adds rows under its own
		// new region id.
		db.execSQL("CREATE TABLE " + BITPLACE_TRACKING_REGION_TABLE + " ("
		+ BP_TR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ BP_TR_BITPLACE_ID + " INTEGER, "
		+ BP_TR_TRACKING_REGION_ID + " INTEGER" +
		");");
	}

	private void createTagBitplaceTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TAG_BITPLACE_TABLE);
		// Rows are rewritten per Bitplace by upsertBitplace and read back by loadTagIds and
		// queryTagIds.
		db.execSQL("CREATE TABLE " + TAG_BITPLACE_TABLE + " ("
				+ TAG_BP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ TAG_BP_TAG_ID + " INTEGER, "
				+ TAG_BP_BITPLACE_ID + " INTEGER" +
				");");
	}

	private void createCustomerBeaconUuidTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + CUSTOMER_BEACON_UUIDS_TABLE);
		// The UUID is the primary key, so each UUID is stored once; a duplicate insert is
		// rejected.
		db.execSQL("CREATE TABLE " + CUSTOMER_BEACON_UUIDS_TABLE + " ("
		+ BEACON_UUID + " TEXT PRIMARY KEY, "
		+ TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
		");");
	}

	/**
	 * Make any necessary schema changes for the new version of the database.
	 * Delete old tables and recreate them.
	 * 
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		// Any version change drops and recreates every table through onCreate, discarding cached
		// pelvatix, regions and pending events.
		onCreate(db);
	}
		
	/**
	 * Store a single Bitplace in the database.
	 * 
	 * @param bitplace the received Bitplace
	 */
	void saveBitplace(Bitplace bitplace) {
		// Stamps the row with the current time in seconds; this stamp is what the 48-hour read
		// filter and the purge compare against.
		insertBitplace(bitplace, currentTimeSeconds());
	}

	/**
	 * Create a job to save a Bitplace to the database.
	 * Registered {@link LocationEventListener}s are notified once no database operations are pending.
	 * This method will return immediately, and the job will be run on a background thread.
	 */
	protected void insertBitplace(final Bitplace bitplace, final long timestamp) {
		// Returns before the write happens; a read queued afterwards still sees it, because jobs
		// run in the order they were queued.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = PelvatixDatabaseOpenHelper.this.getWritableDatabase();
				// The Bitplace row and its tag rows are replaced in one transaction, so a failure
				// leaves the previous row and tags untouched.
				db.beginTransaction();
				try {
					PelvatixDatabaseOpenHelper.this.upsertBitplace(bitplace, db, timestamp);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		});
	}

	/**
	 * Writes one Bitplace row and replaces its tag rows, using the caller's database handle and
	 * transaction. It returns the number of rows updated when the id already existed, otherwise
	 * the row id of the insert.
	 */
	private long upsertBitplace(final Bitplace bitplace, SQLiteDatabase database, long currentTimestamp) {
		ContentValues values = new ContentValues(12);

		Assert.NotZero(bitplace.getId());
		values.put(PelvatixDatabaseOpenHelper.BITPLACE_ID, bitplace.getId());

		values.put(PelvatixDatabaseOpenHelper.BITPLACE_LATITUDE, bitplace.getLatitude());
		values.put(PelvatixDatabaseOpenHelper.BITPLACE_LONGITUDE, bitplace.getLongitude());
		values.put(PelvatixDatabaseOpenHelper.BITPLACE_RADIUS, bitplace.getRadius());

		// The modified column gets the caller's timestamp, so every save restarts the Bitplace's
		// 48-hour freshness window.
		values.put(PelvatixDatabaseOpenHelper.BITPLACE_MODIFIED_TIMESTAMP, currentTimestamp);
		values.put(PelvatixDatabaseOpenHelper.BITPLACE_RETRIEVED_DETAIL_LEVEL, bitplace.getRetrievedDetailLevel());

		// isAssignableFrom also holds for subclasses of BeaconBitplace, so those are stored with
		// their beacon identifiers too.
		if (BeaconBitplace.class.isAssignableFrom(bitplace.getClass())) {
			BeaconBitplace beaconBitplace = (BeaconBitplace) bitplace;
			values.put(PelvatixDatabaseOpenHelper.BITPLACE_IS_BEACON, 1);
			values.put(PelvatixDatabaseOpenHelper.BEACON_UUID, beaconBitplace.getProximityUUID());
			values.put(PelvatixDatabaseOpenHelper.BEACON_MAJOR, beaconBitplace.getMajor());
			values.put(PelvatixDatabaseOpenHelper.BEACON_MINOR, beaconBitplace.getMinor());
		}

		// Null text fields are left out of the values, so an update keeps the stored text; a
		// Bitplace carrying only a new name updates the name and keeps the stored description.
		Map<String, String> optionalValues = new HashMap<String, String>(8);
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_NAME, bitplace.getName());
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_DESCRIPTION, bitplace.getDescription());
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_ADDRESS, bitplace.getAddress());
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_FOREIGN_ID, bitplace.getForeignId());
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_URL, bitplace.getUrl());
		optionalValues.put(PelvatixDatabaseOpenHelper.USER_AGENT_CONTEXT, bitplace.getUserAgentContext());
		optionalValues.put(PelvatixDatabaseOpenHelper.BITPLACE_STATUS, bitplace.getStatus());

		for(Map.Entry<String, String> entry : optionalValues.entrySet()){
			if (entry.getValue() != null) {
				values.put(entry.getKey(), entry.getValue());
			}
		}

		// An image id of 0 is left out the same way, keeping any stored image id.
		if (bitplace.getImageId() != 0) {
			values.put(PelvatixDatabaseOpenHelper.BITPLACE_IMAGE_ID, bitplace.getImageId());
		}

		// The update returns the affected row count; 0 means no row has this id yet, so the insert
		// follows. A first save of id 42 updates 0 rows and inserts, and a second save updates 1
		// row.
		long insertedId = database.updateWithOnConflict(PelvatixDatabaseOpenHelper.BITPLACE_TABLE, values, "bitplace_id=?",
				new String[] { String.valueOf( bitplace.getId() ) }, SQLiteDatabase.CONFLICT_FAIL);
		if(insertedId == 0) {
			insertedId = database.insert(PelvatixDatabaseOpenHelper.BITPLACE_TABLE, null, values);
		}

		// Deleting before inserting makes the stored tags exactly the Bitplace's current tag list;
		// an empty list leaves it with no tags.
		database.delete(PelvatixDatabaseOpenHelper.TAG_BITPLACE_TABLE, TAG_BP_BITPLACE_ID+"=?", new String[]{ String.valueOf(bitplace.getId()) });
		for (long tag : bitplace.getTagIds()) {
			ContentValues tagValues = new ContentValues(3);
			tagValues.put(PelvatixDatabaseOpenHelper.TAG_BP_BITPLACE_ID, bitplace.getId());
			tagValues.put(TAG_BP_TAG_ID, tag);
			database.insert(PelvatixDatabaseOpenHelper.TAG_BITPLACE_TABLE, null, tagValues);
		}
		return insertedId;
	}

	/**
	 * Truncates toward zero: 1,999 ms gives 1 s.
	 */
	private long currentTimeSeconds() {
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	}

	/**
	 * Get a Bitplace from the database, if one exists with the ID provided.
	 * This will return null if no such Bitplace exists, or if the cached copy is too old,
	 * (see {@link PelvatixDatabaseOpenHelper#cachedBitplaceExpirationIntervalSeconds cachedBitplaceExpirationIntervalSeconds}).
	 * 
	 * @param id the ID of the desired Bitplace
	 * @return the cached Bitplace, if one exists and has not exceeded its expiration interval; otherwise null
	 */
	Bitplace getBitplaceById(long id) {
		// For id 42 the final filter is "bitplace_id=? AND modified>? AND
		// retrieved_detail_level=?" with the arguments "42", the expiry threshold and "FULL".
		return queryBitplace("bitplace_id=?", new String[] { String.valueOf(id) });
	}


	/**
	 * Get a BeaconBitplace from the database, if one exists with the identifier set provided.
	 * This will return null if no such Bitplace exists, or if the cached copy is too old,
	 * (see {@link PelvatixDatabaseOpenHelper#cachedBitplaceExpirationIntervalSeconds cachedBitplaceExpirationIntervalSeconds}).
	 *
	 * @param identifierSet the BeaconIdentifierSet of the desired Beacon Bitplace
	 * @return the cached BeaconBitplace, if one exists and has not exceeded its expiration interval; otherwise null
	 */
	BeaconBitplace getBeaconBitplace(BeaconIdentifierSet identifierSet) {
		// Matches all three identifier columns; major and minor are passed as text, and the
		// INTEGER column affinity makes SQLite compare them as numbers.
		Bitplace bitplace = queryBitplace(String.format("%s=? AND %s=? AND %s=?", BEACON_UUID, BEACON_MAJOR, BEACON_MINOR),
				new String[] { identifierSet.getProximityUUID(), String.valueOf(identifierSet.getMajor()), String.valueOf(identifierSet.getMinor())});
		// Only a row whose is_beacon column is 1 is built as a BeaconBitplace; any other result
		// yields null.
		return (bitplace != null && bitplace instanceof BeaconBitplace) ? (BeaconBitplace) bitplace : null;

	}

	/**
	 * Blocking lookup: queues the query, waits on the latch and returns the first matching fresh,
	 * fully detailed row, or null. The caller's clause must use only ? placeholders filled by
	 * args, since the fixed arguments are appended after them. It must not be called from the
	 * database thread, because it would then wait on a job queued behind itself.
	 */
	Bitplace queryBitplace(final String whereClause, final String[] args) {

		final CountDownLatch latch = new CountDownLatch(1);
		// Single-slot holder written on the database thread; the latch's countDown and await order
		// that write before the caller reads it.
		final List<Bitplace> pelvatix = new ArrayList<Bitplace>(1);

		Assert.NotNull(whereClause);
		Assert.NotNull(args);

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase database = getReadableDatabase();
				long expirationThreshold = bitplaceExpirationThreshold();

				// Order matters: these fill the two placeholders after the caller's, the threshold
				// first and then the detail level.
				String[] selectionArgs = {
						String.valueOf(expirationThreshold),
						"FULL"
				};
				Cursor c = database.query(PelvatixDatabaseOpenHelper.BITPLACE_TABLE,
						null,
						whereClause + " AND modified>? AND retrieved_detail_level=?",
						concatArgs(args, selectionArgs),
						null,
						null,
						null);

				try {
					// With no row the job returns early; the finally block still closes the cursor
					// and counts down, so the caller wakes with an empty holder and gets null.
					if(!c.moveToFirst()) {
						return;
					}
					Bitplace bitplace = PelvatixDatabaseOpenHelper.this.bitplaceFromCursor(c);
					// Tag ids are read with the same database handle on the same thread, before
					// the latch releases the caller.
					bitplace.setTagIds(loadTagIds(bitplace.getId(), database));
					pelvatix.add(bitplace);
				} finally {
					c.close();
					// Counting down in finally also wakes the caller if building the Bitplace
					// throws.
					latch.countDown();
				}
			}
		});

		awaitLatch(latch);

		return pelvatix.isEmpty() ? null : pelvatix.get(0);
	}

	/**
	 * Joins two argument arrays in order: {"42"} and {"827200", "FULL"} give {"42", "827200",
	 * "FULL"}.
	 */
	private static String[] concatArgs(String[] whereClauseArgs, String[] selectionArgs) {
		String[] output = new String[whereClauseArgs.length + selectionArgs.length];

		int index = 0;
		for (String e : whereClauseArgs) {
			output[index++] = e;
		}

		for (String e : selectionArgs) {
			output[index++] = e;
		}

		return output;
	}

	/**
	 * Reads every tag id stored for one Bitplace, in cursor order; an id with no tag rows yields
	 * an empty array.
	 */
	private static long[] loadTagIds(long bitplaceId, SQLiteDatabase database) {
		Cursor tags = database.query(PelvatixDatabaseOpenHelper.TAG_BITPLACE_TABLE,
				new String[]{TAG_BP_TAG_ID},
				TAG_BP_BITPLACE_ID+"=?",
				new String[]{ String.valueOf(bitplaceId) },
				null,
				null,
				null);
		// The row count sizes the array exactly, so the loop fills every slot.
		long[] tagIds = new long[tags.getCount()];
		int bitplaceTagIdIndex = tags.getColumnIndex(TAG_BP_TAG_ID);
		int index = 0;
		while (tags.moveToNext()) {
			tagIds[index++] = tags.getLong(bitplaceTagIdIndex);
		}
		tags.close();
		return tagIds;
	}

	/**
	 * Return the Unix timestamp which, when compared against the modified timestamp of a Bitplace,
	 * specifies whether that Bitplace has expired and should be deleted from the cache.
	 * 
	 * @return epoch timestamp in seconds (timezone=UTC); a Bitplace modified at or before it has expired
	 */
	private long bitplaceExpirationThreshold() {
		// At now = 1,000,000 s the threshold is 1,000,000 − 172,800 = 827,200; a row modified at
		// 827,200 fails "modified>?" and is not returned.
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - cachedBitplaceExpirationIntervalSeconds;
	}

	/**
	 * Save to the local cache that a particular Bitplace is currently in the user's presence.
	 * 
	 * If the current Bitplace is being tracked already, the existing record is kept.
	 * 
	 * @param bitplace the Bitplace in the user's presence.
	 */
	void addCurrentlyInBitplace(final Bitplace bitplace) {
		// Non-blocking; the row keeps only the location and beacon fields, not the descriptive
		// text.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues(5);
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_ID, bitplace.getId());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_FOREIGN_ID, bitplace.getForeignId());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_LATITUDE, bitplace.getLatitude());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_LONGITUDE, bitplace.getLongitude());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_RADIUS, bitplace.getRadius());

				if (BeaconBitplace.class.isAssignableFrom(bitplace.getClass())) {
					BeaconBitplace beaconBitplace = (BeaconBitplace) bitplace;
					values.put(PelvatixDatabaseOpenHelper.BITPLACE_IS_BEACON, 1);
					values.put(PelvatixDatabaseOpenHelper.BEACON_UUID, beaconBitplace.getProximityUUID());
					values.put(PelvatixDatabaseOpenHelper.BEACON_MAJOR, beaconBitplace.getMajor());
					values.put(PelvatixDatabaseOpenHelper.BEACON_MINOR, beaconBitplace.getMinor());
				}

				// CONFLICT_IGNORE keeps the first row, so a second call for the same id leaves the
				// earlier coordinates in place.
				getWritableDatabase().insertWithOnConflict(CURRENTLY_IN_BITPLACE_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
			}
		});
	}
	
	/**
	 * Remove a Bitplace from the locally cached user presence records.
	 * 
	 * @param bitplace an object representing the Bitplace to be removed
	 */
	void removeCurrentlyInBitplace(final Bitplace bitplace) {
		// Non-blocking; deletes by id only, so any Bitplace object carrying that id removes the
		// record.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.delete(PelvatixDatabaseOpenHelper.CURRENTLY_IN_BITPLACE_TABLE,
						BITPLACE_ID + "=?",
						new String[] { String.valueOf(bitplace.getId()) });
			}
		});

	}


	
	/**
	 * @return a list of the Pelvatix in which the user is currently located, as recorded in the local cache
	 */
	Set<Bitplace> getCurrentlyInPelvatix() {
		// Blocking read of the whole table with no expiry filter; rows stay until
		// removeCurrentlyInBitplace deletes them.
		final CountDownLatch latch = new CountDownLatch(1);
		final Set<Bitplace> pelvatix = new HashSet<Bitplace>();

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase database = PelvatixDatabaseOpenHelper.this.getReadableDatabase();

				Cursor c = database.query(PelvatixDatabaseOpenHelper.CURRENTLY_IN_BITPLACE_TABLE,
						null, null, null, null, null, null);

				try {
					int count = c.getCount();
					for(int index = 0; index < count; index++) {
						// The loop advances exactly count rows; each is built by
						// bitplaceFromCursor without tag ids.
						c.moveToNext();
						Bitplace bitplace = PelvatixDatabaseOpenHelper.this.bitplaceFromCursor(c);
						pelvatix.add(bitplace);
					}
				} finally {
					c.close();
					latch.countDown();
				}
			}
		});

		awaitLatch(latch);
		return pelvatix;
	}

	/**
	 * Builds a Bitplace or BeaconBitplace from the current row of a cursor over the Bitplace or
	 * CurrentlyInBitplace table. getColumnIndex returns -1 for a column the cursor lacks, and the
	 * checks below skip those fields.
	 */
	private Bitplace bitplaceFromCursor(Cursor cursor) {

		boolean isBeacon = false;

		int bitplaceIdIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_ID);
		int bitplaceForeignIdIdx = cursor.getColumnIndex(BITPLACE_FOREIGN_ID);
		int bitplaceLatitudeIdx = cursor.getColumnIndex(BITPLACE_LATITUDE);
		int bitplaceLongitudeIdx = cursor.getColumnIndex(BITPLACE_LONGITUDE);
		int bitplaceRadiusIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_RADIUS);

		int bitplaceNameIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_NAME);
		int bitplaceDescriptionIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_DESCRIPTION);
		int bitplaceAddressIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_ADDRESS);
        int bitplaceContextIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.USER_AGENT_CONTEXT);
		int bitplaceStatusIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_STATUS);
		int bitplaceUrlIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_URL);
		int bitplaceImageIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_IMAGE_ID);
		int bitplaceRetrievedDetailLevelIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_RETRIEVED_DETAIL_LEVEL);
		int isBeaconIndex = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BITPLACE_IS_BEACON);


		// A cursor without the is_beacon column, or a row holding 0, produces a plain Bitplace.
		if(isBeaconIndex != -1 && cursor.getInt(isBeaconIndex) == 1) {
		    isBeacon = true;
		}

		Bitplace bp = null;

		if (!isBeacon) {
			bp = new Bitplace();
		} else {
		   	bp = new BeaconBitplace();
		}

		bp.setId(cursor.getLong(bitplaceIdIdx));
		bp.setForeignId(cursor.getString(bitplaceForeignIdIdx));
		bp.setLatitude(cursor.getDouble(bitplaceLatitudeIdx));
		bp.setLongitude(cursor.getDouble(bitplaceLongitudeIdx));
		bp.setRadius(cursor.getDouble(bitplaceRadiusIdx));
		
		// The CurrentlyInBitplace table has no detail-level column, so its rows leave this unset.
		if (bitplaceRetrievedDetailLevelIdx != -1) {
			bp.setRetrievedDetailLevel(cursor.getString(bitplaceRetrievedDetailLevelIdx));
		}

		// The name column is taken as the marker that all descriptive columns are present, which
		// holds for the Bitplace table and for "SELECT bitplace.*".
		if(bitplaceNameIdx != -1) {
			bp.setName(cursor.getString(bitplaceNameIdx));
			bp.setDescription(cursor.getString(bitplaceDescriptionIdx));
			bp.setAddress(cursor.getString(bitplaceAddressIdx));
			bp.setUserAgentContext(cursor.getString(bitplaceContextIdx));
			bp.setStatus(cursor.getString(bitplaceStatusIdx));
			bp.setUrl(cursor.getString(bitplaceUrlIdx));
			bp.setImageId(cursor.getLong(bitplaceImageIdx));
		}

		if (isBeacon) {

		    int beaconUuidIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BEACON_UUID);
			int beaconMajorIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BEACON_MAJOR);
			int beaconMinorIdx = cursor.getColumnIndex(PelvatixDatabaseOpenHelper.BEACON_MINOR);

			// bp was created as a BeaconBitplace above whenever isBeacon is true, so this cast
			// matches its class.
			BeaconBitplace beaconBitplace = (BeaconBitplace) bp;
			beaconBitplace.setProximityUUID(cursor.getString(beaconUuidIdx));
			beaconBitplace.setMajor(cursor.getInt(beaconMajorIdx));
			beaconBitplace.setMinor(cursor.getInt(beaconMinorIdx));

			bp = beaconBitplace;
		}

		return bp;
	}

	/**
	 * Store an event whose posting failed, so that posting it can be retried.
	 * 
	 * @param retryCount The number of failed attempts to post this event
	 * @param event the event object to be posted
	 */
	void insertPendingEvent(final BitplaceEvent event, final int retryCount) {

		// Non-blocking; the retry count is stored exactly as given.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues(6);
				// The type is stored with toString and read back with EventType.valueOf in
				// getPendingEvents, so the two must yield the enum constant's name.
				values.put(PelvatixDatabaseOpenHelper.EVENT_TYPE, event.getEventType().toString());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_ID, event.getBitplaceId());
				values.put(PelvatixDatabaseOpenHelper.BITPLACE_FOREIGN_ID, event.getForeignBitplaceId());
				values.put(PelvatixDatabaseOpenHelper.EVENT_TRACKING_MODE, event.getTrackingMode());
				values.put(PelvatixDatabaseOpenHelper.EVENT_LATITUDE, event.getLatitude());
				values.put(PelvatixDatabaseOpenHelper.EVENT_LONGITUDE, event.getLongitude());

				// A missing datetime is replaced by the current time, so every row has a timestamp
				// for the expiry filters.
				Date datetime = event.getDatetime() != null
						? event.getDatetime()
						: new Date(System.currentTimeMillis());

				// Stored in whole seconds; 1,700 ms past a second is truncated to that second.
				values.put(PelvatixDatabaseOpenHelper.EVENT_TIMESTAMP, TimeUnit.MILLISECONDS.toSeconds(datetime.getTime()));
				values.put(PelvatixDatabaseOpenHelper.RETRY_COUNT, retryCount);

				// Each call inserts a new row with a new _id, even for an event already stored.
				PelvatixDatabaseOpenHelper.this.getWritableDatabase().insert(PENDING_EVENT_TABLE, null, values);
			}
		});

	}

	/**
	 * Deletes events which have been posted
	 * 
	 * @param rowId the low level identifier of the event to be deleted
	 */
	void deletePendingEvent(final long rowId) {
		// Non-blocking; rowId is the _id read back by getPendingEvents into PendingEvent.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.delete(PENDING_EVENT_TABLE, _ID+"=?", new String[]{String.valueOf(rowId)});
			}
		});
	}

	void incrementRetryCount(final PendingEvent event) {
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				ContentValues values = new ContentValues(1);
				// The count written is the snapshot's count plus one, not the stored count plus
				// one.
				values.put(RETRY_COUNT, event.getRetryCount() + 1);

				SQLiteDatabase db = PelvatixDatabaseOpenHelper.this.getWritableDatabase();
				db.update(PelvatixDatabaseOpenHelper.PENDING_EVENT_TABLE, values, _ID + "=?", new String[]{ String.valueOf(event.getRowId()) });				
			}
		});
	}

	/**
	 * Get the list of events which previously failed to be posted.
	 * 
	 * Returns events younger than
	 * {@link #eventsQueuedForRetryExpirationIntervalSeconds eventsQueuedForRetryExpirationIntervalSeconds}, or
	 * which have been retried less than {@link #MINIMUM_RETRY_COUNT_EVENT MINIMUM_RETRY_COUNT_EVENT} times,
	 * ordered by event timestamp.
	 * 		
	 * @return A list of previously failed events
	 */
	List<PendingEvent> getPendingEvents() {
		// Blocking read; returns an empty list when no row qualifies or the wait is interrupted.
		final ArrayList<PelvatixDatabaseOpenHelper.PendingEvent> events = new ArrayList<PelvatixDatabaseOpenHelper.PendingEvent>();
		final CountDownLatch latch = new CountDownLatch(1);

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				// This condition is the exact negation of the one in deleteExpiredPendingEvents,
				// so every row is either returned here or removed by a purge. An event 30 hours
				// old with 3 retries is returned (3 < 5), one 30 hours old with 5 retries is not,
				// and one 2 hours old with 9 retries is returned. Rows come back oldest first.
				Cursor cursor = getReadableDatabase().query(PelvatixDatabaseOpenHelper.PENDING_EVENT_TABLE,					
				null,
						EVENT_TIMESTAMP + ">? OR " + RETRY_COUNT + "<?",
						new String[] { String.valueOf(pendingEventExpirationThreshold()), String.valueOf(MINIMUM_RETRY_COUNT_EVENT) },
						null,
						null,
						EVENT_TIMESTAMP
				);

				try {

					int count = cursor.getCount();
					// Returning here still runs the finally block, which closes the cursor and
					// releases the caller.
					if(count == 0) {
						return;
					}

					int rowIdIdx = cursor.getColumnIndex(_ID);
					int eventTypeIdx = cursor.getColumnIndex(EVENT_TYPE);
					int eventBitplaceIdIdx = cursor.getColumnIndex(BITPLACE_ID);
					int eventForeignBitplaceIdIdx = cursor.getColumnIndex(BITPLACE_FOREIGN_ID);
					int eventTrackingModeIdx = cursor.getColumnIndex(EVENT_TRACKING_MODE);
					int eventLatitudeIdx = cursor.getColumnIndex(EVENT_LATITUDE);
					int eventLongitudeIdx = cursor.getColumnIndex(EVENT_LONGITUDE);
					int eventDateTimeIdx = cursor.getColumnIndex(EVENT_TIMESTAMP);
					int retryCountIdx = cursor.getColumnIndex(RETRY_COUNT);

					for(int index = 0; index < count; index++) {
						cursor.moveToNext();

						BitplaceEvent.Builder builder = new BitplaceEvent.Builder();
						// valueOf throws IllegalArgumentException for a stored type that names no
						// constant.
						builder.setEventType(BitplaceEvent.EventType.valueOf(cursor.getString(eventTypeIdx)))
							.setBitplaceId(cursor.getLong(eventBitplaceIdIdx))
							.setForeignBitplaceId(cursor.getString(eventForeignBitplaceIdIdx))
							.setTrackingMode(cursor.getString(eventTrackingModeIdx))
							.setLatitude(cursor.getDouble(eventLatitudeIdx))
							.setLongitude(cursor.getDouble(eventLongitudeIdx))
							.setDatetimeTimestampSeconds(cursor.getLong(eventDateTimeIdx));

						long rowId = cursor.getLong(rowIdIdx);
						int retryCount = cursor.getInt(retryCountIdx);

						PendingEvent pendingEvent = new PendingEvent(rowId, retryCount, builder.build());
						// index always equals the list's current size, so this appends in cursor
						// order.
						events.add(index, pendingEvent);
					}
				} finally {
					cursor.close();
					latch.countDown();
				}
			}
		});

		awaitLatch(latch);

		LOG.trace("Returning " + events.size() + " persisted events");
		return events;
	}

	/**
	 * Save a tracking region and any pelvatix obtained from testing that area.
	 * 
	 * @param region		the tracking region and its geo and beacon Pelvatix
	 * @param bitplaceTypes the types of Bitplace objects included in this update.
	 */
	void saveTrackingRegion(final CacheTrackingRegion region, final int bitplaceTypes) {
		// Non-blocking; the region row, its upserted pelvatix and their link rows are written in
		// one transaction, so they appear together or not at all.
		runOnDatabaseThread(new Runnable() {

			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.beginTransaction();
				try {
					double centerLatitude = region.getLatitude();
					double centerLongitude = region.getLongitude();
					double radius = region.getRadius();

					// Every call adds a new region row; older overlapping regions remain until
					// they expire and are purged or clearTrackingRegions runs.
					long regionId = insertTrackingRegion(centerLatitude, centerLongitude, radius, bitplaceTypes, db);

					// Geo pelvatix are stored and linked first, then beacon pelvatix, all under
					// the same region id.
					List<Bitplace> pelvatix = UpdateRegionBitplace.asPelvatix(region.getGeoPelvatix());
					insertRegionPelvatix(pelvatix, regionId, db);

					pelvatix = UpdateRegionBitplace.asPelvatix(region.getBeaconPelvatix());
					insertRegionPelvatix(pelvatix, regionId, db);

					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}

			}
		});

	}
	
	private long insertTrackingRegion(double centerLatitude, double centerLongitude, double radius, int bitplaceTypes, SQLiteDatabase db) {
		ContentValues vals = new ContentValues(3);
		vals.put(TR_CENTER_LATITUDE, centerLatitude);
		vals.put(TR_CENTER_LONGITUDE, centerLongitude);
		vals.put(TR_RADIUS, radius);
		vals.put(TR_BITPLACE_TYPES, bitplaceTypes);
		// The timestamp is written explicitly in seconds rather than left to the column default,
		// so it compares numerically with the expiry thresholds.
		vals.put(TR_RETRIEVED_TIMESTAMP, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

		return (db.insert(TRACKING_REGION_TABLE, null, vals));
	}
	
	private void insertRegionPelvatix(List<Bitplace> pelvatix, long regionId, SQLiteDatabase db) {
		for (Bitplace bp : pelvatix) {
			// Each upsert restamps modified with the current time, so pelvatix saved with a new
			// region count as fresh for queryBitplace.
			upsertBitplace(bp, db, currentTimeSeconds());
			insertBitplaceTrackingRegion(bp.getId(), regionId,db);
		}
	}

	private void insertBitplaceTrackingRegion(long bitplaceId, long regionId, SQLiteDatabase db) {
		ContentValues vals = new ContentValues(2);
		vals.put(BP_TR_BITPLACE_ID, bitplaceId);
		vals.put(BP_TR_TRACKING_REGION_ID, regionId);
		db.insert(BITPLACE_TRACKING_REGION_TABLE, null, vals);
	}

	/**
	 * @param latitude user latitude
	 * @param longitude user longitude
	 * @param bitplaceTypes the types of Bitplace objects included in this update.
	 */
	CacheTrackingRegion findTrackingRegion(final double latitude, final double longitude, final int bitplaceTypes) {

		// Blocking lookup of a cached region that holds the user, was saved with the same bitplace
		// types and is younger than 48 hours. It returns the chosen region with its pelvatix
		// attached, or null.
		final List<CacheTrackingRegion> result = new ArrayList<CacheTrackingRegion>(1);
		final CountDownLatch latch = new CountDownLatch(1);

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {	
	
				StringBuilder query = new StringBuilder();
				ArrayList<String> queryArgs = new ArrayList<String>();
	
				query.append("SELECT * FROM " + TRACKING_REGION_TABLE + "\n");
	
				// Required region must be within latitude range	
				query.append("WHERE abs(" + TR_CENTER_LATITUDE + " - ?) < " + TR_RADIUS + " * ?\n");
				// The second placeholder scales the stored radius, so this is only a coarse
				// latitude pre-filter; exact containment is checked later with distanceMeters.
				queryArgs.add(String.valueOf(latitude));
				queryArgs.add(String.valueOf(7.272727272727273e-06));
	
				// Region must have been cached for the same bitplace types
				query.append("AND " + TR_BITPLACE_TYPES + " = ?\n");
				queryArgs.add(String.valueOf(bitplaceTypes));
				
				// Region must not be too old
				query.append("AND " + TR_RETRIEVED_TIMESTAMP + " > ?\n");
				// Regions retrieved at or before the threshold, 172,800 s ago, are excluded.
				queryArgs.add(String.valueOf(trackingRegionExpirationThreshold()));
	
				//Limit number of records to consider
				query.append("LIMIT 100");
	
				SQLiteDatabase db = getReadableDatabase();
				// The region lookup and the load of its pelvatix run inside one transaction.
				db.beginTransaction();

				// The SQL text is built only from constants; user values travel as bound
				// arguments.
				Cursor cursor = db.rawQuery(query.toString(), queryArgs.toArray(new String[queryArgs.size()]));

				try {

					int count = cursor.getCount();

					// With no candidate, marking the transaction successful lets endTransaction in
					// finally commit rather than roll back; the holder stays empty, so the method
					// returns null.
					if(count == 0) {
						db.setTransactionSuccessful();
						return;
					}


					// Candidates sort by the comparator below and the first one is chosen. A
					// region of larger radius comes before a smaller one, so a 2,000 m region wins
					// over a 500 m region that also holds the user.
					Set<CacheTrackingRegion> regions = new TreeSet<CacheTrackingRegion>(new Comparator<CacheTrackingRegion>() {
						@Override
						public int compare(CacheTrackingRegion a, CacheTrackingRegion b) {
							return compareRegions(a, b);
						}

						public int compareRegions(CacheTrackingRegion a, CacheTrackingRegion b) {
							if (!radiiApproximatelyEqual(a.getRadius(), b.getRadius())) {
								return (a.getRadius() > b.getRadius()) ? -1 : 1;
							}

							// When the radius check does not decide, the region whose center is
							// nearer the user comes first.
							return (distanceMeters(latitude, longitude, a.getLatitude(), a.getLongitude()) < distanceMeters(latitude, longitude, b.getLatitude(), b.getLongitude())) ? -1 : 1;
						}


						boolean radiiApproximatelyEqual(double radiusA, double radiusB) {
							return (Math.abs(radiusA - radiusB) < (-4d) * Math.max(Math.abs(radiusA), Math.abs(radiusB)));
						}

					});
	
					while (cursor.moveToNext()) {					

						CacheTrackingRegion region = trackingRegionFromCursor(cursor);
						// The user counts as inside only within 80% of the radius: with a 1,000 m
						// radius a center 700 m away qualifies, one 900 m away does not.
						boolean containsUser = distanceMeters(latitude, longitude, region.getLatitude(), region.getLongitude()) < region.getRadius() * 0.8;
	
						if (containsUser) {
							regions.add(region);
						}
					}

					CacheTrackingRegion bestRegion;
					// If every candidate was filtered out, bestRegion is null, the holder receives
					// null and the method returns null.
					if (regions.size() == 0) {
						bestRegion = null;
					} else {
						bestRegion = regions.iterator().next();					
						// The region's pelvatix are loaded with the same handle inside the open
						// transaction.
						bestRegion.addPelvatix(getPelvatixForRegion(bestRegion.getCacheId(), db));
					}


					db.setTransactionSuccessful();
					result.add(bestRegion);
				} finally {

					cursor.close();
					// Commits if setTransactionSuccessful was reached; if anything threw before
					// that, the transaction rolls back.
					db.endTransaction();
					// Counting down last releases the caller only after the cursor is closed and
					// the transaction has ended.
					latch.countDown();
				}
			}
		});

		awaitLatch(latch);

		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * Non-blocking; removes all regions and links in one transaction. Bitplace rows stay and
	 * become orphans that purgeDatabase deletes once they expire.
	 */
	void clearTrackingRegions() {

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.beginTransaction();
				try {
					// "WHERE 1" matches every row.
					db.execSQL("DELETE FROM " + BITPLACE_TRACKING_REGION_TABLE + " WHERE 1");
					db.execSQL("DELETE FROM " + TRACKING_REGION_TABLE + " WHERE 1");
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		});
		
	}
	
	/**
	 * 48 hours is 172,800 s; a region retrieved at or before the result counts as expired for
	 * findTrackingRegion.
	 */
	private long trackingRegionExpirationThreshold() {
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - cachedTrackingRegionExpirationIntervalSeconds;
	}
	
	/**
	 * 24 hours is 86,400 s; it is compared against event_timestamp in both the pending event read
	 * and the purge.
	 */
	private long pendingEventExpirationThreshold() {
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - eventsQueuedForRetryExpirationIntervalSeconds;
	}

	/**
	 * Invalidate expired tracking regions, pelvatix not associated with any tracking region, expired events, and expired customer beacon UUIDs
	 */
	public void purgeDatabase() {
		// Non-blocking; each step filters by age, so running the purge often deletes nothing that
		// reads would still return.
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.beginTransaction();
				try {
					// Expired regions are removed before the orphan pass, so pelvatix linked only
					// to those regions are purged in the same run once they are old enough.
					deleteExpiredTrackingRegions(db);
					// Runs after region deletion inside the same transaction, so pelvatix unlinked
					// by that step are deleted in this same run if they are also older than the
					// threshold.
					deleteOrphanPelvatix(db);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}

				// Run outside of the transaction above
				deleteExpiredPendingEvents(db);
				deleteExpiredCustomerBeaconUuids(db);
			}
		});

	}

	private void deleteExpiredTrackingRegions(SQLiteDatabase db) {
		// Ids are collected first, then each region is deleted together with its link rows.
		long[] expiredRegions = getExpiredTrackingRegionIds(db);
		for (long regionId : expiredRegions) {
			deleteTrackingRegion(regionId, db);
		}
	}

	private long[] getExpiredTrackingRegionIds(SQLiteDatabase db) {

		// The selected column name is the same text as TRACKING_REGION_ID in the region table. The
		// comparison is strict, so a region retrieved exactly at the threshold is neither found by
		// findTrackingRegion nor deleted here.
		Cursor cursor = db.rawQuery("SELECT " + BP_TR_TRACKING_REGION_ID
				+ " FROM " + TRACKING_REGION_TABLE
				+ " WHERE " + TR_RETRIEVED_TIMESTAMP + " < ?",
				new String[] {String.valueOf(trackingRegionExpirationThreshold())});

		try {
			long[] expiredRegions = new long[cursor.getCount()];
			int index = 0;
			while (cursor.moveToNext()) {
				// The query selects a single column, so it sits at index 0.
				expiredRegions[index++] = cursor.getLong(0);
			}

			return  expiredRegions;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Only the link rows and the region row are removed. Bitplace rows stay until
	 * deleteOrphanPelvatix finds them unlinked and expired.
	 */
	private void deleteTrackingRegion(long id, SQLiteDatabase db) {

		// Delete references to pelvatix in region's cache (but do not delete the pelvatix themselves --
		// They may turn out to be contained in other regions)

		db.delete(BITPLACE_TRACKING_REGION_TABLE, TRACKING_REGION_ID + "=?", new String[] { String.valueOf(id) });
		// Link rows go first, then the region row, both inside purgeDatabase's transaction.
		db.delete(TRACKING_REGION_TABLE, TRACKING_REGION_ID + "=?", new String[] { String.valueOf(id) });
	}


	/**
	 * A Bitplace with no link row and modified 50 hours ago is deleted along with its tags; one
	 * modified 10 hours ago is kept; one still linked to any remaining region is kept whatever its
	 * age.
	 */
	private void deleteOrphanPelvatix(SQLiteDatabase database) {
		// A NATURAL join pairs rows on every shared column name, here only bitplace_id, so an
		// unlinked Bitplace is paired with NULLs. The threshold is inlined once when the string is
		// built, so both deletes use the same cutoff.
		String orphanBitplaceQuery = "SELECT DISTINCT " + BITPLACE_TABLE + "." + BITPLACE_ID +
				" FROM " + BITPLACE_TABLE + " NATURAL LEFT OUTER JOIN " +
				BITPLACE_TRACKING_REGION_TABLE +
				" WHERE " + BITPLACE_TRACKING_REGION_TABLE + "." + TRACKING_REGION_ID + " IS NULL " +
				" AND " + BITPLACE_TABLE + "." + BITPLACE_MODIFIED_TIMESTAMP + "<" + bitplaceExpirationThreshold();

		String orphanTagQuery = "DELETE FROM " + TAG_BITPLACE_TABLE + " WHERE " + TAG_BITPLACE_TABLE + "." + TAG_BP_BITPLACE_ID
		+ " IN (" + orphanBitplaceQuery + ")";

		String orphanBitplaceQueryLessThan ="DELETE FROM " + BITPLACE_TABLE + " WHERE " + BITPLACE_TABLE + "." + BITPLACE_ID
				+ " IN (" + orphanBitplaceQuery + ")";

		// Tag rows are deleted first because both statements pick the same orphan set through the
		// Bitplace table. If the pelvatix were deleted first, the tag subquery would match
		// nothing and their tag rows would stay behind.
		database.execSQL(orphanTagQuery);
		database.execSQL(orphanBitplaceQueryLessThan);
	}

	private void deleteExpiredPendingEvents(SQLiteDatabase db) {
		// A row is deleted only when both hold: it is at least 24 hours old and it has been
		// retried at least 5 times.
		db.delete(
				PelvatixDatabaseOpenHelper.PENDING_EVENT_TABLE,
				EVENT_TIMESTAMP + "<=? AND " + RETRY_COUNT + ">=?",
				new String[] { String.valueOf(pendingEventExpirationThreshold()), String.valueOf(MINIMUM_RETRY_COUNT_EVENT) }
		);
	}

	private void deleteExpiredCustomerBeaconUuids(SQLiteDatabase db) {
		// The threshold is inlined as a number, and UUIDs stored strictly before it are removed.
		db.delete(
				PelvatixDatabaseOpenHelper.CUSTOMER_BEACON_UUIDS_TABLE,
				TIMESTAMP + "<" + customerBeaconUuidExpirationThreshold(),
				null
		);
	}

	/**
	 * Great-circle distance in meters between two points given in degrees. The cosine is clamped
	 * to [-1, 1] because rounding can push it just past 1 for identical or very close points,
	 * where Math.acos would return NaN. One degree along a meridian gives about 111.3 km.
	 */
	private double distanceMeters(double aLatitude, double aLongitude, double bLatitude, double bLongitude) {
	
		// Math trigonometric functions take radians, so all four inputs are converted first.
		aLatitude = Math.toRadians(aLatitude);
		aLongitude = Math.toRadians(aLongitude);
		bLatitude = Math.toRadians(bLatitude);
		bLongitude = Math.toRadians(bLongitude);
	
		// Spherical law of cosines
		final double a = Math.sin(aLatitude) * Math.sin(bLatitude) + 
				Math.cos(aLatitude) * Math.cos(bLatitude) * Math.cos(bLongitude - aLongitude);
	
		// Earth's equatorial radius in meters
		return (6378100) * Math.acos(Math.max(-1.0, Math.min(1.0, a)));
	}
	
	/**
	 * The inner join returns only pelvatix linked to regionId; unlike queryBitplace it applies no
	 * expiry or detail-level filter. SQLite table names ignore case, so "bitplace" names the
	 * Bitplace table.
	 */
	private List<Bitplace> getPelvatixForRegion(long regionId, SQLiteDatabase db) {
		StringBuilder queryBuilder = new StringBuilder()
			.append("SELECT bitplace.* ")
			.append("FROM bitplace ")
			.append("INNER JOIN " + BITPLACE_TRACKING_REGION_TABLE + " USING (" + BITPLACE_ID + ")\n")
			.append("WHERE " + BITPLACE_TRACKING_REGION_TABLE + "." + TRACKING_REGION_ID + " = ?");
		
		Cursor cursor = db.rawQuery(queryBuilder.toString(), new String[] { String.valueOf(regionId) });

		try {
			int count = cursor.getCount();
			List<Bitplace> pelvatix = new ArrayList<Bitplace>(count);		
			for(int index = 0; index < count; index++) {
				cursor.moveToNext();
				Bitplace bitplace = bitplaceFromCursor(cursor);
				// Tag ids are attached per row with the same database handle.
				bitplace.setTagIds(queryTagIds(bitplace.getId(), db));
				pelvatix.add(bitplace);
			}

			return pelvatix;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The id is placed in the SQL text as a decimal number; a long renders only as digits and an
	 * optional sign.
	 */
	private long[] queryTagIds(long bitplaceId, SQLiteDatabase database) {
		Cursor cursor = database.query(TAG_BITPLACE_TABLE, new String[] {TAG_BP_TAG_ID},
				TAG_BP_BITPLACE_ID + "=" + String.valueOf(bitplaceId), null, null, null, null);

		try {
			int tagIdIndex = cursor.getColumnIndex(TAG_BP_TAG_ID);
			int count = cursor.getCount();
			long[] tagIds = new long[count];
			for (int i = 0; i < count; i++) {
				cursor.moveToNext();
				tagIds[i] = cursor.getLong(tagIdIndex);
			}
			return tagIds;
		} finally {
			cursor.close();
		}
	}


	/**
	 * Run a database operation on a background thread
	 *
	 * @param task the database operation to be run
	 */
	private void runOnDatabaseThread(final Runnable task) {
		// Every job goes through the shared executor, which keeps them in call order and counts
		// them for isIdle and listener notification.
		executor.execute(task);
	}


	/**
	 * Reads one region row; the retrieved time is stored in seconds and turned into a Date in
	 * milliseconds, so 1,000 s becomes 1,000,000 ms.
	 */
	protected CacheTrackingRegion trackingRegionFromCursor(Cursor c) {
		int idxRegionId = c.getColumnIndex(TRACKING_REGION_ID);
		int idxLatitude = c.getColumnIndex(TR_CENTER_LATITUDE);
		int idxLongitude = c.getColumnIndex(TR_CENTER_LONGITUDE);
		int idxRadius = c.getColumnIndex(TR_RADIUS);
		int idxTimestampRetrieved = c.getColumnIndex(TR_RETRIEVED_TIMESTAMP);		

		long cacheId = c.getLong(idxRegionId);
		double centerLatitude = c.getDouble(idxLatitude);
		double centerLongitude = c.getDouble(idxLongitude);
		double radiusMeters = c.getDouble(idxRadius);
		long retrievedTimestampSeconds = c.getLong(idxTimestampRetrieved);
		// Converting back to milliseconds restores the Date's scale; sub-second precision was
		// already lost when the row was written.
		Date retrieved = new Date(TimeUnit.SECONDS.toMillis(retrievedTimestampSeconds));
		
		return new CacheTrackingRegion(centerLatitude, centerLongitude, radiusMeters, cacheId, retrieved);
	}

	/**
	 * Non-blocking; the whole UUID list is replaced in one transaction, and every row gets the
	 * same timestamp so they all expire together. A UUID repeated in the list is rejected by the
	 * primary key on its second insert, which returns -1, so only one row remains.
	 */
	void replaceCustomerBeaconUuids(final List<String> uuids) {
		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				long timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
				SQLiteDatabase db = getWritableDatabase();
				db.beginTransaction();
				try {
					// The "1" clause matches every row, clearing the previous list before the new
					// one is written.
					db.delete(PelvatixDatabaseOpenHelper.CUSTOMER_BEACON_UUIDS_TABLE, "1", null);
					for (String uuid : uuids) {
						ContentValues values = new ContentValues(1);
						values.put(PelvatixDatabaseOpenHelper.BEACON_UUID, uuid);
						values.put(PelvatixDatabaseOpenHelper.TIMESTAMP, timestampSeconds);
						db.insert(PelvatixDatabaseOpenHelper.CUSTOMER_BEACON_UUIDS_TABLE, null, values);
					}
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		});
	}

	/**
	 * Blocking read of UUIDs stored within the last 48 hours; returns an empty list when none
	 * qualify or the wait is interrupted.
	 */
	List<String> getCustomerBeaconUuids() {
		final CountDownLatch latch = new CountDownLatch(1);
		final List<String> uuids = new ArrayList<String>();

		runOnDatabaseThread(new Runnable() {
			@Override
			public void run() {
				SQLiteDatabase database = PelvatixDatabaseOpenHelper.this.getReadableDatabase();

				Cursor c = database.query(
						PelvatixDatabaseOpenHelper.CUSTOMER_BEACON_UUIDS_TABLE,
						new String[] {BEACON_UUID},
						PelvatixDatabaseOpenHelper.TIMESTAMP + ">?",
						new String[] { String.valueOf(customerBeaconUuidExpirationThreshold()) },
						null, null, null);
				try {
					int uuidIndex = c.getColumnIndex(PelvatixDatabaseOpenHelper.BEACON_UUID);
					int count = c.getCount();
					for(int i = 0 ; i < count ; i++) {
						c.moveToNext();
						uuids.add(c.getString(uuidIndex));
					}
				} finally {
					c.close();
					latch.countDown();
				}
			}
		});

		awaitLatch(latch);
		return uuids;
	}

	private long customerBeaconUuidExpirationThreshold() {
		long currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
		return currentTimeSeconds - cachedCustomerBeaconUUIDExpirationIntervalSeconds;
	}

	/**
	 * On interrupt this logs and returns without waiting further, so callers read whatever their
	 * holder contains at that point, usually nothing, which gives null or an empty collection.
	 */
	private static void awaitLatch(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			LOG.error(e.toString());
		}
	}

	/**
	 * Returns the lone instance of this class.
	 */
	public static PelvatixDatabaseOpenHelper instance(Context context) {
		// Double-checked creation: only the first caller's application context is kept, and later
		// context arguments are ignored.
		if (sharedInstance == null) {

			synchronized (PelvatixDatabaseOpenHelper.class) {

				if (sharedInstance == null) {
					sharedInstance = new PelvatixDatabaseOpenHelper(context.getApplicationContext());
				}
			}
		}

		return sharedInstance;
	}

	@Override
	public synchronized void close() {
		// Intentionally does not close the shared database connection.
	}

	/**
	 * True when no job is queued or running; a job counts as pending until the follow-up runnable
	 * posted after it has run.
	 */
	boolean isIdle() {
		return this.executor.isIdle();
	}

	/**
	 * The listener is held only by a weak reference, so the caller must keep a strong reference
	 * for callbacks to continue.
	 */
	void addListener(LocationEventListener l) {
		executor.addListener(l);
	}

	/**
	 * Also drops references whose listeners have been garbage-collected.
	 */
	void removeListener(LocationEventListener l) {
		executor.removeListener(l);
	}

	/**
	 * Couples a stored event with its row id and the retry count read at load time;
	 * incrementRetryCount and deletePendingEvent act on the row id.
	 */
	static class PendingEvent {
		private final long rowId;
		private final int retryCount;
		private final BitplaceEvent event;

		PendingEvent(long rowId, int retryCount, BitplaceEvent event) {
			this.rowId = rowId;
			this.retryCount = retryCount;
			this.event = event;
		}

		long getRowId() {
			return this.rowId;
		}

		int getRetryCount() {
			return this.retryCount;
		}

		BitplaceEvent getEvent() {
			return this.event;
		}
	}

	interface DatabaseOperationCompletionHandler<T> {
		public enum Result {
			SUCCESS,
			FAILURE,
		}
	}

	/**
	 * An operation runner service to ensure that database operations are run serially.
	 */
	static class DatabaseExecutor {

		/**
		 * lock guards pendingCount; the listener collection is guarded by its own monitor.
		 */
		private final Object lock = new Object();
		/**
		 * Number of jobs whose follow-up runnable has not run yet.
		 */
		private int pendingCount = 0;

		private final Handler handler;

		private final Collection<WeakReference<LocationEventListener>> listeners =
				new ArrayList<WeakReference<LocationEventListener>>(1);

		private DatabaseExecutor() {
			// The thread is started here and not kept in a field, so nothing in this class stops
			// it; it serves the executor for as long as the process runs.
			HandlerThread handlerThread = new HandlerThread("DatabaseOperationsHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
			handlerThread.start();
			// The handler is bound to that thread's looper, so posted runnables run there one at a
			// time in post order.
			handler = new Handler(handlerThread.getLooper());
		}

		/**
		 * Posts a runnable to the database thread.
		 * Notifies all registered {@link com.pelvatix.sdk.android.LocationEventListener listeners}
		 * on the main thread once no jobs are pending.
		 *
		 * @param job the runnable task to complete (on the database thread)
		 */
		void execute(final Runnable job) {
			synchronized(lock) {
				// The increment and both posts happen under lock, so each job's follow-up is
				// queued right after it and runs after the job completes. Two quick execute calls
				// raise the count to 2; the first follow-up lowers it to 1 and the second to 0,
				// which triggers notification.
				pendingCount++;
				handler.post(job);

				handler.post(new Runnable() {

					@Override
					public void run() {
						synchronized(lock) {
							pendingCount--;

							// Jobs queued before the count reaches zero produce a single
							// notification at the end.
							if(pendingCount == 0 && !listeners.isEmpty()) {
								notifyListeners();
							}
						}
					}

				});
			}
		}

		boolean isIdle() {
			synchronized(lock) {
				return pendingCount == 0;
			}
		}

		void addListener(LocationEventListener l) {
			synchronized(listeners) {
				// Duplicates are allowed; a listener added twice receives onEvent twice per
				// notification.
				listeners.add(new WeakReference<LocationEventListener>(l));
			}
		}

		void removeListener(LocationEventListener l) {
			synchronized(listeners) {
				Collection<WeakReference<LocationEventListener>> references =
						new ArrayList<WeakReference<LocationEventListener>>(listeners.size());
				// Matches are collected first and removed afterwards, because removing while
				// iterating the collection would throw ConcurrentModificationException.
				for (WeakReference<LocationEventListener> reference : listeners) {
					LocationEventListener referenced = reference.get();
					if (referenced == null || referenced.equals(l)) {
						references.add(reference);
					}
				}
				for (WeakReference<LocationEventListener> reference : references) {
					listeners.remove(reference);
				}
			}
		}

		/**
		 * Runs on the database thread while lock is held and only posts to the main looper, so
		 * onEvent runs on the main thread after the job that emptied the queue; newer jobs may
		 * already be queued by then.
		 */
		private void notifyListeners() {
			final Collection<WeakReference<LocationEventListener>> gcedReferences =
					new ArrayList<WeakReference<LocationEventListener>>(listeners.size());
			synchronized(listeners) {
				// A handler bound to the main looper is created for each notification.
				Handler handler = new Handler(Looper.getMainLooper());

				handler.post(new Runnable() {
					@Override
					public void run() {
						Collection<WeakReference<LocationEventListener>> snapshot;
						synchronized(listeners) {
							// Callbacks run on a copy, so the listeners lock is not held during
							// onEvent and a listener may add or remove listeners.
							snapshot = new ArrayList<WeakReference<LocationEventListener>>(listeners);
						}
						for (WeakReference<LocationEventListener> reference : snapshot) {
							LocationEventListener l = reference.get();
							if (l == null) {
								// Cleared references are collected during the loop and removed
								// under the lock afterwards.
								gcedReferences.add(reference);
							} else {
								l.onEvent();
							}
						}

						synchronized(listeners) {
							for(WeakReference<LocationEventListener> reference : gcedReferences) {
								listeners.remove(reference);
							}
						}
					}
				});
			}
		}
	}
}
