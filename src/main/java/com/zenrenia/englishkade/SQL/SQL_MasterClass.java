/*
 * Loads every row of the MasterClass table as MasterClassModel objects, mapping columns 0 to 2 to
 * id, title and link by position. It uses the SQLiteDatabase that the constructor fetches from
 * DatabaseHelper.GetInstance() and stores in db.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.MasterClassModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_MasterClass
{
    private static final String TAG = "SQL_MasterClass";

    private SQLiteDatabase db;

    public SQL_MasterClass()
    {
        try
        {
            db = DatabaseHelper.GetInstance();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "SQL_MasterClass", e.getMessage(), e);
        }
    }

    /**
     * Returns null, not an empty list, when the table has no rows or the query throws, for example
     * because the constructor left db null; the exception is logged through WriteLog.
     */
    public List<MasterClassModel> getMasterClassList()
    {
        try
        {
                List<MasterClassModel> masterClassList = new ArrayList<MasterClassModel>();
                String sqlWhere = "SELECT * FROM MasterClass";
                Cursor cursor = db.rawQuery(sqlWhere, null);
                // The do-while reads the current row before advancing, so the row that moveToFirst
                // lands on is included and the loop stops when moveToNext finds no further row.
                if (cursor.moveToFirst())
                {
                    do
                    {
                        MasterClassModel masterClassModel = new MasterClassModel();
                        masterClassModel.setId(cursor.getInt(0));
                        masterClassModel.setTitle(cursor.getString(1));
                        masterClassModel.setLink(cursor.getString(2));
                        masterClassList.add(masterClassModel);
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    return masterClassList;
                }
                else
                {
                    cursor.close();
                    return null;
                }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getMasterClassList", e.getMessage(), e);
            return null;
        }
    }
}
