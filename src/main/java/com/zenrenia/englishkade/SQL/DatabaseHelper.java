/*
 * Defines the app's own writable database EnglishKadeDB at version 3 and hands out one shared
 * SQLiteDatabase through the static GetInstance. On a new install, SQLiteOpenHelper calls
 * onCreate, which runs the ten CREATE TABLE constants. When an existing file has a lower version,
 * onUpgrade only tries to create the Config table. Both hooks log failures instead of throwing.
 * SQL_Config and SQL_CreateDatabase get their database through GetInstance.
 */
package com.zenrenia.englishkade.SQL;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    //definitions
    private static final String TAG = "DatabaseHelper";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. onUpgrade ignores both
     * version numbers, and if Config already exists its CREATE throws and is only logged.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "EnglishKadeDB";

    private static SQLiteDatabase db;
    /**
     * dh stays null until an open succeeds, and GetInstance uses that to decide whether to build
     * the helper.
     */
    private static DatabaseHelper dh;

    //Tables:
    private static final String T_IrregularVerbs = "CREATE TABLE IrregularVerbs ( _id integer primary key autoincrement, BaseForm nvarchar(50) not null, PastSimple nvarchar(50) not null, PastParticiple nvarchar(50) not null)";
    private static final String T_Word = "CREATE TABLE WordList ( _id integer primary key autoincrement, word nvarchar(50) not null, speakingRank nvarchar(50), writingRank nvarchar(50), typeOne nvarchar(50), typeTwo nvarchar(50), typeThree nvarchar(50))";
    /**
     * _id has no autoincrement here, so an inserted row can carry its own id.
     */
    private static final String T_Word504 = "CREATE TABLE Word504 ( _id integer primary key , word nvarchar(50) not null, meaning nvarchar(200), type nvarchar(200), definition nvarchar(200), synonym nvarchar(200), pronunciation nvarchar(200), lessonId integer)";
    /**
     * The key is the pair (packageID, ID), so the same ID may appear under different packages.
     */
    private static final String T_Idioms = "CREATE TABLE Idiom ( packageID integer, ID integer, idiomsEn nvarchar(100) not null, idiomsFa nvarchar(100) not null, image integer, video integer, category integer, viewNumber int, favorite int, remember int, PRIMARY KEY ( packageID, ID))";
    private static final String T_LinkingWord = "CREATE TABLE LinkingWord ( _id integer primary key autoincrement, category nvarchar(50) not null , word nvarchar(50) not null)";
    private static final String T_G5 = "CREATE TABLE G5 ( _id integer primary key autoincrement, front nvarchar(100) not null , back nvarchar(100) not null, cell integer, createDate integer, changeDate integer)";
    private static final String T_Story = "CREATE TABLE Story ( _id integer primary key autoincrement, title nvarchar(100) not null , story nvarchar(2000) not null)";
    private static final String T_MasterClass = "CREATE TABLE MasterClass ( _id integer primary key autoincrement, title nvarchar(100) not null , link nvarchar(200) not null)";
    private static final String T_PodCast = "CREATE TABLE PodCast ( _id integer primary key autoincrement, title nvarchar(100) not null , link nvarchar(200) not null)";
    /**
     * SQL_Config reads and updates only the row with _id 1.
     */
    private static final String T_Config = "CREATE TABLE Config ( _id integer primary key autoincrement, Notification int, PodCast int)";

    /**
     * The constructor is public, so instances made outside GetInstance open the same file without
     * sharing db.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the shared writable database, built on first use from StaticParameters.mContext.
     * Returns null if opening throws, and the next call tries to open it again.
     */
    public static SQLiteDatabase GetInstance() {
        try {
            if (dh == null) {
                dh = new DatabaseHelper(StaticParameters.mContext);
                db = dh.getWritableDatabase();
            }
            return db;
        }
        catch (Exception ex) {
            // dh is already assigned when getWritableDatabase throws. Without this reset, later
            // calls would skip the open and return the null db.
            dh = null;
            WriteLog.GetInstance().addToLog(TAG, "GetInstance", ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Catches every exception itself, so a failed CREATE is logged and the upgrade still
     * completes.
     */
    private void createAfterUpgrade(SQLiteDatabase database) {
        try {
            database.execSQL( T_Config );
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "createAfterUpgrade", ex.getMessage(), ex);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // One try covers every statement, so order matters: if T_Idioms fails, LinkingWord through
        // Config are not created.
        try {
            database.execSQL( T_IrregularVerbs );
            database.execSQL( T_Word );
            database.execSQL( T_Word504 );
            database.execSQL( T_Idioms );
            database.execSQL( T_LinkingWord );
            database.execSQL( T_G5 );
            database.execSQL( T_Story );
            database.execSQL( T_MasterClass );
            database.execSQL( T_PodCast );
            database.execSQL( T_Config );
        }
        catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreate", ex.getMessage(), ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            this.createAfterUpgrade(database);
        }
        catch(SQLException ex) {
            WriteLog.GetInstance().addToLog(TAG, "onUpgrade", ex.getMessage(), ex);
        }
    }


}
