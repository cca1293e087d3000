/*
 * Two device checks built on a Context given at construction: whether the music stream volume is
 * above zero, and whether an active network is connected. Each check logs any exception and
 * returns false, so a false result means either "no" or "could not tell".
 */
package com.zenrenia.englishkade.PublicClass;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PublicFunction {
    // static variable
    private static final String TAG="PublicFunction";
    private final Context mContext;

    public PublicFunction(Context mContext) {
        this.mContext = mContext;
    }

    public boolean checkMediaVolume(){
        try {
            AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
            // Only an exact zero counts as muted. Any level from 1 up to the stream's maximum
            // returns true.
            return volume != 0;
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"checkMediaVolume",e.getMessage(),e);
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // unavailable. A network that exists but is still connecting also returns false,
                // through isConnected.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected());
            }
            return false;
        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG,"isNetworkAvailable",e.getMessage(),e);
            return false;
        }
    }
}
