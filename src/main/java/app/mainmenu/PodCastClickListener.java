/*
 * Main-menu click handler for podcasts. It resets the static scroll offset shared by PodCastList,
 * then has the host ClassicMainActivity switch to a new PodCastList instance.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.Podcast.PodCastList;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class PodCastClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public PodCastClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Because the offset is static, it outlives earlier list instances. Zeroing it before
            // construction keeps an old position from carrying into the new list.
            PodCastList.mTotalScrolled = 0;
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new PodCastList());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_Podcast", exception.getMessage(), exception);
        }
    }
}
