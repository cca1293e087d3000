/*
 * Seeds the app database with its starting content, and does so inside the constructor. For each
 * of eight tables in turn, it counts the rows and runs that table's filler only when the count is
 * zero. The fillers are the SQL_DIB_ classes' execute methods, a copy of the Word504 rows read
 * from the bundled asset database through DatabaseAccess and written by SQL_Word504, and a default
 * Config row. A table that already has any row, even a partly filled one, is left as it is.
 * LinkingWord and G5 are created by DatabaseHelper but not seeded here.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.List;

public class SQL_CreateDatabase {
    /**
     * @Goal: Fill the empty tables of the database with their initial data
     */

    //Definitions
    private static final String TAG = "SQL_CreateDatabase";
    private SQLiteDatabase db;

    public SQL_CreateDatabase() {
        try {
            this.db = DatabaseHelper.GetInstance();
            InitialDB();
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "SQL_CreateDatabase", ex.getMessage(), ex);
        }
    }

    private void InitialDB() {
        try {
            // Each table has its own try so a failure in one does not stop seeding of the tables
            // after it. Only SQLException is caught here. Anything else, such as a null db, ends
            // the seeding and is logged by the constructor.
            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM IrregularVerbs", null);
                // count(*) always yields exactly one row, so moveToFirst succeeds and column 0
                // holds the row count.
                cursor.moveToFirst();
                // Example: right after onCreate the count is 0 and the filler runs; a count of 3
                // skips it.
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_IrregularVerbs irregularVerbs = new SQL_DIB_IrregularVerbs();
                    irregularVerbs.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-IrregularVerbs", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM Idiom", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_IdiomList idioms = new SQL_DIB_IdiomList();
                    idioms.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-idioms", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM WordList", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_AddWord addWord = new SQL_DIB_AddWord();
                    addWord.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-Word", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM Word504", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    // The asset database is opened, read in full and closed before SQL_Word504
                    // writes to the app database. If getWord504 fails, its empty list is still
                    // passed on to insertWord504.
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance();
                    databaseAccess.open();
                    List<Word504Model> list = databaseAccess.getWord504();
                    databaseAccess.close();
                    SQL_Word504 word504 = new SQL_Word504();
                    word504.insertWord504(list);
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-Word504", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM Story", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_Story dibStory = new SQL_DIB_Story();
                    dibStory.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-Story", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM MasterClass", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_MasterClass dibMasterClass = new SQL_DIB_MasterClass();
                    dibMasterClass.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-MasterClass", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM PodCast", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    SQL_DIB_PodCasts dibPodCasts = new SQL_DIB_PodCasts();
                    dibPodCasts.execute();
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-PodCast", ex.getMessage(), ex);
            }

            try {
                Cursor cursor = db.rawQuery("SELECT count(*) FROM Config", null);
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    // The default row turns both settings off (0). SQL_Config.getConfig and
                    // updateConfig later find it at _id 1, the id it gets when Config has never
                    // held a row.
                    ConfigModel configModel = new ConfigModel();
                    configModel.setNotification(0);
                    configModel.setPodCast(0);

                    SQL_Config sql_config = new SQL_Config();
                    sql_config.insertConfig(configModel);
                }
                cursor.close();
            }
            catch (SQLException ex) {
                WriteLog.GetInstance().addToLog(TAG, "InitialDB-PodCast", ex.getMessage(), ex);
            }
        }
        catch (SQLException ex) {
            WriteLog.GetInstance().addToLog(TAG, "InitialDB", ex.getMessage(), ex);
        }
    }
}
