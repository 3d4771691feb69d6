/*
 * Keeps a shopping list in a local SQLite table and maps each row to and from ShoppingListItem.
 * Each public method opens the database through the nested helper, which creates the table on
 * first use, and closes it again before returning, so no connection is held between calls. Rows
 * carry an order_by position: getAll sorts by it, and add inserts the new item and then calls
 * updateOrder so that the item takes position 0 and every older item moves down by one. Names pass
 * through escapeQuotes on write and unescapeQuotes on read.
 */
package com.dratarel.modelmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dratarel.modelmodule.model.coupon.ShoppingListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sqlite Database Storehelper for Shopping List
 *
 */
public class ShoppingListStore {

    /**
     * Passed to the helper; raising it makes onUpgrade drop the table, which loses all stored
     * items.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Shoppinglist.db";

    private ShoppingListHelper dbHelper;
    /**
     * Kept only for deleteDatabase, which needs a Context to remove the database file.
     */
    private Context context;

    private static final String TYPE_TEXT = " TEXT";
    private static final String TYPE_BLOB = " BLOB";
    private static final String TYPE_INTEGER = " INTEGER";
    private static final String COMMA_SEP = ",";

    /**
     * The column order here fixes the positions 0 to 8 that getAll, findByConnectedObjectId and
     * findByName read by index, since the latter two use SELECT *. Inserting a column in the
     * middle would shift those reads.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ShoppingListColumns.TABLE_NAME + " (" +
                    ShoppingListColumns._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_AMOUNT + TYPE_INTEGER + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_NAME + TYPE_TEXT + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID + TYPE_INTEGER + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_TYPE + TYPE_TEXT + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_IMAGE + TYPE_BLOB + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_CHECKED + TYPE_INTEGER + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_EANCODE + TYPE_TEXT + COMMA_SEP +
                    ShoppingListColumns.COLUMN_NAME_ORDER + TYPE_INTEGER + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ShoppingListColumns.TABLE_NAME;

    /**
     * Implementing BaseColumns supplies the _ID column name, which serves as the integer primary
     * key.
     */
    private abstract static class ShoppingListColumns implements BaseColumns {
        private static final String TABLE_NAME = "shoppinglist";
        private static final String COLUMN_NAME_AMOUNT = "amount";
        private static final String COLUMN_NAME_NAME = "name";
        private static final String COLUMN_NAME_CONNECTED_OBJECT_ID = "connected_object_id";
        private static final String COLUMN_NAME_CONNECTED_OBJECT_TYPE = "connected_object_type";
        private static final String COLUMN_NAME_IMAGE = "image";
        private static final String COLUMN_NAME_CHECKED = "checked";
        private static final String COLUMN_NAME_EANCODE = "eanCode";
        /**
         * A bare order would be a reserved SQL word, hence order_by.
         */
        private static final String COLUMN_NAME_ORDER = "order_by";
    }

    public ShoppingListStore(Context context) {
        this.context = context;
        dbHelper = new ShoppingListHelper(context);
    }

