/*
 * Reads and writes rows of the G5 table, each holding front and back text, a cell number and two
 * integer dates, mapped to and from G5Model. The constructor takes its db from
 * DatabaseHelper.GetInstance() and no method closes it. Every read fills fields by column
 * position, so it depends on SELECT * returning _id, front, back, cell, createDate and changeDate
 * in that order. All reads except getG5Card leave out rows whose changeDate is 99999999. Errors
 * are logged to WriteLog and turned into null, an empty list or no change.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import java.util.ArrayList;
import java.util.List;

public class SQL_G5 {
    private final static String TAG = "SQL_G5";

    /**
     * Handle from DatabaseHelper.GetInstance(), kept open for the object's lifetime; it stays null
     * if that call throws.
     */
    private SQLiteDatabase db;

    public SQL_G5(){
        try {
            db = DatabaseHelper.GetInstance();
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"SQL_G5",ex.getMessage(), ex);
        }

    }

    /**
     * Looks up one row by _id with no changeDate filter, so it also returns rows the other reads
     * leave out; returns null when no row matches or an error occurs.
     */
    public G5Model getG5Card(int id){
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM G5 WHERE _id = " + id, null);
            if (cursor.moveToFirst()) {
                G5Model item = new G5Model();

                item.setId(cursor.getInt(0));
                item.setFront(cursor.getString(1));
                item.setBack(cursor.getString(2));
                item.setCell(cursor.getInt(3));
                item.setCreateDate(cursor.getInt(4));
                item.setChangeDate(cursor.getInt(5));
                // Closed before returning so the cursor is not left open on the found-row path.
                cursor.close();
                return item;
            }
            cursor.close();
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"getG5Card",ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Never returns null: it gives an empty list both when no rows qualify and when the query
     * throws.
     */
    public List<G5Model> getG5CardList(){

        ArrayList<G5Model> resultList;
        try {
            resultList = new ArrayList<G5Model>();
            // Sorts by cell first and by front within a cell, so rows with cells 2, 1, 1 and
            // fronts b, z, a come back as (1,a), (1,z), (2,b).
            Cursor cursor = db.rawQuery("SELECT * FROM G5 WHERE changeDate <> 99999999 ORDER BY cell , front ", null);
            if (cursor.moveToFirst()) {
                do {
                    G5Model item = new G5Model();

                    item.setId(cursor.getInt(0));
                    item.setFront(cursor.getString(1));
                    item.setBack(cursor.getString(2));
                    item.setCell(cursor.getInt(3));
                    item.setCreateDate(cursor.getInt(4));
                    item.setChangeDate(cursor.getInt(5));

                    resultList.add(item);

                } while (cursor.moveToNext());
            }
            cursor.close();
            return resultList;
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"getG5CardList",ex.getMessage(), ex);
        }
        return new ArrayList<G5Model>();
    }


    /**
     * Finds a row whose front equals the argument exactly; with several such rows only the first
     * one the query yields is returned, and with none or an error the result is null.
     */
    public G5Model getG5CardSearch(String front){

        try {

            // String.valueOf turns a null argument into the text "null", so a null search matches
            // only a row whose front is that literal word.
            Cursor cursor = db.rawQuery("SELECT * FROM G5 WHERE changeDate <> 99999999  AND front = ?", new String[]{String.valueOf(front)});
            if (cursor.moveToFirst()) {

                G5Model item = new G5Model();

                item.setId(cursor.getInt(0));
                item.setFront(cursor.getString(1));
                item.setBack(cursor.getString(2));
                item.setCell(cursor.getInt(3));
                item.setCreateDate(cursor.getInt(4));
                item.setChangeDate(cursor.getInt(5));

                cursor.close();
                return item;
            }
            cursor.close();
        }catch (Exception ex){
            // Logs under the name getG5CardList, so entries from this method appear with that
            // label.
            WriteLog.GetInstance().addToLog(TAG,"getG5CardList",ex.getMessage(), ex);
        }
        return null;
    }

    // Returns null when nothing matches
    public List<G5Model> getG5CardSearchList(String front){

        ArrayList<G5Model> resultList;
        try {
            resultList = new ArrayList<G5Model>();
            // The argument is wrapped in % so it matches anywhere in front: "cat" becomes "%cat%"
            // and also matches "concatenate"; any % or _ in the argument acts as a wildcard too.
            Cursor cursor = db.rawQuery("SELECT * FROM G5 WHERE changeDate <> 99999999  AND front LIKE ? ORDER BY cell", new String[]{"%" + front + "%"});
            if (cursor.moveToFirst()) {
                do {
                    G5Model item = new G5Model();

                    item.setId(cursor.getInt(0));
                    item.setFront(cursor.getString(1));
                    item.setBack(cursor.getString(2));
                    item.setCell(cursor.getInt(3));
                    item.setCreateDate(cursor.getInt(4));
                    item.setChangeDate(cursor.getInt(5));

                    resultList.add(item);

                } while (cursor.moveToNext());
                // The list is returned only from inside the found branch, which is why this path
                // never yields an empty list.
                cursor.close();
                return resultList;
            }
            cursor.close();
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"getG5CardList",ex.getMessage(), ex);
        }
        // Reached on no match and also after a logged exception, so callers must handle null in
        // both cases.
        return null;
    }

    public void insertG5Card(G5Model item){
        try {
            // Items with an empty or null front or back are dropped without any log entry, so
            // nothing reports that the row was not added.
            if(item != null && item.getFront() != null && !item.getFront().equals("") && item.getBack() != null && !item.getBack().equals("")) {
                ContentValues values = new ContentValues();

                values.put("front", item.getFront());
                values.put("back", item.getBack());
                values.put("cell", item.getCell());
                values.put("createDate", item.getCreateDate());
                // All dates and the cell come from the caller; nothing here sets defaults, so the
                // model must already hold the values wanted.
                values.put("changeDate", item.getChangeDate());


                db.insert("G5", null, values);
            }
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"insertG5Card",ex.getMessage(), ex);
        }
    }

    /**
     * Overwrites front, back, cell, createDate and changeDate of the row whose _id equals
     * item.getId(), so the model must carry the existing createDate to keep it. There is no
     * emptiness check as in insertG5Card, and a null item throws and is logged.
     */
    public void updateG5Card(G5Model item){
        try {
                ContentValues values = new ContentValues();

                values.put("front", item.getFront());
                values.put("back", item.getBack());
                values.put("cell", item.getCell());
                values.put("createDate", item.getCreateDate());
                values.put("changeDate", item.getChangeDate());

                // The id is appended as text, giving a clause such as "_id= 7"; if no row has that
                // id, nothing is updated and nothing is reported.
                db.update("G5",values,"_id= " + item.getId(),null);

        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"updateG5Card",ex.getMessage(), ex);
        }
    }

}
