/*
 * Plays a podcast episode as a streamed video inside a fragment and adds banner and interstitial
 * ads from the Google Mobile Ads library. onCreateView binds the views and warns when media volume
 * is off. Only when a network is available does it point the VideoView at the episode link, and
 * the prepared callback then runs startPlayback, which wires a MediaController, starts the video
 * and loads the banner. onCreateView also starts a repeating Timer and preloads an interstitial
 * into mInterstitialAd, the shared field that checkAndShowAd reads, shows and refills.
 * onDestroyView cancels the timer.
 */
package com.zenrenia.englishkade.MainView.Podcast;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import app.podcast.callbacks.PodcastAdCheckTask;
import app.podcast.callbacks.PodcastPlayerErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class PodcastPlayer extends Fragment {

    //region Parameters
    private static final String TAG = "PodcastPlayer";
    /**
     * Set only by the one-argument constructor; with the empty constructor it stays null, so the
     * title read in onCreateView throws into the outer catch and the view comes back without
     * playback set up.
     */
    private PodCastModel mPodCast;
    /**
     * Holds at most one ready interstitial; null means none is ready, either because loading
     * failed or because the last one was shown.
     */
    private InterstitialAd mInterstitialAd;
    private VideoView mVideo_PodCast;
    /**
     * Stays null until the video is prepared, which is why the background click handler checks it
     * before showing controls.
     */
    private MediaController mVidControl;
    private ProgressBar mProgressBar;
    /**
     * Created anew on each onCreateView and cancelled in onDestroyView.
     */
    private Timer mTimerReloadDataObj;
    //endregion

    /***
     * onCreateView
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mItem = inflater.inflate(R.layout.fragment_podcast_player, container, false);

        // Any failure below is logged and the inflated view is still returned, so the fragment
        // shows a partly set up screen instead of crashing.
        try {
            mVideo_PodCast = mItem.findViewById(R.id.video_PodCast);
            ImageView mImg_background = mItem.findViewById(R.id.img_Background);
            TextView mTxt_title = mItem.findViewById(R.id.txt_title);
            mProgressBar = mItem.findViewById(R.id.progressBar);
            // MULTIPLY blends red into the spinner's indeterminate drawable.
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            mTxt_title.setText(mPodCast.getTitle());

            // The volume is checked here and again once the media is prepared, so the user is
            // warned before and at the start of playback.
            if(!new PublicFunction(requireContext()).checkMediaVolume()) {
                Toast.makeText(requireContext(),requireContext()
                        .getString(R.string.media_volume_is_off),Toast.LENGTH_SHORT).show();
            }

            PublicFunction publicFunction = new PublicFunction(requireContext());
            // Without a network no URI is set, so the prepared listener never fires, the spinner
            // stays visible and mVidControl remains null.
            if (publicFunction.isNetworkAvailable()) {
                Uri mVideoUri = Uri.parse(mPodCast.getLink());
                mVideo_PodCast.setVideoURI(mVideoUri);
                mVideo_PodCast.setOnPreparedListener(mp -> startPlayback(mItem, mp));
                mVideo_PodCast.setOnErrorListener(new PodcastPlayerErrorListener(PodcastPlayer.this));
                mImg_background.setOnClickListener(v -> {
                    try {
                        if (mVidControl != null) {
                            // The timeout is in milliseconds, so the controls stay up for 100
                            // seconds unless hidden sooner.
                            mVidControl.show(100000);
                        }

                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-mImg_background", e.getMessage(), e);
                    }
                });

            } else {
                Toast.makeText(requireContext(), getString(R.string.NoInternet), Toast.LENGTH_SHORT).show();
            }

            // Kept in its own try so a timer or ad failure is logged separately and does not undo
            // the video setup above.
            try {
                mTimerReloadDataObj = new Timer();
                TimerTask mTimerTask = new TimerTask() {
                    public void run() {
                    // Timer tasks run on the timer's own thread, so the work is posted to the UI
                    // thread, where the check runs on this fragment. requireActivity()
                    // throws if the fragment is detached, so the timer must not outlive the view.
                    requireActivity().runOnUiThread(new PodcastAdCheckTask(PodcastPlayer.this));
                    }
                };
                // The first run comes after 120000 ms (two minutes), then roughly every 180000 ms
                // (three minutes), timed from the previous run.
                mTimerReloadDataObj.schedule(mTimerTask, 120000, 180000);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest mAdRequest = builder.build();
                // Preloads the first interstitial so one can be ready by the first timer run.
                InterstitialAd.load(requireActivity(),
                        getString(R.string.Podcast_AD_UNIT_ID), mAdRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad is on screen, so
                                        // checkAndShowAd skips until a new load fills the field
                                        // again.
                                        mInterstitialAd = null;
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                                // A failed load leaves no ad ready, and checkAndShowAd then does
                                // nothing.
                                mInterstitialAd = null;
                            }
                        });

            }
            catch (Exception e)
            {
                WriteLog.GetInstance().addToLog(TAG,"onCreateView-mInterstitialAd",e.getMessage(),e);
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }
        return mItem;
    }
    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public PodcastPlayer() {
    }

    /***
     * PodcastPlayer
     * @param aPodCast PodCastModel
     */
    public PodcastPlayer(PodCastModel aPodCast) {
        try {
            mPodCast = aPodCast;
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "PodcastPlayer", e.getMessage(), e);
        }
    }

    /***
     * onDestroyView
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        try
        {
            // If onCreateView failed before creating the timer this is null, and the resulting
            // exception is caught and logged below; purge drops the cancelled task from the queue.
            mTimerReloadDataObj.cancel();
            mTimerReloadDataObj.purge();
        }
        catch (Exception e)
        {
            WriteLog.GetInstance().addToLog(TAG,"onDestroyView",e.getMessage(),e);
        }
    }

    /***
     * startPlayback
     * @param mItem View
     * @param mp MediaPlayer
     */
    public void startPlayback(View mItem,MediaPlayer mp) {
            try {
                // runOnUiThread runs the block at once when already on the UI thread, so this
                // works whichever thread delivers the prepared callback.
                requireActivity().runOnUiThread(() -> {
                    mProgressBar.setVisibility(View.GONE);
                    if(!new PublicFunction(requireContext()).checkMediaVolume()) {
                        Toast.makeText(requireContext(), getString(R.string.media_volume_is_off),Toast.LENGTH_SHORT).show();
                    }
                });

            // The controller is built only after the media is prepared and is anchored to the
            // video so it draws over it.
            mVidControl = new MediaController(requireContext());
            mVidControl.setAnchorView(mVideo_PodCast);
            //Add play and pause via a media controller.
            mVidControl.setMediaPlayer(mVideo_PodCast);
            mVideo_PodCast.setMediaController(mVidControl);
            mVideo_PodCast.start();
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The banner loads after playback starts, in its own try so an ad failure
                    // leaves the running video untouched.
                    AdView mAdView = mItem.findViewById(R.id.adView);
                    mAdView.loadAd(adRequest);
                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener-mAdView", e.getMessage(), e);
                }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView-setOnPreparedListener", e.getMessage(), e);
        }
    }

    /***
     * checkAndShowAd
     */
    public void checkAndShowAd() {
        try {
            // When no interstitial is ready, the video keeps playing and nothing else happens.
            if (mInterstitialAd != null) {
                // The video is paused before the ad covers the screen and is not resumed here.
                mVideo_PodCast.pause();
                mInterstitialAd.show(requireActivity());
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest mAdRequest = builder.build();
                // A replacement is requested right after showing, so the field can be filled again
                // before the next check.
                InterstitialAd.load(requireActivity(), getString(R.string.Podcast_AD_UNIT_ID), mAdRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, so any other exception propagates to the
            // caller.
            WriteLog.GetInstance().addToLog(TAG, "checkAndShowAd", e.getMessage(), e);
        }
    }
}
