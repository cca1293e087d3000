/*
 * Checks from its constructor whether the INTERNET permission is granted and asks for it when it
 * is not. The Context comes from StaticParameters.mContext, so that field must be set before
 * construction. requestPermission casts that Context to Activity, so it must hold one for the
 * request to be made. Every failure is logged through WriteLog instead of being thrown.
 */
package com.zenrenia.englishkade.PublicClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@SuppressLint("Registered")
public class Get_Permission_Internet extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions. Get_Permission_Storage uses the same value 1, so
     * a result handler cannot tell the two requests apart by code alone.
     */
    public static final int RequestPermissionCode = 1;
    private static final String TAG = "Get_Permission";
    private Context mContext;

    public Get_Permission_Internet(){
        try {
            //get parameter from static class
            mContext = StaticParameters.mContext;

            //check permission
            if (!checkPermission()) {
                //request for permission
                requestPermission();
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Get_Permission", e.getMessage(), e);
        }
    }

    private void requestPermission() {
        try {
            //request for permission
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.INTERNET}, RequestPermissionCode);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "requestPermission", e.getMessage(), e);
        }
    }

    public boolean checkPermission() {
        try {
        // check permission status is grant
            int result = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.INTERNET);
            // Any result other than PERMISSION_GRANTED reads as not granted. So does any exception
            // in the check, such as one from a null context, and in both cases the constructor
            // goes on to request the permission.
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;  //permission has been granted
            } else {
                return false; //permission has not been granted
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "checkPermission", e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
