/*
 * Reads and writes the Config table's settings row, made of the integers Notification and PodCast,
 * on the shared database from DatabaseHelper.GetInstance. getConfig and updateConfig address the
 * row with _id 1. insertConfig adds a row whose autoincrement id is 1 only when it is the first
 * row the table has held. SQL_CreateDatabase inserts that row when the table is empty. Every
 * method logs exceptions instead of throwing.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public class SQL_Config {
    //Definitions:
    private static final String TAG = "SQL_Config";
    /**
     * Null if GetInstance failed; each method's first db call then throws into its catch.
     */
    private SQLiteDatabase db;

    public SQL_Config() {
        try {
            this.db = DatabaseHelper.GetInstance();
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "SQL_Config", ex.getMessage(), ex);
        }
    }

    public ConfigModel getConfig() {
        try {
            ConfigModel configModel = new ConfigModel();
            // Index 1 is Notification and 2 is PodCast, matching T_Config's column order. With no
            // row, the model keeps its default values.
            Cursor cursor = db.rawQuery("SELECT * FROM Config WHERE _id = 1", null);
            if (cursor.moveToFirst()) {
                configModel.setNotification(cursor.getInt(1));
                configModel.setPodCast(cursor.getInt(2));
            }
            cursor.close();
            return configModel;
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "getConfig", ex.getMessage(), ex);
            return new ConfigModel();
        }
    }

    public void insertConfig(ConfigModel configModel) {
        // A null model is ignored without logging.
        if ( configModel != null ) {
            try{
                ContentValues values = new ContentValues();
                values.put("Notification", configModel.getNotification() );
                values.put("PodCast", configModel.getPodCast() );


                db.insert("Config", null, values);
            }
            catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "insertConfig", ex.getMessage(), ex);
            }
        }
    }

    public void updateConfig(ConfigModel configModel) {
        try {
            ContentValues values = new ContentValues();
            values.put("Notification", configModel.getNotification() );
            values.put("PodCast", configModel.getPodCast() );

            // If no row has _id 1, nothing changes and nothing is reported.
            db.update("Config", values, "_id = 1" , null);
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "updateConfig", ex.getMessage(), ex);
        }
    }
}
