/*
 * Main-menu click handler that shows a new IrregularVerbs screen. It casts the held MainFragment's
 * activity to ClassicMainActivity and passes the fragment to goToFragment.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.IrregularVerbs.IrregularVerbs;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class IrregularVerbsClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public IrregularVerbsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Exceptions from requireActivity, the cast or the navigation itself are caught and logged
        // with the LL_IrregularVerbs tag, leaving the current screen in place.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new IrregularVerbs());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_IrregularVerbs", exception.getMessage(), exception);
        }
    }
}
