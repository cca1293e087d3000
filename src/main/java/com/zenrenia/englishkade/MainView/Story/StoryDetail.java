/*
 * Shows one story's title and body and lets the reader act on whatever part of the body they
 * select. A timer copies the body's current selection into textSelected every second and posts
 * StoryMenuVisibilityTask to the UI thread. The icon listeners read that field when tapped, to
 * open an online dictionary or a web search, speak the text, or open a new-card screen. The story
 * must come through the one-argument constructor before onCreateView runs, and speech works only
 * after onInit reports success. onDestroyView cancels the timer and shuts down the speech engine
 * that onCreateView created.
 */
package com.zenrenia.englishkade.MainView.Story;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import app.story.callbacks.StoryMenuVisibilityTask;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

public class StoryDetail extends Fragment implements TextToSpeech.OnInitListener {
    private static final String TAG = "StoryDetail";
    public View mDivider_2;
    public LinearLayout mLinearLayout_menu;
    private View view;
    private StoryModel story;
    /**
     * Created in onCreateView and released in onDestroyView; the engine starts asynchronously and
     * reports back through onInit.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * Stays false until onInit receives SUCCESS; while it is false, TextToSpeech shows the
     * not-supported toast instead of speaking.
     */
    private Boolean textToSpeechFlag = false;
    /**
     * Written by the timer task on its background thread and read by every icon listener at tap
     * time, so a tap uses the selection from the last tick rather than the live one.
     */
    public String textSelected = "";

