/*
 * Shows one due flashcard at a time and records the user's answer. Starting after the id it was
 * given, onCreateView reads cards from SQL_G5 one id after another until it finds one whose cell
 * has waited long enough since its change date, or until the store returns null. The front is
 * shown first, and tapping the back reveals it together with the two judgement buttons. Either
 * button writes the new cell and today's date back through SQL_G5, then replaces this fragment
 * with a new one that continues after the current id. A TextToSpeech engine created with the view
 * reports readiness to onInit, which sets the flag that TextToSpeech checks, and it is shut down
 * in onDestroyView.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import com.google.android.gms.ads.AdRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements OnInitListener so the engine built in onCreateView calls back into onInit once it is
 * ready or has failed.
 */
public class CheckG5Card extends Fragment implements TextToSpeech.OnInitListener {

    private static final String TAG = "CheckG5Card";

    //Controls
    private TextView txt_Back;
    private ImageView img_NotOk;
    private ImageView img_Ok;
    //TextToSpeech
    private TextToSpeech mTextToSpeech;
    //paramters
    private int last_id;
    /**
     * The card being shown, or null when the search ran past the last readable id; the click
     * listeners below read and update it.
     */
    private G5Model card = null;
    /**
     * Stays false until a due card is found. A card whose cell is outside 1 to 5 matches no case
     * in the switch, leaves this false, and is therefore skipped.
     */
    private boolean checkCard = false;
    //Text To Speech
    private Boolean textToSpeechFlag = false;

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public CheckG5Card() {
    }

