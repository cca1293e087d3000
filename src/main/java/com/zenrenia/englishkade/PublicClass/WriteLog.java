package com.zenrenia.englishkade.PublicClass;

import android.util.Log;

/**
 * The app's one logger: every caught error is handed here and written to Android's log.
 */
public class WriteLog {
    private static WriteLog instance;

    private WriteLog() {}

    public static synchronized WriteLog GetInstance() {
        if (instance == null) instance = new WriteLog();
        return instance;
    }

    public void addToLog(String tag, String method, String message, Exception exception) {
        Log.e(tag, method + ": " + message, exception);
    }
}
