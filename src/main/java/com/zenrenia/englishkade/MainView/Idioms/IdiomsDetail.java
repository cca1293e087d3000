/*
 * Shows one idiom loaded from SQL_Idioms by id: its two texts, an optional picture, a favorite
 * toggle, speech, dictionary and search links, two remember buttons and a way to copy the idiom
 * into a new card. The constructor loads the idiom, and onCreateView raises its view count and
 * saves it. Each listener edits the same IdiomModel and writes it back with updateIdioms.
 * onDestroyView writes it once more and shuts down the speech engine. Speech works only after the
 * engine calls onInit with success, which sets a flag that the play handler checks.
 */
package com.zenrenia.englishkade.MainView.Idioms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.Model.IdiomModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Idioms;
import com.like.LikeButton;
import app.like.LikeStateListener;
import com.squareup.picasso.Picasso;

public class IdiomsDetail extends Fragment implements TextToSpeech.OnInitListener {

    private static final String TAG = "IdiomsDetail";

    /**
     * Found in setData and used by setListener, so setData has to run first.
     */
    private LikeButton mIv_favorite;
    private TextToSpeech mTextToSpeech;
    /**
     * Stays false until onInit reports success, so pressing play before then shows the
     * not-supported message.
     */
    private Boolean textToSpeechFlag = false;
    private View view;
    private IdiomModel idiom;

