/*
 * Keeps a local SQLite table that maps hotspot ids to hotspot types, one row per insert. Each
 * public method opens a database through AdvertisementOpenHelper, runs one statement or query and
 * closes the database before returning, so no connection is held between calls. Types are stored
 * by enum constant name and looked up by that name, so rows are found only while the constant
 * keeps that name.
 */
package com.dratarel.modelmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dratarel.modelmodule.model.advertisement.hotspot.HotspotType;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementDatabase {

    public static final String DATABASE_NAME = "advancedadvertisements.db";
    public static final int    DATABASE_VERSION = 1;

    private static final String COMMA_SEP = ",";
    private static final String TYPE_TEXT = " TEXT";
    private static final String TYPE_INTEGER = " INTEGER";
    /**
     * Schema: an integer row key, the hotspot id as INTEGER and the hotspot type as TEXT holding
     * HotspotType.name(); nothing makes the id or the id and type pair unique.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + AdvertisementEntry.TABLE_NAME + " (" +
                    AdvertisementEntry._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    AdvertisementEntry.COLUMN_NAME_HOTSPOT_ID + TYPE_INTEGER + COMMA_SEP +
                    AdvertisementEntry.COLUMN_NAME_HOTSPOT_TYPE + TYPE_TEXT +
                    " )";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + AdvertisementEntry.TABLE_NAME;

    private static abstract class AdvertisementEntry implements BaseColumns {
        public static final String TABLE_NAME = "advancedadvertisements";
        public static final String COLUMN_NAME_HOTSPOT_ID = "hotspotid";
        public static final String COLUMN_NAME_HOTSPOT_TYPE = "hotspottype";
        public static final String COLUMN_NAME_NULLABLE = "nullcolumnhack";
    }

    private AdvertisementOpenHelper dbHelper;
    private Context context;

    public AdvertisementDatabase(Context context) {
        super();
        this.context = context;
        this.dbHelper = new AdvertisementOpenHelper(this.context);
    }

    /**
     * Removes every row but keeps the table, unlike deleteAdvertisementDatabase, which removes the
     * whole file.
     */
    public void clearAdvertisements() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("delete from " + AdvertisementEntry.TABLE_NAME);
        db.close();
    }

    /**
     * A null hotspotType throws NullPointerException at name() before anything is written;
     * inserting the same id and type twice yields two rows.
     */
    public void insertAdvertisement(Integer hotspotId, HotspotType hotspotType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(AdvertisementDatabase.AdvertisementEntry.COLUMN_NAME_HOTSPOT_ID, hotspotId);
        values.put(AdvertisementDatabase.AdvertisementEntry.COLUMN_NAME_HOTSPOT_TYPE, hotspotType.name());
        db.insert(AdvertisementDatabase.AdvertisementEntry.TABLE_NAME, AdvertisementDatabase.AdvertisementEntry.COLUMN_NAME_NULLABLE, values);
        db.close();
    }

    /**
     * Returns the ids stored for one type, or an empty list when none match; no ordering is
     * requested, and an id inserted twice appears twice. Example: after inserting (3, T), (5, U)
     * and (3, T), asking for T gives 3 twice.
     */
    public List<Integer> getHotspotIds(HotspotType hotspotType) {
        List<Integer> hotspotIds = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query(AdvertisementEntry.TABLE_NAME,
                new String[] {AdvertisementEntry.COLUMN_NAME_HOTSPOT_ID, AdvertisementEntry.COLUMN_NAME_HOTSPOT_TYPE},
                " " + AdvertisementEntry.COLUMN_NAME_HOTSPOT_TYPE + " = ?",
                new String[] { hotspotType.name() },
                null, null, null, null);

        if(cursor != null) {
            if(cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    hotspotIds.add(cursor.getInt(cursor.getColumnIndex(AdvertisementEntry.COLUMN_NAME_HOTSPOT_ID)));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        //Close the database
        db.close();

        return hotspotIds;
    }

    public static class AdvertisementOpenHelper extends SQLiteOpenHelper {

        public AdvertisementOpenHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
        }

        /**
         * Any version change drops the table and recreates it empty, so stored mappings are lost
         * rather than migrated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }

        /**
         * Drops the table without recreating it; onCreate runs again only when the database is
         * created anew, for example after its file is deleted.
         */
        public void dropTables(SQLiteDatabase db){
            db.execSQL(SQL_DELETE_ENTRIES);
        }
    }

    /**
     * Deletes the database file itself; the helper creates a new one through onCreate on its next
     * open.
     */
    public void deleteAdvertisementDatabase() {
        context.deleteDatabase(DATABASE_NAME);
    }
}
