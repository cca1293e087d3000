/*
 * Fills the MasterClass table with a fixed list of fifty-nine title and video-link pairs on a
 * background thread. The constructor opens a writable database through DatabaseHelper with
 * StaticParameters.mContext and keeps it in db. doInBackground then wraps every insertMasterClass
 * call in one transaction, commits it and closes db. Since db is closed at the end of a run, each
 * instance is built and then executed once as an AsyncTask. Failures at each stage go to WriteLog
 * instead of being thrown to the caller.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

/**
 * The three Void type arguments mean the task takes no parameters, reports no progress and returns
 * no result, and no main-thread callback is overridden, so nothing runs after the inserts finish.
 */
public class SQL_DIB_MasterClass extends AsyncTask<Void, Void, Void> {

    /**
     * Passed to WriteLog as the source name of every logged failure in this class.
     */
    private final static String TAG = "SQL_DIB_MasterClass";
    /**
     * Set only by the constructor and closed at the end of doInBackground; if opening fails it
     * stays null, and the later calls on it throw and are logged.
     */
    private SQLiteDatabase db;

    /**
     * The database is opened here, on whichever thread constructs the task, not on the background
     * thread that later runs the inserts.
     */
    public SQL_DIB_MasterClass(){
        try {
            DatabaseHelper dbOpenHelper = new DatabaseHelper(StaticParameters.mContext);
            db = dbOpenHelper.getWritableDatabase();
        }catch (Exception ex){
            // A failure to open is only logged, so construction always succeeds and the problem
            // surfaces again when doInBackground first touches db.
            WriteLog.GetInstance().addToLog(TAG,"SQL_DIB_MasterClass",ex.getMessage(), ex);
        }
    }
    @Override
    public Void doInBackground(Void... voids) {


        try {

            // One transaction for all rows means they are committed together at the end rather
            // than one by one; because insertMasterClass catches its own errors, a row that fails
            // is skipped and the rest still commit.
            db.beginTransaction();

            // Each title is stored exactly as written, including its trailing space, and each link
            // is a complete URL stored unchanged, so rows are read back in this form.
            insertMasterClass("Master Class #1 ","https://www.courses.example/admin/files/MasterClassItem/lastpreshort4.mp4");
            insertMasterClass("Master Class #2 ","https://www.courses.example/admin/files/MasterClassItem/lastpreshort5.mp4");
            insertMasterClass("Master Class #3 ","https://www.courses.example/admin/files/MasterClassItem/lastpreshortredse6.mp4");
            insertMasterClass("Master Class #4 ","https://www.courses.example/admin/files/MasterClassItem/sevenmastereading7.mp4");
            insertMasterClass("Master Class #5 ","https://www.courses.example/admin/files/MasterClassItem/episode8re8.mp4");
            insertMasterClass("Master Class #6 ","https://www.courses.example/admin/files/MasterClassItem/9episodelast.mp4");
            insertMasterClass("Master Class #7 ","https://www.courses.example/admin/files/MasterClassItem/master10final.mp4");
            insertMasterClass("Master Class #8 ","https://www.courses.example/admin/files/MasterClassItem/11endmaster.mp4");
            insertMasterClass("Master Class #9 ","https://www.courses.example/admin/files/MasterClassItem/12finalmaster.mp4");
            insertMasterClass("Master Class #10 ","https://www.courses.example/admin/files/MasterClassItem/13masterfinal.mp4");
            insertMasterClass("Master Class #11 ","https://www.courses.example/admin/files/MasterClassItem/14masterfinal.mp4");
            insertMasterClass("Master Class #12 ","https://www.courses.example/admin/files/MasterClassItem/15masterlast.mp4");
            insertMasterClass("Master Class #13 ","https://www.courses.example/admin/files/MasterClassItem/16finalmaster.mp4");
            insertMasterClass("Master Class #14 ","https://www.courses.example/admin/files/MasterClassItem/17masterclass.mp4");
            insertMasterClass("Master Class #15 ","https://www.courses.example/admin/files/MasterClassItem/18masterreading.mp4");
            insertMasterClass("Master Class #16 ","https://www.courses.example/admin/files/MasterClassItem/19masterfinal.mp4");
            insertMasterClass("Master Class #17 ","https://www.courses.example/admin/files/MasterClassItem/20master.mp4");
            insertMasterClass("Master Class #18 ","https://www.courses.example/admin/files/MasterClassItem/master21.mp4");
            insertMasterClass("Master Class #19 ","https://www.courses.example/admin/files/MasterClassItem/end22master.mp4");
            insertMasterClass("Master Class #19 ","https://www.courses.example/admin/files/MasterClassItem/23endmaster.mp4");
            insertMasterClass("Master Class #20 ","https://www.courses.example/admin/files/MasterClassItem/masterend24.mp4");
            insertMasterClass("Master Class #21 ","https://www.courses.example/admin/files/MasterClassItem/end25masterrrrrr.mp4");
            insertMasterClass("Master Class #22 ","https://www.courses.example/admin/files/MasterClassItem/endmaster26.mp4");
            insertMasterClass("Master Class #23 ","https://www.courses.example/admin/files/MasterClassItem/27end123ewsdr.mp4");
            insertMasterClass("Master Class #24 ","https://www.courses.example/admin/files/MasterClassItem/masterend28.mp4");
            insertMasterClass("Master Class #25 ","https://www.courses.example/admin/files/MasterClassItem/masterclassend29.mp4");
            insertMasterClass("Master Class #26 ","https://www.courses.example/admin/files/MasterClassItem/end30.mp4");
            insertMasterClass("Master Class #27 ","https://www.courses.example/admin/files/MasterClassItem/endmaster31.mp4");
            insertMasterClass("Master Class #28 ","https://www.courses.example/admin/files/MasterClassItem/32endmaster.mp4");
            insertMasterClass("Master Class #29 ","https://www.courses.example/admin/files/MasterClassItem/33endmaster.mp4");
            insertMasterClass("Master Class #30 ","https://www.courses.example/admin/files/MasterClassItem/end34master.mp4");
            insertMasterClass("Master Class #31 ","https://www.courses.example/admin/files/MasterClassItem/end35master.mp4");
            insertMasterClass("Master Class #32 ","https://www.courses.example/admin/files/MasterClassItem/end3636.mp4");
            insertMasterClass("Master Class #33 ","https://www.courses.example/admin/files/MasterClassItem/37endmaster.mp4");
            insertMasterClass("Master Class #34 ","https://www.courses.example/admin/files/MasterClassItem/mastergf38.mp4");
            insertMasterClass("Master Class #35 ","https://www.courses.example/admin/files/MasterClassItem/39masterend.mp4");
            insertMasterClass("Master Class #36 ","https://www.courses.example/admin/files/MasterClassItem/40theend.mp4");
            insertMasterClass("Master Class #37 ","https://www.courses.example/admin/files/MasterClassItem/end41master.mp4");
            insertMasterClass("Master Class #38 ","https://www.courses.example/admin/files/MasterClassItem/42endmaster.mp4");
            insertMasterClass("Master Class #39 ","https://www.courses.example/admin/files/MasterClassItem/43mastereglishreadiing.mp4");
            insertMasterClass("Master Class #40 ","https://www.courses.example/admin/files/MasterClassItem/master44ends.mp4");
            insertMasterClass("Master Class #41 ","https://www.courses.example/admin/files/MasterClassItem/masterend45.mp4");
            insertMasterClass("Master Class #42 ","https://www.courses.example/admin/files/MasterClassItem/end46master.mp4");
            insertMasterClass("Master Class #43 ","https://www.courses.example/admin/files/MasterClassItem/master47class.mp4");
            insertMasterClass("Master Class #44 ","https://www.courses.example/admin/files/MasterClassItem/master48courses.mp4");
            insertMasterClass("Master Class #45 ","https://www.courses.example/admin/files/MasterClassItem/49endmaster.mp4");
            // This link ends in .m4v while its neighbours end in .mp4; the extension is stored as
            // given and is not checked or converted.
            insertMasterClass("Master Class #46 ","https://www.courses.example/admin/files/MasterClassItem/masterend50class.m4v");
            insertMasterClass("Master Class #47 ","https://www.courses.example/admin/files/MasterClassItem/51end51master.mp4");
            insertMasterClass("Master Class #48 ","https://www.courses.example/admin/files/MasterClassItem/end52master.mp4");
            insertMasterClass("Master Class #49 ","https://www.courses.example/admin/files/MasterClassItem/end53master.mp4");
            insertMasterClass("Master Class #50 ","https://www.courses.example/admin/files/MasterClassItem/54final.mp4");
            insertMasterClass("Master Class #51 ","https://www.courses.example/admin/files/MasterClassItem/55endmasterclass.mp4");
            insertMasterClass("Master Class #52 ","https://www.courses.example/admin/files/MasterClassItem/56maserend.mp4");
            insertMasterClass("Master Class #53 ","https://www.courses.example/admin/files/MasterClassItem/57endmastser.mp4");
            insertMasterClass("Master Class #54 ","https://www.courses.example/admin/files/MasterClassItem/58endmaster.mp4");
            insertMasterClass("Master Class #55 ","https://www.courses.example/admin/files/MasterClassItem/59end.mp4");
            insertMasterClass("Master Class #56 ","https://www.courses.example/admin/files/MasterClassItem/Episode60.mp4");
            insertMasterClass("Master Class #57 ","https://www.courses.example/admin/files/MasterClassItem/61masterend.mp4");
            insertMasterClass("Master Class #58 ","https://www.courses.example/admin/files/MasterClassItem/62end.mp4");

            // Without this flag, endTransaction would roll back every insert made since
            // beginTransaction.
            db.setTransactionSuccessful();

            // Commits because of the flag set above, and has to run before close while the
            // transaction is still open on db.
            db.endTransaction();
            // After this call db is unusable, so running the same instance again would fail at
            // beginTransaction and only be logged.
            db.close();

        }catch (Exception ex){
            // Any exception from the transaction calls lands here, is logged, and the task still
            // returns normally.
            WriteLog.GetInstance().addToLog(TAG,"doInBackground",ex.getMessage(), ex);
        }
        // Void allows no value other than null.
        return null;
    }

    /**
     * Adds one row to MasterClass with the given title and link and supplies no other columns. It
     * uses the open db, so it works only before doInBackground closes it, and outside
     * doInBackground it runs with no enclosing transaction.
     */
    public void insertMasterClass(String title, String link){
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("link", link);
            // SQLiteDatabase.insert returns -1 on a failed insert instead of throwing, and that
            // result is ignored here, so such a row is dropped without a log entry.
            db.insert("MasterClass", null, values);
        } catch (Exception ex) {
            // Exceptions such as a null db are logged and swallowed, which lets the caller's
            // sequence of inserts carry on.
            WriteLog.GetInstance().addToLog(TAG, "insertMasterClass", ex.getMessage(), ex);
        }
    }
}
