/*
 * Main-menu click handler that opens a new RandomQuestion screen. It casts the MainFragment's host
 * activity to ClassicMainActivity and hands the fragment to its goToFragment method.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.RandomQuestion.RandomQuestion;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class RandomQuestionClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public RandomQuestionClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A detached fragment, a different host activity type or a navigation failure is caught
        // and logged under LL_RandomQuestion, so the tap has no effect.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new RandomQuestion());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_RandomQuestion", exception.getMessage(), exception);
        }
    }
}
