/*
 * Reads rows of the WordList table into WordModel lists: all rows, rows whose word contains a
 * search text, or rows filtered by speaking or writing rank, with or without that text. Each
 * method runs one raw query on the shared database handle taken in the constructor. It walks the
 * cursor from the first row and maps columns by position into a new WordModel per row. Every
 * method returns null both when no row matches and when anything throws, so the two cases look the
 * same to a caller. The methods share no state beyond that handle and can be called in any order.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.WordModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_Word {

    private static final String TAG = "SQL_Word";
    /**
     * Obtained once per instance. If GetInstance throws, it stays null, and each later query then
     * fails with a NullPointerException inside its own try, is logged, and returns null.
     */
    private SQLiteDatabase db;

    /**
     * A database error here is logged, not thrown, so construction goes ahead even without a
     * usable handle.
     */
    public SQL_Word() {
        try {
            db = DatabaseHelper.GetInstance();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "SQL_Word", e.getMessage(), e);
        }
    }

    /**
     * Returns every WordList row in no guaranteed order, since the query has no ORDER BY.
     */
    public List<WordModel> getAllWordList() {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList ", null);

            WordModel item;
            // moveToFirst is false for an empty result, so the loop is skipped and null is
            // returned instead of an empty list.
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    // Columns are read by position, so this mapping relies on WordList's column
                    // order: 0 id, 1 word, 2 speaking rank, 3 writing rank, and 4 to 6 the three
                    // type values. An extra or reordered column would shift every later field.
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getAllWordList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Matches the text anywhere in the entry: "ap" becomes the pattern "%ap%", which matches
     * "apple" and "map". The text is bound as a parameter, but any % or _ inside it still acts as
     * a LIKE wildcard, and SQLite's LIKE ignores ASCII case by default.
     */
    public List<WordModel> getAllWordSearchList(String word) {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList WHERE word LIKE ?",
                    new String[]{"%" + word + "%"});

            WordModel item;

            //check if any data is found
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getAllWordSearchList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Exact match on speakingRank. skillNumber is already a String, so String.valueOf only turns a
     * null into the text "null".
     */
    public List<WordModel> getSpeakingWordList(String skillNumber) {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList WHERE speakingRank = ?",
                    new String[]{String.valueOf(skillNumber)});

            WordModel item;

            //check if any data is found
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getSpeakingWordList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Both conditions must hold: with skillNumber "2" and word "go", only rows of speaking rank 2
     * whose word contains "go" come back. The two arguments bind to the placeholders in order,
     * rank first.
     */
    public List<WordModel> getSpeakingWordSearchList(String skillNumber, String word) {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList WHERE speakingRank = ?"
                    + " AND word LIKE ?", new String[]{String.valueOf(skillNumber), "%" + word + "%"});

            WordModel item;

            //check if any data is found
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getSpeakingWordSearchList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same walk and mapping as getSpeakingWordList, but the exact match is on the writingRank
     * column.
     */
    public List<WordModel> getWritingWordList(String skillNumber) {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList WHERE writingRank = ?",
                    new String[]{String.valueOf(skillNumber)});

            WordModel item;

            //check if any data is found
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getWritingWordList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Writing-rank counterpart of getSpeakingWordSearchList; the rank binds to the first
     * placeholder and the %word% pattern to the second.
     */
    public List<WordModel> getWritingWordSearchList(String skillNumber, String word) {
        try {
            ArrayList<WordModel> dataList = new ArrayList<WordModel>();

            Cursor cursor = db.rawQuery("SELECT * FROM WordList WHERE writingRank = ?"
                    + " AND word LIKE ?", new String[]{String.valueOf(skillNumber), "%" + word + "%"});

            WordModel item;

            //check if any data is found
            if (cursor.moveToFirst()) {
                do {
                    item = new WordModel();
                    item.setId(cursor.getInt(0));
                    item.setWord(cursor.getString(1));
                    item.setSpeakingRank(cursor.getString(2));
                    item.setWritingRank(cursor.getString(3));
                    item.setTypeOne(cursor.getString(4));
                    item.setTypeTwo(cursor.getString(5));
                    item.setTypeThree(cursor.getString(6));
                    dataList.add(item);
                } while (cursor.moveToNext());

                cursor.close();
                return dataList;
            } else {
                cursor.close();
                return null;
            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "getWritingWordSearchList", e.getMessage(), e);
            return null;
        }
    }


}
