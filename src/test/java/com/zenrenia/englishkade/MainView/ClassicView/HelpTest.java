/*
 * Tests the toolbar's help item across screens. It is hidden at home after a fresh launch, and
 * visible on the Top Word screen, where choosing it opens a dialog holding that screen's help
 * text. It is hidden again on the Story list. The dialog text is found with UpdatePromptTest.find,
 * which walks the dialog's views for a TextView with exactly that text.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The toolbar's help icon: only on the screens that have help, and it opens their dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpOnlyWhereListedAndOpensThatScreensDialog() {
        TestDb.fresh();
        ClassicMainActivity a = TestApp.launch();
        // The item is looked up once, and its visibility is read again after each screen opens.
        MenuItem help = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help);
        assertFalse(help.isVisible());

        open(a, R.id.nav_TopWord);
        assertTrue(help.isVisible());
        a.onOptionsItemSelected(help);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(UpdatePromptTest.find(d.getWindow().getDecorView(), a.getString(R.string.show_top_word_info)));

        open(a, R.id.nav_Story);
        assertFalse(help.isVisible());
    }

    /**
     * Selects a drawer item directly, then runs the queued main-thread work so the new screen is
     * in place before it is checked.
     */
    private static void open(ClassicMainActivity a, int item) {
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(item));
        TestApp.idle();
    }
}
