/*
 * Builds the settings screen: onCreateView inflates the layout, fills in the version label and
 * wires each row to a private handler. Most handlers start an external activity; the export and
 * import rows start the card transfer instead. Export and import first query both storage
 * permissions through checkPermission, where true means denied, and they proceed when at least one
 * of the two is granted. The email and web page rows are hidden when their string resources are
 * empty. Every handler catches any exception and logs it through WriteLog with this class's tag
 * and the handler's name, so a failed launch leaves the screen as it was.
 */
package com.zenrenia.englishkade.MainView.Setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrenia.englishkade.BuildConfig;
import com.zenrenia.englishkade.MainView.G5.ExportG5Cards;
import com.zenrenia.englishkade.MainView.G5.ImportG5Cards;
import com.zenrenia.englishkade.PublicClass.Get_Permission_Storage;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.io.File;

public class Setting extends Fragment {
    private static final String TAG = "Setting";
    private void ExportG5Cards(){
        try {
            // Both checks must report denied (true) to reach the failure branch; if either
            // permission is granted, the folder is created and the export starts.
            if (checkPermission("READ_EXTERNAL_STORAGE") && checkPermission("WRITE_EXTERNAL_STORAGE")) {
                // The new instance is not stored, and the toast reports this attempt as failed;
                // nothing here retries the export.
                new Get_Permission_Storage();
                Toast.makeText( requireContext() , requireContext().getString( R.string.export_failed ) , Toast.LENGTH_SHORT ).show();
            } else {
                // The app folder is created before the export object is built; make_Dir logs and
                // swallows its own errors, so the export still runs if creation fails.
                make_Dir();
                new ExportG5Cards();
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"ExportG5Cards",e.getMessage(), e);
        }
    }
    private void ImportG5Cards(){
        try {
            // Same permission rule as export, but no folder is created before importing.
            if (checkPermission("READ_EXTERNAL_STORAGE") && checkPermission("WRITE_EXTERNAL_STORAGE")) {
                new Get_Permission_Storage();
                Toast.makeText(requireContext(), requireContext().getString( R.string.import_failed ) , Toast.LENGTH_SHORT ).show();
            } else {
                new ImportG5Cards();
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"ImportG5Cards",e.getMessage(), e);
        }
    }
    private void RateAPP(){
        try {
            // The store link is built from the package_name resource, not from the id of the
            // running build.
            String packagename = getResources().getString( R.string.package_name );
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An https store URL is normally handled by a browser or store app; only when no
            // activity accepts it is the market scheme below tried, and a failure there falls to
            // the outer catch.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"RateAPP",e.getMessage(), e);
        }
    }
    private void ShowLicenseAgreement(){
        try {
            String mURL = "https://docs.google.com/document/d/e/DOCUMENT_ID/pub";
            String chromePackage = "com.android.chrome";
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( mURL ));
            // NEW_TASK opens the page as a separate task rather than inside this activity's stack.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
            // The browser package is pinned first; if it is not installed, startActivity throws
            // ActivityNotFoundException and the package is cleared so any viewer can take the URL.
            intent.setPackage(chromePackage);
            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex){
                intent.setPackage( null );
                startActivity(intent);
            }
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"ShowLicenseAgreement",e.getMessage(), e);
        }
    }
    private void Show_CafeBazaar(){
        try {
            // Opens a fixed developer page in whatever app handles the link.
            String link = "https://cafebazaar.ir/developer/DEVELOPER_ID";
            Uri uri = Uri.parse( link );
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"Show_CafeBazaar",e.getMessage(), e);
        }
    }
    private void Show_GooglePlay(){
        try {
            // Fixed developer listing opened with any app that accepts the https link.
            String PlayUrl = "https://play.google.com/store/apps/developer?id=Example+Developer" ;
            Uri uri = Uri.parse( PlayUrl );
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"Show_GooglePlay",e.getMessage(), e);
        }
    }
    // Returns true when the permission is NOT granted.
    private boolean checkPermission(String permission) {
        try {
            String permissionName;
            // Maps the two short names to their Manifest constants; any other string is passed
            // through unchanged as a full permission name.
            switch (permission) {
                case "READ_EXTERNAL_STORAGE":
                    permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                case "WRITE_EXTERNAL_STORAGE":
                    permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    break;
                default:
                    permissionName = permission;
                    break;
            }
            // checkCallingOrSelfPermission also counts permissions held by a calling process; the
            // result is inverted, so true means denied.
            int res = requireContext().checkCallingOrSelfPermission( permissionName );
            return res != PackageManager.PERMISSION_GRANTED;
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"checkPermission",e.getMessage(), e);
            // A check that throws is reported as denied.
            return true;
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        ((TextView) rootView.findViewById(R.id.view_version)).setText( getResources().getString( R.string.version_app ) + " " + BuildConfig.VERSION_NAME );
        rootView.findViewById(R.id.view_Export).setOnClickListener(
                v -> ExportG5Cards()
        );
        rootView.findViewById(R.id.license_agreement).setOnClickListener(
                v -> ShowLicenseAgreement()
        );
        rootView.findViewById(R.id.view_Import).setOnClickListener(
                v -> ImportG5Cards()
        );
        String email = getResources().getString( R.string.email );
        TextView textView_sendEmail = rootView.findViewById( R.id.send_email );
        // An empty email resource hides the row; a non-empty address is captured by the click
        // listener.
        if (TextUtils.isEmpty( email )){
            textView_sendEmail.setVisibility(View.GONE);
        }
        else{
            textView_sendEmail.setOnClickListener( v ->
                            launchEmailClient(email )
                    );
        }
        String webpage = getResources().getString( R.string.webPage );
        TextView textView_web = rootView.findViewById( R.id.view_webpage );
        // Same rule as the email row: an empty web page resource hides the row.
        if (TextUtils.isEmpty( webpage )){
            textView_web.setVisibility(View.GONE);
        }
        else{
            textView_web.setOnClickListener( v ->
                            launchWebPage(webpage )
                    );
        }
        rootView.findViewById(R.id.view_share).setOnClickListener(
                v -> shareAPP()
        );
        rootView.findViewById(R.id.view_rate).setOnClickListener(
                v -> RateAPP()
        );
        // Forced visible in code, whatever visibility the layout gives this row.
        rootView.findViewById(R.id.view_GooglePlay).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.view_GooglePlay).setOnClickListener(
                v -> Show_GooglePlay()
        );

        return rootView;
    }
    private void launchEmailClient(String emailAddress) {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the recipient
            // goes in EXTRA_EMAIL, which takes a String array.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Word Land");
            // A chooser is shown with the prompt string as its title, even when only one email app
            // is installed.
            startActivity(Intent.createChooser(intent, getResources().getString( R.string.info_send_email_to_prompt )));
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"launchEmailClient",e.getMessage(), e);
        }
    }
    private void launchWebPage( String url ) {
        try {
            // The string is parsed as is; if no activity handles the resulting URI, startActivity
            // throws and the error is logged.
            Uri webpage = Uri.parse( url );
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"launchWebpage",e.getMessage(), e);
        }
    }
    private void make_Dir(){
        try {
            // The path is the external storage root, a slash, then the app_path resource; for
            // example, root /storage/emulated/0 and app_path X give /storage/emulated/0/X.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + requireContext().getString( R.string.app_path ));
            // mkdirs also creates missing parent folders; its boolean result is ignored, so an
            // existing folder and a failed creation look the same here.
            file.mkdirs();
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"make_Dir",e.getMessage(), e);
        }
    }
    private void shareAPP(){
        try {
            String shareMessage;
            // Plain-text share of a fixed invitation message, sent through a chooser so the user
            // picks the target app.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String Googleplay_Url = "https://play.google.com/store/apps/details?id=" + "com.example.wordapp";
            shareMessage = "Invite you to install this app: \n\nGooglePlay\n" + Googleplay_Url + "\n\n";

            share.putExtra( Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(share, getResources().getString( R.string.privacy_policy )));
        }catch (Exception e) {
            WriteLog.GetInstance().addToLog( TAG ,"shareAPP",e.getMessage(), e);
        }
    }
}