    /**
     * Used when moving to the next card: last_id is the id of the card just answered, and
     * onCreateView begins its search at last_id + 1. The no-argument constructor leaves it at 0,
     * so that search begins at id 1.
     */
    public CheckG5Card(int last_id) {
        this.last_id = last_id;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_check_g5_card, container, false);
        try {
            mTextToSpeech = new TextToSpeech(requireContext(), CheckG5Card.this, "com.google.android.tts");
            //Control Binding
            TextView txt_Front = v.findViewById(R.id.txt_Front);
            txt_Back = v.findViewById(R.id.txt_Back);
            ImageView img_Speaking = v.findViewById(R.id.img_Speaking);
            img_NotOk = v.findViewById(R.id.img_NotOk);
            img_Ok = v.findViewById(R.id.img_Ok);
            img_NotOk.setVisibility(View.GONE);
            img_Ok.setVisibility(View.GONE);
            //end
            do {
                // Incremented before the read, so the id passed in is never shown again by this
                // fragment.
                last_id++;
                card = new SQL_G5().getG5Card(last_id);
                if (card != null) {
                    int cell = card.getCell();
                    // Cell n becomes due once 2^(n-1) days have passed since its change date: cell
                    // 1 after 1 day, cell 3 after 4 days, cell 5 after 16 days. A card changed
                    // today gives 0 days, so nothing answered today comes up again.
                    switch (cell) {
                        case 1:
                            checkCard = diffDate(card.getChangeDate()) >= 1;
                            break;
                        case 2:
                            checkCard = diffDate(card.getChangeDate()) >= 2;
                            break;
                        case 3:
                            checkCard = diffDate(card.getChangeDate()) >= 4;
                            break;
                        case 4:
                            checkCard = diffDate(card.getChangeDate()) >= 8;
                            break;
                        case 5:
                            checkCard = diffDate(card.getChangeDate()) >= 16;
                            break;
                    }

                }
            } while (!checkCard && card != null);
            // The loop stops at the first due card, or at the first id for which getG5Card returns
            // null, which leaves card null and takes the else branch.
            if (card != null) {
                txt_Front.setText(card.getFront());
                // The back text stays hidden until this tap, and the judgement buttons only appear
                // with it.
                txt_Back.setOnClickListener(view -> {
                    try {
                        txt_Back.setText(card.getBack());
                        img_NotOk.setVisibility(View.VISIBLE);
                        img_Ok.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-txt_Back", ex.getMessage(), ex);
                    }
                });
                img_Speaking.setOnClickListener(view -> {
                    //Text To Speech
                    try {
                        TextToSpeech(card.getFront());
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-img_Speaking", ex.getMessage(), ex);
                    }
                });
                // A wrong answer sends the card back to cell 1, so it is due again the next day.
                // The fragment that follows receives last_id, the id of this card, so its search
                // resumes at the following id.
                img_NotOk.setOnClickListener(view -> {
                    try {
                        card.setCell(1);
                        card.setChangeDate(GetDate());
                        new SQL_G5().updateG5Card(card);
                        //Go To Next Fragment
                        ((ClassicMainActivity) requireActivity()).goToFragment(new CheckG5Card(last_id));
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-img_NotOk", ex.getMessage(), ex);
                    }
                });
                img_Ok.setOnClickListener(view -> {
                    try {
                        // A right answer moves the card up one cell. From cell 5 it becomes 6,
                        // which the switch above has no case for, so this screen never picks that
                        // card again.
                        card.setCell(card.getCell() + 1);
                        card.setChangeDate(GetDate());
                        new SQL_G5().updateG5Card(card);
                        //Go To Next Fragment
                        ((ClassicMainActivity) requireActivity()).goToFragment(new CheckG5Card(last_id));
                    } catch (Exception ex) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-img_Ok", ex.getMessage(), ex);
                    }
                });
            } else {
                // No due card was found, so only the message is shown and every control that needs
                // a card is hidden.
                txt_Front.setText(R.string.no_card_to_display);
                txt_Back.setVisibility(View.GONE);
                img_NotOk.setVisibility(View.GONE);
                img_Ok.setVisibility(View.GONE);
                img_Speaking.setVisibility(View.GONE);
            }
            //display ad
            try {
                // Kept in its own try so that a failed ad load is logged without affecting the
                // card that is already set up.
                AdView mAdView = v.findViewById(R.id.adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                mAdView.loadAd(adRequest);
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex.getMessage(), ex);
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }
        return v;
    }

    /**
     * Returns today as a yyyyMMdd integer, the same form that change dates are stored in, or 0 if
     * formatting fails.
     */
    private int GetDate() {
        int today;
        try {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String todayText = dateFormat.format(now);
            today = Integer.parseInt(todayText);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "GetDate", ex.getMessage(), ex);
            return 0;
        }
        return today;
    }

    private void TextToSpeech(String front) {
        try {
            // The flag only becomes true after onInit reports SUCCESS, so tapping before the
            // engine is ready shows the not-supported message.
            if (textToSpeechFlag) {
                PublicFunction publicFunction = new PublicFunction(requireContext());
                if (publicFunction.checkMediaVolume()) {
                    if (!front.equals("")) {
                        // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart
                        // the word instead of queueing copies of it.
                        mTextToSpeech.speak(front, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(requireContext(), requireContext().getString(R.string.not_support_tts), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", ex.getMessage(), ex);
        }
    }

    //number of days between today and a yyyyMMdd date
    private int diffDate(int pre_date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date today = dateFormat.parse(String.valueOf(GetDate()));
            Date previous = dateFormat.parse(String.valueOf(pre_date));
            // Dividing by 86400000.0, the milliseconds in a day, and rounding absorbs a
            // daylight-saving hour between the two dates; plain truncation would turn 47 hours
            // into 1 day.
            return (int) Math.round((today.getTime() - previous.getTime()) / 86400000.0);
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "diffDate", ex.getMessage(), ex);
            // On a parse failure the result is 0, which meets none of the thresholds, so such a
            // card is never treated as due.
            return 0;
        }
    }

    //stop Text To Speech
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The engine belongs to this view, so it is released here and onCreateView builds a
            // new one.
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
            if (status == TextToSpeech.SUCCESS) {
                textToSpeechFlag = true;
                TypedValue value = new TypedValue();
                // Reads the SpeechRate dimension resource as a raw float through TypedValue, with
                // references resolved, and applies it to the engine.
                getResources().getValue(R.dimen.SpeechRate, value, true);
                mTextToSpeech.setSpeechRate(value.getFloat());
            } else {
                textToSpeechFlag = false;
            }
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onInit", ex.getMessage(), ex);
        }
    }
}
