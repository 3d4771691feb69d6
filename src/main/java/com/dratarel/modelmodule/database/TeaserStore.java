/*
 * Records known teasers in a local SQLite table, keyed by teaser id, each with the time its
 * validity ends. add inserts only when exists finds no row with the same teaser id. removeExpired
 * reads everything through getAll and deletes each teaser whose end time lies before now. Dates
 * are written as text with ShopUtils.formatLongDateTime and parsed back with
 * ShopUtils.parseLongDateTime, so both must use the same format. Each method opens and closes its
 * own handle through the nested helper.
 */
package com.dratarel.modelmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;

import java.util.Date;

/**
 * Stores the Teaser Data in a local sqlite database
 *
 */
public class TeaserStore {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "teaser.db";

    private TeaserHelper dbHelper;
    private Context context;

    private static final String TYPE_TEXT = " TEXT";
    private static final String TYPE_INTEGER = " INTEGER";
    private static final String COMMA_SEP = ",";

    /**
     * The teaser id is a column separate from _ID, so one teaser could occupy several rows; the
     * exists check in add prevents that for the rows add writes.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + TeaserColumns.TABLE_NAME + " (" +
                    TeaserColumns._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    TeaserColumns.COLUMN_NAME_TEASER_ID + TYPE_INTEGER + COMMA_SEP +
                    TeaserColumns.COLUMN_NAME_TEASER_VALID_TILL + TYPE_TEXT + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TeaserColumns.TABLE_NAME;


    private abstract static class TeaserColumns implements BaseColumns {
        public static final String TABLE_NAME = "teaser";
        public static final String COLUMN_NAME_TEASER_ID = "teaserId";
        public static final String COLUMN_NAME_TEASER_VALID_TILL = "teaserValidTill";
    }

    /**
     * Constructor.
     */
    public TeaserStore(Context context) {
        this.context = context;
        dbHelper = new TeaserHelper(this.context);
    }

    /**
     * Gets all teasers from DB
     *
     * @return Teasers
     */
    public Teasers getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Teasers teasers = new Teasers();
        // No sort order is given, so rows come back in whatever order SQLite returns them.
        Cursor c = db.query(
                TeaserColumns.TABLE_NAME,  // The table to query
                new String[]{TeaserColumns._ID, TeaserColumns.COLUMN_NAME_TEASER_ID, TeaserColumns.COLUMN_NAME_TEASER_VALID_TILL}, // The columns to return
                null,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                // don't group the rows
                null,                                 // don't filter by row groups
                null // The sort order
        );
        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    Teaser teaser = new Teaser();
                    // Reads position 1, the teaser id, rather than the row _ID at position 0.
                    teaser.setId(c.getInt(1));
                    // Turns the text written by formatLongDateTime in add back into a Date.
                    teaser.setValidTill(ShopUtils.parseLongDateTime(c.getString(2)));
                    teasers.add(teaser);
                    c.moveToNext();
                }
            }
            c.close();
        }
        db.close();
        return teasers;
    }


    /**
     * Add a teaser.
     *
     */
    public void add(Teaser teaser) {
        // Duplicates are skipped by teaser id, and the stored end time of an existing teaser is
        // not updated.
        if (!exists(teaser)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TeaserColumns.COLUMN_NAME_TEASER_ID, teaser.getId());
            values.put(TeaserColumns.COLUMN_NAME_TEASER_VALID_TILL, ShopUtils.formatLongDateTime(teaser.getValidTill()));
            // Insert the new row, returning the primary key value of the new row
            db.insert(TeaserColumns.TABLE_NAME, null, values);
            db.close();
        }
    }

    /**
     * Remove alll expired teaser.
     */
    public void removeExpired() {
        // Loads all teasers first, then deletes them one at a time, opening a new database handle
        // for each removal.
        Teasers teasers = getAll();
        Date now = new Date();
        for (int index = 0; index < teasers.size(); index++) {
            Teaser teaser = teasers.get(index);
            if (teaser != null) {
                // A teaser with no end time is never removed.
                if (teaser.getValidTill() != null) {
                    // Example: a teaser valid until yesterday is removed, and one valid until
                    // tomorrow stays.
                    if (teaser.getValidTill().before(now)) {
                        removeById(teaser.getId());
                    }
                }
            }
        }
    }

    /**
     * Remove a Teaser by its Id.
     */
    public void removeById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id string contains no wildcards, so LIKE matches rows whose teaserId text equals it,
        // and every such row is deleted.
        db.delete(TeaserColumns.TABLE_NAME, TeaserColumns.COLUMN_NAME_TEASER_ID + " LIKE ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Checks if a Teaser already Exists.
     *
     * @return boolean
     */
    public boolean exists(Teaser teaser) {
        // Starts as true, so if no cursor comes back the teaser counts as existing and add inserts
        // nothing.
        boolean exists = true;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + TeaserColumns.TABLE_NAME +
                        " WHERE " + TeaserColumns.COLUMN_NAME_TEASER_ID +
                        " = '" + teaser.getId() + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                exists = true;
            } else {
                exists = false;
            }
            cursor.close();
        }
        db.close();
        return exists;
    }

    /**
     * Deletes the Database
     */
    public void deleteDatabase() {
        this.context.deleteDatabase(DATABASE_NAME);
    }


    public static class TeaserHelper extends SQLiteOpenHelper {

        /**
         * Constructor.
         *
         * @param context Context
         */
        public TeaserHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldv, int newv) {
            // A version change drops the table and recreates it empty.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
            onCreate(sqLiteDatabase);
        }

        /**
         * Drop the table
         *
         * @param sqLiteDatabase SQLiteDatabase
         */
        public void dropTable(SQLiteDatabase sqLiteDatabase) {
            // Drops the table without recreating it.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
        }
    }

}
