/*
 * Shows one randomly chosen English quiz card each time the view is created: either a missing
 * irregular-verb form or a word read through SQL_Word504, which the user must type. onCreateView
 * picks the layout, and one of the two setup methods loads a random row into mWord504 or
 * mIrregularVerb. It then wires a check button whose listener compares the typed text with the
 * stored form. A wrong answer opens an answer panel whose buttons open dictionary or search pages,
 * open InsertNewG5Card through ClassicMainActivity, or speak words through a TextToSpeech engine
 * created in onCreateView. Speech works only after onInit sets textToSpeechFlag, and onDestroyView
 * stops and shuts down the engine.
 */
package com.zenrenia.englishkade.MainView.RandomQuestion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.Model.IrregularVerbModel;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.PublicClass.PublicFunction;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_IrregularVerbs;
import com.zenrenia.englishkade.SQL.SQL_Word504;

import app.randomquestion.callbacks.RandomQuestionBtnClickListener;
import app.randomquestion.callbacks.RandomQuestionImgClickListener;

import java.util.Random;

/**
 * The fragment is also its own TextToSpeech init listener, so the engine reports readiness through
 * onInit on this same object.
 */
public class RandomQuestion extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * Used as the first argument of every WriteLog entry in this class, so all logged failures
     * here can be traced to this fragment.
     */
    private static final String TAG = "RandomQuestion";

    /**
     * Root of the inflated layout. Every findViewById here and the keyboard window token go
     * through it, so the setup methods work only after onCreateView has assigned it.
     */
    private View view;

    private TextToSpeech mTextToSpeech;
    /**
     * Starts false and becomes true only when onInit reports SUCCESS. Until then every speak
     * request shows the not-supported toast instead.
     */
    private Boolean textToSpeechFlag = false;

    /**
     * Only one of these two models is filled per view, depending on which layout was chosen. The
     * matching answer panel and its listeners read it later.
     */
    private Word504Model mWord504;
    private IrregularVerbModel mIrregularVerb;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            Random mRandom = new Random();
            // nextInt(2) + 1 yields 1 or 2 with equal odds: 1 builds the irregular-verb card and 2
            // builds the word card.
            int layoutType = mRandom.nextInt((2 - 1) + 1) + 1;
            switch (layoutType) {
                case 1:
                    // The layout must be inflated and stored in view before the setup call,
                    // because the setup method looks up all its widgets through that field.
                    view = inflater.inflate(R.layout.fragment_random_question_irregularverb, container, false);
                    RandomQuestion_IrregularVerb();
                    break;
                case 2:
                    view = inflater.inflate(R.layout.fragment_random_question_504, container, false);
                    RandomQuestion_504();
                    break;
            }
            // The engine is created after either branch, with this fragment as the callback, so
            // the speaker buttons depend on it in both layouts.
            mTextToSpeech = new TextToSpeech(requireContext(), this, "com.google.android.tts");
            // Ad loading has its own try, so a layout without adView or a load failure is only
            // logged and the question still shows.
            try {
                AdView mAdView = view.findViewById(R.id.adView);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                mAdView.loadAd(adRequestBuilder.build());
            } catch (Exception ex) {
                WriteLog.GetInstance().addToLog(TAG, "onCreateView-mAdView", ex.getMessage(), ex);
            }
        } catch (Exception ex) {
            // If inflation or setup throws, whatever is in view at that point is still returned.
            // That may be null if inflation itself failed.
            WriteLog.GetInstance().addToLog(TAG, "onCreateView", ex.getMessage(), ex);
        }
        return view;
    }

    /**
     * Hides the on-screen keyboard after an answer is submitted. It does nothing if the root view
     * was never created.
     */
    private void Close_Soft_Keyboard() {
        try {
            if(view==null)
                return;

            // The input method service is fetched through the application object. The token of the
            // fragment root identifies the window whose keyboard is hidden.
            InputMethodManager im = (InputMethodManager)requireActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (im == null)
                return;

            im.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "Close_Soft_Keyboard", ex.getMessage(), ex);
        }
    }

    /**
     * Builds the word card: it loads one random row, shows its meaning and word, and sets a length
     * hint. The check listener it installs decides between the green success state and the full
     * answer panel.
     */
    private void RandomQuestion_504() {

        try {

            TextView txtfarsi = view.findViewById(R.id.txt_farsi);
            TextView txtword = view.findViewById(R.id.txt_word);
            ImageView img_Check = view.findViewById(R.id.img_Check);
            final EditText eText_Answer = view.findViewById(R.id.eText_Answer);
            ImageView img_random_question = view.findViewById(R.id.img_random_question);


            SQL_Word504 sql = new SQL_Word504();
            int maxCount = sql.getCount504();
            Random mRandom = new Random();
            // For a count of 10, nextInt(10) + 1 picks an id from 1 to 10. With a count of 0,
            // nextInt throws IllegalArgumentException, and the outer catch only logs it, so the
            // card stays unfilled.
            int randomId = mRandom.nextInt((maxCount - 1) + 1) + 1;
            mWord504 = new SQL_Word504().getOneWord(randomId);

            // Lowercased and trimmed, so the answer comparison ignores case and outer spaces.
            final String expectedAnswer = mWord504.getWord().toLowerCase().trim();

            txtfarsi.setText(mWord504.getMeaning());
            txtword.setText(mWord504.getWord());
            // Hint example: a stored word " Abandon " is trimmed to 7 characters, giving "7
            // character start with A". An empty word makes charAt(0) throw, and the outer catch
            // logs it.
            eText_Answer.setHint(mWord504.getWord().trim().length() + " character start with " + mWord504.getWord().trim().charAt(0));

            // Each card allows one attempt: after a non-empty submission, the field is locked and
            // the check button is replaced by the next-question button.
            img_Check.setOnClickListener((View view) -> {
                try {

                    String answer = eText_Answer.getText().toString();
                    // An empty field only raises a toast and changes nothing, so the user can type
                    // and press again. A field of spaces is not empty here and counts as an
                    // answer.
                    if (!answer.equals("")) {
                        Close_Soft_Keyboard();
                        eText_Answer.setEnabled(false);
                        img_Check.setVisibility(View.GONE);
                        img_random_question.setVisibility(View.VISIBLE);

                        // Both sides are lowercased and trimmed, so typing "ABANDON " matches a
                        // stored "Abandon".
                        if (answer.toLowerCase().trim().equals(expectedAnswer)) {

                            txtword.setVisibility(View.VISIBLE);
                            eText_Answer.setVisibility(View.GONE);
                            txtword.setTextColor(getResources().getColor(R.color.Green));

                        } else {

                            // Beyond disabling, removing focusability and the input type keeps the
                            // wrong answer from being edited or reopening the keyboard while it is
                            // shown in red.
                            eText_Answer.setEnabled(false);
                            eText_Answer.setFocusable(false);
                            eText_Answer.setInputType(InputType.TYPE_NULL);
                            eText_Answer.setTextColor(getResources().getColor(R.color.Red));

                            // The question texts are hidden so the answer panel opened by
                            // Show_504_Answer takes their place.
                            txtword.setVisibility(View.GONE);
                            txtfarsi.setVisibility(View.GONE);

                            Show_504_Answer();
                        }
                    } else
                        Toast.makeText(requireContext(), requireContext().getString(R.string.write_your_answer), Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "RandomQuestion_504-img_Check", ex.getMessage(), ex);
                }
            });

            // The next-question button gets a listener built with this fragment, made visible only
            // after an answer is checked.
            img_random_question.setOnClickListener(new RandomQuestionBtnClickListener(RandomQuestion.this));

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "RandomQuestion_504", ex.getMessage(), ex);
        }
    }

    /**
     * Builds the irregular-verb card: one of the three forms of a random verb is hidden and must
     * be typed. The other two forms stay visible as clues.
     */
    private void RandomQuestion_IrregularVerb() {

        try {
            ImageView img_Check = view.findViewById(R.id.img_Check);
            final EditText eText_Answer = view.findViewById(R.id.eText_Answer);
            ImageView img_random_question = view.findViewById(R.id.img_random_question);

            //1 BaseForm
            //2 PastSimple
            //3 PastParticiple

            Random mRandom = new Random();
            // nextInt(3) + 1 yields 1, 2 or 3, matching the form numbering above.
            int questionType = mRandom.nextInt((3 - 1) + 1) + 1;

            SQL_IrregularVerbs sql = new SQL_IrregularVerbs();
            int maxCount = sql.getCountIrregularVerbs();
            Random mRandom2 = new Random();
            // Same id range rule as the word card: 1 to the row count, and a count of 0 makes
            // nextInt throw into the outer catch.
            int randomId = mRandom2.nextInt((maxCount - 1) + 1) + 1;
            mIrregularVerb = new SQL_IrregularVerbs().getIrregularVerb(randomId);

            TextView txt_BaseForm = view.findViewById(R.id.txt_BaseForm);
            TextView txt_PastSimple = view.findViewById(R.id.txt_PastSimple);
            TextView txt_PastParticiple = view.findViewById(R.id.txt_PastParticiple);

            // The switch has no default. Because questionType is always 1..3, answerForm is
            // always replaced before use.
            String answerForm = "";

            // Each case takes the hidden form as the answer, builds the hint from it, replaces its
            // TextView with the question string in red and fills the other two forms. For "go,
            // went, gone" with type 2, the hint reads "4 character start with w".
            switch (questionType) {
                case 1:
                    answerForm = mIrregularVerb.getBaseForm().trim();
                    eText_Answer.setHint(answerForm.length() + " character start with " + answerForm.charAt(0));

                    txt_BaseForm.setText(R.string.question);
                    txt_BaseForm.setTextColor(getResources().getColor(R.color.Red));

                    txt_PastSimple.setText(mIrregularVerb.getPastSimple());
                    txt_PastParticiple.setText(mIrregularVerb.getPastParticiple());
                    break;
                case 2:
                    answerForm = mIrregularVerb.getPastSimple().trim();
                    eText_Answer.setHint(answerForm.length() + " character start with " + answerForm.charAt(0));

                    txt_BaseForm.setText(mIrregularVerb.getBaseForm());
                    txt_PastSimple.setText(R.string.question);
                    txt_PastSimple.setTextColor(getResources().getColor(R.color.Red));

                    txt_PastParticiple.setText(mIrregularVerb.getPastParticiple());
                    break;
                case 3:
                    answerForm = mIrregularVerb.getPastParticiple().trim();
                    eText_Answer.setHint(answerForm.length() + " character start with " + answerForm.charAt(0));

                    txt_BaseForm.setText(mIrregularVerb.getBaseForm());
                    txt_PastSimple.setText(mIrregularVerb.getPastSimple());
                    txt_PastParticiple.setText(R.string.question);
                    txt_PastParticiple.setTextColor(getResources().getColor(R.color.Red));
                    break;
            }

            // The expected answer is captured as a final local here, so the click listener
            // compares against the form chosen above.
            final String expectedAnswer = answerForm.toLowerCase().trim();

            img_Check.setOnClickListener((View view) -> {
                try {

                    String answer = eText_Answer.getText().toString();
                    if (!answer.equals("")) {
                        Close_Soft_Keyboard();
                        eText_Answer.setEnabled(false);
                        img_Check.setVisibility(View.GONE);
                        img_random_question.setVisibility(View.VISIBLE);

                        if (answer.toLowerCase().trim().equals(expectedAnswer)) {

                            eText_Answer.setVisibility(View.GONE);
                            // On success, the placeholder in the asked slot is replaced by the
                            // lowercased answer in green. For example, a stored "Went" shows as
                            // "went".
                            switch (questionType) {
                                case 1:
                                    txt_BaseForm.setText(expectedAnswer);
                                    txt_BaseForm.setTextColor(getResources().getColor(R.color.Green));
                                    break;
                                case 2:
                                    txt_PastSimple.setText(expectedAnswer);
                                    txt_PastSimple.setTextColor(getResources().getColor(R.color.Green));
                                    break;
                                case 3:
                                    txt_PastParticiple.setText(expectedAnswer);
                                    txt_PastParticiple.setTextColor(getResources().getColor(R.color.Green));
                                    break;
                            }
                        } else {
                            // Same locking as the word card, so the wrong text stays visible in
                            // red but cannot be edited.
                            eText_Answer.setEnabled(false);
                            eText_Answer.setFocusable(false);
                            eText_Answer.setInputType(InputType.TYPE_NULL);
                            eText_Answer.setTextColor(getResources().getColor(R.color.Red));

                            // The answer panel shows all three forms with their own speaker
                            // buttons.
                            Show_IrregularVerb_Answer();

                        }
                    } else
                        Toast.makeText(requireContext(), requireContext().getString(R.string.write_your_answer), Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "RandomQuestion_IrregularVerb-img_Check", ex.getMessage(), ex);
                }
            });

            // The next-question button gets a listener built with this fragment, shown only after
            // an answer is checked.
            img_random_question.setOnClickListener(new RandomQuestionImgClickListener(RandomQuestion.this));

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "RandomQuestion_IrregularVerb", ex.getMessage(), ex);
        }
    }

    /**
     * Called only from the wrong-answer branch, and at most once per card because the check button
     * is then hidden. It shows the full word entry and wires lookup, speech and card-creation
     * buttons to mWord504.
     */
    private void Show_504_Answer() {

        try {
            LinearLayout LL_504_A = view.findViewById(R.id.LL_504_A);
            LL_504_A.setVisibility(View.VISIBLE);

            TextView txt_word = view.findViewById(R.id.txt_word_A);
            TextView txt_pronunciation = view.findViewById(R.id.txt_pronunciation);
            TextView txt_type = view.findViewById(R.id.txt_type);
            TextView txt_definition = view.findViewById(R.id.txt_definition);
            TextView txt_synonym = view.findViewById(R.id.txt_synonym);
            TextView txt_meaning = view.findViewById(R.id.txt_meaning);

            txt_word.setText(mWord504.getWord());
            txt_pronunciation.setText(mWord504.getPronunciation());
            txt_type.setText(mWord504.getType());
            txt_definition.setText(mWord504.getDefinition());
            txt_synonym.setText(mWord504.getSynonym());
            txt_meaning.setText(mWord504.getMeaning());


            ImageView iv_longman = view.findViewById(R.id.iv_longman);
            iv_longman.setOnClickListener(view -> {

                try {
                    // The word is appended directly to the dictionary page address, and the page
                    // opens through whatever app handles ACTION_VIEW.
                    String url = "https://www.ldoceonline.com/dictionary/" + mWord504.getWord();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    // If no installed app can handle the view intent, startActivity throws, and
                    // the catch below only logs it.
                    startActivity(i);
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_longman", ex.getMessage(), ex);
                }
            });

            ImageView iv_oxford = view.findViewById(R.id.iv_oxford);
            iv_oxford.setOnClickListener(view -> {

                try {
                    String url = "https://www.oxfordlearnersdictionaries.com/definition/english/" +
                            mWord504.getWord().toLowerCase() + "_1?q=" + mWord504.getWord();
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
                    String url = "https://www.google.com/search?q=" + mWord504.getWord();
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
                    // The method-named helper checks engine readiness and media volume before
                    // speaking the word.
                    TextToSpeech(mWord504.getWord());

                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_speaking", ex.getMessage(), ex);
                }
            });

            ImageView iv_G5 = view.findViewById(R.id.iv_G5);
            iv_G5.setOnClickListener(view -> {
                // The cast assumes the host activity is ClassicMainActivity. Any other host throws
                // ClassCastException, which is only logged. InsertNewG5Card receives the word and
                // its meaning.
                try {
                    ((ClassicMainActivity)requireActivity()).goToFragment(new InsertNewG5Card(mWord504.getWord(), mWord504.getMeaning()));
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", ex.getMessage(), ex);
                }
            });

        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "Show_504_Answer", ex.getMessage(), ex);
        }
    }

    /**
     * Called only from the wrong-answer branch. It hides the question cards, shows all three verb
     * forms and wires a speaker button per form, plus lookup and card-creation buttons.
     */
    private void Show_IrregularVerb_Answer() {

        try {
            CardView card_Title = view.findViewById(R.id.card_Title);
            CardView card_word = view.findViewById(R.id.card_word);
            LinearLayout LinearLayout_IrregularVerb_A = view.findViewById(R.id.LL_IrregularVerb_A);

            // Both question cards are hidden so the answer layout replaces them instead of
            // appearing below them.
            card_Title.setVisibility(View.GONE);
            card_word.setVisibility(View.GONE);
            LinearLayout_IrregularVerb_A.setVisibility(View.VISIBLE);

            TextView txt_BaseForm_A = view.findViewById(R.id.txt_BaseForm_A);
            TextView txt_PastSimple_A = view.findViewById(R.id.txt_PastSimple_A);
            TextView txt_PastParticiple_A = view.findViewById(R.id.txt_PastParticiple_A);

            txt_BaseForm_A.setText(mIrregularVerb.getBaseForm());
            txt_PastSimple_A.setText(mIrregularVerb.getPastSimple());
            txt_PastParticiple_A.setText(mIrregularVerb.getPastParticiple());


            // Each speaker button speaks its own form through the method-named helper, which
            // checks readiness and volume first.
            ImageView img_BaseForm = view.findViewById(R.id.img_BaseForm);
            img_BaseForm.setOnClickListener(view -> {
                try {
                    TextToSpeech(mIrregularVerb.getBaseForm());
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_BaseForm", ex.getMessage(), ex);
                }
            });

            ImageView img_PastSimple = view.findViewById(R.id.img_PastSimple);
            img_PastSimple.setOnClickListener(view -> {
                try {
                    TextToSpeech(mIrregularVerb.getPastSimple());
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_PastSimple", ex.getMessage(), ex);
                }
            });

            ImageView img_PastParticiple = view.findViewById(R.id.img_PastParticiple);
            img_PastParticiple.setOnClickListener(view -> {
                try {
                    TextToSpeech(mIrregularVerb.getPastParticiple());
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "setListener-img_PastParticiple", ex.getMessage(), ex);
                }
            });

            ImageView iv_longman = view.findViewById(R.id.iv_longman);
            iv_longman.setOnClickListener(view -> {

                try {
                    // Lookups always use the base form, whichever form was asked, because the
                    // dictionary and search pages are keyed by the base verb.
                    String url = "https://www.ldoceonline.com/dictionary/" + mIrregularVerb.getBaseForm();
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
                    String url = "https://www.oxfordlearnersdictionaries.com/definition/english/" +
                            mIrregularVerb.getBaseForm().toLowerCase() + "_1?q=" + mIrregularVerb.getBaseForm();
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
                    String url = "https://www.google.com/search?q=" + mIrregularVerb.getBaseForm();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_google", ex.getMessage(), ex);
                }
            });

            ImageView iv_G5 = view.findViewById(R.id.iv_G5);
            iv_G5.setOnClickListener(view -> {
                // The second argument joins the three forms with " , ", so "go" gives "go , went ,
                // gone" next to the base form.
                try {
                    ((ClassicMainActivity)requireActivity()).goToFragment(new InsertNewG5Card(mIrregularVerb.getBaseForm(), mIrregularVerb.getBaseForm() + " , "
                            + mIrregularVerb.getPastSimple() + " , " + mIrregularVerb.getPastParticiple()));
                } catch (Exception ex) {
                    WriteLog.GetInstance().addToLog(TAG, "set_Listener-iv_G5", ex.getMessage(), ex);
                }
            });
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "Show_IrregularVerb_Answer", ex.getMessage(), ex);
        }
    }

    /**
     * Speaks text only when all checks pass: the engine must have initialised, the media volume
     * check must pass, and the text must be non-empty. A failed first or second check raises a
     * toast, while empty text is silently ignored.
     */
    private void TextToSpeech(String TextforSpeak) {
        try {
            if (textToSpeechFlag) {
                PublicFunction publicFunction = new PublicFunction(requireContext());
                if (publicFunction.checkMediaVolume()) {
                    if (!TextforSpeak.equals("")) {
                        // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart
                        // speech instead of queueing copies.
                        mTextToSpeech.speak(TextforSpeak, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else
                    Toast.makeText(requireContext(),requireContext().getString(R.string.media_volume_is_off), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(requireContext(), requireContext().getString(R.string.not_support_tts), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "TextToSpeech", ex.getMessage(), ex);
        }
    }

    /**
     * Stopping and then shutting down the engine ties its lifetime to the view that created it in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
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
                // The speech rate comes from the SpeechRate dimension resource, read raw through
                // TypedValue and passed to the engine as a float.
                getResources().getValue(R.dimen.SpeechRate, value, true);
                mTextToSpeech.setSpeechRate(value.getFloat());
            } else
                textToSpeechFlag = false;
        } catch (Exception ex) {
            WriteLog.GetInstance().addToLog(TAG, "onInit", ex.getMessage(), ex);
        }
    }

}
