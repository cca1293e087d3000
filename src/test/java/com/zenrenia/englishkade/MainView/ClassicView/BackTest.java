/*
 * Tests Back on the home screen of ClassicMainActivity and the drawer's Exit item, using a fresh
 * test database and a newly launched activity for each test. The launched activity has its drawer
 * open, so the first Back only closes it. After that, Back must be pressed twice within 2 seconds
 * to finish, and the first press shows a toast. settle runs the drawer's slide to its end, since
 * Robolectric draws nothing that would drive it.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Back on the home screen and the drawer's Exit (screens' Back mapping: StoryTest). */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    private ClassicMainActivity a;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
    }

    @Test
    public void drawerClosesFirstThenTwoBacksWithin2sExit() {
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        settle(drawer);
        // The drawer is open right after launch, so this Back must close it without a toast and
        // without changing the screen.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(TestApp.current(a) instanceof MainFragment);
        assertEquals(0, ShadowToast.shownToastCount());

        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Letting 2.1 s pass makes the next Back count as a first press again, so it shows a
        // second toast instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed(); // too late: Exit again
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** Robolectric draws no frames: run the drawer's draw-time scroll step once its slide is over. */
    private static void settle(DrawerLayout drawer) {
        TestApp.idle();
        drawer.computeScroll();
        TestApp.idle();
    }

    @Test
    public void navExitCloses() {
        // Exit is taken straight from the drawer's menu and finishes the activity in one call,
        // without the double-press rule.
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Exit));
        assertTrue(a.isFinishing());
    }
}
