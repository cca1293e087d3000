/*
 * Main-menu click handler that opens a new Word504Lesson. It casts the MainFragment's host
 * activity to ClassicMainActivity and calls goToFragment.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.Word504.Word504Lesson;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class Word504ClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public Word504ClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Failures from requireActivity, the cast or the navigation are caught and written to the
        // log under LL_Words504.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new Word504Lesson());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_Words504", exception.getMessage(), exception);
        }
    }
}
