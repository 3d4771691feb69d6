/*
 * Opens one shared SQLite database whose file name and version come from string resources picked
 * by the brand and application stored in SDKPreferences. getDatabase builds the helper once,
 * caches its writable database in a static field, and returns that object to every later caller.
 * The helper creates no tables. onUpgrade only adds missing columns, which it detects with
 * doesColumnExist. dbName must be set before the first open, because onUpgrade reads it through
 * getDbName.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.ApplicationType;

class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Once set, this is returned as is; it is never reset or closed here.
     */
    private static SQLiteDatabase dataBase = null;
    private static final String LOG_TAG = "SQLiteDatabaseHelper";
    private static SQLiteDatabaseHelper instance = null;
    /**
     * Name chosen on the first successful call; null until then.
     */
    private static String dbName;
    private static int dbVersion;

    private SQLiteDatabaseHelper(Context context, String dbName,
                         int dbVersion) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // empty
    }

    static SQLiteDatabase getDatabase(final Context applicationContext) {
        // Each branch reads the brand from SDKPreferences again. VALUEPHONE matches only when the
        // stored application is SHOPPING_LIST.
        String name;
        int version;

        // dbName and dbVersion are linked
        // if dbName or dbVersion is changed, update both together
        if (BrandType.fromString(SDKPreferences.getBrandType(applicationContext)) == BrandType.NETTO) {
            name = applicationContext.getString(R.string.dbname_nto);
            // A version resource that is not a decimal number makes Integer.parseInt throw
            // NumberFormatException rather than return null.
            version = Integer.parseInt(applicationContext.getString(R.string.dbversion_nto));
        } else if (BrandType.fromString(SDKPreferences.getBrandType(applicationContext)) == BrandType.EDEKA) {
            name = applicationContext.getString(R.string.dbname_edk);
            version = Integer.parseInt(applicationContext.getString(R.string.dbversion_edk));
        } else if (BrandType.fromString(SDKPreferences.getBrandType(applicationContext)) == BrandType.TSG) {
            name = applicationContext.getString(R.string.dbname_tsg);
            version = Integer.parseInt(applicationContext.getString(R.string.dbversion_tsg));
        } else if (BrandType.fromString(SDKPreferences.getBrandType(applicationContext)) == BrandType.LIDL) {
            name = applicationContext.getString(R.string.dbname_lidl);
            version = Integer.parseInt(applicationContext.getString(R.string.dbversion_lidl));
        } else if (BrandType.fromString(SDKPreferences.getBrandType(applicationContext)) == BrandType.VALUEPHONE
                && ApplicationType.fromString(SDKPreferences.getApplication(applicationContext)) == ApplicationType.SHOPPING_LIST) {
            name = applicationContext.getString(R.string.dbname_slm);
            version = Integer.parseInt(applicationContext.getString(R.string.dbversion_slm));
        } else {
            // Any other brand, or VALUEPHONE with another application, ends here, and getDatabase
            // returns null.
            version = -1;
            name = null;
        }

        if (name == null || version == -1) {
            return null;
        }

        // The first call fixes name and version. A later call made after the brand changes still
        // gets the database opened for the first brand.
        if (instance == null) {
            // remembered for onUpgrade, which checks the database name
            dbName = name;
            instance = new SQLiteDatabaseHelper(applicationContext, name, version);
        }
        if (dataBase == null) {
            // getWritableDatabase calls onUpgrade when the stored version is below version; for
            // example, stored 1 and resource 2 runs onUpgrade(db, 1, 2).
            dataBase = instance.getWritableDatabase();
        }

        return dataBase;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(LOG_TAG, "onUpgrade: " + oldVersion + " " + newVersion + "db name = " + db.getPath());

        // For "sl_man" the uid column is added whatever the versions are. A failed ALTER is only
        // logged, so opening continues.
        if (getDbName().equals("sl_man")) {
            if (!doesColumnExist(db, "reg", "uid")) {
                try {
                    db.execSQL("alter table reg add column uid text");
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Exception while updating database", e);
                }
            }
        }

        // team_list is added on an upgrade from below version 2 and on every "sl_man" upgrade;
        // oldVersion 3 on another name skips this block.
        if (oldVersion < 2 || getDbName().equals("sl_man")) {
            if (!doesColumnExist(db, "sls", "team_list")) {
                try {
                    String sqlLiteStatement = "ALTER TABLE sls ADD COLUMN team_list bool DEFAULT 0;";
                    db.execSQL(sqlLiteStatement);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Exception while updating database", e);
                }
            }
        }
    }

    private static boolean doesTableExist(SQLiteDatabase db, String tableName) {
        boolean ret = false;

        Log.i(LOG_TAG, "checking if Table " + tableName + " exists");
        try {
            // Existence is judged only by the statement running without an exception; no rows are
            // read.
            db.execSQL("SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName + "'");
            ret = true;
            Log.i(LOG_TAG, "Table " + tableName + " does exist");
        } catch (Exception e) {
            Log.i(LOG_TAG, "Table " + tableName + " does not exist");
            ret = false;
        }

        return ret;
    }

    private static boolean doesColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean ret = false;

        Log.i(LOG_TAG, "checking if Column " + columnName + " in Table " + tableName + " exists");
        try {
            // Any exception, such as a missing table, counts as a missing column. Names are pasted
            // into the SQL, so callers pass fixed identifiers.
            db.execSQL("select " + columnName + " from " + tableName);
            ret = true;
            Log.i(LOG_TAG, "Column " + columnName + " does exist");
        } catch (Exception e) {
            Log.i(LOG_TAG, "Column " + columnName + " does not exist");
            ret = false;
        }
        return ret;
    }

    static String getDbName() {
        return dbName;
    }
}
