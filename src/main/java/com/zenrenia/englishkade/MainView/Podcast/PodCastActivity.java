/*
 * Streams the podcast that PodCastList stored in StaticParameters.podCast into a VideoView and
 * interleaves interstitial ads. onCreate shows the title, warns when media volume is off, and sets
 * the URI and the prepared and error listeners only when a network is available. onVideoPrepared
 * then attaches the playback controls, starts playback and loads the banner. A Timer posts
 * AdCheckTask to the UI thread; checkAndShowAd pauses playback, shows the loaded interstitial and
 * requests the next one. mInterstitialAd is shared by the load callbacks and checkAndShowAd, and
 * is null whenever no ad is ready. onStop cancels the timer and onRestart schedules a new one.
 */
package com.zenrenia.englishkade.MainView.Podcast;

import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.podcast.callbacks.AdCheckTask;
import app.podcast.callbacks.PodCastErrorListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.StaticParameters;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PodCastActivity extends AppCompatActivity {
    private VideoView mVideo_PodCast;
    /**
     * Stays null until the video is prepared, which is why the background tap handler checks it.
     */
    private MediaController mVidControl;
    /**
     * Set only by the load callbacks. It is cleared when an ad is shown or fails to load, and
     * checkAndShowAd does nothing while it is null.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar mProgressBar;

    private static final String TAG = "PodCastActivity";
    /**
     * Cancelled in onStop and replaced in onRestart, because a cancelled Timer cannot be scheduled
     * again.
     */
    private Timer mTimerReloadDataObj;

    /**
     * Reached through the method reference set in onCreate. The progress bar and the toast are
     * posted with runOnUiThread; the controller setup and start run on the calling thread.
     */
    public void onVideoPrepared(MediaPlayer mp) {
        try {
            runOnUiThread(() -> {
                mProgressBar.setVisibility(View.GONE);

                // Volume is checked again here, so a volume turned off during buffering is still
                // reported.
                boolean checkVolume = new PublicFunction(PodCastActivity.this).checkMediaVolume();
                if (!checkVolume)
                    Toast.makeText(PodCastActivity.this, getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();
            });


            // The controller exists only from this point on. Before the video is prepared, tapping
            // the background does nothing.
            mVidControl = new MediaController(PodCastActivity.this);
            mVidControl.setAnchorView(mVideo_PodCast);
            mVidControl.setMediaPlayer(mVideo_PodCast);
            mVideo_PodCast.setMediaController(mVidControl);

            mVideo_PodCast.start();

            // The banner is requested only once the video is prepared. Without a network the
            // prepared listener is never set, so no banner loads.
            try {
                AdView mAdView;
                mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener-mAdView", e.getMessage(), e);
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener", e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_cast);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try {
            // If no podcast was stored, the getTitle call below throws, and the outer catch skips
            // all remaining setup, including the timer and the ads.
            PodCastModel podCastModel = StaticParameters.podCast;

            mVideo_PodCast = findViewById(R.id.video_PodCast);
            ImageView mImg_background = findViewById(R.id.img_Background);
            TextView mTxt_title = findViewById(R.id.txt_title);
            mProgressBar = findViewById(R.id.progressBar);
            // MULTIPLY tints the spinner's indeterminate drawable red.
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            mTxt_title.setText(podCastModel.getTitle());

            boolean checkVolume = new PublicFunction(PodCastActivity.this).checkMediaVolume();
            if (!checkVolume)
                Toast.makeText(PodCastActivity.this, getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();

            boolean isNetworkAvailable = new PublicFunction(this).isNetworkAvailable();
            // Without a network no URI or listeners are set, so playback never starts. The timer
            // and interstitial load below still run.
            if (isNetworkAvailable) {
                Uri vidUri = Uri.parse(podCastModel.getLink());
                mVideo_PodCast.setVideoURI(vidUri);

                mVideo_PodCast.setOnPreparedListener(this::onVideoPrepared);
                mVideo_PodCast.setOnErrorListener(new PodCastErrorListener(this));

                mImg_background.setOnClickListener(v -> {
                    try {
                        if (mVidControl != null)
                            mVidControl.show(100000);
                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-mImg_background", e.getMessage(), e);
                    }
                });
            } else {
                Toast.makeText(PodCastActivity.this, getString(R.string.NoInternet), Toast.LENGTH_SHORT).show();
            }

            try {
                // The first ad check runs after 2 minutes, then every 3 minutes. The TimerTask
                // runs on the Timer's own thread, so the check is posted to the UI thread, where
                // AdCheckTask runs it on this activity.
                int delay = 120000; // delay for 120 Seconds
                int period = 180000; // repeat every 180 Seconds
                mTimerReloadDataObj = new Timer();
                TimerTask mTask = new TimerTask() {
                    public void run() {
                        runOnUiThread(new AdCheckTask(PodCastActivity.this));
                    }
                };
                // This schedule overload runs with fixed delay, so one late run pushes every later
                // run back.
                mTimerReloadDataObj.schedule(mTask, delay, period);

                AdRequest adRequest = new AdRequest.Builder().build();
                // First interstitial request. The reference is set only in the callback, so an
                // AdCheckTask tick before it arrives finds null.
                InterstitialAd.load(this, getString(R.string.Podcast_AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Only the shown event clears the reference. Dismiss and show-failure
                        // leave it as it is.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Nulling the reference on failure makes checkAndShowAd skip until a later
                        // load succeeds.
                        mInterstitialAd = null;
                    }
                });
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mInterstitialAd", e.getMessage(), e);
            }

            ActionBar actionBar = getSupportActionBar();
            // setSupportActionBar was called above, so the bar is expected to exist. If it is
            // missing, requireNonNull throws and the outer catch logs it.
            Objects.requireNonNull(actionBar).setTitle("Podcast Player");
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }
    }

    /**
     * Cancelling stops any further ad checks and purge drops the cancelled tasks. onRestart makes
     * a new timer when the activity comes back.
     */
    @Override
    public void onStop() {
        try {
            if (mTimerReloadDataObj != null) {
                mTimerReloadDataObj.cancel();
                mTimerReloadDataObj.purge();
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onStop", e.getMessage(), e);
        }

        // The timer is cancelled before super.onStop, so no further tick is posted once the
        // activity stops.
        super.onStop();
    }

    /**
     * Back from a shown interstitial or the home screen: a new timer ticks as onCreate's did, first
     * after 2 minutes and then every 3 minutes.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // A timer is made only if onCreate got as far as creating one. If setup failed earlier,
        // the field stays null and restarts schedule nothing.
        if (mTimerReloadDataObj != null) {
            mTimerReloadDataObj = new Timer();
            mTimerReloadDataObj.schedule(new TimerTask() {
                public void run() {
                    runOnUiThread(new AdCheckTask(PodCastActivity.this));
                }
            }, 120000, 180000);
        }
    }

    /**
     * Run on the UI thread by AdCheckTask from each timer tick. It pauses the video only when an
     * ad is ready to show.
     */
    public void checkAndShowAd() {
        try {
            if (mInterstitialAd != null) {
                mVideo_PodCast.pause();

                mInterstitialAd.show(this);
                // The next ad is requested right after showing. Its callback replaces the
                // reference when it arrives, or nulls it on failure.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.Podcast_AD_UNIT_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }


        } catch (ActivityNotFoundException e) {
            WriteLog.GetInstance().addToLog(TAG, "checkAndShowAd", e.getMessage(), e);
        }
    }
}
