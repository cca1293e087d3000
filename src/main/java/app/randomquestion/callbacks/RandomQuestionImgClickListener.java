/*
 * Image click handler that passes a brand-new RandomQuestion fragment to goToFragment on the
 * hosting ClassicMainActivity; apart from its log label, it behaves like the button listener in
 * this package.
 */
package app.randomquestion.callbacks;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.RandomQuestion.RandomQuestion;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class RandomQuestionImgClickListener implements View.OnClickListener {
    public final RandomQuestion question;

    public RandomQuestionImgClickListener(RandomQuestion question) {
        this.question = question;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new RandomQuestion and passes it no arguments. Failures from
        // requireActivity or from the cast are logged and are not rethrown.
        try {
            ((ClassicMainActivity) question.requireActivity())
                    .goToFragment(new RandomQuestion());
        } catch (Exception ex) {
            WriteLog.GetInstance()
                    .addToLog(
                            "RandomQuestion",
                            "RandomQuestion_IrregularVerb-img_random_question",
                            ex.getMessage(),
                            ex);
        }
    }
}
