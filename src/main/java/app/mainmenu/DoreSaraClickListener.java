/*
 * Main-menu click handler that moves to the Main_Doresara screen. It goes through the host
 * ClassicMainActivity's goToFragment, reaching that activity via the MainFragment it holds.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Doresara.Main_Doresara;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class DoreSaraClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public DoreSaraClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Failures from requireActivity on a detached fragment, or from the cast, are logged under
        // the LL_DoreSara tag rather than propagated.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new Main_Doresara());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_DoreSara", exception.getMessage(), exception);
        }
    }
}
