/*
 * Runs the app's main screen: a drawer-navigation activity that swaps content fragments into one
 * container and records the current screen's simple class name in StaticParameters.Layout. That
 * name sets the toolbar title, decides whether the help action is shown and which help dialog it
 * opens, and picks where back navigation goes, so screen switches go through goToFragment or
 * goToFragmentBackPressed to keep these in step. onCreate picks the first screen from
 * launch-intent extras, where a "type" of 1, 2 or 3 selects a screen and anything else gives
 * MainFragment. It also loads an interstitial ad that checkAndShowAd shows after a counted number
 * of forward navigations, and keeps launch counts and the update prompt state in the default
 * SharedPreferences.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenrenia.englishkade.FireBase.ReadAppInfoFromOnlineDataBase;
import com.zenrenia.englishkade.MainView.DailyTips.DailyTips;
import com.zenrenia.englishkade.MainView.Doresara.Main_Doresara;
import com.zenrenia.englishkade.MainView.G5.CheckG5Card;
import com.zenrenia.englishkade.MainView.G5.G5CardList;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.MainView.IrregularVerbs.IrregularVerbs;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.NotificationQuestion.NotificationQuestion;
import com.zenrenia.englishkade.MainView.Podcast.PodCastList;
import com.zenrenia.englishkade.MainView.RandomQuestion.RandomQuestion;
import com.zenrenia.englishkade.MainView.Setting.Setting;
import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.MainView.Story.StoryDetail;
import com.zenrenia.englishkade.MainView.Story.StoryList;
import com.zenrenia.englishkade.MainView.Word504.Word504;
import com.zenrenia.englishkade.MainView.Word504.Word504Lesson;
import com.zenrenia.englishkade.Model.AppInfo;
import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.PublicClass.Get_Permission_Internet;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Config;
import com.zenrenia.englishkade.SQL.SQL_CreateDatabase;
import com.zenrenia.englishkade.SQL.SQL_Story;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.misc.DrawerOpenTask;
import app.misc.NoOpAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import libs.mjn.prettydialog.PrettyDialog;

/**
 * Registers itself as the drawer's item listener in onCreate, so every drawer tap comes back to
 * onNavigationItemSelected.
 */
