/*
 * Watches the AppInfo/AppVersion node in the Firebase Realtime Database and records in the default
 * SharedPreferences when a newer version is published. Creating an instance starts listening
 * straight away. The node's value is parsed as an integer and compared with the stored AppVersion,
 * which defaults to 0. Only a larger number replaces it and sets ShowUpdate to true. Failures at
 * each stage are logged and swallowed.
 */
package com.zenrenia.englishkade.FireBase;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrenia.englishkade.Model.AppInfo;
import com.zenrenia.englishkade.PublicClass.WriteLog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ReadAppInfoFromOnlineDataBase
{
  private static final String TAG = "ReadAppInfoFromOnlineDataBase";
  /**
   * Holds the latest snapshot value; it is null when the node is absent.
   */
  private AppInfo appInfo;
  private FirebaseDatabase database;
  private Context mContext;
  
  public ReadAppInfoFromOnlineDataBase(Context context)
  {
    try
    {
      this.mContext = context;
      this.database = FirebaseDatabase.getInstance();
      readAppInfo();
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog(TAG, "ReadAppInfoFromOnlineDataBase", e.getMessage(), e);
    }
  }
  
  private void readAppInfo()
  {
    try
    {
      // addValueEventListener fires once with the current value and then again on every change,
      // not just once.
      this.database.getReference().child("AppInfo").child("AppVersion").addValueEventListener(new ValueEventListener()
      {
        @Override
        public void onCancelled(DatabaseError error) {}
        
        @Override
        public void onDataChange(DataSnapshot snapshot)
        {
          try
          {
            ReadAppInfoFromOnlineDataBase.this.appInfo = snapshot.getValue(AppInfo.class);
            if (ReadAppInfoFromOnlineDataBase.this.appInfo != null)
            {
              try
              {
                // A non-numeric value throws NumberFormatException, which the catch below handles,
                // leaving the preferences unchanged. For example, with 3 stored and "4" online,
                // the stored version becomes 4 and ShowUpdate becomes true; a later "4" changes
                // nothing.
                int onlineVersion = Integer.parseInt(ReadAppInfoFromOnlineDataBase.this.appInfo.getValue());
                // Remember a newer online version and flag that an update should be shown
                if (onlineVersion > PreferenceManager.getDefaultSharedPreferences(ReadAppInfoFromOnlineDataBase.this.mContext).getInt("AppVersion", 0))
                {
                  SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ReadAppInfoFromOnlineDataBase.this.mContext).edit();
                  editor.putInt("AppVersion", onlineVersion);
                  editor.apply();
                  // The same editor is reused, so this second apply() writes ShowUpdate
                  // asynchronously, as the first one did for AppVersion.
                  editor.putBoolean("ShowUpdate", true);
                  editor.apply();
                }
              }
              catch (Exception e)
              {
                WriteLog.GetInstance().addToLog(TAG, "readAppInfo-onDataChange-SharedPreferences", e.getMessage(), e);
              }
            }
          }
          catch (Exception e)
          {
            WriteLog.GetInstance().addToLog(TAG, "readAppInfo-onDataChange", e.getMessage(), e);
          }
        }
      });
    }
    catch (Exception e)
    {
      WriteLog.GetInstance().addToLog(TAG, "readAppInfo", e.getMessage(), e);
    }
  }
}
