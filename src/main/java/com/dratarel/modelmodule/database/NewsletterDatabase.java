/*
 * Records which newsletters are already stored locally, keeping only each one's id and valid-till
 * date. Dates go in as TEXT from ShopUtils.formatLongDateTime and come back through
 * ShopUtils.parseLongDateTime, so both must agree on one format. saveNewsletter checks
 * containsNewsletter first to keep one row per id, and deleteExpiredNewsletters reads every row
 * through getAllNewsletters, then deletes the expired ones one id at a time. Each method opens and
 * closes its own database.
 */
package com.dratarel.modelmodule.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;

import java.util.Date;

public class NewsletterDatabase {

    public static final String DATABASE_NAME    = "newsletter.db";
    public static final int DATABASE_VERSION = 1;

    private static final String COMMA_SEP = ",";
    private static final String TYPE_TEXT = " TEXT";
    private static final String TYPE_INTEGER = " INTEGER";
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + NewsletterEntry.TABLE_NAME + " (" +
                    NewsletterEntry._ID + TYPE_INTEGER + " PRIMARY KEY" + COMMA_SEP +
                    NewsletterEntry.COLUMN_NAME_NEWS_ID + TYPE_INTEGER + COMMA_SEP +
                    NewsletterEntry.COLUMN_NAME_NEWS_VALID_TILL + TYPE_TEXT +
                    " )";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + NewsletterEntry.TABLE_NAME;

    private static abstract class NewsletterEntry implements BaseColumns {
        public static final String TABLE_NAME = "news";
        public static final String COLUMN_NAME_NEWS_ID = "newsId";
        public static final String COLUMN_NAME_NEWS_VALID_TILL = "newsValidTill";
    }

    private NewsletterOpenHelper dbHelper;
    private Context context;

    public NewsletterDatabase(Context context) {
        this.context = context;
        dbHelper = new NewsletterOpenHelper(context);
    }

    /**
     * Builds one Newsletter per row with only id and valid-till set; indexes 1 and 2 rely on the
     * column order in c, so reordering c changes what is read. An empty table gives an empty
     * Newsletters.
     */
    public Newsletters getAllNewsletters() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Newsletters newsletters = new Newsletters();
        String[] c = new String[]{ NewsletterEntry._ID, NewsletterEntry.COLUMN_NAME_NEWS_ID, NewsletterEntry.COLUMN_NAME_NEWS_VALID_TILL };

        Cursor cursor = db.query(NewsletterEntry.TABLE_NAME, c, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            // Runs getCount times, reading the current row and then advancing; moveToFirst has
            // already placed the cursor on the first row.
            for(int i=0; i<cursor.getCount(); i++) {
                Newsletter newsletter = new Newsletter();
                newsletter.setId(cursor.getInt(1));
                newsletter.setValidTill(ShopUtils.parseLongDateTime(cursor.getString(2)));
                newsletters.add(newsletter);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return newsletters;
    }

    /**
     * Does nothing when a row with the same id exists, so a later call with a new valid-till date
     * does not replace the stored one.
     */
    public void saveNewsletter(Newsletter newsletter) {
        if(containsNewsletter(newsletter)) return; //Newsletter is already saved in database

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NewsletterEntry.COLUMN_NAME_NEWS_ID, newsletter.getId());
        values.put(NewsletterEntry.COLUMN_NAME_NEWS_VALID_TILL, ShopUtils.formatLongDateTime(newsletter.getValidTill()));

        db.insert(NewsletterEntry.TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Deletes every stored newsletter whose valid-till instant lies before the current time, and
     * keeps rows with no date. Example: a date one minute in the past is deleted, while one later
     * today is kept.
     */
    public void deleteExpiredNewsletters() {
        Newsletters newsletters = getAllNewsletters();
        Date today = new Date();
        for(int i=0; i<newsletters.size(); i++) {
            Newsletter newsletter = newsletters.get(i);
            if(newsletter != null) {
                if(newsletter.getValidTill() != null) {
                    if (newsletter.getValidTill().before(today)) {
                        deleteNewsletterById(newsletter.getId());
                    }
                }
            }
        }
    }

    /**
     * Deletes every row whose id matches; a number has no wildcard characters, so LIKE matches the
     * id exactly.
     */
    public void deleteNewsletterById(int id) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        db.delete(NewsletterEntry.TABLE_NAME, NewsletterEntry.COLUMN_NAME_NEWS_ID + " LIKE ?", new String[] { String.valueOf(id) });
        db.close();
    }

    /**
     * Answers by counting rows whose id equals the newsletter's id; a null newsletter throws
     * NullPointerException at getId.
     */
    public boolean containsNewsletter(Newsletter newsletter) {
        //Check if newsletter already exists
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + NewsletterEntry.TABLE_NAME + " WHERE " + NewsletterEntry.COLUMN_NAME_NEWS_ID + " = '" + newsletter.getId() + "'", null);
        //Return true if newsletter exists
        if (cursor.getCount() > 0) {
            cursor.close();
            db.close();
            return true;
        }
        //else return false
        cursor.close();
        db.close();
        return false;
    }

    public static class NewsletterOpenHelper extends SQLiteOpenHelper {

        public NewsletterOpenHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_ENTRIES);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops and recreates the table, losing the stored entries.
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

    /**
     * Removes the database file; the next open creates it again through onCreate.
     */
    public void deleteDatabase() {
        context.deleteDatabase(DATABASE_NAME);
    }
}
