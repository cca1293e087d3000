/*
 * Seeds the WordList table on a background thread. The constructor opens a writable database
 * through DatabaseHelper, using the context held in StaticParameters. doInBackground then inserts
 * every word through insertWord inside one transaction and closes the database. Any exception
 * while opening, inserting or committing is only logged through WriteLog, so nothing is thrown to
 * the caller, and doInBackground always returns null.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

/**
 * Fills the WordList table with common English words, their speaking rank (S1 to S3), writing
 * rank (W1 to W3) and up to three parts of speech. A missing rank or type is stored as "", never
 * null, because the word list compares them with equals.
 */
public class SQL_DIB_AddWord extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "SQL_DIB_AddWord";

    /**
     * Opened in the constructor and closed at the end of doInBackground, so one instance serves
     * one run of the task.
     */
    private SQLiteDatabase db;

    public SQL_DIB_AddWord() {
        try {
            db = new DatabaseHelper(StaticParameters.mContext).getWritableDatabase();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "SQL_DIB_AddWord", e.getMessage(), e);
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // One transaction around all the inserts lets them commit together at endTransaction,
            // instead of one commit per row.
            db.beginTransaction();

            // The arguments are the word, its speaking rank, its writing rank, then up to three
            // types; unused slots take "". For example, "happy" has no writing rank and "journey"
            // has no speaking rank.
            insertWord("about", "S1", "W1", "preposition", "adverb", "");
            insertWord("after", "S1", "W1", "preposition", "conjunction", "adverb");
            insertWord("answer", "S2", "W2", "noun", "verb", "");
            insertWord("because", "S1", "W1", "conjunction", "", "");
            insertWord("begin", "S2", "W2", "verb", "", "");
            insertWord("believe", "S1", "W2", "verb", "", "");
            insertWord("child", "S1", "W1", "noun", "", "");
            insertWord("clear", "S2", "W1", "adjective", "verb", "adverb");
            insertWord("decide", "S2", "W2", "verb", "", "");
            insertWord("early", "S2", "W2", "adjective", "adverb", "");
            insertWord("easy", "S2", "W3", "adjective", "", "");
            insertWord("family", "S1", "W1", "noun", "", "");
            insertWord("garden", "S3", "W3", "noun", "", "");
            insertWord("happy", "S2", "", "adjective", "", "");
            insertWord("hospital", "S3", "W2", "noun", "", "");
            insertWord("idea", "S1", "W2", "noun", "", "");
            insertWord("journey", "", "W3", "noun", "verb", "");
            insertWord("kitchen", "S3", "", "noun", "", "");
            insertWord("language", "S3", "W2", "noun", "", "");
            insertWord("market", "S3", "W1", "noun", "verb", "");
            insertWord("minute", "S1", "W2", "noun", "", "");
            insertWord("nothing", "S1", "W2", "pronoun", "", "");
            insertWord("often", "S2", "W2", "adverb", "", "");
            insertWord("people", "S1", "W1", "noun", "", "");
            insertWord("quiet", "S3", "W3", "adjective", "noun", "");
            insertWord("rather", "S2", "W2", "adverb", "", "");
            insertWord("remember", "S1", "W2", "verb", "", "");
            insertWord("simple", "S3", "W2", "adjective", "", "");
            insertWord("station", "S3", "W2", "noun", "", "");
            insertWord("through", "S1", "W1", "preposition", "adverb", "");
            insertWord("understand", "S1", "W2", "verb", "", "");
            insertWord("village", "S3", "W2", "noun", "", "");
            insertWord("weather", "S2", "W3", "noun", "", "");
            insertWord("whereas", "", "W2", "conjunction", "", "");
            insertWord("young", "S2", "W1", "adjective", "", "");

            // Must come before endTransaction, because without it endTransaction rolls the inserts
            // back instead of committing them.
            db.setTransactionSuccessful();
            db.endTransaction();
            // After this close the field no longer holds an open database, so insertWord can't be
            // used once the task has run.
            db.close();
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "doInBackground", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Builds one row from the six arguments and inserts it into WordList. An exception is caught
     * and logged here, so doInBackground goes on with the next word.
     */
    public void insertWord(String word, String speakingRank, String writingRank, String typeOne, String typeTwo, String typeThree) {
        try {
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("speakingRank", speakingRank);
            values.put("writingRank", writingRank);
            values.put("typeOne", typeOne);
            values.put("typeTwo", typeTwo);
            values.put("typeThree", typeThree);
            db.insert("WordList", null, values);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "insertWord", e.getMessage(), e);
        }
    }
}
