/*
 * Checks from its constructor whether both WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE are
 * granted and asks for the pair when either is missing. The Context comes from
 * StaticParameters.mContext, so that field must be set first. The request casts it to Activity, so
 * it must hold one. Every failure is logged through WriteLog rather than thrown, and
 * checkPermission can also be called again later to re-test both permissions.
 */
package com.zenrenia.englishkade.PublicClass;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@SuppressLint("Registered")
public class Get_Permission_Storage extends AppCompatActivity {
    public static final int RequestPermissionCode = 1;
    /**
     * Same tag text as the internet permission class, so log entries from the two classes are told
     * apart only by the method name passed with each entry.
     */
    private static final String TAG = "Get_Permission";
    private Context mContext;

    public Get_Permission_Storage() {
        try {
            //get parameter from static class
            mContext = StaticParameters.mContext;

            //check permission
            if (!checkPermission()) {
                //request for permission
                requestPermission();
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Get_Permission_Storage", e.getMessage(), e);
        }
    }


    /**
     * Asks for both permissions in one call, so they go out as a single request under
     * RequestPermissionCode. If mContext holds a Context that is not an Activity, the cast throws
     * a ClassCastException, which the catch logs.
     */
    private void requestPermission() {
        try {
            //request for permission
            ActivityCompat.requestPermissions((Activity) mContext, new String[]
                    {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, RequestPermissionCode);
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "requestPermission", e.getMessage(), e);
        }
    }

    public boolean checkPermission() {
        try {
            // check permission status is grant
            int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
            // Each permission is checked on its own, and the method answers true only when both
            // are granted. For example, write granted with read denied returns false, which makes
            // the constructor request both again.
            int result1 = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);

            if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                return true;  //permission has been granted
            } else {
                return false; //permission has not been granted
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "checkPermission", e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
