/*
 * Reads irregular verb entries from the IrregularVerbs table through the SQLiteDatabase held in
 * db, which the constructor obtains from DatabaseHelper.GetInstance(). Each row is mapped by
 * position onto an IrregularVerbModel: _id, base form, past simple and past participle in columns
 * 0 to 3. The class only reads: it counts, looks up one row, lists all rows and searches by
 * substring. Errors are logged through WriteLog and turned into 0 or null, and the list methods
 * return null instead of an empty list when no row matches.
 */
package com.zenrenia.englishkade.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.IrregularVerbModel;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_IrregularVerbs
{
    private static final String TAG = "SQL_IrregularVerbs";

    /**
     * Stays null if the constructor's GetInstance() call threw; each method then fails inside its
     * try block and returns its fallback.
     */
    private SQLiteDatabase db;

    public SQL_IrregularVerbs()
    {
        try
        {
            db = DatabaseHelper.GetInstance();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "SQL_IrregularVerbs", e.getMessage(), e);
        }
    }

    /**
     * COUNT(*) yields one row even for an empty table, so the 0 fallback after moveToFirst is
     * reached only in unusual cases. A caught exception is also reported as 0, just like an empty
     * table.
     */
    public int getCountIrregularVerbs()
    {
        try
        {
            String sqlWhere = "SELECT COUNT(*) FROM IrregularVerbs";
            Cursor cursor = db.rawQuery(sqlWhere, null);
            int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            return count;
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getCountIrregularVerbs", e.getMessage(), e);
            return 0;
        }
    }

    /**
     * Looks up by the _id column with the int concatenated into the SQL; returns null when no row
     * has that id or the query fails.
     */
    public IrregularVerbModel getIrregularVerb(int id)
    {
        try
        {
            String sqlWhere = "SELECT * FROM IrregularVerbs WHERE _id = " + id;
            Cursor cursor = db.rawQuery(sqlWhere, null);
            if (cursor.moveToFirst())
            {
                IrregularVerbModel irregularVerbsModel = new IrregularVerbModel();
                irregularVerbsModel.setId(cursor.getInt(0));
                irregularVerbsModel.setBaseForm(cursor.getString(1));
                irregularVerbsModel.setPastSimple(cursor.getString(2));
                irregularVerbsModel.setPastParticiple(cursor.getString(3));
                cursor.close();
                return irregularVerbsModel;
            }
            else
            {
                cursor.close();
                return null;
            }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIrregularVerb", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns every row in SQLite's own order, since there is no ORDER BY, or null when the table
     * is empty or the query fails.
     */
    public List<IrregularVerbModel> getIrregularVerbsList()
    {
        try
        {
                List<IrregularVerbModel> irregularVerbsModelList = new ArrayList<IrregularVerbModel>();
                String sqlWhere = "SELECT * FROM IrregularVerbs";
                Cursor cursor = db.rawQuery(sqlWhere, null);
                if (cursor.moveToFirst())
                {
                    do
                    {
                        IrregularVerbModel irregularVerbModel = new IrregularVerbModel();
                        irregularVerbModel.setId(cursor.getInt(0));
                        irregularVerbModel.setBaseForm(cursor.getString(1));
                        irregularVerbModel.setPastSimple(cursor.getString(2));
                        irregularVerbModel.setPastParticiple(cursor.getString(3));
                        irregularVerbsModelList.add(irregularVerbModel);
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    return irregularVerbsModelList;
                }
                else
                {
                    cursor.close();
                    return null;
                }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIrregularVerbsList", e.getMessage(), e);
            return null;
        }
    }

    /**
     * One pattern is bound to all three placeholders, in the order BaseForm, PastSimple,
     * PastParticiple, so the array must supply exactly three values. Searching "be" uses "%be%"
     * and matches "been" in PastParticiple. A % or _ in the search text still acts as a wildcard.
     */
    public List<IrregularVerbModel> getIrregularVerbsSearchList(String search)
    {
        try
        {
                List<IrregularVerbModel> irregularVerbsModelList = new ArrayList<IrregularVerbModel>();
                String sqlWhere = "SELECT * FROM IrregularVerbs WHERE BaseForm LIKE ? OR PastSimple LIKE " +
                        "? OR PastParticiple LIKE ?";
                String pattern = "%" + search + "%";
                Cursor cursor = db.rawQuery(sqlWhere, new String[]{pattern, pattern, pattern});
                if (cursor.moveToFirst())
                {
                    do
                    {
                        IrregularVerbModel irregularVerbModel = new IrregularVerbModel();
                        irregularVerbModel.setId(cursor.getInt(0));
                        irregularVerbModel.setBaseForm(cursor.getString(1));
                        irregularVerbModel.setPastSimple(cursor.getString(2));
                        irregularVerbModel.setPastParticiple(cursor.getString(3));
                        irregularVerbsModelList.add(irregularVerbModel);
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    return irregularVerbsModelList;
                }
                else
                {
                    cursor.close();
                    return null;
                }
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG, "getIrregularVerbsSearchList", e.getMessage(), e);
            return null;
        }
    }
}
