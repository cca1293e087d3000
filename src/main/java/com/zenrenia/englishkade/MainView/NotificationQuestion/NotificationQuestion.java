/*
 * Shows one multiple-choice question built from a list of AppInfo entries passed to the
 * constructor. Each entry's desc decides where its value goes: Q1 is the question text, A1 to A4
 * fill the four radio buttons, and BA names which of those keys is correct. When the user picks
 * any option, the group listener colours the correct button green and the rest red, then disables
 * all four. The list has to come from the one-argument constructor; after the no-argument one it
 * is null, the fill loop throws, the outer catch logs it, and an empty layout is shown.
 */
package com.zenrenia.englishkade.MainView.NotificationQuestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.Model.AppInfo;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

import java.util.List;

public class NotificationQuestion extends Fragment {

    /**
     * Key/value entries that describe the question. Each entry is read through getDesc() for the
     * key and getValue() for the text.
     */
    private List<AppInfo> appInfoFMS;

    private RadioButton mRb_1;
    private RadioButton mRb_2;
    private RadioButton mRb_3;
    private RadioButton mRb_4;
    /**
     * Holds a key such as "A3", not the answer text. The check listener compares only this value.
     */
    private String mBestAnswer;
    private static final String TAG = "NotificationQuestion";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_question, container, false);

        try {

            TextView txt_Q = view.findViewById(R.id.txt_Q);
            RadioGroup rGroup = view.findViewById(R.id.rGroup);

            mRb_1 = view.findViewById(R.id.rb_1);
            mRb_2 = view.findViewById(R.id.rb_2);
            mRb_3 = view.findViewById(R.id.rb_3);
            mRb_4 = view.findViewById(R.id.rb_4);

            // Starts as "". If no BA entry arrives, the listener below matches no case, so no
            // colours are set and the buttons are still disabled.
            mBestAnswer = "";

            // Entries may come in any order. When a desc appears twice, the later entry overwrites
            // the earlier one. A desc that is not listed falls to default and is ignored.
            for (int i = 0; i < appInfoFMS.size(); i++) {
                switch (appInfoFMS.get(i).getDesc()) {
                    case "Q1":
                        txt_Q.setText(appInfoFMS.get(i).getValue());
                        break;
                    case "A1":
                        mRb_1.setText(appInfoFMS.get(i).getValue());
                        // A button is made visible only when its entry is present. With only A1
                        // and A2 supplied, rb_3 and rb_4 keep the visibility set in the layout.
                        mRb_1.setVisibility(View.VISIBLE);
                        break;
                    case "A2":
                        mRb_2.setText(appInfoFMS.get(i).getValue());
                        mRb_2.setVisibility(View.VISIBLE);
                        break;
                    case "A3":
                        mRb_3.setText(appInfoFMS.get(i).getValue());
                        mRb_3.setVisibility(View.VISIBLE);
                        break;
                    case "A4":
                        mRb_4.setText(appInfoFMS.get(i).getValue());
                        mRb_4.setVisibility(View.VISIBLE);
                        break;
                    case "BA":
                        mBestAnswer = appInfoFMS.get(i).getValue();
                        break;
                    default:
                        break;
                }
            }

            // The checkedId is never read, so any pick reveals the answer. For example, with BA =
            // "A2" and the user tapping rb_4, rb_2 turns green and rb_1, rb_3 and rb_4 turn red.
            rGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (mBestAnswer) {
                    case "A1":
                        mRb_1.setBackgroundColor(getResources().getColor(R.color.Green));
                        mRb_2.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_3.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_4.setBackgroundColor(getResources().getColor(R.color.Red));
                        break;
                    case "A2":
                        mRb_1.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_2.setBackgroundColor(getResources().getColor(R.color.Green));
                        mRb_3.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_4.setBackgroundColor(getResources().getColor(R.color.Red));
                        break;
                    case "A3":
                        mRb_1.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_2.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_3.setBackgroundColor(getResources().getColor(R.color.Green));
                        mRb_4.setBackgroundColor(getResources().getColor(R.color.Red));
                        break;
                    case "A4":
                        mRb_1.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_2.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_3.setBackgroundColor(getResources().getColor(R.color.Red));
                        mRb_4.setBackgroundColor(getResources().getColor(R.color.Green));
                        break;
                }

                // Disabling all four buttons after the first pick means the colouring happens once
                // and the choice cannot be changed.
                mRb_1.setEnabled(false);
                mRb_2.setEnabled(false);
                mRb_3.setEnabled(false);
                mRb_4.setEnabled(false);
            });

            // The ad load has its own try, so an ad failure is logged under its own label and does
            // not reach the outer handler.
            try {
                AdView mAdView;
                mAdView = view.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        return view;
    }

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public NotificationQuestion() {
    }

    /**
     * The only way the entry list gets set. Without this constructor, onCreateView has nothing to
     * fill.
     */
    public NotificationQuestion(List<AppInfo> appInfoFMS) {
        try {
            this.appInfoFMS = appInfoFMS;
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "NotificationQuestion", e.getMessage(), e);
        }
    }
}