    private TextView mTxt_body;
    private Timer mTimerReloadDataObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_story_detail, container, false);
        try {

            // Passing this as the listener means onInit is called once the requested engine
            // package has finished or failed to start.
            mTextToSpeech = new TextToSpeech(requireContext(), this, "com.google.android.tts");

            TextView mTxt_title = view.findViewById(R.id.txt_title);
            mTxt_body = view.findViewById(R.id.txt_body);
            mLinearLayout_menu = view.findViewById(R.id.linearLayout_menu);
            mDivider_2 = view.findViewById(R.id.divider_2);

            // The padded string is what the TextView holds, so the selection indexes used by the
            // timer task refer to this text, trailing line breaks included.
            String m_story = this.story.getStory() + "\n\n\n\n\n\n\n";

            mTxt_title.setText(this.story.getTitle());
            mTxt_body.setText(m_story);
            // Must run after mTxt_body and view are assigned, because the timer task and the icon
            // lookups use both.
            setListener();


            // The ad load has its own try, so its failure is logged under its own label instead of
            // the outer onCreateView one.
            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd(adRequestBuilder.build());
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex.getMessage(), ex);
            }

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }

        return view;
    }

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public StoryDetail() {
    }

    /**
     * Only this constructor sets story, which onCreateView reads for the title and the body.
     */
    public StoryDetail(StoryModel story) {
        try {
            this.story = story;

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "StoryDetail", ex.getMessage(), ex);
        }
    }

    /**
     * Has three outcomes: if the engine is not ready, it shows the not-supported toast; if the
     * media volume check fails, it shows the volume toast; otherwise it speaks a non-empty word.
     * QUEUE_FLUSH drops any utterance still playing, so repeated taps restart speech instead of
     * queuing it.
     */
    private void TextToSpeech(String word) {

        try {
            Toast toast;

            if (textToSpeechFlag) {

                boolean mediaVolumeIsOkFlag = new PublicFunction(requireContext()).checkMediaVolume();
                if (mediaVolumeIsOkFlag) {
                    if (!word.equals("")) {
                        mTextToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    // Returns before toast.show(), because toast is assigned only in the two
                    // failure branches.
                    return;
                } else {
                    String persian_string_toast = getString(R.string.media_volume_is_off);
                    toast = Toast.makeText(requireContext(), persian_string_toast, Toast.LENGTH_SHORT);
                }

            } else {

                String persian_string_toast = getString(R.string.not_support_tts);
                toast = Toast.makeText(requireContext(), persian_string_toast, Toast.LENGTH_SHORT);
            }

            toast.show();

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", ex.getMessage(), ex);
        }


    }

    private void setListener() {

        try {
            try {

                // Polls the body's current text selection every second.
                mTimerReloadDataObj = new Timer();
                TimerTask taskReloadDataObj = new TimerTask() {
                    @Override
                    public void run() {
                        // With no selection, both calls return -1; a selection dragged backwards
                        // gives a start greater than its end.
                        int mStart = mTxt_body.getSelectionStart();
                        int mEnd = mTxt_body.getSelectionEnd();

                        // Ordering the ends and clamping at 0 gives a valid substring range in
                        // both cases. For example, start 12 and end 5 give substring(5, 12), and
                        // -1 with -1 gives substring(0, 0), which is empty.
                        int mMin = Math.max(0, Math.min(mStart, mEnd));
                        int mMax = Math.max(0, Math.max(mStart, mEnd));

                        textSelected = mTxt_body.getText().toString().substring(mMin, mMax);


                        // Timer runs tasks on its own background thread, so the UI work is posted
                        // to the main thread. The task receives this fragment, which exposes
                        // mLinearLayout_menu, mDivider_2 and textSelected as public fields.
                        requireActivity().runOnUiThread(new StoryMenuVisibilityTask(StoryDetail.this));
                    }
                };
                // The first run comes after one second and then one runs each second until
                // onDestroyView cancels the timer.
                mTimerReloadDataObj.schedule(taskReloadDataObj, 1000, 1000);
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "set_Listener-mTimerReloadDataObj", ex.getMessage(), ex);
            }

            ImageView iv_longman = view.findViewById(R.id.iv_longman);
            iv_longman.setOnClickListener(view -> {
                try {

                    // textSelected is appended as selected, case kept, with reserved characters encoded.
                    String url = "https://www.ldoceonline.com/dictionary/" + Uri.encode(textSelected);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_longman", ex.getMessage(), ex);
                }
            });
            ImageView iv_oxford = view.findViewById(R.id.iv_oxford);
            iv_oxford.setOnClickListener(view -> {
                try {


                    // The path uses the lowercased selection with a "_1" suffix, and the query
                    // keeps the original case. For example, "Run" becomes the path segment "run_1"
                    // with q=Run.
                    String url = "https://www.oxfordlearnersdictionaries.com/definition/english/" + Uri.encode(textSelected.toLowerCase()) + "_1?q=" + Uri.encode(textSelected);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_oxford", ex.getMessage(), ex);
                }
            });
            ImageView iv_google = view.findViewById(R.id.iv_google);
            iv_google.setOnClickListener(view -> {
                try {

                    // Uri.encode turns spaces into %20, so a selection "take off" is sent as the
                    // query "take%20off".
                    String url = "https://www.google.com/search?q=" + Uri.encode(textSelected);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_google", ex.getMessage(), ex);
                }
            });
            ImageView iv_speaking = view.findViewById(R.id.iv_speaking);
            iv_speaking.setOnClickListener(view -> {
                try {


                    // Speaks the last polled selection; the checks on engine state and volume
                    // happen inside TextToSpeech.
                    TextToSpeech(textSelected);

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_speaking", ex.getMessage(), ex);
                }
            });
            ImageView iv_G5 = view.findViewById(R.id.iv_G5);
            // The cast requires the host to be ClassicMainActivity; any other activity throws here
            // and the error is logged. The selection becomes the first argument of
            // InsertNewG5Card, and the fixed literal " ??? " becomes the second.
            iv_G5.setOnClickListener(view -> {
                try {


                    ((ClassicMainActivity) requireActivity()).goToFragment(new InsertNewG5Card(textSelected, " ??? "));

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", ex.getMessage(), ex);
                }
            });


        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "setListener", ex.getMessage(), ex);
        }

    }

    /**
     * The timer is cancelled first because its task reads mTxt_body and requireActivity, which are
     * no longer usable once the view is gone. purge removes the cancelled task from the queue.
     * stop ends any speech in progress before shutdown releases the engine.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {


            if (mTimerReloadDataObj != null) {
                mTimerReloadDataObj.cancel();
                mTimerReloadDataObj.purge();
            }
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }


        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", ex.getMessage(), ex);
        }
    }

    @Override
    public void onInit(int status) {

        try {
            // Any status other than SUCCESS leaves speech disabled, so the speaking icon only
            // shows a toast.
            if (status == TextToSpeech.SUCCESS) {
                textToSpeechFlag = true;
                TypedValue valueText = new TypedValue();
                // With resolveRefs set to true, getValue follows resource references to the final
                // value. getFloat then reads the rate stored as a float dimension.
                getResources().getValue(R.dimen.SpeechRate, valueText, true);
                float speechRate = valueText.getFloat();
                mTextToSpeech.setSpeechRate(speechRate);

            } else
                textToSpeechFlag = false;

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onInit", ex.getMessage(), ex);
        }
    }


}
