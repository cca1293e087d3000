/*
 * Reads vocabulary rows from the bundled asset database Words504.db through one shared instance
 * that getInstance creates on first use. Callers must call open() before either query and close()
 * afterwards, because both queries use the database field that open() sets; SQL_CreateDatabase
 * follows this order when it copies words. getWord504 turns each tbl_Word row into a Word504Model
 * and cleans its synonym and type text. getSampleWord504 lists the english column of tbl_Mem for
 * one word id. Both queries log any exception and return an empty list.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    //Definitions
    private static final String TAG = "DatabaseAccess";

    private static DatabaseAccess instance;
    /**
     * Null until open() runs; a query before that throws a NullPointerException, which its catch
     * turns into an empty list.
     */
    private SQLiteDatabase database;
    private final SQLiteOpenHelper openHelper;

    public static class DatabaseOpenHelper extends SQLiteAssetHelper {
        private static final String DATABASE_NAME = "Words504.db";
        private static final int DATABASE_VERSION = 1;

        /**
         * The context comes from StaticParameters.mContext, so that field must be set before the
         * first getInstance call.
         */
        public DatabaseOpenHelper() {
            super(StaticParameters.mContext, DATABASE_NAME, null, DATABASE_VERSION);
        }
    }

    private DatabaseAccess() {
        this.openHelper = new DatabaseOpenHelper();
    }

    public static DatabaseAccess getInstance() {
        if (instance == null) instance = new DatabaseAccess();
        return instance;
    }

    /**
     * SQLiteAssetHelper supplies this database from the app's packaged assets rather than creating
     * empty tables.
     */
    public void open( ) {
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * The field keeps its reference after closing, so another open() is needed before the next
     * query.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    public List<String> getSampleWord504(int wordId) {
        try {
            List<String> list = new ArrayList<>();
            // wordId is an int, so only a number is joined into the SQL text.
            Cursor cursor = database.rawQuery("SELECT english FROM tbl_Mem WHERE wordId = " + wordId, null);
            // On an empty result the cursor is already after the last row, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "getSampleWord504", ex.getMessage(), ex);
            return new ArrayList<>();
        }
    }

    public List<Word504Model> getWord504() {
        Cursor cursor = null;
        try {
            List<Word504Model> list = new ArrayList<>();
            // Columns are read by position, so tbl_Word must keep the order id, word, meaning,
            // type, definition, synonym, pronunciation, lessonId.
            cursor = database.rawQuery("SELECT * FROM tbl_Word", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Word504Model word504 = new Word504Model();
                word504.setId(cursor.getInt(0));
                word504.setWord(cursor.getString(1));
                word504.setMeaning(cursor.getString(2));
                word504.setType(cursor.getString(3));
                word504.setDefinition(cursor.getString(4));
                word504.setSynonym(cursor.getString(5));
                word504.setPronunciation(cursor.getString(6));
                word504.setLessonId(cursor.getInt(7));

                // Example: "['quick', 'fast']" loses "[" and then "]" to give "'quick', 'fast'",
                // and removing quotes gives "quick, fast". A null synonym or type makes replace
                // throw, which ends the whole read and returns an empty list.
                word504.setSynonym(word504.getSynonym().replace("[", ""));
                word504.setSynonym(word504.getSynonym().replace("]", ""));

                word504.setSynonym(word504.getSynonym().replace("'", ""));
                word504.setSynonym(word504.getSynonym().replace("[", ""));
                word504.setSynonym(word504.getSynonym().replace("]", ""));

                // Only quoted codes are rewritten, and brackets stay. Example: "['n', 'v']"
                // becomes "['noun', 'verb']", 's' and 'a' become "adjective" and 'r' "adverb".
                word504.setType(word504.getType().replace("'n'", "noun"));
                word504.setType(word504.getType().replace("'v'", "verb"));
                word504.setType(word504.getType().replace("'s'", "adjective"));
                word504.setType(word504.getType().replace("'a'", "adjective"));
                word504.setType(word504.getType().replace("'r'", "adverb"));

                list.add(word504);
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        }
        catch (Exception ex) {
            if (cursor != null) cursor.close();
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
            return new ArrayList<>();
        }
    }
}