    /**
     * Fills the views from idiom. Picasso fetches the picture only when getImage() is 1, from the
     * IdiomsImagePath string plus the id and ".jpg"; id 42, for example, ends the address with
     * "42.jpg". Otherwise the picture view is made invisible, which keeps its space in the layout.
     */
    private void setData(){
        try {

            ImageView iv_idiom = view.findViewById(R.id.iv_idiom);
            TextView txt_idiom_en = view.findViewById(R.id.txt_idiom_en);
            TextView txt_idiom_fa = view.findViewById(R.id.txt_idiom_fa);
            mIv_favorite = view.findViewById(R.id.iv_favorite);


            txt_idiom_en.setText(idiom.getIdiomsEn());
            txt_idiom_fa.setText(idiom.getIdiomsFa());
            // The like button shows as liked only for a favorite value of 1; any other value shows
            // it unliked.
            mIv_favorite.setLiked(idiom.getFavorite() == 1);

            if(idiom.getImage() == 1) {
                try {
                    String url =
                            requireContext().getString(R.string.IdiomsImagePath) + idiom.getID() + ".jpg";

                    Picasso.get().load(url).into(iv_idiom, null);

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "setData-getImage", ex.getMessage(), ex);
                    // Only an exception while building or starting the request hides the view
                    // here. Picasso loads asynchronously and gets no callback, so a later download
                    // failure does not reach this catch.
                    iv_idiom.setVisibility(View.INVISIBLE);
                }
            }else {
                iv_idiom.setVisibility(View.INVISIBLE);
            }

        }catch (Exception e){
            WriteLog.GetInstance().addToLog(TAG, "setData", e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_idioms_detail, container, false);

        try {

            // Counts a view each time this fragment's view is created and saves it at once. Inside
            // the pager, neighbouring pages built offscreen are counted as well.
            idiom.setViewNumber(idiom.getViewNumber() + 1);

            new SQL_Idioms().updateIdioms(idiom);


            setData();
            setListener();

            // Requests a specific engine package. The result arrives later, asynchronously,
            // through this fragment's onInit.
            mTextToSpeech = new TextToSpeech(requireContext(), this, "com.google.android.tts");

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

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public IdiomsDetail() {
    }

    /**
     * Loads the idiom by its 1-based id, and ids outside 1..count fall back to 1. With 300 idioms,
     * for example, 0 or 301 loads idiom 1, while 150 loads idiom 150. A database failure is only
     * logged and leaves idiom unset.
     */
    public IdiomsDetail(int IdiomID) {

        try {

            if(IdiomID <= 0 || IdiomID > new SQL_Idioms().getCountIdioms())
                IdiomID = 1;


            this.idiom = new SQL_Idioms().getIdiom(IdiomID);

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "IdiomsDetail", e.getMessage(), e);
        }
    }

    /**
     * Speaks str when the engine is ready and checkMediaVolume returns true, skipping an empty
     * string without a message. QUEUE_FLUSH drops anything still being spoken. Otherwise one toast
     * is shown: volume off when the engine is ready, not supported when it is not.
     */
    private void TextToSpeech(String str) {
        try {


            Toast toast;

            if (textToSpeechFlag) {

                PublicFunction pf = new PublicFunction(requireContext());

                if (pf.checkMediaVolume()) {

                    if (!str.equals(""))
                        mTextToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null, null);

                    return;

                }

                toast = Toast.makeText(requireContext(), requireContext().getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT);

            } else {

                toast = Toast.makeText(requireContext(), requireContext().getString(R.string.not_support_tts), Toast.LENGTH_SHORT);

            }

            toast.show();

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", e.getMessage(), e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        try {



            //region mIv_favorite
            mIv_favorite.setOnLikeListener(new LikeStateListener() {
                // Each toggle writes the whole idiom at once, so the favorite value is saved even
                // if nothing else on the screen changes.
                @Override
                public void liked(LikeButton likeButton) {
                    idiom.setFavorite(1);
                    new SQL_Idioms().updateIdioms(idiom);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    idiom.setFavorite(0);
                    new SQL_Idioms().updateIdioms(idiom);
                }
            });
            //endregion

            //region iv_playidiom
            view.findViewById(R.id.iv_playidiom).setOnClickListener(v -> {

                try {

                     TextToSpeech(idiom.getIdiomsEn());

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-iv_playidiom", e.getMessage(), e);
                }

            });
            //endregion

            //region iv_negative
            view.findViewById(R.id.iv_negative).setOnClickListener(v -> {
                try {

                    // Remember is stored as -1 here and as 1 by the positive button. After the
                    // write, IdiomsList replaces this screen.
                    idiom.setRemember(-1);
                    new SQL_Idioms().updateIdioms(idiom);

                    showIdiomsList();

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-iv_negative", e.getMessage(), e);
                }
            });
            //endregion

            //region iv_positive
            view.findViewById(R.id.iv_positive).setOnClickListener(v -> {
                try {

                    idiom.setRemember(1);
                    new SQL_Idioms().updateIdioms(idiom);

                    showIdiomsList();

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-iv_positive", e.getMessage(), e);
                }
            });
            //endregion

            //region iv_longman
            view.findViewById(R.id.iv_longman).setOnClickListener(v -> {
                try {

                    // The idiom text is URL-encoded before it is appended, so spaces and
                    // punctuation keep the address valid.
                    String url = "https://www.ldoceonline.com/dictionary/" + Uri.encode(idiom.getIdiomsEn());

                    // startActivity throws when no app can handle ACTION_VIEW; the catch logs that
                    // instead of letting it crash the screen.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_longman", e.getMessage(), e);
                }
            });
            //endregion

            //region iv_oxford
            view.findViewById(R.id.iv_oxford).setOnClickListener(v -> {
                try {

                    // Lower-cases the text for the path, adds "_1", and passes the original casing
                    // as the q parameter; both parts are encoded.
                    String url = "https://www.oxfordlearnersdictionaries.com/definition/english/" + Uri.encode(idiom.getIdiomsEn().toLowerCase()) + "_1?q=" + Uri.encode(idiom.getIdiomsEn());

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_oxford", e.getMessage(), e);
                }
            });
            //endregion

            //region iv_google
            view.findViewById(R.id.iv_google).setOnClickListener(v -> {
                try {

                    String url = "https://www.google.com/search?q=" + Uri.encode(idiom.getIdiomsEn());

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_google", e.getMessage(), e);
                }
            });
            //endregion


            //region iv_g5
            view.findViewById(R.id.iv_G5).setOnClickListener(v -> {
                // Opens the card insert screen with getIdiomsEn as the front and getIdiomsFa as
                // the back. That screen switches to editing when the front already exists, either
                // when the user leaves the front field or when they press add.
                try {

                    ((ClassicMainActivity) requireActivity()).goToFragment(new InsertNewG5Card(idiom.getIdiomsEn(), idiom.getIdiomsFa()));

                } catch (Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", e.getMessage(), e);
                }
            });
            //endregion


        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "setListener", e.getMessage(), e);
        }
    }

    private void showIdiomsList() {
        try {
            ((ClassicMainActivity) requireActivity()).goToFragment(new IdiomsList());
        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "showIdiomsList", e.getMessage(), e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Stopping and shutting down releases the engine created in onCreateView; a new engine
            // is made if the view is created again.
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }

            // A final write of the idiom, repeating state the handlers have already saved.
            new SQL_Idioms().updateIdioms(idiom);

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", e.getMessage(), e);
        }

    }

    @Override
    public void onInit(int status) {

        try {

            // Only SUCCESS raises the flag and applies a rate. The rate comes from the SpeechRate
            // dimension resource, read as a float through TypedValue with references resolved.
            if (status == TextToSpeech.SUCCESS) {

                textToSpeechFlag = true;

                TypedValue value = new TypedValue();
                getResources().getValue(R.dimen.SpeechRate, value, true);

                mTextToSpeech.setSpeechRate(value.getFloat());

            } else {

                textToSpeechFlag = false;

            }

        } catch (Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onInit", e.getMessage(), e);
        }
    }
}
