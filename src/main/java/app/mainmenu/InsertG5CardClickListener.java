/*
 * Main-menu click handler that opens the InsertNewG5Card screen. It gets there through the host
 * ClassicMainActivity's goToFragment, after casting the MainFragment's activity.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class InsertG5CardClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public InsertG5CardClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A detached fragment (requireActivity throws) or a non-ClassicMainActivity host (cast
        // fails) ends in a log entry tagged LL_AddNewG5Card instead of a crash.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new InsertNewG5Card("", ""));
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_AddNewG5Card", exception.getMessage(), exception);
        }
    }
}
