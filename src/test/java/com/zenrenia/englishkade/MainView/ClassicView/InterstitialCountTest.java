/*
 * Tests the static counter ClassicMainActivity.sAdActivity, which counts forward screen moves
 * toward showing an interstitial ad. The launch counts as move 1. Each round opens Setting from
 * the drawer and presses Back, and only the forward move may change the count. The expected value
 * wraps at sAdShowActivityOne for the first interval, then at sAdShowActivityTwo.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCountTest {

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    /** The count restarts only where the loaded interstitial is shown. */
    @Test
    public void forwardMovesCountAndShowAtEachIntervalBackMovesNever() {
        ClassicMainActivity a = TestApp.launch(); // the home screen is move 1
        int one = a.getResources().getInteger(R.integer.sAdShowActivityOne);
        int two = a.getResources().getInteger(R.integer.sAdShowActivityTwo);
        MenuItem setting = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Setting);
        assertEquals(1, ClassicMainActivity.sAdActivity);
        // Runs to one move past both intervals, so both resets and the step after the second one
        // are checked.
        for (int n = 2; n <= one + two + 1; n++) {
            a.onNavigationItemSelected(setting);
            TestApp.idle(); // closes the drawer, runs the ad load
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // With one = 3 and two = 5, the expected counts for moves 2 to 9 are 2, 0, 1, 2, 3, 4,
            // 0, 1. The count resets to 0 at move 3, where the first interval is reached, and
            // again at move 8, which completes the second.
            assertEquals("move " + n, n <= one ? n % one : (n - one) % two, ClassicMainActivity.sAdActivity);
        }
        // Every Back returned home, so the last screen is the home screen.
        assertEquals("MainFragment", TestApp.current(a).getClass().getSimpleName());
    }
}
