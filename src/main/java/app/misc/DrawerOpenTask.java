/*
 * Runnable that opens the activity's navigation drawer from the start edge. That edge is the left
 * side in left-to-right layouts and the right side in right-to-left ones.
 */
package app.misc;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.R;

public final class DrawerOpenTask implements Runnable {

    public final ClassicMainActivity activity;
    public DrawerOpenTask(ClassicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The view is looked up on each run, so drawer_layout must be in the content by then.
        // Otherwise findViewById returns null and openDrawer throws.
        DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        mDrawerLayout.openDrawer(GravityCompat.START);
    }
}
