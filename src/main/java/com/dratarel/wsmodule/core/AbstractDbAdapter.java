package com.dratarel.wsmodule.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the adapters over the brand's SQLite database of the earlier app version.
 */
abstract class AbstractDbAdapter {

	/**
	 * Null when the brand has no database.
	 */
	protected SQLiteDatabase dataBase;

	void open(Context context) {
		dataBase = SQLiteDatabaseHelper.getDatabase(context.getApplicationContext());
		createTables();
	}

	abstract void createTables();

	abstract void resetData();
}
