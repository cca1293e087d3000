/*
 * Main-menu click handler that switches to a new TopWord screen. It goes through goToFragment on
 * the ClassicMainActivity hosting the held MainFragment.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class TopWordClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public TopWordClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any exception on the way, such as a detached fragment or an unexpected host type, is
        // logged with the LL_TopWord tag instead of crashing.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new TopWord());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_TopWord", exception.getMessage(), exception);
        }
    }
}
