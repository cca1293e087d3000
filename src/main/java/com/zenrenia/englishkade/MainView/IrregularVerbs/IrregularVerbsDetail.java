/*
 * Shows one irregular verb's three forms and lets the user hear each form, look up the base form
 * in online dictionaries or a web search, or open a G5 card screen for it. The verb is read from
 * SQL_IrregularVerbs in the constructor, so mIrregularVerbs is filled before onCreateView runs
 * loadData and setListener. A TextToSpeech engine is started in onCreateView. Its onInit callback
 * sets textToSpeechFlag, and until that reports success the speaker icons only show a
 * not-supported toast. onDestroyView stops the engine and shuts it down.
 */
package com.zenrenia.englishkade.MainView.IrregularVerbs;

import android.content.Intent;
import android.content.res.Resources;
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

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.Model.IrregularVerbModel;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_IrregularVerbs;

import com.google.android.gms.ads.AdRequest;

public class IrregularVerbsDetail extends Fragment implements TextToSpeech.OnInitListener {

    private View view;
    private static final String TAG = "IrregularVerbsDetail";
    /**
     * Set only by the constructor that takes a position; loadData and every listener read from it.
     */
    private IrregularVerbModel mIrregularVerbs;
    private TextToSpeech mTextToSpeech;
    /**
     * Stays false until onInit reports TextToSpeech.SUCCESS; a failed init leaves it false.
     */
    private Boolean textToSpeechFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_irregular_verbs_detail, container, false);

        try {

            loadData();

            setListener();

            // The third argument asks for the engine with package name com.google.android.tts.
            // Setup finishes asynchronously, when onInit is called on this fragment.
            mTextToSpeech = new TextToSpeech(requireContext(), this, "com.google.android.tts");

            try {

                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder builder = new AdRequest.Builder();
                mAdView.loadAd(builder.build());
            } catch (Exception ex1) {

                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex1.getMessage(), ex1);
            }

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }

        return view;
    }

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public IrregularVerbsDetail() {
    }

    /**
     * Takes a pager position and loads that verb at once. Position 0 is replaced by the verb
     * count, so with 120 verbs page 0 gets getIrregularVerb(120) and page 5 gets
     * getIrregularVerb(5).
     */
    public IrregularVerbsDetail(int position) {

        try {

            if (position == 0)
                position = new SQL_IrregularVerbs().getCountIrregularVerbs();

            mIrregularVerbs = new SQL_IrregularVerbs().getIrregularVerb(position);

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "IrregularVerbsDetail", ex.getMessage(), ex);
        }
    }

    /**
     * Speaks str only when the engine is ready and checkMediaVolume returns true. Otherwise it
     * shows a toast for whichever condition failed. An empty string makes it do nothing.
     */
    private void TextToSpeech(String str) {

        //use TextToSpeech
        try {

            if (textToSpeechFlag) {

                if (new PublicFunction(requireContext()).checkMediaVolume()) {

                    if (!str.equals("")) {

                        // QUEUE_FLUSH drops anything still being spoken, so tapping another form
                        // cuts off the previous one. The nulls pass no extra parameters and no
                        // utterance id.
                        mTextToSpeech.speak(str, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {

                    //show Error
                    String errText = requireContext().getString(R.string.media_volume_is_off);
                    Toast.makeText(requireContext(), errText, Toast.LENGTH_SHORT).show();
                }
            } else {

                //show Error
                String errText = requireContext().getString(R.string.not_support_tts);
                Toast.makeText(requireContext(), errText, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", ex.getMessage(), ex);
        }
    }


    /**
     * Needs both the inflated view and the verb loaded by the constructor, which is why
     * onCreateView calls it after inflating.
     */
    private void loadData() {

        try {

            TextView txt_BaseForm = view.findViewById(R.id.txt_BaseForm);
            TextView txt_PastSimple = view.findViewById(R.id.txt_PastSimple);
            TextView txt_PastParticiple = view.findViewById(R.id.txt_PastParticiple);

            txt_BaseForm.setText(mIrregularVerbs.getBaseForm());
            txt_PastSimple.setText(mIrregularVerbs.getPastSimple());
            txt_PastParticiple.setText(mIrregularVerbs.getPastParticiple());

        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "loadData", ex.getMessage(), ex);
        }
    }

    private void setListener() {

        try {

            ImageView img_BaseForm = view.findViewById(R.id.img_BaseForm);
            // Each speaker icon speaks its own form of the current verb.
            img_BaseForm.setOnClickListener((v) -> {

                try {

                    TextToSpeech(mIrregularVerbs.getBaseForm());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_BaseForm", ex1.getMessage(), ex1);
                }
            });

            ImageView img_PastSimple = view.findViewById(R.id.img_PastSimple);
            img_PastSimple.setOnClickListener((v) -> {

                try {

                    TextToSpeech(mIrregularVerbs.getPastSimple());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_PastSimple", ex1.getMessage(), ex1);
                }
            });

            ImageView img_PastParticiple = view.findViewById(R.id.img_PastParticiple);
            img_PastParticiple.setOnClickListener((v) -> {

                try {

                    TextToSpeech(mIrregularVerbs.getPastParticiple());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_PastParticiple", ex1.getMessage(), ex1);
                }
            });

            ImageView iv_longman = view.findViewById(R.id.iv_longman);
            iv_longman.setOnClickListener((v) -> {

                try {
                    // The base form is appended as it is, without URL encoding.
                    showBrowser("https://www.ldoceonline.com/dictionary/" + mIrregularVerbs.getBaseForm());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_longman", ex1.getMessage(), ex1);
                }
            });

            ImageView iv_oxford = view.findViewById(R.id.iv_oxford);
            iv_oxford.setOnClickListener((v) -> {

                try {
                    // The path uses the lowercased base form with a _1 suffix, while the query
                    // keeps the original case. For base form Go, the path ends in go_1 and the
                    // query is Go.
                    showBrowser("https://www.oxfordlearnersdictionaries.com/definition/english/" + mIrregularVerbs.getBaseForm().toLowerCase() + "_1?q=" + mIrregularVerbs.getBaseForm());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_oxford", ex1.getMessage(), ex1);
                }
            });

            ImageView iv_google = view.findViewById(R.id.iv_google);
            iv_google.setOnClickListener((v) -> {

                try {
                    showBrowser("https://www.google.com/search?q=" + mIrregularVerbs.getBaseForm());
                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_google", ex1.getMessage(), ex1);
                }
            });

            ImageView iv_G5 = view.findViewById(R.id.iv_G5);
            iv_G5.setOnClickListener((v) -> {

                // Passes the base form plus one string that joins all three forms with space,
                // comma, space. For go, went and gone that string is go , went , gone.
                try {

                    ((ClassicMainActivity) requireActivity()).goToFragment(new InsertNewG5Card(mIrregularVerbs.getBaseForm(), mIrregularVerbs.getBaseForm() + " , " + mIrregularVerbs.getPastSimple() + " , " + mIrregularVerbs.getPastParticiple()));

                } catch (Exception ex1) {

                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", ex1.getMessage(), ex1);
                }
            });
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "setListener", ex.getMessage(), ex);
        }
    }

    private void showBrowser(String Url) {

        try {

            //check for activity is running
            if (!requireActivity().isFinishing()) {

                // Starts only while the hosting activity is not finishing. If no app handles
                // ACTION_VIEW, startActivity throws and the catch logs it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                startActivity(browserIntent);
            }
        } catch (Exception ex1) {

            WriteLog.GetInstance().addToLog(TAG, "showBrowser", ex1.getMessage(), ex1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {

            // Null when onCreateView failed before the engine was created.
            if (mTextToSpeech != null) {

                // stop ends any current speech, then shutdown releases the engine. A rebuilt view
                // makes a fresh engine in onCreateView.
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

                //get SpeechRate from resources
                TypedValue valueSpeechRate = new TypedValue();
                // SpeechRate is a dimen resource read as a raw float through TypedValue. Passing
                // true for resolveRefs follows any resource reference to its final value.
                Resources res = IrregularVerbsDetail.this.getResources();
                res.getValue(R.dimen.SpeechRate, valueSpeechRate, true);
                float SpeechRate = valueSpeechRate.getFloat();

                mTextToSpeech.setSpeechRate(SpeechRate);
            } else {

                textToSpeechFlag = false;
            }
        } catch (Exception ex) {

            WriteLog.GetInstance().addToLog(TAG, "onInit", ex.getMessage(), ex);
        }
    }
}