    /**
     * Reads all ShoppingListItem and returns them as a List.
     *
     * @return List
     */
    public List<ShoppingListItem> getAll() {
        List<ShoppingListItem> items = new ArrayList<ShoppingListItem>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The projection lists all nine columns, but only positions 0 to 7 are copied into the
        // item; order_by is used only for the ascending sort.
        Cursor c = db.query(
                ShoppingListColumns.TABLE_NAME, new String[]{
                        ShoppingListColumns._ID,
                        ShoppingListColumns.COLUMN_NAME_AMOUNT,
                        ShoppingListColumns.COLUMN_NAME_NAME,
                        ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID,
                        ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_TYPE,
                        ShoppingListColumns.COLUMN_NAME_IMAGE,
                        ShoppingListColumns.COLUMN_NAME_CHECKED,
                        ShoppingListColumns.COLUMN_NAME_EANCODE,
                        ShoppingListColumns.COLUMN_NAME_ORDER
                },
                null, null, null, null,
                ShoppingListColumns.COLUMN_NAME_ORDER + " ASC" // Sort Order
        );
        // For an empty table getCount is 0, the loop is skipped and an empty list is returned.
        // Otherwise the loop runs getCount times and moves the cursor once per row.
        if (c.getCount() > 0 && c.moveToFirst()) {
            for (int i = 0; i < c.getCount(); i++) {
                ShoppingListItem item = new ShoppingListItem();
                item.setId(c.getLong(0));
                item.setAmount(c.getInt(1));
                item.setName(unescapeQuotes(c.getString(2)));
                item.setConnectedObjectId(c.getInt(3));
                item.setConnectedObjectTypeByName(c.getString(4));
                item.setImage(c.getBlob(5));
                // checked is stored as an integer, and any nonzero value reads as true.
                item.setChecked(c.getInt(6) != 0);
                item.setEanCode(c.getString(7));
                items.add(item);
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return items;
    }

    /**
     * Add a ShoppingListItem entry.
     *
     * @param item ShoppingListItem Entry
     */
    public void add(ShoppingListItem item) {
        // first fetch all items
        List<ShoppingListItem> items = getAll();
        // add before all items
        items.add(0, item);

        // The item was put into items before the insert, so once setId below stores the new row
        // key, updateOrder sees the real id at index 0.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ShoppingListColumns.COLUMN_NAME_AMOUNT, item.getAmount());
        values.put(ShoppingListColumns.COLUMN_NAME_NAME, escapeQuotes(item.getName()));
        values.put(ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID, item.getConnectedObjectId());
        values.put(ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_TYPE, item.getConnectedObjectTypeName());
        values.put(ShoppingListColumns.COLUMN_NAME_IMAGE, item.getImage());
        values.put(ShoppingListColumns.COLUMN_NAME_CHECKED, item.isChecked());
        // order_by is left unset here and stays NULL until updateOrder writes it.
        values.put(ShoppingListColumns.COLUMN_NAME_EANCODE, item.getEanCode());
        // Insert the new row, returning the primary key value of the new row
        item.setId(db.insert(ShoppingListColumns.TABLE_NAME, null, values));
        // Example: with stored items A, B and C at order 0, 1 and 2, items becomes new, A, B, C,
        // and updateOrder writes 0, 1, 2 and 3.
        db.close();

        // update order of all items
        updateOrder(items);
    }

    /**
     * Doubles every single quote, so Tom's becomes Tom''s. Null and empty strings come back
     * unchanged.
     */
    private static String escapeQuotes(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.replace("'", "''");
    }

    /**
     * Reverses escapeQuotes by collapsing each pair of single quotes, so Tom''s read from the
     * table becomes Tom's. Null and empty strings pass through unchanged.
     */
    private static String unescapeQuotes(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.replace("''", "'");
    }

    /**
     * Find a ShoppinListItem by its ConnectedObjectId Attribute.
     *
     * @return matching ShoppingListItem or null
     */
    public ShoppingListItem findByConnectedObjectId(int connectedObjectId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // SELECT * returns columns in CREATE TABLE order, which the index-based reads below rely
        // on. Only the first matching row is used.
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + ShoppingListColumns.TABLE_NAME +
                        " WHERE " + ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID +
                        " = '" + connectedObjectId + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                ShoppingListItem item = new ShoppingListItem();
                item.setId(cursor.getLong(0));
                item.setAmount(cursor.getInt(1));
                item.setName(unescapeQuotes(cursor.getString(2)));
                item.setConnectedObjectId(cursor.getInt(3));
                item.setConnectedObjectTypeByName(cursor.getString(4));
                item.setImage(cursor.getBlob(5));
                item.setChecked(cursor.getInt(6) != 0);
                item.setEanCode(cursor.getString(7));
                // Cursor and database are both closed before the early return; the fall-through
                // path closes them below.
                cursor.close();
                db.close();
                return item;
            }
            cursor.close();
        }
        db.close();
        return null;
    }

