/*
 * Stores shopping lists in a SQLite table sls and their entries in items, linked by items.list_id
 * referring to sls._id. createTables creates both tables if they are absent, and resetData empties
 * them. getAllShoppingLists reads every list in manual_order and, for each list, its items into
 * ShoppingList model objects. Every operation first checks the inherited dataBase; when it is
 * null, the operation does nothing, returns null or returns an empty list.
 */
package com.dratarel.wsmodule.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratarel.wsmodule.models.shoppinglistservice.ShoppingList;
import com.dratarel.wsmodule.models.shoppinglistservice.ShoppingListItem;
import com.dratarel.wsmodule.models.shoppinglistservice.ShoppingListItems;

import java.util.ArrayList;
import java.util.List;

class ListsDbAdapter extends AbstractDbAdapter {
    private static final String LOG_TAG = "ListsDbAdapter";

    public static final String TABLE_SLS="sls";
    public static final String KEY_SLS_ROWID="_id";
    public static final String KEY_SLS_TITLE="title";
    public static final String KEY_SLS_COUNT="count";
    public static final String KEY_SLS_COUNT_CHECKED="count_checked";
    public static final String KEY_SLS_PORTAL_ID="portalid";
    public static final String KEY_SLS_FLAG_NEW="flag_new";
    public static final String KEY_SLS_FLAG_FRIEND="flag_friend";
    public static final String KEY_SLS_FRIEND="friend";
    public static final String KEY_SLS_MANUAL_ORDER="manual_order";
    public static final String KEY_SLS_FLAG_COMBINE="flag_combine";
    public static final String KEY_SLS_FLAG_TEAMLIST="team_list";

    public static final String TABLE_ITEMS="items";
    public static final String KEY_ITEM_ROWID="_id";
    public static final String KEY_ITEM_CONTENT="item";
    public static final String KEY_ITEM_QUANTITY="quantity";
    public static final String KEY_ITEM_UNIT="unit";
    public static final String KEY_ITEM_CHECKED="checked";
    public static final String KEY_ITEM_SLID="list_id";
    public static final String KEY_ITEM_MANUAL_ORDER="manual_order";

    private static final String COLLATION = " COLLATE NOCASE";
    /**
     * "if not exists" makes createTables harmless on a database that already has the tables;
     * team_list defaults to false.
     */
    private static final String TABLE_SLS_CREATE="create table if not exists sls (_id integer primary key autoincrement, title text not null, count integer not null, count_checked integer not null, portalid text," +
            "flag_new bool,flag_friend bool,friend text,manual_order integer,flag_combine bool,team_list bool default false);";

    private static final String TABLE_SLS_DROP="drop table if exists sls ;";
    /**
     * The cascade means that, where SQLite enforces foreign keys, deleting an sls row also deletes
     * the items that refer to it.
     */
    private static final String TABLE_ITEMS_CREATE="create table if not exists items (_id integer primary key autoincrement, item text not null, quantity integer, unit text, checked bool not null, list_id integer not null, " +
            "manual_order integer, constraint ite_sls foreign key(list_id) references sls(_id) on delete cascade);";
    private static final String TABLE_ITEMS_DROP="drop table if exists items ;";

    private String tables [] = {TABLE_SLS, TABLE_ITEMS};

    /**
     * Fetch all shopping lists ordered by their manual order.
     * @return all available shopping lists, or null if there is no database.
     */
    private Cursor fetchAllShoppingLists() {
        if(dataBase != null)
            return dataBase.query(TABLE_SLS, new String[] {
                    KEY_SLS_ROWID, KEY_SLS_TITLE, KEY_SLS_COUNT,
                    KEY_SLS_COUNT_CHECKED, KEY_SLS_PORTAL_ID, KEY_SLS_FLAG_NEW, KEY_SLS_FLAG_FRIEND,
                    KEY_SLS_FRIEND, KEY_SLS_MANUAL_ORDER, KEY_SLS_FLAG_COMBINE, KEY_SLS_FLAG_TEAMLIST}
                        ,null, null, null, null, KEY_SLS_MANUAL_ORDER + " ASC");
        else
            return null;

    }

