/*
 * Process-wide static fields shared across the app: a Context read by the adapter and the
 * permission helpers, a layout name, and two model instances created when the class loads.
 * mContext must be assigned before any of those helpers run, or they fail and log the error.
 */
package com.zenrenia.englishkade.PublicClass;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenrenia.englishkade.Model.MasterClassModel;
import com.zenrenia.englishkade.Model.PodCastModel;

public class StaticParameters {
    public static MasterClassModel masterClass = new MasterClassModel();
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    public static String Layout;
    public static PodCastModel podCast= new PodCastModel();
}