public class ClassicMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //region Parameter
    private static final String TAG = "ClassicMainActivity";
    /**
     * Counts forward navigations since the last ad was shown. It is static, so it would outlive
     * the activity, but onCreate sets it back to 0.
     */
    public static int sAdActivity = 0;
    /**
     * Id of the drawer item checked last, so the next selection can uncheck it. The value -100
     * means no item has been selected yet. Being static, it survives re-creation of the activity.
     */
    private static int last_id = -100;
    /**
     * Set by the first back press on a root screen and cleared 2000 ms later. A second press while
     * it is still true lets the activity close.
     */
    private static boolean mExit = false;
    /**
     * The loaded ad waiting to be shown. It is null until a load succeeds, after a load fails, and
     * after the ad from onCreate's load has been shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The one help or update dialog currently open. Each show method overwrites it, and its
     * buttons dismiss it and set it back to null.
     */
    private PrettyDialog pDialog = null;
    /**
     * The toolbar help item. It stays null until onCreateOptionsMenu runs, which is why
     * setVisibilityOfActionHelp checks it before use.
     */
    private MenuItem mMenu_action_help;
    /**
     * Every launch-intent extra, stored as a key/value pair in the order the extras are read.
     * DailyTips and NotificationQuestion receive the whole list, and the story branch reads
     * "title" and "body" from it.
     */
    private List<AppInfo> appInfoFMS = new ArrayList<>();
    /**
     * Selects the start screen in onCreate. It stays 0 unless an extra named "type" holds "1", "2"
     * or "3".
     */
    private int flgFMS = 0;
    /**
     * Divisor for sAdActivity. It starts at the sAdShowActivityOne resource and switches to
     * sAdShowActivityTwo after the first ad is shown, so the first gap between ads can differ from
     * later ones.
     */
    private int sAdShowActivity;
    //endregion

    //region goToFragment
    public void checkAndShowAd() {
        // Called by goToFragment on every forward navigation. It counts the call, and when the
        // count is a multiple of sAdShowActivity and an ad is loaded, it resets the count, shows
        // the ad and starts loading the next one. With an interval of 3 and an ad ready, the third
        // call shows it. If no ad is loaded at the third call, the count keeps growing, and the
        // next chance comes at the sixth.
        try {
            sAdActivity++;
            // Show the ad once every sAdShowActivity events
            if (sAdActivity % sAdShowActivity == 0) {
                if (mInterstitialAd != null) {
                    sAdActivity = 0;
                    // From here on, the gap between ads uses the second resource value.
                    sAdShowActivity = getResources().getInteger(R.integer.sAdShowActivityTwo);
                    // The next ad starts loading right after this one is shown, so one can be
                    // ready by the next multiple of the interval.
                    mInterstitialAd.show(this);

                    //region Ad
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    // Unlike the load in onCreate, this callback attaches no full-screen content
                    // callback to the new ad.
                    InterstitialAd.load(this, this.getString(R.string.AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError _adError) {
                            // A failed load leaves no ad, so the next multiple of the interval is
                            // skipped without showing anything.
                            mInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }
                    });
                    //endregion
                }
            }
        } catch (ActivityNotFoundException ex) {
            // Only ActivityNotFoundException is caught here; any other exception passes up to
            // goToFragment's handler.
            WriteLog.GetInstance().addToLog(TAG, "checkAndShowAd-Ad", ex.getMessage(), ex);
        }
    }

    /**
     * Forward navigation: counts toward the next ad, then replaces the container's fragment. No
     * back stack entry is added, so the system back button never pops fragments, and onBackPressed
     * chooses the previous screen by name instead.
     */
    public void goToFragment(Fragment _fragment) {
        try {
            checkAndShowAd();

            // Layout has to be updated before the two calls below, because both read it to pick
            // the title and the help item's visibility.
            StaticParameters.Layout = _fragment.getClass().getSimpleName();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, _fragment);
            // commit() runs the replacement later on the main thread, so the title and help state
            // below are set before the new fragment is attached.
            transaction.commit();

            setActionBarTitle();
            setVisibilityOfActionHelp();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "goToFragment", ex.getMessage(), ex);
        }
    }

    /**
     * Same steps as goToFragment but without checkAndShowAd, so going back never counts toward an
     * ad.
     */
    public void goToFragmentBackPressed(Fragment _fragment) {
        try {
            StaticParameters.Layout = _fragment.getClass().getSimpleName();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, _fragment);
            transaction.commit();

            setActionBarTitle();
            setVisibilityOfActionHelp();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "goToFragmentBackPressed", ex.getMessage(), ex);
        }
    }
    //endregion

    //region onCreate
    @Override
    public void onCreate(Bundle savedState) {
        // The steps below depend on their order: the ad interval must be read before any
        // goToFragment call, Config must be loaded before the extras update it, and the podcast
        // item is hidden only after the extras may have turned it on.
        super.onCreate(savedState);
        setContentView(R.layout.activity_classic_main);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        // The toolbar is set up before the try block because both the drawer toggle and
        // setActionBarTitle rely on the support action bar.
        this.setSupportActionBar(toolbar);

        try {
            // Read first because checkAndShowAd divides by this value, and goToFragment can be
            // called further down in onCreate.
            sAdShowActivity = getResources().getInteger(R.integer.sAdShowActivityOne);

            try {
                // Has its own try block, so a failure here is logged and the rest of onCreate
                // still runs.
                MobileAds.initialize(this, NoOpAdListener.INSTANCE);
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreate-MobileAds", ex.getMessage(), ex);
            }

            //region firebase
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.setAutoInitEnabled(true);
            //endregion
            StaticParameters.mContext = this;
            // "MainActivity" matches no case in setActionBarTitle or setVisibilityOfActionHelp, so
            // it gets the app name as title and a hidden help item until a fragment is shown.
            StaticParameters.Layout = "MainActivity";
            //region Set Direction
            View rootView = this.getWindow().getDecorView();
            // Forces left-to-right layout on the whole window, whatever the device's locale
            // direction is.
            rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            //endregion
            new SQL_CreateDatabase();

            new ReadAppInfoFromOnlineDataBase(this);
            new Get_Permission_Internet();

            SQL_Config SQ = new SQL_Config();
            // Config is read once here. The notification counter below changes it, and its PodCast
            // flag decides whether the podcast drawer item stays visible.
            ConfigModel Config = SQ.getConfig();
            // Resets the static counter, so a new activity instance starts counting toward an ad
            // from zero.
            sAdActivity = 0;
            // Must run before checkUpdate, so the launch count it checks includes this launch. On
            // the tenth launch UseApp becomes 10, and 10 % 10 == 0 satisfies the second condition
            // in checkUpdate.
            addUse();
            checkUpdate();

            DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // Register the toggle as a drawer listener
            drawer.addDrawerListener(toggle);
            // Matches the hamburger icon to whether the drawer is currently open or closed.
            toggle.syncState();

            NavigationView navigationView = this.findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // Raises the navigation view above the content container so it receives touches.
            navigationView.bringToFront();
            try {
                Bundle bundle = this.getIntent().getExtras();
                // Only launches that carry extras fill appInfoFMS or change the notification
                // counter.
                if (bundle != null) {
                    // Every extra is recorded, but only the "type" key can change flgFMS. A "type"
                    // outside 1 to 3 leaves it at 0, which selects the main screen.
                    for (String key : getIntent().getExtras().keySet()) {
                        String value = getIntent().getExtras().get(key).toString();
                        AppInfo item = new AppInfo();
                        item.setDesc(key);
                        item.setValue(value);
                        appInfoFMS.add(item);
                        if (key.equals("type") && value.equals("1")) {
                            flgFMS = 1;
                        } else if (key.equals("type") && value.equals("2")) {
                            flgFMS = 2;
                        }else if (key.equals("type") && value.equals("3")) {
                            flgFMS = 3;
                        }
                    }
                    //region Update Notification
                    // A re-created activity (after a rotation) holds the same extras, already
                    // counted.
                    if (savedState == null) {
                        // Counts launches that carried extras. When the count reaches 2, for
                        // example going from 1 to 2, PodCast is set to 1 and saved, so the podcast
                        // drawer item is no longer hidden below.
                        Config.setNotification(Config.getNotification() + 1);
                        if (Config.getNotification() >= 2)
                            Config.setPodCast(1);
                        new SQL_Config().updateConfig(Config);
                    }
                    //endregion
                }
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreate-getIntent", ex.getMessage(), ex);
            }
            // The podcast drawer item stays hidden until the notification counter has turned
            // PodCast on.
            if (Config.getPodCast() == 0) {
                Menu nav_view_menu = navigationView.getMenu();
                nav_view_menu.findItem(R.id.nav_Podcast).setVisible(false);
            }

            // The plain launch shows MainFragment and then posts DrawerOpenTask. The extra-driven
            // screens skip that step.
            if (flgFMS == 0) {
                Fragment fragment = new MainFragment();
                goToFragment(fragment);
                openDrawer();
            } else if (flgFMS == 1) {
                // DailyTips receives all extras, not only the type.
                Fragment fragment = new DailyTips(appInfoFMS);
                goToFragment(fragment);
            }else if (flgFMS == 2){
                // Builds a StoryModel from the "title" and "body" extras. Other keys are ignored,
                // and a missing key leaves that field as the model sets it by default.
                StoryModel story=new StoryModel();
                for (int i=0; i<appInfoFMS.size(); i++){
                    switch (appInfoFMS.get(i).getDesc()){
                        case "title":
                            story.setTitle(appInfoFMS.get(i).getValue());
                            break;
                        case "body":
                            story.setStory(appInfoFMS.get(i).getValue());
                            break;
                    }
                }
                // With title and body, the story is stored and then shown. With a title only, it
                // is looked up by title. With neither, it is shown with whatever story holds.
                if (!story.getTitle().equals("") && !story.getStory().equals("")) {
                    // The received story is saved before it is shown, so a later launch carrying
                    // only its title can find it by title.
                    SQL_Story SQ_Story=new SQL_Story();
                    SQ_Story.insertStory(story.getTitle(),story.getStory());
                    goToFragment(new StoryDetail(story));
                }else if (!story.getTitle().equals("")){
                    SQL_Story SQ_Story=new SQL_Story();
                    // Looks up the saved story by title. The body comes from the database, not
                    // from the extras.
                    StoryModel storedStory=SQ_Story.getStoryWithTitle(story.getTitle());
                    goToFragment(new StoryDetail(storedStory));
                } else {
                    Fragment fragment = new StoryDetail(story);
                    goToFragment(fragment);
                }
            }else if (flgFMS == 3){
                // NotificationQuestion receives all extras, the same way DailyTips does.
                Fragment fragment = new NotificationQuestion(appInfoFMS);
                goToFragment(fragment);
            }

            //region mInterstitialAd
            try {
                // This first load is asynchronous and starts after the start-screen goToFragment
                // call above, so that call always found mInterstitialAd still null.
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                InterstitialAd.load(this, this.getString(R.string.AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError _adError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The content callback clears the reference once the ad is on screen, so
                        // the same ad is never shown twice. checkAndShowAd then loads a new one.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError _adError) {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }
                        });
                    }
                });
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreate-mInterstitialAd", ex.getMessage(), ex);
            }
            //endregion
        } catch (Exception ex) {
            // Any exception that escapes the inner handlers skips every step after the point where
            // it was thrown, including the ad load.
            WriteLog.GetInstance().addToLog(TAG, "onCreate", ex.getMessage(), ex);
        }
    }
    //endregion

    //region methods
    private void Close_Soft_Keyboard() {
        // Hides the soft keyboard for whichever view has focus. It does nothing when no view is
        // focused.
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", ex.getMessage(), ex);
        }
    }

    private void addUse() {
        // Increments the "UseApp" launch counter, starting from 0 when the key is missing. apply()
        // updates the in-memory preferences right away, so checkUpdate reads the new value even
        // before it reaches disk.
        try {
            SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(this);
            int UseApp = sf.getInt("UseApp", 0);
            UseApp++;

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("UseApp", UseApp);
            editor.apply();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "addUse", ex.getMessage(), ex);
        }
    }

    private void checkUpdate() {
        // The update dialog appears only when the stored "AppVersion" is greater than 4, and then
        // either when "ShowUpdate" is true or on every tenth launch. With AppVersion 5, ShowUpdate
        // false and UseApp 20, the second condition shows it. The "Later" button only clears
        // ShowUpdate, so the tenth-launch prompt still comes back.
        try {
            SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(this);
            int AppVersion = sf.getInt("AppVersion", 0);
            if (AppVersion > 4 && sf.getBoolean("ShowUpdate", false))
                showUpdate();
            else if (AppVersion > 4 && sf.getInt("UseApp", 0) % 10 == 0)
                showUpdate();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "checkUpdate", ex.getMessage(), ex);
        }
    }

    private void openDrawer() {
        // Posts DrawerOpenTask to the main looper 500 ms later instead of running it during
        // onCreate.
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DrawerOpenTask(this), 500);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "openDrawer", ex.getMessage(), ex);
        }
    }
    //endregion

    //region action help
    private void setVisibilityOfActionHelp() {
        try {
            // Each name that shows the help item has a matching case in onOptionsItemSelected.
            // Before the menu exists this does nothing, and onCreateOptionsMenu starts the item
            // hidden.
            switch (StaticParameters.Layout) {
                case "InsertNewG5Card":
                case "CheckG5Card":
                case "G5CardList":
                case "TopWord":
                case "IrregularVerbsViewPager":
                case "IdiomsDetailViewPager":
                case "Word504DetailViewPager":
                case "RandomQuestion":
                    if (mMenu_action_help != null)
                        mMenu_action_help.setVisible(true);
                    break;
                default:
                    if (mMenu_action_help != null)
                        mMenu_action_help.setVisible(false);
                    break;
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "setVisibilityOfActionHelp", ex.getMessage(), ex);
        }
    }

    private void showCheckG5CardHelp() {
        // Help dialog for the CheckG5Card screen. Its one button dismisses the dialog and clears
        // pDialog, the same pattern used by the other help dialogs.
        try {
            pDialog = new PrettyDialog(this);
            pDialog
                    .setTitle(getString(R.string.nav_Leitner_box))
                    .setMessage(getString(R.string.show_CheckG5Card_help))
                    .setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            // Dismisses through the field, so pDialog must still point to this
                            // dialog when the button is pressed.
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showCheckG5CardHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showCheckG5CardHelp", ex.getMessage(), ex);
        }
    }

    private void showG5CardListHelp() {
        try {
            // Help dialog for the card list. It differs from the CheckG5Card help only in its
            // message.
            pDialog = new PrettyDialog(this);
            pDialog
                    .setTitle(getString(R.string.nav_Leitner_box))
                    .setMessage(getString(R.string.show_G5CardList_help))
                    .setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showG5CardListHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showG5CardListHelp", ex.getMessage(), ex);
        }
    }

    private void showInsertNewG5CardHelp() {
        try {
            // Help dialog for inserting a card, built the same way with its own message.
            pDialog = new PrettyDialog(this);
            pDialog
                    .setTitle(getString(R.string.nav_Leitner_box))
                    .setMessage(getString(R.string.show_InsertNewG5Card_help))
                    .setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showInsertNewG5CardHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showInsertNewG5CardHelp", ex.getMessage(), ex);
        }
    }

    private void showRandomQuestionHelp() {
        try {
            // This dialog sets no title or icon, only a message and a tint.
            pDialog = new PrettyDialog(this);
            pDialog
                    .setMessage(getString(R.string.show_RandomQuestion_help))
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showRandomQuestionHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showRandomQuestionHelp", ex.getMessage(), ex);
        }
    }

    private void showSwapHelp() {
        try {
            // Used by all three ViewPager screens, so those screens share one help text.
            pDialog = new PrettyDialog(this);
            pDialog
                    .setMessage(getString(R.string.show_swap_help))
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showSwapHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showSwapHelp", ex.getMessage(), ex);
        }
    }

    private void showTopWordHelp() {
        try {
            pDialog = new PrettyDialog(this);
            pDialog
                    .setTitle("S1, S2, S3" + "       " + "W1, W2, W3")
                    .setMessage(getString(R.string.show_top_word_info))
                    .setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_green)
                    .addButton(getString(R.string.ok), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showTopWordHelp-ok", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showTopWordHelp", ex.getMessage(), ex);
        }
    }

    private void showUpdate() {
        try {
            // Offers two buttons. "Update now" opens the app's store page, and "Later" clears
            // ShowUpdate.
            pDialog = new PrettyDialog(this);
            pDialog
                    .setMessage(getString(R.string.new_update))
                    .setIcon(R.drawable.pdlg_icon_info)
                    .setIconTint(R.color.pdlg_color_yellow)
                    .addButton(getString(R.string.update_now), R.color.pdlg_color_black, R.color.pdlg_color_green, () -> {
                        try {
                            String appPackageName = getPackageName();
                            try {
                                // The store page is first opened as a web URL. If no activity can
                                // handle that, the market: scheme is tried instead. If both fail,
                                // the catch below logs it and the dialog stays open.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            }
                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showUpdate-Update", ex.getMessage(), ex);
                        }
                    })
                    .addButton(getString(R.string.update_later), R.color.pdlg_color_black, R.color.pdlg_color_gray, () -> {
                        try {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                            // With ShowUpdate false, checkUpdate only prompts again on launches
                            // where UseApp is a multiple of 10.
                            editor.putBoolean("ShowUpdate", false);
                            editor.apply();

                            pDialog.dismiss();
                            pDialog = null;
                        } catch (Exception ex) {
                            WriteLog.GetInstance().addToLog(TAG, "showUpdate-Later", ex.getMessage(), ex);
                        }
                    });
            pDialog.show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "showUpdate", ex.getMessage(), ex);
        }
    }
    //endregion

    //region override methods
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it maps the current Layout name to a parent
        // screen through goToFragmentBackPressed, so going back never counts toward an ad.
        try {
            DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                Fragment fragment;
                switch (StaticParameters.Layout) {
                    case "IrregularVerbs":
                    case "IdiomsList":
                    case "TopWord":
                    case "Word504Lesson":
                    case "RandomQuestion":
                    case "InsertNewG5Card":
                    case "CheckG5Card":
                    case "G5CardList":
                    case "StoryList":
                    case "Main_Doresara":
                    case "PodCastList":
                    case "NotificationQuestion":
                    case "Setting":
                        // Screens opened from the drawer, and NotificationQuestion, all return to
                        // MainFragment.
                        fragment = new MainFragment();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "IrregularVerbsViewPager":
                    case "IrregularVerbsDetail":
                        // The ViewPager and detail screens for verbs, idioms and the 504 words go
                        // back to their own list, not to the main screen.
                        fragment = new IrregularVerbs();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "IdiomsDetailViewPager":
                    case "IdiomsDetail":
                        fragment = new IdiomsList();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "Word504":
                        // Word504 goes back to the lesson list it was opened from through the
                        // drawer.
                        fragment = new Word504Lesson();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "Word504DetailViewPager":
                    case "Word504Detail":
                        fragment = new Word504();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "UpdateG5Card":
                        // Editing a card goes back to the card list.
                        fragment = new G5CardList();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "StoryDetail":
                        fragment = new StoryList();
                        goToFragmentBackPressed(fragment);
                        break;
                    case "PodcastPlayer":
                        fragment = new PodCastList();
                        goToFragmentBackPressed(fragment);
                        break;
                    default:
                        // Reached on MainFragment, DailyTips, the initial "MainActivity" name and
                        // any name not listed above. The first press shows a toast, and a second
                        // press within 2000 ms lets the activity handle back and close.
                        if (mExit) {
                            super.onBackPressed();
                        } else {
                            mExit = true;
                            Toast.makeText(this, getString(R.string.Exit), Toast.LENGTH_SHORT).show();
                            // This Handler uses the calling thread's looper, which is the main
                            // thread inside onBackPressed.
                            new Handler().postDelayed(() -> mExit = false, 2000);
                        }
                        break;
                }
            }
            // Runs after every back press, including the one that only closes the drawer.
            Close_Soft_Keyboard();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onBackPressed", ex.getMessage(), ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.toolbar, menu);
        // The reference is kept so setVisibilityOfActionHelp can show or hide the item when the
        // screen changes.
        mMenu_action_help = menu.findItem(R.id.action_help);
        mMenu_action_help.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {
            // Each drawer entry opens its screen through goToFragment, so drawer navigation counts
            // toward ads. After the switch, the tapped item becomes the checked one.
            int id = item.getItemId();
            Fragment fragment;
            switch (id) {
                case R.id.nav_TopWord:
                    fragment = new TopWord();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Words504:
                    fragment = new Word504Lesson();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Idioms:
                    // Resets the static IdiomsList.mTotalScrolled to 0 before the list is created.
                    IdiomsList.mTotalScrolled = 0;
                    fragment = new IdiomsList();
                    goToFragment(fragment);
                    break;
                case R.id.nav_IrregularVerbs:
                    fragment = new IrregularVerbs();
                    goToFragment(fragment);
                    break;
                case R.id.nav_CheckG5Card:
                    fragment = new CheckG5Card(0);
                    goToFragment(fragment);
                    break;
                case R.id.nav_AddNewG5Card:
                    goToFragment(new InsertNewG5Card("", ""));
                    break;
                case R.id.nav_G5CardList:
                    fragment = new G5CardList();
                    goToFragment(fragment);
                    break;
                case R.id.nav_RandomQuestion:
                    fragment = new RandomQuestion();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Story:
                    fragment = new StoryList();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Podcast:
                    fragment = new PodCastList();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Doresara:
                    fragment = new Main_Doresara();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Setting:
                    fragment = new Setting();
                    goToFragment(fragment);
                    break;
                case R.id.nav_Exit:
                    // Exit returns early, so the checked state and last_id are left as they were.
                    this.finishAndRemoveTask();
                    return true;
            }

            NavigationView navigationView = this.findViewById(R.id.nav_view);
            Menu nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(id).setChecked(true);
            // Unchecks the previously chosen item. The -100 sentinel skips this on the first
            // selection.
            if (last_id != -100)
                nav_Menu.findItem(last_id).setChecked(false);
            DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
            // Kept so the next selection can uncheck this item.
            last_id = id;

            return true;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onNavigationItemSelected", ex.getMessage(), ex);
            // Reports the item as handled even when navigation failed, after logging the
            // exception.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The help item is always handled here, and the dialog shown depends on the current
            // Layout. A name with no case shows nothing but still returns true. Other items go to
            // the superclass.
            if (item.getItemId() == R.id.action_help) {
                switch (StaticParameters.Layout) {
                    case "InsertNewG5Card":
                        showInsertNewG5CardHelp();
                        break;
                    case "CheckG5Card":
                        showCheckG5CardHelp();
                        break;
                    case "G5CardList":
                        showG5CardListHelp();
                        break;
                    case "TopWord":
                        showTopWordHelp();
                        break;
                    case "IrregularVerbsViewPager":
                    case "IdiomsDetailViewPager":
                    case "Word504DetailViewPager":
                        showSwapHelp();
                        break;
                    case "RandomQuestion":
                        showRandomQuestionHelp();
                        break;
                }
                return true;
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onOptionsItemSelected", ex.getMessage(), ex);
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    public void setActionBarTitle() {
        // Maps the current Layout name to a fixed English title. Names without a case, such as
        // MainFragment or "MainActivity", get the app name. Only ActivityNotFoundException is
        // caught here, so an exception from requireNonNull passes up to the caller.
        try {
            switch (StaticParameters.Layout) {
                case "IrregularVerbsViewPager":
                case "IrregularVerbs":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Irregular Verbs");
                    break;
                case "IdiomsList":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Idioms");
                    break;
                case "Word504Lesson":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Lessons");
                    break;
                case "Word504":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("504");
                    break;
                case "IdiomsDetailViewPager":
                case "IdiomsDetail":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Idioms Detail");
                    break;
                case "Word504DetailViewPager":
                case "Word504Detail":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("504 Detail");
                    break;
                case "TopWord":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Top Word");
                    break;
                case "RandomQuestion":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Random Question");
                    break;
                case "InsertNewG5Card":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Insert New Card");
                    break;
                case "CheckG5Card":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Check Today Card");
                    break;
                case "G5CardList":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Card List");
                    break;
                case "Setting":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Setting");
                    break;
                case "DailyTips":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Daily Tips");
                    break;
                case "StoryList":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Story List");
                    break;
                case "StoryDetail":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Story");
                    break;
                case "PodcastPlayer":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Podcast Player");
                    break;
                case "PodCastList":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Podcast List");
                    break;
                case "Main_Doresara":
                    Objects.requireNonNull(getSupportActionBar()).setTitle("DorehSara");
                    break;
                default:
                    Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.app_name);
                    break;
            }
        } catch (ActivityNotFoundException ex) {
            WriteLog.GetInstance().addToLog(TAG, "setActionBarTitle", ex.getMessage(), ex);
        }
    }
}
