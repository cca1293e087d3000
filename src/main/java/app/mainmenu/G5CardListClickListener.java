/*
 * Main-menu click handler that opens a new G5CardList. It casts the MainFragment's host activity
 * to ClassicMainActivity and asks it to swap in the fragment.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.G5CardList;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class G5CardListClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public G5CardListClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any exception, including requireActivity throwing when the fragment is detached or a
        // failed cast, is logged rather than allowed to escape the click callback.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new G5CardList());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_G5CardList", exception.getMessage(), exception);
        }
    }
}
