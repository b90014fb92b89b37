/*
 * Wraps a SQLite database named lang_database with one table, lang_table, which has an
 * autoincrement row key and twelve NOT NULL text columns. open() must be called first: it builds
 * the inner LangDbHelper, which creates the table on first use, and stores the writable database
 * that insert, loadAll and delete use. insert writes one full row, loadAll turns every row into a
 * LangRow, and delete removes rows that match a sec_type and app_lang pair.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.helpers.ResourceHelper;

/**
 * Insert, load and delete operations on lang_table
 */
public class LangTableDao {
    public final Context context;
    /**
     * Null until open() runs, so calling insert, loadAll or delete before that throws a
     * NullPointerException.
     */
    public SQLiteDatabase database;
    /**
     * Each call to open() replaces this with a new helper.
     */
    public LangDbHelper dbHelper;

    public LangTableDao(Context context) {
        this.context = context;
    }

    public LangTableDao open() {
        dbHelper = new LangDbHelper(context);
        // Open a database for writing
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and calls
     * onUpgrade only after the version number passed here is raised above 1.
     */
    private class LangDbHelper extends SQLiteOpenHelper {

        public LangDbHelper(Context context) {
            super(context, "lang_database", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE lang_table (row INTEGER PRIMARY KEY AUTOINCREMENT, sec_type TEXT NOT NULL, lang_id TEXT NOT NULL, is_premium TEXT NOT NULL, extra_info TEXT NOT NULL, english TEXT NOT NULL, app_lang TEXT NOT NULL, app_lang2 TEXT NOT NULL, app_lang3 TEXT NOT NULL, rom_lang TEXT NOT NULL, user_lang TEXT NOT NULL, image_file TEXT NOT NULL, sound_file TEXT NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading drops the table before recreating it, so all stored rows are lost and the
            // table returns empty with the same schema.
            db.execSQL("DROP TABLE IF EXISTS lang_table");

            db.execSQL("CREATE TABLE lang_table (row INTEGER PRIMARY KEY AUTOINCREMENT, sec_type TEXT NOT NULL, lang_id TEXT NOT NULL, is_premium TEXT NOT NULL, extra_info TEXT NOT NULL, english TEXT NOT NULL, app_lang TEXT NOT NULL, app_lang2 TEXT NOT NULL, app_lang3 TEXT NOT NULL, rom_lang TEXT NOT NULL, user_lang TEXT NOT NULL, image_file TEXT NOT NULL, sound_file TEXT NOT NULL);");
        }


    }

    /**
     * INSERT INTO lang_table.
     * Returns the new rowId for that row or -1 if an error occurred.
     */
    public long insert(String secType, String langId, String isPremium, String extraInfo,
                       String english, String appLang, String appLang2, String appLang3, String romLang,
                       String userLang, String imageFile, String soundFile) {

        // Instantiate a ContentValues object
        ContentValues values = new ContentValues();
        // Construct content values.
        values.put("sec_type", secType);
        // All twelve columns are NOT NULL, so a null for any argument makes SQLiteDatabase.insert
        // fail and return -1 rather than throw.
        values.put("lang_id", langId);
        values.put("is_premium", isPremium);
        values.put("extra_info", extraInfo);
        values.put("english", english);
        values.put("app_lang", appLang);
        values.put("app_lang2", appLang2);
        values.put("app_lang3", appLang3);
        values.put("rom_lang", romLang);
        values.put("user_lang", userLang);
        values.put("image_file", imageFile);
        values.put("sound_file", soundFile);

        // Insert the row
        return database.insert("lang_table", null, values);
    }


    public ArrayList<LangRow> loadAll() {
        ArrayList<LangRow> retResults = new ArrayList<LangRow>();

        // Returns a Cursor over all rows.
        String[] valuesToReturn = {"row", "sec_type", "lang_id", "is_premium", "extra_info",
                "english", "app_lang", "app_lang2", "app_lang3", "rom_lang", "user_lang", "image_file", "sound_file"};

        // No selection, grouping or ordering is given, so every row is returned in whatever order
        // SQLite produces.
        Cursor cursor = database.query("lang_table", valuesToReturn, null, null, null, null, null);

        // If the Cursor is not empty (there is at least one element),
        // move the cursor to its first position and get the results
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                // The do-while reads the row under the cursor before calling moveToNext, so the
                // first row is kept. The loop ends when moveToNext returns false after the last
                // row.
                do {
                    // Instantiate a row
                    LangRow data = new LangRow();
                    // Fill the row; the other columns are read but not kept
                    data.rowId = (cursor.getString(cursor.getColumnIndex("row")));
                    cursor.getString(cursor.getColumnIndex("sec_type"));
                    cursor.getString(cursor.getColumnIndex("lang_id"));
                    cursor.getString(cursor.getColumnIndex("is_premium"));
                    cursor.getString(cursor.getColumnIndex("extra_info"));
                    cursor.getString(cursor.getColumnIndex("english"));
                    data.appLang = (cursor.getString(cursor.getColumnIndex("app_lang")));
                    data.appLang2 = (cursor.getString(cursor.getColumnIndex("app_lang2")));
                    cursor.getString(cursor.getColumnIndex("app_lang3"));
                    data.romLang = (cursor.getString(cursor.getColumnIndex("rom_lang")));
                    data.userLang = (cursor.getString(cursor.getColumnIndex("user_lang")));
                    cursor.getString(cursor.getColumnIndex("image_file"));
                    data.soundFile = (cursor.getString(cursor.getColumnIndex("sound_file")));

                    // Put the result into the list to return
                    retResults.add(data);
                } while (cursor.moveToNext());
            }
        }
        // The cursor is closed once reading is done. When there are no rows, the list returned is
        // empty.
        cursor.close();
        return retResults;
    }

    /**
     * Deletes every row whose sec_type equals the first argument and whose app_lang equals the
     * second one, after it passes through ResourceHelper.orDefault. The number of deleted rows is
     * discarded, and zero matches is not an error.
     */
    public void delete(String lang, String rowIndex) {
        database.delete("lang_table", "sec_type = ? AND app_lang = ?" , new String[] {lang, ResourceHelper.orDefault(rowIndex, "")});
    }
}
