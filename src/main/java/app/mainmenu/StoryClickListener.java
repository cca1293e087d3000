/*
 * Main-menu click handler that shows a new StoryList. It gets the MainFragment's host activity,
 * casts it to ClassicMainActivity and calls goToFragment on it.
 */
package app.mainmenu;

import android.view.View;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.Story.StoryList;
import com.zenrenia.englishkade.PublicClass.WriteLog;

public final class StoryClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public StoryClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requireActivity throws when the fragment is detached and the cast fails under another
        // host. Both cases are logged, not rethrown.
        try {
            ((ClassicMainActivity) fragment.requireActivity()).goToFragment(new StoryList());
        } catch (Exception exception) {
            WriteLog.GetInstance().addToLog("MainFragment", "LL_Story", exception.getMessage(), exception);
        }
    }
}
