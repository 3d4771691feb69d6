/*
 * Gives read access to a prebuilt SQLite database of articles that ships in the app's assets.
 * createDataBase copies the asset into the app's databases directory when the file is absent.
 * openDataBase then opens it and keeps a readable handle, and the query methods read the article
 * table through that handle. Callers must call createDataBase and then openDataBase before any
 * query, because the queries use the handle that only openDataBase sets.
 */
package com.dratarel.modelmodule.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratarel.wsmodule.core.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProposalDataAdapter {

    public static final String DATABASE_NAME = "VP_SLProposalList.sqlite";
    public static final int DATABASE_VERSION = 1;
    protected static final String logTag = "DataAdapter";

    private SQLiteDatabase database; //only used to read the database

    private final Context context;
    private ProposalDatabaseHelper dbHelper;

    public ProposalDataAdapter(Context context) {
        this.context = context;
        dbHelper = new ProposalDatabaseHelper(this.context);
    }

    /**
     * Ensures the database file exists, copying it from assets if absent. A copy failure surfaces
     * as an Error from the helper, and the IOException branch here also throws an Error, so
     * neither failure returns normally.
     */
    public ProposalDataAdapter createDataBase() {
        try {
            dbHelper.createDatabaseIfMissing();

        } catch (IOException mIOException) {
            Log.e(logTag, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Opens the file directly through the helper and closes it again, then takes the helper's
     * readable database as the handle the queries use; close releases it.
     */
    public ProposalDataAdapter openDataBase() {
        try {
            dbHelper.openDatabase();
            dbHelper.close();
            database = dbHelper.getReadableDatabase();
        }
        catch(SQLException sqle) {
            Log.e(logTag, "open >>"+ sqle.toString());
            throw sqle;
        }
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the first column of every article whose name starts with search in language "de";
     * search gets a trailing %, so "Mil" becomes the pattern "Mil%". With no rows the list is
     * empty.
     */
    public List<String> getArticleNames(String search) {
        String[] selectionArgs = {search + "%", "de"};
        try {
            String sql ="SELECT * FROM article WHERE name like ? AND language like ?";

            Cursor mCur = database.rawQuery(sql,selectionArgs);
            List<String> list = new ArrayList<>();
            if (mCur!=null) {
                if (mCur.moveToFirst()) {
                    while (!mCur.isAfterLast()) {
                        list.add(mCur.getString(0));
                        mCur.moveToNext();
                    }
                }
                mCur.close();
            }
            return list;
        }
        catch (SQLException mSQLException) {
            Log.e(logTag, "getTestData >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }

    /**
     * Returns the cursor already moved to its first row, so the caller reads the current row
     * before advancing and must close the cursor; with no matching rows the cursor is past the
     * end.
     */
    public Cursor getArticlesByLanguage(String locale) {
        String[] selectionArgs = {locale};
        try {

            String sql ="SELECT * FROM article WHERE language = ?";

            Cursor mCur = database.rawQuery(sql,selectionArgs);
            if (mCur!=null) {
                mCur.moveToNext();
            }
            return mCur;
        }
        catch (SQLException mSQLException) {
            Log.e(logTag, "getTestData >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }

    /**
     * Same contract as getArticlesByLanguage, but over all articles.
     */
    public Cursor getArticles() {
        try {

            String sql ="SELECT * FROM article";

            Cursor mCur = database.rawQuery(sql,null);
            if (mCur!=null) {
                mCur.moveToNext();
            }
            return mCur;
        }
        catch (SQLException mSQLException) {
            Log.e(logTag, "getTestData >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }

    public void deleteDatabase() {
        context.deleteDatabase(DATABASE_NAME);
    }

    public static class ProposalDatabaseHelper extends SQLiteOpenHelper {

        //The Android's default system path of your application database.
        private String databasePath;
        private Context context;
        private SQLiteDatabase database;

        public ProposalDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            // On API 17 and later the path comes from the app's data directory; earlier versions
            // use the fixed /data/data/<package>/databases/ layout.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                databasePath = context.getApplicationInfo().dataDir + "/databases/";
            }else{
                databasePath = "/data/data/" + context.getPackageName() + "/databases/";
            }
            this.context = context;
        }

        /**
         * When the file is missing, getReadableDatabase first creates an empty database there, and
         * close releases it so the asset can be written over that file.
         */
        public void createDatabaseIfMissing() throws IOException {
            boolean dbExist = databaseExists();
            if(!dbExist){
                this.getReadableDatabase();
                this.close();

                // Copy the bundled database over the empty one just created
                try {
                    copyDatabaseFromAssets();
                    Log.e(logTag, "createDatabase database created");
                } catch (IOException mIOException) {
                    throw new Error("ErrorCopyingDataBase");
                }

            }
        }

        private boolean databaseExists() {
            File dbFile = new File(databasePath + DATABASE_NAME);
            return dbFile.exists();
        }

        /**
         * Streams the asset into the database path in 1024-byte chunks until read reports no more
         * data, overwriting the file already there.
         */
        private void copyDatabaseFromAssets() throws IOException {

            InputStream mInput = context.getAssets().open(DATABASE_NAME);

            // Path to the just created empty db
            String outFileName = databasePath + DATABASE_NAME;

            //Open the empty db as the output stream
            OutputStream mOutput = new FileOutputStream(outFileName);

            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = mInput.read(buffer))>0){
                mOutput.write(buffer, 0, length);
            }

            mOutput.flush();
            mOutput.close();
            mInput.close();
        }

        public boolean openDatabase() {
            final String myPath = databasePath + DATABASE_NAME;
            // CREATE_IF_NECESSARY creates an empty file when none exists at the path.
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            return database != null;
        }

        /**
         * Closes the database opened by openDatabase as well as any the helper itself opened.
         */
        @Override
        public synchronized void close() {
            if (database != null)
                database.close();
            super.close();
        }

        /**
         * Creates nothing: the tables come from the copied asset, and version changes leave the
         * file untouched.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }

}
