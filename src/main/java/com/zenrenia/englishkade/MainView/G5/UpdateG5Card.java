/*
 * Loads one card by id from SQL_G5, shows its front and back for editing, and writes changes back
 * through updateG5Card. Save rewrites the text, puts the card back in cell 1 and stamps today's
 * yyyyMMdd number as the change date. Delete also goes through updateG5Card, writing cell 0 and
 * change date 99999999 into the same loaded object. Both handlers modify the card object loaded in
 * onCreateView, so they depend on that load having worked. Each handler catches its exceptions and
 * logs them through WriteLog.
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
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_G5;

import app.g5card.OpenCardListClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Edits the card with the given id. Save and delete return to MainFragment, cancel to G5CardList.
 */
public class UpdateG5Card extends Fragment {
    private static final String TAG = "UpdateG5Card";
    /**
     * Set in onCreateView from the id and shared by the save and delete handlers, which change and
     * write this same object.
     */
    private G5Model card = null;
    /**
     * The card id is fixed at construction; the no-argument constructor passes 0.
     */
    private final int _id;
    private String back;
    private String front;
    private EditText txt_Front;
    private EditText txt_Back;
    private View view;

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public UpdateG5Card() {
        this(0);
    }

    public UpdateG5Card(int _id) {
        this._id = _id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_update_g5_card, container, false);

        try {

            txt_Front = view.findViewById(R.id.txt_Front);
            txt_Back = view.findViewById(R.id.txt_Back);

            ImageView btn_Cancel = view.findViewById(R.id.img_Cancel);
            ImageView btn_Update_G5_Card = view.findViewById(R.id.img_Update_G5_Card);
            ImageView btn_Delete_G5_Card = view.findViewById(R.id.img_Delete_G5_Card);

            // Everything after this inside the try depends on the load. If the load or the filling
            // of the fields throws, the outer catch logs it and the buttons below get no
            // listeners.
            card = new SQL_G5().getG5Card(_id);

            txt_Front.setText(card.getFront());
            txt_Back.setText(card.getBack());

            btn_Update_G5_Card.setOnClickListener((View view) -> {

                try {

                    Close_Soft_Keyboard();

                    front = txt_Front.getText().toString();

                    // The empty checks test the untrimmed text, so only a field with no characters
                    // at all is refused; the values that are saved are trimmed.
                    if (front.equals("")) {

                        Toast.makeText(requireContext(), requireContext().getString(R.string.front_empty), Toast.LENGTH_SHORT).show();

                    } else {

                        back = txt_Back.getText().toString();

                        if (back.equals("")) {

                            Toast.makeText(requireContext(), requireContext().getString(R.string.back_empty), Toast.LENGTH_SHORT).show();

                        } else {

                            // Saving always moves the card back to cell 1, whatever cell it was
                            // in, and refreshes only the change date; the creation date stays as
                            // loaded.
                            card.setFront(front.trim());
                            card.setBack(back.trim());
                            card.setCell(1);
                            card.setChangeDate(GetDate());


                            new SQL_G5().updateG5Card(card);

                            Toast.makeText(requireContext(), requireContext().getString(R.string.update_card), Toast.LENGTH_SHORT).show();

                            ((ClassicMainActivity) requireActivity()).goToFragment(new MainFragment());

                        }
                    }

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "onCreateView-btn_Update_G5_Card", e.getMessage(), e);
                }


            });

            btn_Delete_G5_Card.setOnClickListener((View view) -> {

                try {

                    Close_Soft_Keyboard();

                    // Delete writes cell 0 and change date 99999999 into the loaded card and sends
                    // it to updateG5Card, the same call that save uses.
                    card.setCell(0);
                    card.setChangeDate(99999999);


                    new SQL_G5().updateG5Card(card);

                    Toast.makeText(requireContext(), requireContext().getString(R.string.delete_card), Toast.LENGTH_SHORT).show();

                    ((ClassicMainActivity) requireActivity()).goToFragment(new MainFragment());


                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "onCreateView-btn_Delete_G5_Card", e.getMessage(), e);
                }


            });




            // Cancel never writes the card, so text typed into the fields is dropped unless save
            // was pressed first.
            btn_Cancel.setOnClickListener(new OpenCardListClickListener(this));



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
     * Hides the soft keyboard using the root view's window token. It does nothing before the view
     * is inflated, and it only logs when requireActivity throws on a detached fragment.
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
     * Today as an eight-digit yyyyMMdd int, the same form the insert screen stores, so change
     * dates from both screens compare numerically. Returns 0 if formatting or parsing fails.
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
