/*
 * Main-menu click handler that opens a CheckG5Card screen. It casts the MainFragment's host
 * activity to ClassicMainActivity and hands the new fragment to its goToFragment.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.CheckG5Card;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class CheckG5CardClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public CheckG5CardClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A detached fragment makes requireActivity throw, and a different host breaks the cast;
        // both are caught and logged so the menu tap fails quietly.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new CheckG5Card(0));
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_CheckG5Card", exception.getMessage(), exception);
        }
    }
}
