package com.dratarel.wsmodule.core;

import android.database.Cursor;

/**
 * Database wrapper for the <b>fav_stores</b> table
 * 
 */
class StoresDbAdapter extends AbstractDbAdapter {

	public static final String KEY_FAV_ID = "_id";
	public static final String KEY_FAV_PORTAL_ID = "portal_id";
	public static final String KEY_FAV_STORE = "store";

	private static final String LOG_TAG = "StoresDbAdapter";

	/**
	 * The Table to which data is saved
	 */
	private static final String TABLE_FAV_STORES = "fav_stores";

	private static final String TABLE_RETAILERS = "retailers";
	private static final String TABLE_ARTICLE_GROUPS = "article_groups";
	private static final String TABLE_STORE_QUERIES = "store_queries";

	/**
	 * Statement that creates the favorite stores table
	 */
	private static final String TABLE_FAV_CREATE = "create table if not exists " + TABLE_FAV_STORES + " (" + KEY_FAV_ID + " integer primary key autoincrement, "
				+ KEY_FAV_PORTAL_ID + " text, " + KEY_FAV_STORE + " blob" + ");";

	private static final String TABLE_FAV_DROP = "drop table if exists " + TABLE_FAV_STORES + ";";

	/**
	 * These are the tables whose data is erased when reset is called
	 */
	private String[] tables = { TABLE_FAV_STORES, TABLE_RETAILERS, TABLE_ARTICLE_GROUPS, TABLE_STORE_QUERIES };

	/**
	 * The statement uses "if not exists", so repeated calls leave an existing table alone. Every
	 * method here does nothing when dataBase is null.
	 */
	@Override
	public void createTables() {
		if (dataBase != null) {
			dataBase.execSQL(TABLE_FAV_CREATE);
		}
	}

	public void dropTables() {
		if (dataBase != null) {
			dataBase.execSQL(TABLE_FAV_DROP);
		}
	}

	/**
	 * @return an array of the IDs of the all the Favorite Stores that were
	 *         Previously Saved
	 */
	int[] getAllStoresIdsFromDb() {
		// Null when there is no database, otherwise one entry per row. Each entry is the row's
		// portal_id text parsed as int, so a non-numeric value throws NumberFormatException.
		int[] result = null;

		if (dataBase != null) {
			Cursor cursor = dataBase.query(TABLE_FAV_STORES, new String[] { KEY_FAV_ID, KEY_FAV_PORTAL_ID, KEY_FAV_STORE }, null, null, null, null, null);
			result = new int[cursor.getCount()];
			int count = 0;
			while (cursor.moveToNext()) {
				result[count] = Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_FAV_PORTAL_ID)));
				count++;
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * Removes all data from the tables
	 */
	@Override
	public void resetData() {
		// Rows are deleted but the tables are kept. Each table is tried separately and failures
		// are only logged, so one missing table does not stop the rest.
		if (dataBase != null) {
			String resetQuery = null;
			for (String tablename : tables) {
				resetQuery = "delete from " + tablename;
				try {
					dataBase.execSQL(resetQuery);
				} catch (Exception e) {
					Log.e(LOG_TAG, "resetData: " + e);
				}

			}
		}
	}
}
