/*
 * Shows one word's full entry, with its spelling, pronunciation, type, definition, synonym,
 * meaning and up to three example sentences, and offers actions on it. The constructor loads the
 * word by id. onCreateView fills the views through loadData, attaches the button handlers through
 * set_Listener, and then starts a text-to-speech engine. That engine's onInit callback enables
 * speaking and sets the speech rate. Speaking is allowed only after onInit reports success, and
 * the engine is stopped and shut down in onDestroyView. The buttons open the word in web
 * dictionary or search pages, speak it, or pass it to the card-insertion screen.
 */
package com.zenrenia.englishkade.MainView.Word504;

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

import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.DatabaseAccess;
import com.zenrenia.englishkade.SQL.SQL_Word504;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class Word504Detail extends Fragment implements TextToSpeech.OnInitListener {
    private static final String TAG = "Word504Detail";
    private View view;
    /**
     * Stays null when the framework uses the no-argument constructor or the database lookup fails.
     * loadData then throws at the first getter, and the exception is only logged.
     */
    private Word504Model word;
    private TextToSpeech mTextToSpeech;
    /**
     * Starts false and becomes true only when onInit reports success. While it is false, the speak
     * button shows the not-supported toast instead of speaking.
     */
    private Boolean textToSpeechFlag = false;

    // Used by the framework, which re-creates fragments this way, for example after a rotation.
    public Word504Detail() {
    }

    /**
     * The lookup runs on the calling thread as soon as the pager asks for this page, before any
     * view exists.
     */
    public Word504Detail(int ID) {
        try {
            this.word = new SQL_Word504().getOneWord(ID);
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "Word504Detail", e.getMessage(), e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_word504_detail, container, false);

        try {
            loadData();
            set_Listener();
            // Passing this as the listener makes the engine call onInit once it is ready. The
            // third argument selects the Google text-to-speech engine by package name. The engine
            // is created after set_Listener, so a tap that arrives before onInit still finds
            // textToSpeechFlag false.
            mTextToSpeech = new TextToSpeech(requireContext(), this, "com.google.android.tts");

            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd(adRequestBuilder.build());
            } catch(Exception e) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", e.getMessage(), e);
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", e.getMessage(), e);
        }

        return view;
    }

    /**
     * Checks three things in order: engine ready, media volume on, text not empty. A failing check
     * stops speech; the first two show a toast and the third does nothing. QUEUE_FLUSH drops
     * anything still being spoken, so repeated taps restart the word instead of queueing copies.
     */
    private void TextToSpeech(String text) {
        try {
            if(textToSpeechFlag) {
                PublicFunction publicFunction = new PublicFunction(requireContext());
                if(publicFunction.checkMediaVolume()) {
                    if(!text.equals(""))
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                } else
                    Toast.makeText(requireContext(), requireContext().getString(R.string.media_volume_is_off),
                             Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(requireContext(), requireContext().getString(R.string.not_support_tts),
                         Toast.LENGTH_SHORT).show();
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", e.getMessage(), e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadData() {
        try {
            TextView txt_word = view.findViewById(R.id.txt_word);
            TextView txt_pronunciation = view.findViewById(R.id.txt_pronunciation);
            TextView txt_type = view.findViewById(R.id.txt_type);
            TextView txt_definition = view.findViewById(R.id.txt_definition);
            TextView txt_synonym = view.findViewById(R.id.txt_synonym);
            TextView txt_meaning = view.findViewById(R.id.txt_meaning);
            TextView txt_sample_1 = view.findViewById(R.id.txt_sample_1);
            TextView txt_sample_2 = view.findViewById(R.id.txt_sample_2);
            TextView txt_sample_3 = view.findViewById(R.id.txt_sample_3);
            View divider_sample_1 = view.findViewById(R.id.divider_sample_1);
            View divider_sample_2 = view.findViewById(R.id.divider_sample_2);

            // All sample rows and dividers start hidden, so only as many as the database returns
            // are shown below.
            txt_sample_1.setVisibility(View.GONE);
            txt_sample_2.setVisibility(View.GONE);
            txt_sample_3.setVisibility(View.GONE);
            divider_sample_1.setVisibility(View.GONE);
            divider_sample_2.setVisibility(View.GONE);

            txt_word.setText(word.getWord());
            txt_pronunciation.setText(word.getPronunciation());
            txt_type.setText(word.getType());
            txt_definition.setText(word.getDefinition());
            txt_synonym.setText(word.getSynonym());
            txt_meaning.setText(word.getMeaning());

            // Get Sample
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance();
            databaseAccess.open();
            List<String> sampleList = databaseAccess.getSampleWord504(word.getId());
            databaseAccess.close();

            // The sample count decides what shows. With 1, only the first text shows and no
            // divider. With 2, two texts and the first divider show. With 3, all three texts and
            // both dividers show. With zero, or more than three, every sample stays hidden.
            if(sampleList.size() == 1) {
                txt_sample_1.setText(sampleList.get(0));
                txt_sample_1.setVisibility(View.VISIBLE);
            } else if(sampleList.size() == 2) {
                txt_sample_1.setText(sampleList.get(0));
                txt_sample_1.setVisibility(View.VISIBLE);
                txt_sample_2.setText(sampleList.get(1));
                txt_sample_2.setVisibility(View.VISIBLE);
                divider_sample_1.setVisibility(View.VISIBLE);
            } else if(sampleList.size() == 3) {
                txt_sample_1.setText(sampleList.get(0));
                txt_sample_1.setVisibility(View.VISIBLE);
                txt_sample_2.setText(sampleList.get(1));
                txt_sample_2.setVisibility(View.VISIBLE);
                txt_sample_3.setText(sampleList.get(2));
                txt_sample_3.setVisibility(View.VISIBLE);
                divider_sample_1.setVisibility(View.VISIBLE);
                divider_sample_2.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "loadData", e.getMessage(), e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void set_Listener() {
        try {
            ImageView iv_Longman = view.findViewById(R.id.iv_longman);
            iv_Longman.setOnClickListener((v) -> {
                try {
                    // Each web button appends the word to a fixed address and starts ACTION_VIEW.
                    // Whichever installed app handles web links opens the page.
                    String url = "https://www.ldoceonline.com/dictionary/" + word.getWord();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch(Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_longman", e.getMessage(), e);
                }
            });

            ImageView iv_Oxford = view.findViewById(R.id.iv_oxford);
            iv_Oxford.setOnClickListener((v) -> {
                try {
                    // The path uses the lowercased word with a "_1" suffix, while the query keeps
                    // the original case. For example, "Abandon" gives the path part "abandon_1"
                    // and the query "Abandon".
                    String url = "https://www.oxfordlearnersdictionaries.com/definition/english/" +
                            word.getWord().toLowerCase() + "_1?q=" + word.getWord();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch(Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_oxford", e.getMessage(), e);
                }
            });

            ImageView iv_Google = view.findViewById(R.id.iv_google);
            iv_Google.setOnClickListener((v) -> {
                try {
                    String url = "https://www.google.com/search?q=" + word.getWord();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch(Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_google", e.getMessage(), e);
                }
            });

            ImageView iv_TTS = view.findViewById(R.id.iv_speaking);
            iv_TTS.setOnClickListener((v) -> {
                try {
                    // Speaks only the headword, not the meaning or the sample sentences.
                    TextToSpeech(word.getWord());
                } catch(Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_speaking", e.getMessage(), e);
                }
            });

            ImageView iv_G5 = view.findViewById(R.id.iv_G5);
            iv_G5.setOnClickListener((v) -> {
                // Passes the word and its meaning to a new InsertNewG5Card through its constructor
                // and opens it through the host activity.
                try {
                    ((ClassicMainActivity) requireActivity())
                            .goToFragment(new InsertNewG5Card(word.getWord(), word.getMeaning()));
                } catch(Exception e) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", e.getMessage(), e);
                }
            });
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "set_Listener", e.getMessage(), e);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs after super. stop cuts off any utterance in progress and shutdown releases the
        // engine. The null check covers an onCreateView that failed before the engine was created.
        super.onDestroyView();

        try {
            if(mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onDestroyView", e.getMessage(), e);
        }
    }

    @Override
    public void onInit(int status) {
        try {
            // On success, the rate is read as a float from the SpeechRate dimension resource. Any
            // other status keeps speech disabled, so the button keeps showing the not-supported
            // toast.
            if(status == TextToSpeech.SUCCESS) {
                textToSpeechFlag = true;
                TypedValue outValue = new TypedValue();
                getResources().getValue(R.dimen.SpeechRate, outValue, true);
                float SpeechRate = outValue.getFloat();
                mTextToSpeech.setSpeechRate(SpeechRate);
            } else {
                textToSpeechFlag = false;
            }
        } catch(Exception e) {
            WriteLog.GetInstance().addToLog(TAG, "onInit", e.getMessage(), e);
        }
    }
}
