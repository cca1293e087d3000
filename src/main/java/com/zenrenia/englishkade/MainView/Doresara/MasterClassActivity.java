/*
 * Plays the master-class video picked in the list and shows ads around it. onCreate reads the
 * entry from StaticParameters.masterClass. With a network it loops a bundled loading clip in a
 * second VideoView and points the main VideoView at the entry's link; without one it leaves with a
 * toast. onVideoPrepared hides the loading clip, attaches playback controls, starts the video and
 * requests the banner. A Timer posts ShowAdTask to the UI thread after 2 minutes and then every 3
 * minutes; onStop cancels it and onRestart schedules a new one. mInterstitialAd holds a loaded
 * interstitial and is null while none is ready.
 */
package com.zenrenia.englishkade.MainView.Doresara;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenrenia.englishkade.Model.MasterClassModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import app.media.LoopingPreparedListener;
import app.media.ShowAdTask;
import app.media.VideoErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class MasterClassActivity extends AppCompatActivity {

    private static final String TAG = "MasterClassActivity";
    /**
     * Its tasks run on the Timer's own thread, so they touch no views and post work with
     * runOnUiThread.
     */
    private Timer mTimerReloadDataObj;
    private VideoView mVideo_masterClass;
    /**
     * Second VideoView used only as a loading indicator; it plays a bundled clip until the main
     * video is prepared.
     */
    private VideoView mVideo_progressBar;
    /**
     * Null before a load succeeds, after a failed load, and once the ad loaded in onCreate has
     * been shown; checkAndShowAd shows an ad only when this is non-null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Registered in onCreate as the main video's prepared listener. The indicator is hidden and
     * the volume toast shown inside runOnUiThread; the remaining steps run on the calling thread.
     */
    public void onVideoPrepared(MediaPlayer mp) {
        try {
            runOnUiThread(() -> {
                mVideo_progressBar.setVisibility(View.GONE);
                if (!new PublicFunction(MasterClassActivity.this).checkMediaVolume())
                    Toast.makeText(MasterClassActivity.this, getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();
            });

            // The controller is anchored to the video view and wired to it as its player before
            // start, so the play, pause and seek controls drive this video.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(mVideo_masterClass);
            mediaController.setMediaPlayer(mVideo_masterClass);
            mVideo_masterClass.setMediaController(mediaController);

            mVideo_masterClass.start();

            // Separate try so a banner failure is logged under its own tag after the video has
            // already started.
            try {
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } catch (final Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener-mAdView", ex.getMessage(), ex);
            }

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener", ex.getMessage(), ex);
        }
    }

    /**
     * Does nothing when no interstitial is loaded. Otherwise it pauses the video so it does not
     * play behind the ad, shows the ad, then requests the next one. Unlike the load in onCreate,
     * this load callback only stores the new ad and attaches no full-screen callback.
     */
    public void checkAndShowAd() {
        try {
            if (mInterstitialAd != null) {
                mVideo_masterClass.pause();
                mInterstitialAd.show(MasterClassActivity.this);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.MasterClass_AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        MasterClassActivity.this.mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        MasterClassActivity.this.mInterstitialAd = null;
                    }
                });
            }
        } catch (final ActivityNotFoundException ex) {
            WriteLog.GetInstance().addToLog(TAG, "checkAndShowAd", ex.getMessage(), ex);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_class);

        try {
            // Set by the list fragment just before it started this activity.
            MasterClassModel masterClass = StaticParameters.masterClass;
            mVideo_masterClass = findViewById(R.id.video_MasterClass);
            mVideo_progressBar = findViewById(R.id.video_progressBar);

            if (!new PublicFunction(MasterClassActivity.this).checkMediaVolume())
                Toast.makeText(MasterClassActivity.this, getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();
            if(new PublicFunction(this).isNetworkAvailable()) {
                // An android.resource URI built from the package name and the raw resource id
                // addresses the bundled loading clip.
                Uri progress = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.progress_dialog);
                mVideo_progressBar.setVideoURI(progress);
                mVideo_progressBar.start();
                // keep the loading animation running until the video is ready
                mVideo_progressBar.setOnPreparedListener(LoopingPreparedListener.INSTANCE);

                // The entry's link is parsed as the stream URI; playback waits for
                // onVideoPrepared.
                Uri video = Uri.parse(masterClass.getLink());
                mVideo_masterClass.setVideoURI(video);
                mVideo_masterClass.setOnPreparedListener(this::onVideoPrepared);
                mVideo_masterClass.setOnErrorListener(new VideoErrorListener(this));
            }else{
                // The timer and interstitial setup below sit outside this if, so they still run
                // after this branch.
                onBackPressed();
                Toast.makeText(this, getString(R.string.NoInternet), Toast.LENGTH_SHORT).show();
            }

            try {
                // periodically show an interstitial ad while the video plays
                mTimerReloadDataObj = new Timer();
                // run executes on the Timer thread, so it only hands ShowAdTask to the UI thread.
                TimerTask mTimerReloadData = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new ShowAdTask(MasterClassActivity.this));
                    }
                };

                // Times are in milliseconds: 2*60*1000 = 120000 (2 minutes) before the first run,
                // then a period of 3*60*1000 = 180000 (3 minutes).
                this.mTimerReloadDataObj.schedule(mTimerReloadData,
                        2 * 60 * 1000,
                        3 * 60 * 1000);

                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.MasterClass_AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        MasterClassActivity.this.mInterstitialAd = interstitialAd;
                        // onAdShowedFullScreenContent clears the field as soon as this ad appears;
                        // the failed-to-show and dismissed callbacks do nothing.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        MasterClassActivity.this.mInterstitialAd = null;
                    }
                });
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreate-mInterstitialAd", ex.getMessage(), ex);
            }


        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreate", ex.getMessage(), ex);
        }
    }

    @Override
    public void onStop() {
        try {
            // The timer is null if onCreate threw before creating it. A cancelled Timer cannot be
            // scheduled again, so onRestart makes a new one.
            if (mTimerReloadDataObj != null) {
                // cancel stops further runs once any running task ends; purge removes the
                // cancelled tasks from the timer's queue.
                mTimerReloadDataObj.cancel();
                mTimerReloadDataObj.purge();
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onStop", ex.getMessage(), ex);
        }
        super.onStop();
    }

    /**
     * Back from a shown interstitial or the home screen: onStop cancelled the ad timer, so a new
     * one ticks as onCreate's did, first after 2 minutes and then every 3 minutes.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // The field still holds the cancelled timer, so non-null means onCreate got as far as
        // creating one; it is replaced, not rescheduled.
        if (mTimerReloadDataObj != null) {
            mTimerReloadDataObj = new Timer();
            mTimerReloadDataObj.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new ShowAdTask(MasterClassActivity.this));
                }
            }, 2 * 60 * 1000, 3 * 60 * 1000);
        }
    }
}
