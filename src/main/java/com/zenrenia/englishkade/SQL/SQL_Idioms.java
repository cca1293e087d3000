/*
 * Reads and updates rows of the Idiom table through the SQLiteDatabase that the constructor
 * obtains from DatabaseHelper.GetInstance() and keeps in db, which every method shares. Each query
 * maps a row onto an IdiomModel by column position, so the table must keep the ten columns in the
 * order the update names them. The list methods differ only in their WHERE clause, and they return
 * null rather than an empty list when nothing matches. Every method catches any exception, logs it
 * through WriteLog and returns a fallback of 0, null or nothing, so a failure never reaches the
 * caller as an exception.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.IdiomModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_Idioms
{
    private static final String TAG = "SQL_Idioms";

    /**
     * Set only by the constructor; if GetInstance() threw, it stays null, and every later query
     * then throws inside its own try block and returns that method's fallback value.
     */
    private SQLiteDatabase db;

    public SQL_Idioms()
    {
        try
        {
            db = DatabaseHelper.GetInstance();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "SQL_Idioms", e.getMessage(), e);
        }
    }

    /**
     * Counts every Idiom row whatever its category, unlike getIdiomsList, which returns only
     * category 0 rows. A failed query is also reported as 0, so the caller cannot tell it apart
     * from an empty table.
     */
    public int getCountIdioms()
    {
        try
        {
            String sqlWhere = "SELECT COUNT(*) FROM Idiom";
            // COUNT(*) returns one row even when the table is empty, so an empty table yields 0
            // from getInt and not from the fallback.
            Cursor cursor = db.rawQuery(sqlWhere, null);
            int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            return count;
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getCountIdioms", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Looks up by the ID column, which is the second column; the first column holds packageID. The
     * id is an int concatenated into the SQL, so only a number can reach the statement. Returns
     * null when no row matches or on error, and if several rows share the ID only the first cursor
     * row is used.
     */
    public IdiomModel getIdiom(int id)
    {
        try
        {
            // Built before the query but returned only when a row exists; the no-match branch
            // returns null, not this empty model.
            IdiomModel idiomModel = new IdiomModel();
            String sqlWhere = "SELECT * FROM Idiom WHERE ID = " + id;
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                // getInt and getString read by index, so indexes 0 to 9 must follow the table's
                // column order; reordering the table would fill the wrong fields without any
                // error.
                idiomModel.setPackageID(cursor.getInt(0));
                idiomModel.setID(cursor.getInt(1));
                idiomModel.setIdiomsEn(cursor.getString(2));
                idiomModel.setIdiomsFa(cursor.getString(3));
                idiomModel.setImage(cursor.getInt(4));
                idiomModel.setVideo(cursor.getInt(5));
                idiomModel.setCategory(cursor.getInt(6));
                idiomModel.setViewNumber(cursor.getInt(7));
                idiomModel.setFavorite(cursor.getInt(8));
                idiomModel.setRemember(cursor.getInt(9));
                cursor.close();
                return idiomModel;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIdiom", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns every idiom whose category is 0, in whatever order SQLite yields them, since there
     * is no ORDER BY. An empty result gives null, not an empty list, so callers must check for
     * null before iterating.
     */
    public List<IdiomModel> getIdiomsList()
    {
        try
        {
            List<IdiomModel> idiomsModelList = new ArrayList<IdiomModel>();
            String sqlWhere = "SELECT * FROM Idiom WHERE category = 0";
            Cursor cursor = db.rawQuery(sqlWhere, null);
            // moveToFirst is false on an empty cursor, which sends control to the null branch;
            // otherwise the do-while reads the current row before advancing, so the first row is
            // included and the loop ends when moveToNext finds no further row.
            if (cursor.moveToFirst())
            {
                do
                {
                    IdiomModel idiomModel = new IdiomModel();
                    idiomModel.setPackageID(cursor.getInt(0));
                    idiomModel.setID(cursor.getInt(1));
                    idiomModel.setIdiomsEn(cursor.getString(2));
                    idiomModel.setIdiomsFa(cursor.getString(3));
                    idiomModel.setImage(cursor.getInt(4));
                    idiomModel.setVideo(cursor.getInt(5));
                    idiomModel.setCategory(cursor.getInt(6));
                    idiomModel.setViewNumber(cursor.getInt(7));
                    idiomModel.setFavorite(cursor.getInt(8));
                    idiomModel.setRemember(cursor.getInt(9));
                    idiomsModelList.add(idiomModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return idiomsModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Narrows getIdiomsList to rows whose favorite column equals the argument. For favorite = 1
     * the statement reads "... WHERE category = 0  and favorite = 1", and the extra space between
     * the two string parts does not matter to SQLite.
     */
    public List<IdiomModel> getIdiomsListWithFavorite(int favorite)
    {
        try
        {
            List<IdiomModel> idiomsModelList = new ArrayList<IdiomModel>();
            String sqlWhere = "SELECT * FROM Idiom WHERE category = 0 " +
                    " and favorite = " + favorite;
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                do
                {
                    IdiomModel idiomModel = new IdiomModel();
                    idiomModel.setPackageID(cursor.getInt(0));
                    idiomModel.setID(cursor.getInt(1));
                    idiomModel.setIdiomsEn(cursor.getString(2));
                    idiomModel.setIdiomsFa(cursor.getString(3));
                    idiomModel.setImage(cursor.getInt(4));
                    idiomModel.setVideo(cursor.getInt(5));
                    idiomModel.setCategory(cursor.getInt(6));
                    idiomModel.setViewNumber(cursor.getInt(7));
                    idiomModel.setFavorite(cursor.getInt(8));
                    idiomModel.setRemember(cursor.getInt(9));
                    idiomsModelList.add(idiomModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return idiomsModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsListWithFavorite", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same shape as getIdiomsListWithFavorite but filters on the remember column; for remember = 0
     * only category 0 rows whose remember value is 0 come back, and no match gives null.
     */
    public List<IdiomModel> getIdiomsListWithRemember(int remember)
    {
        try
        {
            List<IdiomModel> idiomsModelList = new ArrayList<IdiomModel>();
            String sqlWhere = "SELECT * FROM Idiom WHERE category = 0 " +
                    " and remember = " + remember;
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                do
                {
                    IdiomModel idiomModel = new IdiomModel();
                    idiomModel.setPackageID(cursor.getInt(0));
                    idiomModel.setID(cursor.getInt(1));
                    idiomModel.setIdiomsEn(cursor.getString(2));
                    idiomModel.setIdiomsFa(cursor.getString(3));
                    idiomModel.setImage(cursor.getInt(4));
                    idiomModel.setVideo(cursor.getInt(5));
                    idiomModel.setCategory(cursor.getInt(6));
                    idiomModel.setViewNumber(cursor.getInt(7));
                    idiomModel.setFavorite(cursor.getInt(8));
                    idiomModel.setRemember(cursor.getInt(9));
                    idiomsModelList.add(idiomModel);
                }
                while (cursor.moveToNext());
                cursor.close();
                return idiomsModelList;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsListWithRemember", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Matches the text anywhere in either idiom column: "go" becomes the pattern "%go%", bound
     * once per placeholder, so "let go" matches. Unlike the other list methods it applies no
     * category filter. The text is bound, so quotes in it do not change the statement, but a % or
     * _ typed by the user still acts as a LIKE wildcard. SQLite's LIKE ignores case only for ASCII
     * letters, and a null search becomes the pattern "%null%" through Java string concatenation.
     */
    public List<IdiomModel> getIdiomsListWithSearch(String search)
    {
        try
        {
                List<IdiomModel> idiomsModelList = new ArrayList<IdiomModel>();
                String sqlWhere = "SELECT * FROM Idiom WHERE idiomsEn LIKE ? OR idiomsFa LIKE ?";
                String pattern = "%" + search + "%";
                Cursor cursor = db.rawQuery(sqlWhere, new String[]{pattern, pattern});
                if (cursor.moveToFirst())
                {
                    do
                    {
                        IdiomModel idiomModel = new IdiomModel();
                        idiomModel.setPackageID(cursor.getInt(0));
                        idiomModel.setID(cursor.getInt(1));
                        idiomModel.setIdiomsEn(cursor.getString(2));
                        idiomModel.setIdiomsFa(cursor.getString(3));
                        idiomModel.setImage(cursor.getInt(4));
                        idiomModel.setVideo(cursor.getInt(5));
                        idiomModel.setCategory(cursor.getInt(6));
                        idiomModel.setViewNumber(cursor.getInt(7));
                        idiomModel.setFavorite(cursor.getInt(8));
                        idiomModel.setRemember(cursor.getInt(9));
                        idiomsModelList.add(idiomModel);
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    return idiomsModelList;
                }
                else
                {
                    cursor.close();
                    return null;
                }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIdiomsListWithFavorite", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Overwrites all ten columns of the row whose ID equals the model's ID, including ID itself
     * with the same value. Every field of the model must therefore be filled, not just the changed
     * ones; a model fetched with getIdiom and then modified meets this. The number of updated rows
     * is discarded and exceptions are only logged, so an ID with no row changes nothing and
     * reports nothing.
     */
    public void updateIdioms(IdiomModel idiomsModel)
    {
        try
        {
            ContentValues cv = new ContentValues();
            cv.put("packageID", idiomsModel.getPackageID());
            cv.put("ID", idiomsModel.getID());
            cv.put("IdiomsEn", idiomsModel.getIdiomsEn());
            cv.put("IdiomsFa", idiomsModel.getIdiomsFa());
            cv.put("image", idiomsModel.getImage());
            cv.put("video", idiomsModel.getVideo());
            cv.put("category", idiomsModel.getCategory());
            cv.put("viewNumber", idiomsModel.getViewNumber());
            cv.put("favorite", idiomsModel.getFavorite());
            cv.put("remember", idiomsModel.getRemember());
            db.update("Idiom", cv, "ID = " + idiomsModel.getID(), null);
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "updateIdioms", e.getMessage(), e);
        }
    }
}
