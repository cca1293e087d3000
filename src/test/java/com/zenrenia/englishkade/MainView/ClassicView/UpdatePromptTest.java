/*
 * Tests the update dialog shown when ClassicMainActivity starts, which is driven by the
 * AppVersion, ShowUpdate and UseApp preferences. launchWithFlag stores version 5 with ShowUpdate
 * on, launches, checks the dialog's message and returns the open dialog. The tests then tap its
 * buttons or vary the preferences. find searches a view tree depth first for a TextView with the
 * given text, and HelpTest uses it too.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update prompt at start, from the stored AppVersion, ShowUpdate and UseApp. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    /** The view in the dialog that shows text. */
    static View find(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text with the same
        // characters also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // The loop runs only for ViewGroups. It returns the first match in child order, or null
        // when the subtree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private Dialog launchWithFlag() {
        prefs.edit().putInt("AppVersion", 5).putBoolean("ShowUpdate", true).commit();
        TestApp.launch();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(find(d.getWindow().getDecorView(), "A new version of the app is available."));
        return d;
    }

    @Test
    public void updateNowOpensTheStorePage() {
        Dialog d = launchWithFlag();
        find(d.getWindow().getDecorView(), "Update now").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent must open the app's own package page.
        assertEquals("https://play.google.com/store/apps/details?id=com.zenrenia.englishkade", store.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void laterClearsShowUpdate() {
        Dialog d = launchWithFlag();
        find(d.getWindow().getDecorView(), "Later").performClick();
        assertFalse(prefs.getBoolean("ShowUpdate", true));
        assertFalse(d.isShowing());
    }

    @Test
    public void offeredOnlyAboveVersion4WithTheFlagOrOnEveryTenthUse() {
        // Version 4 shows nothing, even with ShowUpdate on and this launch being the tenth use
        // (UseApp 9 becomes 10), so both ways of showing the dialog need a version above 4.
        prefs.edit().putInt("AppVersion", 4).putBoolean("ShowUpdate", true).putInt("UseApp", 9).commit();
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());

        // With version 5 and no flag, UseApp goes from 8 to 9 with no dialog; the next launch
        // takes it to 10, which shows the dialog.
        prefs.edit().putInt("AppVersion", 5).putBoolean("ShowUpdate", false).putInt("UseApp", 8).commit();
        TestApp.launch();
        assertNull(ShadowDialog.getLatestDialog());
        TestApp.launch();
        assertEquals(10, prefs.getInt("UseApp", 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
