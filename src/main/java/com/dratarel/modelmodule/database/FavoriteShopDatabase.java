/*
 * Stores favourite retailer shops locally, each as a serialized BLOB keyed by its shop id,
 * together with a 0 or 1 start-screen flag. Writes go through saveShop, saveStartScreenShop and
 * the flag updates. Reads turn the BLOB back into a RetailerShop through ShopUtils, so stored rows
 * stay readable only while that serialization can still read them. Every public method opens its
 * own database through FavoriteShopOpenHelper and closes it before returning, and saveShop and
 * updateStartScreen call other public methods that open and close in turn.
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
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import java.io.IOException;

public class FavoriteShopDatabase {

    public static final String DATABASE_NAME    = "FavoriteShops.db";
    public static final int DATABASE_VERSION = 1;

    private static final String COMMA_SEP = ",";
    private static final String TYPE_INTEGER = " INTEGER";
    private static final String TYPE_BLOB = " BLOB";
    /**
     * Columns: row key, shop id, the start-screen flag as INTEGER 0 or 1, and the shop object as
     * BLOB; the shop id is not declared unique, so saveShop's existence check is what keeps one
     * row per id there.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + FavoriteShopEntry.TABLE_NAME + " (" +
                    FavoriteShopEntry._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    FavoriteShopEntry.COLUMN_NAME_SHOP_ID + TYPE_INTEGER + COMMA_SEP +
                    FavoriteShopEntry.COLUMN_NAME_STARTSCREEN + TYPE_INTEGER + COMMA_SEP +
                    FavoriteShopEntry.COLUMN_NAME_SHOP + TYPE_BLOB +
                    " )";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + FavoriteShopEntry.TABLE_NAME;

    private FavoriteShopOpenHelper dbHelper;
    private Context context;

     public FavoriteShopDatabase(Context context) {
        super();
        this.context = context;
        this.dbHelper = new FavoriteShopOpenHelper(this.context);
    }

    /**
     * Skips the insert when a row with the shop's id exists, so a second call with a different
     * flag leaves the first flag in place; setStartScreenShop or updateStartScreen change it
     * instead. If serialization throws IOException nothing is inserted and the database is still
     * closed.
     */
    public void saveShop(RetailerShop shop, boolean isStartscreenShop) {
        if(containsShop(shop)) return; //Shop exists already
        int startscreen = isStartscreenShop ? 1 : 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        try {
            values.put(FavoriteShopDatabase.FavoriteShopEntry.COLUMN_NAME_SHOP_ID, shop.getId());
            values.put(FavoriteShopDatabase.FavoriteShopEntry.COLUMN_NAME_SHOP, ShopUtils.serialize(shop));
            values.put(FavoriteShopDatabase.FavoriteShopEntry.COLUMN_NAME_STARTSCREEN, startscreen);

            db.insert(FavoriteShopDatabase.FavoriteShopEntry.TABLE_NAME, FavoriteShopDatabase.FavoriteShopEntry.COLUMN_NAME_NULLABLE, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        db.close();
    }

    public void removeShop(RetailerShop shop) {
        deleteShopById(shop.getId());
    }

    /**
     * Deletes every row whose shop id matches; a number has no wildcard characters, so LIKE
     * matches its digits exactly, e.g. 5 removes the row for 5 but not the one for 15.
     */
    public void deleteShopById(Integer id) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        db.delete(FavoriteShopEntry.TABLE_NAME, FavoriteShopEntry.COLUMN_NAME_SHOP_ID + " LIKE ?", new String[] { String.valueOf(id) });
        db.close();
    }

    /**
     * Makes the given shop the flagged one, provided it already has a row: the old flag is cleared
     * first, then setStartScreenShop sets the flag on the shop's rows. If the shop was never
     * saved, no row ends up flagged and getStartScreenShop returns null.
     */
    public void updateStartScreen(RetailerShop shop) {
        //Unmark the old start screen shop
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(FavoriteShopDatabase.FavoriteShopEntry.COLUMN_NAME_STARTSCREEN, 0);
        // Matches every flagged row, so extra flagged rows are reset too.
        db.update(FavoriteShopDatabase.FavoriteShopEntry.TABLE_NAME, values, FavoriteShopEntry.COLUMN_NAME_STARTSCREEN + "=" + 1, null);
        db.close();

        //Save new startscreen shop
        setStartScreenShop(shop, true);
    }

    /**
     * Sets or clears the flag only on rows with the shop's id and leaves other rows alone, so
     * passing true here on its own can leave two shops flagged.
     */
    public void setStartScreenShop(RetailerShop shop, boolean isStartscreenShop) {
        int startscreen = isStartscreenShop ? 1 : 0;

        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(FavoriteShopEntry.COLUMN_NAME_STARTSCREEN, startscreen);
        db.update(FavoriteShopEntry.TABLE_NAME, values, FavoriteShopEntry.COLUMN_NAME_SHOP_ID + "=" + shop.getId(), null);
        db.close();
    }

    /**
     * Inserts a flagged row unconditionally: unlike saveShop it does not look for an existing row
     * with this id and does not clear other flags. On an IOException from serialization nothing is
     * inserted.
     */
    public void saveStartScreenShop(RetailerShop shop) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        try {
            values.put(FavoriteShopEntry.COLUMN_NAME_SHOP_ID, shop.getId());
            values.put(FavoriteShopEntry.COLUMN_NAME_SHOP, ShopUtils.serialize(shop));
            values.put(FavoriteShopEntry.COLUMN_NAME_STARTSCREEN, 1);

            db.insert(FavoriteShopEntry.TABLE_NAME, FavoriteShopEntry.COLUMN_NAME_NULLABLE, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        db.close();
    }

    /**
     * Returns every stored shop that deserializes, in the order the query yields them; a row whose
     * BLOB fails to deserialize is skipped and the loop moves on. An empty table gives an empty
     * RetailerShops.
     */
    public RetailerShops getAllShops() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        RetailerShops shops = new RetailerShops();
        Cursor crs = db.rawQuery("select * from " + FavoriteShopEntry.TABLE_NAME, null);

        if(crs != null) {
            if(crs.moveToFirst()) {
                while (!crs.isAfterLast()) {
                    byte[] buf = crs.getBlob(crs.getColumnIndex(FavoriteShopEntry.COLUMN_NAME_SHOP));
                    RetailerShop shop = null;
                    try {
                        shop = (RetailerShop) ShopUtils.deserialize(buf);
                        shops.add(shop);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    crs.moveToNext();
                }
            }
            crs.close();
        }
        db.close();
        return shops;
    }

    /**
     * Returns the shop from the first row whose id matches, or null when there is none or its BLOB
     * cannot be deserialized.
     */
    public RetailerShop getShopById(int id) {
        RetailerShop shop = null;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.query(FavoriteShopEntry.TABLE_NAME,
                                new String[] {FavoriteShopEntry.COLUMN_NAME_SHOP_ID, FavoriteShopEntry.COLUMN_NAME_SHOP, FavoriteShopEntry.COLUMN_NAME_STARTSCREEN},
                                " " + FavoriteShopEntry.COLUMN_NAME_SHOP_ID + " = ?",
                                new String[] { String.valueOf(id) },
                                null, null, null, null);
        if (cursor.moveToFirst()) {
            byte[] buf = cursor.getBlob(cursor.getColumnIndex(FavoriteShopEntry.COLUMN_NAME_SHOP));

            try {
                shop = (RetailerShop) ShopUtils.deserialize(buf);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        db.close();
        return shop;
    }

    /**
     * Returns the shop from the first row flagged 1, or null when no row is flagged or
     * deserialization fails; with several flagged rows, which comes first is not specified because
     * no order is requested.
     */
    public RetailerShop getStartScreenShop(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        RetailerShop shop = null;
        final String MY_QUERY = "SELECT  * FROM " + FavoriteShopEntry.TABLE_NAME + " WHERE " + FavoriteShopEntry.COLUMN_NAME_STARTSCREEN + " = 1";

        Cursor crs = db.rawQuery(MY_QUERY, null);
        if(crs != null){
            if(crs.moveToFirst()){
                byte[] buf = crs.getBlob(crs.getColumnIndex(FavoriteShopEntry.COLUMN_NAME_SHOP));

                try {
                    shop = (RetailerShop) ShopUtils.deserialize(buf);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
            crs.close();
        }
        db.close();
        return shop;
    }

    /**
     * A null shop counts as absent without any query.
     */
    public boolean containsShop(RetailerShop shop) {
        return shop != null && containsShopId(shop.getId());
    }

    /**
     * Answers by counting matching rows: zero means absent, one or more means present. A null id
     * returns false without opening the database.
     */
    public boolean containsShopId(Integer id) {
        if (id != null) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery("Select * from " + FavoriteShopEntry.TABLE_NAME + " where " + FavoriteShopEntry.COLUMN_NAME_SHOP_ID + " = " + id, null);
            if (cursor.getCount()<=0){
                cursor.close();
                db.close();
                return false;
            }
            else{
                cursor.close();
                db.close();
                return true;
            }
        }
        return false;
    }

    public static class FavoriteShopOpenHelper extends SQLiteOpenHelper {

        public FavoriteShopOpenHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops and recreates the table, so saved favourites are lost rather
            // than migrated.
            db.execSQL(SQL_DELETE_ENTRIES);
            onCreate(db);
        }

        /**
         * Drops the table without recreating it.
         */
        public void dropTables(SQLiteDatabase db){
            db.execSQL(SQL_DELETE_ENTRIES);
        }
    }

    private static abstract class FavoriteShopEntry implements BaseColumns {
        public static final String TABLE_NAME               = "favoriteshops";
        public static final String COLUMN_NAME_SHOP         = "shop";
        public static final String COLUMN_NAME_SHOP_ID      = "shopid";
        public static final String COLUMN_NAME_STARTSCREEN  = "startscreen";
        public static final String COLUMN_NAME_NULLABLE     = "nullcolumnhack";
    }

    /**
     * Removes the database file; the next helper open recreates it empty through onCreate.
     */
    public void deleteDatabase() {
        context.deleteDatabase(DATABASE_NAME);
    }
}
