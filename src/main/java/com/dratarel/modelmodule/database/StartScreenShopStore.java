/*
 * Persists a single RetailerShop in SQLite as a serialized blob next to its id. save clears the
 * table before inserting, so load, which reads only the first row, sees the most recently saved
 * shop, and isStored compares that shop's id with another shop's id. Each method opens and closes
 * its own database handle through the nested helper, which creates the table on first open.
 */
package com.dratarel.modelmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.io.IOException;

/**
 * This Database Store a RetailerShop of the start screen overview.
 *
 */
public class StartScreenShopStore {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "StartScreenShop.db";

    private StartScreenShopHelper dbHelper;
    private Context context;

    private static final String TYPE_BLOB = " BLOB";
    private static final String TYPE_INTEGER = " INTEGER";
    private static final String COMMA_SEP = ",";

    /**
     * Holds the shop id plus a BLOB with the bytes produced by ShopUtils.serialize.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + StartScreenShopColumns.TABLE_NAME + " (" +
                    StartScreenShopColumns._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    StartScreenShopColumns.COLUMN_NAME_SHOP_ID + TYPE_INTEGER + COMMA_SEP +
                    StartScreenShopColumns.COLUMN_NAME_SHOP + TYPE_BLOB + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + StartScreenShopColumns.TABLE_NAME;

    private abstract static class StartScreenShopColumns implements BaseColumns {
        public static final String TABLE_NAME = "startscreenshop";
        public static final String COLUMN_NAME_SHOP_ID = "shopid";
        public static final String COLUMN_NAME_SHOP = "shop";
        public static final String COLUMN_NAME_NULLABLE = "nullcolumnhack";
    }

    /**
     * Constructor.
     */
    public StartScreenShopStore(Context context) {
        this.context = context;
        dbHelper = new StartScreenShopHelper(this.context);
    }

    /**
     * Clears the Table of the DB
     */
    public void clear() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("delete from " + StartScreenShopColumns.TABLE_NAME);
        db.close();
    }

    /**
     * Store a RetailerShop in Db
     *
     * @param shop RetailerShop to be stored
     */
    public void save(RetailerShop shop) {
        // Clearing first keeps at most one row in the table.
        clear();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // If serialization throws, the error is printed and no row is inserted. Because clear has
        // already run, load then returns null.
        try {
            values.put(StartScreenShopColumns.COLUMN_NAME_SHOP_ID, shop.getId());
            values.put(StartScreenShopColumns.COLUMN_NAME_SHOP, ShopUtils.serialize(shop));
            db.insert(StartScreenShopColumns.TABLE_NAME, StartScreenShopColumns.COLUMN_NAME_NULLABLE, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        db.close();
    }

    /**
     * Load a RetailerShop from DB
     *
     * @return RetailerShop or null
     */
    public RetailerShop load() {
        RetailerShop result = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + StartScreenShopColumns.TABLE_NAME, null);
        if (c != null) {
            if (c.moveToFirst()) {
                // The blob column is looked up by name rather than by position.
                byte[] shopBytes = c.getBlob(c.getColumnIndex(StartScreenShopColumns.COLUMN_NAME_SHOP));
                // An IOException or ClassNotFoundException is printed and leaves result null, so a
                // row that can't be read looks the same as an empty table.
                try {
                    result = (RetailerShop) ShopUtils.deserialize(shopBytes);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            c.close();
        }
        db.close();
        return result;
    }

    /**
     * Deletes the Database
     */
    public void deleteDatabase() {
        this.context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * Check if RetailerShop is stored in DB
     *
     * @param shop RetailerShop
     * @return boolean
     */
    public boolean isStored(RetailerShop shop) {
        // True only when a shop is stored, shop is non-null and both ids have the same intValue.
        // Each call loads and deserializes the stored shop again.
        boolean result = false;
        RetailerShop storeShop = load();
        if (storeShop != null) {
            if (shop != null) {
                if (storeShop.getId().intValue() == shop.getId().intValue()) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static class StartScreenShopHelper extends SQLiteOpenHelper {

        /**
         * Constructor.
         *
         * @param context Context
         */
        public StartScreenShopHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldv, int newv) {
            // Raising DATABASE_VERSION drops and recreates the table, which loses the stored shop.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
            onCreate(sqLiteDatabase);
        }

        /**
         * Drop the table
         *
         * @param sqLiteDatabase SQLiteDatabase
         */
        public void dropTable(SQLiteDatabase sqLiteDatabase) {
            // Unlike onUpgrade, this does not recreate the table afterwards.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
        }
    }

}
