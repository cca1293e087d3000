/*
 * Reads Story rows (id, title and text by column position) and inserts new ones. On the insert
 * path no two stories share a title: insertStory calls getStoryLive first and writes only when no
 * row has the same title. getStoryWithTitle then retrieves such a row by its exact title. All
 * methods share the db handle from the constructor and catch, log and swallow their exceptions,
 * returning null, false or an empty StoryModel depending on the method.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_Story
{
    private static final String TAG = "SQL_Story";

    /**
     * Stays null if GetInstance() threw in the constructor; each method then fails inside its try
     * block and returns its fallback.
     */
    private SQLiteDatabase db;

    public SQL_Story()
    {
        try
        {
            db = DatabaseHelper.GetInstance();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "SQL_Story", e.getMessage(), e);
        }
    }

    /**
     * Looks up by _id with the int concatenated into the SQL; returns null when no row has that id
     * or on error.
     */
    public StoryModel getStory(int id)
    {
        try
        {
            String sqlWhere = "SELECT * FROM Story WHERE _id = " + id;
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                StoryModel storyModel = new StoryModel();
                storyModel.setId(cursor.getInt(0));
                storyModel.setTitle(cursor.getString(1));
                storyModel.setStory(cursor.getString(2));
                cursor.close();
                return storyModel;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getStory", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns every story in SQLite's order, or null when the table is empty or the query fails.
     */
    public List<StoryModel> getStoryList()
    {
        try
        {
            List<StoryModel> storyModelList = new ArrayList<StoryModel>();
            String sqlWhere = "SELECT * FROM Story";
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                do
                {
                    StoryModel storyModel = new StoryModel();
                    storyModel.setId(cursor.getInt(0));
                    storyModel.setTitle(cursor.getString(1));
                    storyModel.setStory(cursor.getString(2));
                    storyModelList.add(storyModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return storyModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getStoryList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Matches the search text inside titles only, never inside the story text; "%" + search + "%"
     * gives a substring match, and no match gives null.
     */
    public List<StoryModel> getStoryListWithSearch(String search)
    {
        try
        {
            List<StoryModel> storyModelList = new ArrayList<StoryModel>();
            String sqlWhere = "SELECT * FROM Story WHERE title LIKE ?";
            Cursor cursor = db.rawQuery(sqlWhere, new String[]{"%" + search + "%"});
            if (cursor.moveToFirst())
            {
                do
                {
                    StoryModel storyModel = new StoryModel();
                    storyModel.setId(cursor.getInt(0));
                    storyModel.setTitle(cursor.getString(1));
                    storyModel.setStory(cursor.getString(2));
                    storyModelList.add(storyModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return storyModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getStoryListWithSearch", e.getMessage(), e);
            return null;
        }
    }

    /**
     * True when at least one row has exactly this title; "=" uses SQLite's default binary
     * comparison, so case must match. A failed query also reports false, so insertStory cannot
     * tell "absent" from "error".
     */
    public boolean getStoryLive(String title)
    {
        try
        {
            String sqlWhere = "SELECT * FROM Story WHERE title = ?";
            // String.valueOf turns a null title into the text "null", which is then matched like
            // any other title.
            Cursor cursor = db.rawQuery(sqlWhere, new String[]{String.valueOf(title)});
            boolean found = cursor.moveToFirst();
            cursor.close();
            return found;
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getStoryLive", e.getMessage(), e);
            return false;
        }
    }

    /**
     * Unlike getStory, it never returns null: when no title matches or the query fails, it returns
     * a StoryModel whose setters were never called. If several rows share the title, only the
     * first is used.
     */
    public StoryModel getStoryWithTitle(String title)
    {
        try
        {
            StoryModel storyModel = new StoryModel();
            String sqlWhere = "SELECT * FROM Story WHERE title = ?";
            Cursor cursor = db.rawQuery(sqlWhere, new String[]{String.valueOf(title)});
            if (cursor.moveToFirst())
            {
                storyModel.setId(cursor.getInt(0));
                storyModel.setTitle(cursor.getString(1));
                storyModel.setStory(cursor.getString(2));
            }
            cursor.close();
            return storyModel;
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getStoryWithTitle", e.getMessage(), e);
            return new StoryModel();
        }
    }

    /**
     * Null title or story means nothing is written. An existing title also blocks the insert, and
     * the stored text is not replaced. Only title and story are supplied, so _id is left for the
     * table itself to fill.
     */
    public void insertStory(String title, String story)
    {
        try
        {
            if (title != null && story != null)
            {
                if (!getStoryLive(title))
                {
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    values.put("story", story);
                    // insert returns the new row id, or -1 on failure, and that value is discarded
                    // here, so the caller gets no signal either way.
                    db.insert("Story", null, values);
                }
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "insertStory", e.getMessage(), e);
        }
    }

}
