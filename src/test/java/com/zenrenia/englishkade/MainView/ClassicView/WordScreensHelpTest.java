/*
 * Tests the help dialog's content on the Top Word, Random Question and 504-word screens, each
 * opened from the drawer after a fresh launch. help returns "" when the toolbar's help item is
 * hidden. Otherwise it taps the item, checks that a new dialog appeared, and returns TestApp.texts
 * of that dialog's views. On the lesson list the help item is hidden; it appears only after
 * tapping a lesson and then a word.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WordScreensHelpTest {

    private ClassicMainActivity a;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
    }

    private void open(int navId) {
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(navId));
        TestApp.idle();
    }

    /** Taps the toolbar's help icon: "" when it is hidden, else the texts of the dialog it opens. */
    private String help() {
        MenuItem item = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help);
        if (!item.isVisible()) return "";
        Dialog before = ShadowDialog.getLatestDialog();
        a.onOptionsItemSelected(item);
        TestApp.idle();
        // assertNotSame makes sure the text read next comes from the dialog this tap opened, not
        // one left by an earlier call.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void helpIconShowsTheScreensDialog() {
        open(R.id.nav_TopWord);
        // Each text is followed by "|", so the Top Word dialog yields its rank line, the info text
        // and OK. The other dialogs begin with "|" because their first text is empty.
        assertEquals("S1, S2, S3       W1, W2, W3|" + a.getString(R.string.show_top_word_info) + "|OK|", help());
        open(R.id.nav_RandomQuestion);
        assertEquals("|" + a.getString(R.string.show_RandomQuestion_help) + "|OK|", help());
        open(R.id.nav_Words504);
        assertEquals("", help());
        // Tapping the first lesson, and then the first word in the screen it opens, reaches the
        // screen whose help explains swapping.
        TestApp.tap(TestApp.current(a).requireView().findViewById(R.id.recycler), 0);
        TestApp.tap(TestApp.current(a).requireView().findViewById(R.id.recycler_words), 0);
        assertEquals("|" + a.getString(R.string.show_swap_help) + "|OK|", help());
    }
}