    /**
     * Find a ShoppinListItem by its name Attribute.
     *
     * @return matching ShoppingListItem or null
     */
    public ShoppingListItem findByName(String itmName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The name is run through escapeQuotes before it is placed inside the single-quoted SQL
        // literal, so a quote in it does not end the literal early.
        Cursor cursor = db.rawQuery(
                "SELECT * FROM " + ShoppingListColumns.TABLE_NAME +
                        " WHERE " + ShoppingListColumns.COLUMN_NAME_NAME +
                        " = '" + escapeQuotes(itmName) + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                ShoppingListItem item = new ShoppingListItem();
                item.setId(cursor.getLong(0));
                item.setAmount(cursor.getInt(1));
                item.setName(unescapeQuotes(cursor.getString(2)));
                item.setConnectedObjectId(cursor.getInt(3));
                item.setConnectedObjectTypeByName(cursor.getString(4));
                item.setImage(cursor.getBlob(5));
                item.setChecked(cursor.getInt(6) != 0);
                item.setEanCode(cursor.getString(7));
                cursor.close();
                db.close();
                return item;
            }
            cursor.close();
        }
        db.close();
        return null;
    }

    /**
     * Updates the Order of a List.
     */
    public void updateOrder(List<ShoppingListItem> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Writes each item's list index as its order_by value and matches rows by _ID. An id with
        // no row updates nothing, and an empty list writes nothing.
        for (int index = 0; index < items.size(); index++) {
            ContentValues values = new ContentValues();
            values.put(ShoppingListColumns.COLUMN_NAME_ORDER, index);
            db.update(ShoppingListColumns.TABLE_NAME, values, ShoppingListColumns._ID + " = ?",
                    new String[]{String.valueOf(items.get(index).getId())});
        }
        db.close();
    }

    /**
     * Update a ShoppingListItem entry.
     *
     * @param item ShoppingListItem Entry
     */
    public void update(ShoppingListItem item) {

        // order_by is not among the values, so an edited item keeps its position.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ShoppingListColumns.COLUMN_NAME_AMOUNT, item.getAmount());
        values.put(ShoppingListColumns.COLUMN_NAME_NAME, escapeQuotes(item.getName()));
        values.put(ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID, item.getConnectedObjectId());
        values.put(ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_TYPE, item.getConnectedObjectTypeName());
        values.put(ShoppingListColumns.COLUMN_NAME_IMAGE, item.getImage());
        values.put(ShoppingListColumns.COLUMN_NAME_CHECKED, item.isChecked());
        values.put(ShoppingListColumns.COLUMN_NAME_EANCODE, item.getEanCode());
        db.update(ShoppingListColumns.TABLE_NAME, values, ShoppingListColumns._ID + " = ?",
                new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Removes a specific Entry by its Id.
     *
     * @param id Id to be compared
     */
    public void removeById(long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The other rows keep their order_by values; the gap left behind does not change the
        // ascending sort.
        db.delete(ShoppingListColumns.TABLE_NAME,
                ShoppingListColumns._ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Deletes the Database.
     */
    public void deleteDatabase() {
        // Removes the whole database file; the helper's onCreate builds a fresh empty table the
        // next time a database is opened.
        this.context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * Returns the number of unchecked item.
     *
     * @return int count
     */
    public int countUnchecked() {
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Loads every row and counts in Java the rows whose checked column, at position 6, is 0.
        Cursor cursor = db.query(ShoppingListColumns.TABLE_NAME, new String[]{
                        ShoppingListColumns._ID,
                        ShoppingListColumns.COLUMN_NAME_AMOUNT,
                        ShoppingListColumns.COLUMN_NAME_NAME,
                        ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_ID,
                        ShoppingListColumns.COLUMN_NAME_CONNECTED_OBJECT_TYPE,
                        ShoppingListColumns.COLUMN_NAME_IMAGE,
                        ShoppingListColumns.COLUMN_NAME_CHECKED,
                        ShoppingListColumns.COLUMN_NAME_EANCODE,
                        ShoppingListColumns.COLUMN_NAME_ORDER
                },
                null, null, null, null,
                ShoppingListColumns.COLUMN_NAME_ORDER + " ASC" // Sort Order
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Walks until past the last row. For an empty table moveToFirst is false and the
                // count stays 0.
                while (!cursor.isAfterLast()) {
                    if (cursor.getInt(6) == 0) {
                        count++;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Helper for DB Structure.
     * See ShoppingListStore.ShoppingListColumns for database fields.
     *
     */
    public static class ShoppingListHelper extends SQLiteOpenHelper {

        /**
         * Constructor.
         *
         * @param context Context
         */
        public ShoppingListHelper(Context context) {
            // The name and version tie this helper to Shoppinglist.db; no cursor factory is
            // passed.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldv, int newv) {
            // Any version change drops the table and recreates it empty, discarding the stored
            // items.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
            onCreate(sqLiteDatabase);
        }

        /**
         * Recreate Database.
         *
         * @param sqLiteDatabase SQLiteDatabase
         */
        public void recreate(SQLiteDatabase sqLiteDatabase) {
            // Performs the same drop-and-create as onUpgrade on a database the caller already has
            // open, which empties the list.
            sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
            onCreate(sqLiteDatabase);
        }
    }
}
