/*
 * Main-menu click handler for the idioms list. It clears the static scroll offset shared by
 * IdiomsList, then has the host ClassicMainActivity show a new IdiomsList.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class IdiomsClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public IdiomsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The field is static, so a value left by an earlier list would otherwise carry over.
            // It is reset before the new fragment is created.
            IdiomsList.mTotalScrolled = 0;
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new IdiomsList());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_Idioms", exception.getMessage(), exception);
        }
    }
}