    /**
     * Fetch the items that refer the SLID
     * @param slid the "_id" of the shopping list
     * @param search The search keyword, or null for all items
     * @param checked whether only checked or unchecked items are fetched, or null for both
     * @return textual list content
     */

    private Cursor fetchItems(long slid, String search, Boolean checked) {
                Cursor cursor = null;
                if(dataBase != null) {
                    // A null checked adds no filter, otherwise checked=1 or checked=0 is added; a
                    // null search adds no LIKE. Example: slid 5, search o'clock and checked true
                    // give the selection list_id=5 and checked=1 and item like '%o''clock%'.
                    String checkedString = (checked == null) ? "" : " and checked=" + (checked ? "1" : "0");
                    String searchString = (search == null) ? "" : " and item like '%" + escape(search) + "%'";
                    cursor = dataBase.query(TABLE_ITEMS, new String[] {KEY_ITEM_ROWID, KEY_ITEM_CONTENT, KEY_ITEM_QUANTITY, KEY_ITEM_UNIT, KEY_ITEM_CHECKED, KEY_ITEM_MANUAL_ORDER},
                                KEY_ITEM_SLID + "=" + slid + checkedString + searchString,
                            null, null, null, KEY_ITEM_MANUAL_ORDER + COLLATION + " ASC");
                }
            return cursor;
    }

    /**
     * Doubles each single quote so that search text containing one stays inside the quoted SQL
     * literal built in fetchItems.
     */
    private String escape(String content) {
        return content.replace("'", "''");
    }

    @Override
    public void resetData() {
        if(dataBase != null){
            for (String table : tables){
                // Each table is emptied in its own try, so a failure on sls is logged and items is
                // still cleared; only rows are deleted, the tables remain.
                try {
                    dataBase.execSQL("delete from " + table);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "resetData: " + e);
                }
            }
        }
    }

    @Override
    public void createTables() {
        if(dataBase != null)
            createBasicTables(dataBase);
    }

    private void createBasicTables(SQLiteDatabase db) {
        db.execSQL(TABLE_SLS_CREATE);
        db.execSQL(TABLE_ITEMS_CREATE);
    }


    /**
     * Returns an empty list, never null, when there is no database. Each list carries its _id cast
     * to int, its title and its items in manual_order.
     */
    List<ShoppingList> getAllShoppingLists(){
        List<ShoppingList> lists = new ArrayList<>();
        Cursor c = fetchAllShoppingLists();
        if(c != null){
            // isAfterLast is true for an empty cursor, so the loop is skipped when there are no
            // rows.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                ShoppingList shoppingList = new ShoppingList();
                ShoppingListItems shoppingListItems = new ShoppingListItems();
                long sl = c.getLong(c.getColumnIndex(ListsDbAdapter.KEY_SLS_ROWID));
                String title = c.getString(c.getColumnIndex(ListsDbAdapter.KEY_SLS_TITLE));
                shoppingList.setId((int)sl);
                shoppingList.setName(title);
                Cursor itemCursor = fetchItems(sl, null, null);
                if (itemCursor != null) {
                    itemCursor.moveToFirst();
                    while (!itemCursor.isAfterLast()) {
                        // checked is stored as an integer, and any non-zero value counts as
                        // checked.
                        boolean checked = itemCursor.getInt(itemCursor.getColumnIndex(ListsDbAdapter.KEY_ITEM_CHECKED)) != 0;
                        String itemName = itemCursor.getString(itemCursor.getColumnIndex(ListsDbAdapter.KEY_ITEM_CONTENT));
                        // Only the name and the checked state are copied into the model item.
                        ShoppingListItem listItem = new ShoppingListItem();
                        listItem.setChecked(checked);
                        listItem.setName(itemName);
                        shoppingListItems.add(listItem);
                        itemCursor.moveToNext();
                    }
                    // The item cursor is closed for each list before moving on. setItems runs only
                    // when that cursor exists, so a list can be left without items set.
                    itemCursor.close();
                    shoppingList.setItems(shoppingListItems);
                }
                lists.add(shoppingList);
                c.moveToNext();
            }
            c.close();
        }
        return lists;
    }
}
