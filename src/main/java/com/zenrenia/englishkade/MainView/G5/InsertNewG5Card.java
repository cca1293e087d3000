/*
 * Lets the user add a front/back card, optionally prefilled with two strings, and stores it
 * through SQL_G5 unless a card with that front already exists. onCreateView sets up two paths that
 * both look the front text up in the database: leaving the front field, and pressing the add
 * button. Either path switches the activity to UpdateG5Card for the matching card. A successful
 * insert shows a toast and replaces this screen with a new instance that has an empty prefill,
 * which clears both fields. Each step logs its exception through WriteLog instead of throwing, so
 * the inflated view is returned even when setup fails partway.
 */
package com.zenrenia.englishkade.MainView.G5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InsertNewG5Card extends Fragment {
    private static final String TAG = "InsertNewG5Card";
    /**
     * Holds the prefill from the two-argument constructor until onCreateView copies it into the
     * field; the add handler later overwrites it with the typed text.
     */
    private String front;
    private String back;
    private EditText txt_Front;
    private EditText txt_Back;
    private View view;

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public InsertNewG5Card() {
    }

    /**
     * A null or empty prefill leaves the matching field as the layout defines it. IdiomsDetail
     * uses this constructor to turn an idiom into a card.
     */
    public InsertNewG5Card(String front, String back) {
        this.front = front;
        this.back = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_insert_new_g5_card, container, false);

        try {

            txt_Front = view.findViewById(R.id.txt_Front);
            txt_Back = view.findViewById(R.id.txt_Back);

            ImageView btn_Add_New_G5_Card = view.findViewById(R.id.img_Add_New_G5_Card);

            if (front != null && !front.equals(""))
                txt_Front.setText(front);

            if (back != null && !back.equals(""))
                txt_Back.setText(back);


            // Runs only when focus leaves the front field. The lookup uses the untrimmed text, and
            // a result counts only if its id is above 0. For example, typing a front that is
            // already stored and moving to the back field opens that card for editing.
            txt_Front.setOnFocusChangeListener((v, hasFocus) -> {

                if (!hasFocus) {
                    try {

                        String front = txt_Front.getText().toString();

                        G5Model card = new SQL_G5().getG5CardSearch(front);

                        if (card != null && card.getId() > 0) {

                            // Hides the keyboard while the fragment is still attached, because the
                            // requireActivity call inside needs an attached activity.
                            Close_Soft_Keyboard();
                            ((ClassicMainActivity) requireContext()).goToFragment(new UpdateG5Card(card.getId()));

                        }

                    } catch (Exception e) {
                        WriteLog.GetInstance().addToLog(TAG, "onCreateView-txt_Front", e.getMessage(), e);
                    }
                }

            });

            btn_Add_New_G5_Card.setOnClickListener((View view) -> {

                try {

                    Close_Soft_Keyboard();

                    // Keeps the raw text; only the trimmed form is checked and saved, so a front
                    // of "  cat " is stored as "cat".
                    front = txt_Front.getText().toString();

                    if (front.trim().equals("")) {

                        Toast.makeText(requireContext(), requireContext().getString(R.string.front_empty), Toast.LENGTH_SHORT).show();

                    } else {

                        back = txt_Back.getText().toString();

                        // Text of only spaces counts as empty.
                        if (back.trim().equals("")) {

                            Toast.makeText(requireContext(), requireContext().getString(R.string.back_empty), Toast.LENGTH_SHORT).show();

                        } else {

                            // The duplicate check uses the trimmed front, which is the value that
                            // would be stored. Unlike the focus check, any non-null result counts,
                            // whatever its id.
                            G5Model existing = new SQL_G5().getG5CardSearch(front.trim());
                            if (existing != null) {
                                // A prefilled front that is already a card: edit that card instead
                                // of adding a second one, as leaving the front field does.
                                ((ClassicMainActivity) requireActivity()).goToFragment(new UpdateG5Card(existing.getId()));
                                return;
                            }

                            // A new card always starts in cell 1, with its creation date and
                            // change date both set to today's yyyyMMdd number.
                            G5Model card = new G5Model();

                            card.setFront(front.trim());
                            card.setBack(back.trim());
                            card.setCell(1);
                            card.setCreateDate(GetDate());
                            card.setChangeDate(GetDate());

                            new SQL_G5().insertG5Card(card);

                            // After the insert, this screen is replaced by a fresh instance with
                            // an empty prefill, so the form is ready for the next card.
                            Toast.makeText(requireContext(), requireContext().getString(R.string.add_new_card), Toast.LENGTH_SHORT).show();

                            ((ClassicMainActivity) requireActivity()).goToFragment(new InsertNewG5Card("", ""));

                        }
                    }

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "onCreateView-img_Add_New_G5_Card", e.getMessage(), e);
                }


            });


            // Ad loading has its own catch, so an ad failure is logged under its own label.
            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                mAdView.loadAd(adRequest);
            } catch (Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
            }


        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        return view;

    }


    /**
     * Hides the soft keyboard using the root view's window token. It does nothing before
     * onCreateView has inflated the view. If the fragment is detached, requireActivity throws and
     * the error is only logged.
     */
    private void Close_Soft_Keyboard() {
        try {
            if (view != null) {

                Application activityOwner = requireActivity().getApplication();

                InputMethodManager imm = (InputMethodManager) activityOwner.getSystemService(Activity.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", e.getMessage(), e);
        }
    }

    /**
     * Formats the current time as yyyyMMdd and parses it: four year digits followed by two month
     * and two day digits form one eight-digit int that grows with the date, so comparing two
     * values compares days. Returns 0 if formatting or parsing fails.
     */
    private int GetDate() {
        try {
            Date currentTime = new Date();
            String dateFormat = "yyyyMMdd";
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateFormat);
            String newDateTime = dateTimeFormat.format(currentTime);
            return Integer.parseInt(newDateTime);
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "GetDate", e.getMessage(), e);
        }
        return 0;
    }
}
