/*
 * Reads the Word504 table and bulk-inserts a list of words into it. The reads cover the row count,
 * the highest lesson number, the _id range of a lesson, one word by _id, all words, one lesson's
 * words, and words containing a search text. Reads go through the shared handle taken in the
 * constructor and map columns by position into Word504Model. The insert opens a separate writable
 * handle and wraps all rows in one transaction. Read failures are logged and turned into 0, {0, 0}
 * or null, and the list and single-row reads also return null when nothing matches.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_Word504 {
    private static final String TAG = "SQL_Word504";
    /**
     * Shared handle for every read. A failure in the constructor leaves it null, so each read then
     * throws inside its try and falls back to its default value.
     */
    private SQLiteDatabase db;

    public SQL_Word504() {
        try {
            db = DatabaseHelper.GetInstance();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "SQL_Word504", e.getMessage(), e);
        }
    }

    /**
     * COUNT(*) always yields exactly one row, so an empty table gives 0 through the normal path;
     * the catch value 0 covers only failures.
     */
    public int getCount504() {
        try {
            int word504Count = 0;

            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Word504", null);

            if (cursor.moveToFirst()) {
                word504Count = cursor.getInt(0);
            }
            cursor.close();

            return word504Count;

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getCount504", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * MAX returns one row holding NULL even when the table is empty, so the branch still runs and
     * the result is what getInt gives for NULL. The same 0 is returned when the query fails.
     */
    public int getMaxLessonId() {
        try {
            int maxId = 0;

            Cursor cursor = db.rawQuery("SELECT MAX(LessonId) FROM Word504", null);

            if (cursor.moveToFirst()) {
                maxId = cursor.getInt(0);
            }
            cursor.close();

            return maxId;

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getMaxLessonId", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Gives {lowest _id, highest _id} among the lesson's rows: if lesson 2 holds ids 21 to 40, the
     * result is {21, 40}. Only the extremes are read, so ids between the bounds may still belong
     * to other lessons. A lesson with no rows yields the aggregates' NULLs read through getInt.
     */
    public int[] getMinMaxWordLesson(int lessonId) {
        try {
            int[] minMax = new int[]{0, 0};

            Cursor cursor = db.rawQuery("select MIN(_id), MAX(_id) FROM Word504 where LessonId = " + lessonId, null);

            if (cursor.moveToFirst()) {
                minMax[0] = cursor.getInt(0);
                minMax[1] = cursor.getInt(1);
            }
            cursor.close();
            return minMax;

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getMaxLessonId", e.getMessage(), e);
            return new int[]{0, 0};
        }
    }

    /**
     * Reads only the first matching row. Returns null when no row has this _id or the query fails.
     */
    public Word504Model getOneWord(int idWord) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM Word504 WHERE _id = " + idWord, null);

            Word504Model item;

            if (cursor.moveToFirst()) {
                item = new Word504Model();
                // Positional mapping: 0 id, 1 word, 2 meaning, 3 type, 4 definition, 5 synonym, 6
                // pronunciation, 7 lesson id. The list readers below repeat the same order, so a
                // change to the table's columns must be mirrored in each of them.
                item.setId(cursor.getInt(0));
                item.setWord(cursor.getString(1));
                item.setMeaning(cursor.getString(2));
                item.setType(cursor.getString(3));
                item.setDefinition(cursor.getString(4));
                item.setSynonym(cursor.getString(5));
                item.setPronunciation(cursor.getString(6));
                item.setLessonId(cursor.getInt(7));

                cursor.close();
                return item;

            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getOneWord", e.getMessage(), e);
            return null;
        }
    }

    /**
     * All rows, without ORDER BY, so the order is not guaranteed. Returns null for an empty table.
     */
    public List<Word504Model> getWordList() {
        try {
            ArrayList<Word504Model> dataList = new ArrayList<>();

            Cursor cursor = db.rawQuery("SELECT * FROM Word504", null);

            Word504Model item;
            if (cursor.moveToFirst()) {
                do {
                    item = new Word504Model();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setMeaning(cursor.getString(2));
                    item.setType(cursor.getString(3));
                    item.setDefinition(cursor.getString(4));
                    item.setSynonym(cursor.getString(5));
                    item.setPronunciation(cursor.getString(6));
                    item.setLessonId(cursor.getInt(7));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;

            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Only rows of the given lesson. An unknown lessonId returns null rather than an empty list.
     */
    public List<Word504Model> getWordList(int lessonId) {
        try {
            ArrayList<Word504Model> dataList = new ArrayList<>();

            Cursor cursor = db.rawQuery("SELECT * FROM Word504 where LessonId = " + lessonId, null);

            Word504Model item;
            if (cursor.moveToFirst()) {
                do {
                    item = new Word504Model();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setMeaning(cursor.getString(2));
                    item.setType(cursor.getString(3));
                    item.setDefinition(cursor.getString(4));
                    item.setSynonym(cursor.getString(5));
                    item.setPronunciation(cursor.getString(6));
                    item.setLessonId(cursor.getInt(7));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;

            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Substring search: "ab" becomes "%ab%", matching "abandon" and "cab". Any % or _ in the text
     * still acts as a wildcard.
     */
    public List<Word504Model> getWordSearchList(String word) {
        try {
            ArrayList<Word504Model> dataList = new ArrayList<>();

            Cursor cursor = db.rawQuery("SELECT * FROM Word504 WHERE word LIKE ?",
                    new String[]{"%" + word + "%"});

            Word504Model item;

            if (cursor.moveToFirst()) {
                do {
                    item = new Word504Model();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setMeaning(cursor.getString(2));
                    item.setType(cursor.getString(3));
                    item.setDefinition(cursor.getString(4));
                    item.setSynonym(cursor.getString(5));
                    item.setPronunciation(cursor.getString(6));
                    item.setLessonId(cursor.getInt(7));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;

            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getWordSearchList", e.getMessage(), e);
            return null;
        }
    }

    public void insertWord504(List<Word504Model> items) {
        try {

            // Only the first element is checked for null. A null later in the list throws inside
            // the loop: every insert is rolled back, and the exception is logged.
            if (items == null || items.size() <= 0 || items.get(0) == null) {
                return;
            }

            // The context comes from StaticParameters.mContext, so that field must hold a context
            // by the time this runs.
            DatabaseHelper dbHelper = new DatabaseHelper(StaticParameters.mContext);
            // A writable handle of its own for the inserts, closed once they end. The shared handle
            // taken in the constructor stays for the queries.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // All inserts share one transaction. Unless setTransactionSuccessful is reached,
            // endTransaction rolls every row back.
            db.beginTransaction();
            try {
                ContentValues data;
                for (int i = 0; i < items.size(); i++) {

                    data = new ContentValues();
                    data.put("_id", items.get(i).getId());
                    data.put("word", items.get(i).getWord());
                    data.put("meaning", items.get(i).getMeaning());
                    data.put("type", items.get(i).getType());
                    data.put("definition", items.get(i).getDefinition());
                    data.put("synonym", items.get(i).getSynonym());
                    data.put("pronunciation", items.get(i).getPronunciation());
                    // The key "lessonId" differs in case from the LessonId used by the queries.
                    // SQLite column names are case-insensitive, so both name the same column.
                    data.put("lessonId", items.get(i).getLessonId());

                    // insert, unlike insertOrThrow, reports a failed row such as a duplicate _id
                    // by returning -1 instead of throwing. That row is skipped while the rest
                    // still commit.
                    db.insert("Word504", null, data);
                }

                // Reached only when the loop finishes without an exception, so endTransaction then
                // commits.
                db.setTransactionSuccessful();
            } finally {
                // The finally ends the transaction and closes this helper whether or not the loop
                // threw. An exception therefore reaches the outer catch only after this cleanup.
                db.endTransaction();
                dbHelper.close();
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "insertWord504", e.getMessage(), e);
        }
    }

}
