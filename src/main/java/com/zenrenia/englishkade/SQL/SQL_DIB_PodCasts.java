/*
 * Fills the PodCast table with a fixed list of forty-seven audio episodes on a background thread.
 * Each row gets a title and a link built by prefixing baseUrl to a file name. The constructor
 * opens a writable database, doInBackground runs every insertPodCast call inside one transaction
 * and then commits and closes it, so an instance is used for one run. Failures are logged to
 * WriteLog rather than thrown.
 */
package com.zenrenia.englishkade.SQL;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;

/**
 * Takes no input, reports no progress and returns no result; all its work is the inserts in
 * doInBackground.
 */
public class SQL_DIB_PodCasts extends AsyncTask<Void, Void, Void> {

    private final static String TAG = "SQL_DIB_PodCasts";
    /**
     * Opened in the constructor and closed at the end of doInBackground; it stays null if opening
     * fails.
     */
    private SQLiteDatabase db;
    /**
     * Every stored link starts with this prefix, so doInBackground lists only file names; rows
     * already written keep the prefix they were built with.
     */
    private final String baseUrl = "https://media.example/WordLand/All_Ears_Podcasts_Real_English_Audio/";

    /**
     * Opens the database on the constructing thread; a failure is logged and leaves db null, which
     * then makes doInBackground fail at its first call and log again.
     */
    public SQL_DIB_PodCasts(){
        try {
            DatabaseHelper dbOpenHelper = new DatabaseHelper(StaticParameters.mContext);
            db = dbOpenHelper.getWritableDatabase();
        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"SQL_DIB_PodCasts",ex.getMessage(), ex);
        }
    }
    @Override
    public Void doInBackground(Void... voids) {


        try {

            // Groups all inserts in one commit; since insertPodCast catches its own errors, one
            // bad row does not stop the others from committing.
            db.beginTransaction();

            // The second argument is only a file name; the stored link becomes baseUrl followed by
            // it, for example the prefix plus AEE_01_Meeting_Mondays_-_Meet_Your_Teachers.m4a.
            insertPodCast("Meet Your Teachers","AEE_01_Meeting_Mondays_-_Meet_Your_Teachers.m4a");
            insertPodCast("When to Study","AEE_03_Wisdom_Wednesday_--_When_to_Study.m4a");
            insertPodCast("Inspiration to Keep Learning","AEE_04_Deep_Thoughts_Thursday_--_Inspiration_to_Keep_Learning.m4a");
            insertPodCast("Is College Worth the Price","AEE_05_Meeting_Mondays_-_Is_College_Worth_the_Price_.m4a");
            insertPodCast("4 Points for Talking","AEE_06_Teaching_Tuesday_--_4_Points_for_Talking.m4a");
            insertPodCast("Learn with Your TV","AEE_07_Wisdom_Wednesday_--_Learn_with_Your_TV.m4a");
            insertPodCast("Defeat Your Fear of Talking with Native Speakers","AEE_08_Deep_Thoughts_Thursday_--_Defeat_Your_Fear_of_Talking_with_Native_Speakers.m4a");
            insertPodCast("Fall in Love Abroad","AEE_09_Meeting_Mondays_-_Fall_in_Love_Abroad.m4a");
            insertPodCast("Learn Phrases for Conversation","AEE_10_Teaching_Tuesday_--_Learn_Phrases_for_Conversation.m4a");
            insertPodCast("Language Learning Tip","AEE_11_Wisdom_Wednesday_--_Language_Learning_Tip.m4a");
            insertPodCast("Inspiration from Einstein","AEE_12_Deep_Thoughts_Thursday_--_Inspiration_from_Einstein.m4a");
            insertPodCast("Dating in American Culture","AEE_13_Meeting_Monday_-_Dating_in_American_Culture.mp3");
            insertPodCast("Phrases for Dating in America","AEE_14_Teaching_Tuesday_--_Phrases_for_Dating_in_America.mp3");
            insertPodCast("How to Bring Native English Speakers","AEE_15_Wisdom_Wednesday_--_How_to_Bring_Native_English_Speakers.mp3");
            insertPodCast("How to Learn Faster","AEE_16_Deep_Thoughts_Thursday_--_How_to_Learn_Faster.mp3");
            insertPodCast("How to Save Money and Go Shopping on Black Friday","AEE_17_Bonus_--_How_to_Save_Money_and_Go_Shopping_on_Black_Friday.mp3");
            // From here on the file names contain spaces, and they are appended to baseUrl as
            // plain text with no URL encoding.
            insertPodCast("Top 100 Most Used Phras","AEE_100_ Top 100 Most Used Phras.mp3");
            insertPodCast("How to Make Friends Usi","AEE_101_ How to Make Friends Usi.mp3");
            insertPodCast("Secrets to a High Score","AEE_102_ Secrets to a High Score.mp3");
            insertPodCast("Improve Your English by","AEE_103_ Improve Your English by.mp3");
            insertPodCast("Andrea Giordano Explain","AEE_104_ Andrea Giordano Explain.mp3");
            insertPodCast("Three Phrases to Tell Y","AEE_105_ Three Phrases to Tell Y.mp3");
            insertPodCast("Going Home, How to Brin","AEE_106_ Going Home_ How to Brin.mp3");
            insertPodCast("Find Motivation and Pur","AEE_107_ Find Motivation and Pur.mp3");
            insertPodCast("What's the Biggest Mist","AEE_108_ What_s the Biggest Mist.mp3");
            insertPodCast("When NOT to Use the Ver","AEE_109_ When NOT to Use the Ver.mp3");
            insertPodCast("Do you Feel Clueless","AEE_110_ Do you Feel Clueless_ H.mp3");
            insertPodCast("Why You'll Never Learn","AEE_111_ Why You_ll Never Learn.mp3");
            insertPodCast("Participate or Die! How","AEE_112_ Participate or Die! How.mp3");
            insertPodCast("Use These 4 English Phr","AEE_113_ Use These 4 English Phr.mp3");
            insertPodCast("Master Your English Wit","AEE_114_ Master Your English Wit.mp3");
            insertPodCast("What Would Your Friends","AEE_115_ What Would Your Friends.mp3");
            insertPodCast("Why Americans Are Pet C","AEE_116_ Why Americans Are Pet C.mp3");
            insertPodCast("The Easiest Way to Star","AEE_117_ The Easiest Way to Star.mp3");
            insertPodCast("Train Your Brain for En","AEE_118_ Train Your Brain for En.mp3");
            insertPodCast("Encouraging Phrases in","AEE_119_ Encouraging Phrases in.mp3");
            insertPodCast("Effortless English Podcast","AEE_120_ Effortless English Podc.mp3");
            insertPodCast("Fun or Funny_ Learn the","AEE_121_ Fun or Funny_ Learn the.mp3");
            insertPodCast("Luke_s ENGLISH Podcast","AEE_122_ Luke_s ENGLISH Podcast.mp3");
            insertPodCast("Look Up to Make American","AEE_123_ Look Up to Make America.mp3");
            insertPodCast("Real Life Radio Podcast","AEE_124_ Real Life Radio Podcast.mp3");
            insertPodCast("What_s My English Level","AEE_125_ What_s My English Level.mp3");
            insertPodCast("Does American Optimism","AEE_126_ Does American Optimism.mp3");
            insertPodCast("Want to Make Friends ...","AEE_127_ Want to Make Friends Wh.mp3");
            insertPodCast("American English Pronun","AEE_128_ American English Pronun.mp3");
            insertPodCast("TOEFL Expert Bruce Stir","AEE_129_ TOEFL Expert Bruce Stir.mp3");
            insertPodCast("Mau Buchler from Trippp","AEE_130_ Mau Buchler from Trippp.mp3");
            // Without this flag endTransaction would roll back all the rows inserted above.
            db.setTransactionSuccessful();

            db.endTransaction();
            // Closes db for good, so this instance cannot insert again.
            db.close();

        }catch (Exception ex){
            WriteLog.GetInstance().addToLog(TAG,"doInBackground",ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Stores title as given and link as baseUrl plus the file name, making each stored link a full
     * URL. It needs db to be open, so it must run before doInBackground closes it.
     */
    public void insertPodCast(String title, String link){
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("link", baseUrl+link);
            // A failed insert comes back as -1, which is not checked, so only thrown exceptions
            // reach the log.
            db.insert("PodCast", null, values);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "insertPodCast", ex.getMessage(), ex);
        }
    }
}
