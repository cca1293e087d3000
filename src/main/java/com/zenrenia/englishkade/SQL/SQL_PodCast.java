/*
 * Reads PodCast rows as PodCastModel objects, with id, title and link taken from column positions
 * 0 to 2. It returns either all rows or those whose title contains a search string. Both methods
 * use the db handle set in the constructor. Both return null when nothing matches or when an
 * exception is caught and logged through WriteLog.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_PodCast
{
    private static final String TAG = "SQL_PodCast";

    /**
     * Stays null if GetInstance() threw in the constructor, which makes both queries fail inside
     * their try blocks and return null.
     */
    private SQLiteDatabase db;

    public SQL_PodCast()
    {
        try
        {
            db = DatabaseHelper.GetInstance();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "SQL_PodCast", e.getMessage(), e);
        }
    }

    /**
     * Returns all rows in SQLite's order, as there is no ORDER BY; an empty table gives null
     * rather than an empty list.
     */
    public List<PodCastModel> getPodCastList()
    {
        try
        {
            List<PodCastModel> podCastModelList = new ArrayList<PodCastModel>();
            String sqlWhere = "SELECT * FROM PodCast";
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                do
                {
                    PodCastModel podCastModel = new PodCastModel();
                    podCastModel.setId(cursor.getInt(0));
                    podCastModel.setTitle(cursor.getString(1));
                    podCastModel.setLink(cursor.getString(2));
                    podCastModelList.add(podCastModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return podCastModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getPodCastList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Searches titles only, with the text wrapped as "%text%", so "news" finds "Daily news", and
     * also "News" because SQLite's LIKE ignores ASCII case. The text is bound, not concatenated,
     * though % and _ in it still act as wildcards, and a null search becomes "%null%".
     */
    public List<PodCastModel> getPodCastListWithSearch(String search)
    {
        try
        {
                List<PodCastModel> podCastModelList = new ArrayList<PodCastModel>();
                String sqlWhere = "SELECT * FROM PodCast WHERE title LIKE ?";
                Cursor cursor = db.rawQuery(sqlWhere, new String[]{"%" + search + "%"});
                if (cursor.moveToFirst())
                {
                    do
                    {
                        PodCastModel podCastModel = new PodCastModel();
                        podCastModel.setId(cursor.getInt(0));
                        podCastModel.setTitle(cursor.getString(1));
                        podCastModel.setLink(cursor.getString(2));
                        podCastModelList.add(podCastModel);
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    return podCastModelList;
                }
                else
                {
                    cursor.close();
                    return null;
                }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getPodCastListWithSearch", e.getMessage(), e);
            return null;
        }
    }

}
