/*
 * Opens the settings screen from the navigation drawer and checks the version label and the intent
 * each row starts. click() presses a row and returns the intent Robolectric recorded. view()
 * checks plain ACTION_VIEW links, and chosen() unwraps the intent inside a chooser for the share
 * and email rows.
 */
package com.zenrenia.englishkade.MainView.Setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private ClassicMainActivity a;
    private View screen;

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    private Intent click(int id) {
        // Robolectric records started activities instead of running them, so the next recorded
        // intent is the one this row started.
        screen.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private void view(String url, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    /** In the chooser the row starts, the intent to choose from. */
    private static Intent chosen(Intent chooser) {
        // Share and email rows go through a chooser; the real intent sits in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void settingRowsShowTheVersionAndStartTheirIntents() {
        a = TestApp.launch();
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Setting));
        TestApp.idle();
        screen = TestApp.current(a).requireView();
        // The version text is the label string followed by a space and the version name.
        assertEquals(a.getString(R.string.version_app) + " 1.2", ((TextView) screen.findViewById(R.id.view_version)).getText().toString());
        view("https://docs.google.com/document/d/e/DOCUMENT_ID/pub", click(R.id.license_agreement));
        // The rate link is the store page built from the package_name string resource.
        view("https://play.google.com/store/apps/details?id=" + a.getString(R.string.package_name), click(R.id.view_rate));
        view("https://play.google.com/store/apps/developer?id=Example+Developer", click(R.id.view_GooglePlay));
        Intent share = chosen(click(R.id.view_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the store-link prefix of the share text is checked, so other wording in it can
        // change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // email and webPage are set in this build, so their rows show (an empty string hides them)
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_email).getVisibility());
        Intent mail = chosen(click(R.id.send_email));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI carries no address; the single recipient is passed as a one-element
        // EXTRA_EMAIL array.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{a.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_webpage).getVisibility());
        view(a.getString(R.string.webPage), click(R.id.view_webpage));
    }
}
