/*
 * Tests ClassicMainActivity launched with the extras a tapped notification passes. Type 1 shows
 * DailyTips with the title and body, type 2 shows a story and stores it in the Story table, and
 * type 3 shows a question with up to four answers. Any extras also count a notification launch in
 * the Config table. TestApp.launch takes alternating extra keys and values, each test starts from
 * a fresh database, and text reads a TextView of the fragment on screen.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.DailyTips.DailyTips;
import com.zenrenia.englishkade.MainView.Story.StoryDetail;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ClassicMainActivity started with the extras of a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLaunchTest {

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    /**
     * requireView throws if the current fragment has no view, so this also checks that the screen
     * was created.
     */
    private static String text(ClassicMainActivity a, int id) {
        return ((TextView) TestApp.current(a).requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void type1OpensDailyTips() {
        ClassicMainActivity a = TestApp.launch("type", "1", "title", "Tip", "body", "Say please.");
        assertTrue(TestApp.current(a) instanceof DailyTips);
        assertEquals("Daily Tips", a.getSupportActionBar().getTitle());
        assertEquals("Tip", text(a, R.id.txt_title));
        assertEquals("Say please.", text(a, R.id.txt_body));
    }

    @Test
    public void type2StoresTheStoryAndATitleAloneLooksItUp() {
        ClassicMainActivity a = TestApp.launch("type", "2", "title", "Tea", "body", "Tea time in the garden.");
        assertTrue(TestApp.current(a) instanceof StoryDetail);
        assertEquals("Tea", text(a, R.id.txt_title));
        // TestDb.count reads one number from the query, here the number of stored rows matching
        // both the title and the body.
        assertEquals(1, TestDb.count("SELECT count(*) FROM Story WHERE title = ? AND story = ?", "Tea", "Tea time in the garden."));
        a.onBackPressed(); // leaving the story stops its selection timer
        TestApp.idle();

        // This launch passes only the title, so the body must come from the row the first launch
        // stored; startsWith lets text follow the story.
        a = TestApp.launch("type", "2", "title", "Tea");
        assertEquals("Tea", text(a, R.id.txt_title));
        assertTrue(text(a, R.id.txt_body).startsWith("Tea time in the garden."));
        a.onBackPressed();
        TestApp.idle();
    }

    @Test
    public void type3AnswerMarksRightGreenOthersRedAndLocks() {
        // BA names the right answer by its key, A2, so the second button is the correct one; no A4
        // is given.
        ClassicMainActivity a = TestApp.launch("type", "3", "Q1", "Pick two", "A1", "one", "A2", "two", "A3", "three", "BA", "A2");
        View v = TestApp.current(a).requireView();
        assertEquals("Pick two", text(a, R.id.txt_Q));
        RadioButton[] rb = {v.findViewById(R.id.rb_1), v.findViewById(R.id.rb_2), v.findViewById(R.id.rb_3), v.findViewById(R.id.rb_4)};
        assertEquals("two", rb[1].getText().toString());
        assertEquals(View.GONE, rb[3].getVisibility()); // no A4: not shown

        // Picking a wrong answer must still color every button, the right one green and the others
        // red, and disable all four so the answer can't be changed.
        rb[0].performClick();
        int green = a.getColor(R.color.Green), red = a.getColor(R.color.Red);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1 ? green : red, ((ColorDrawable) rb[i].getBackground()).getColor());
            assertFalse(rb[i].isEnabled());
        }
    }

    @Test
    public void everyLaunchWithExtrasCountsAndTheSecondShowsPodcast() {
        // The first launch with any extras sets the Notification count to 1 and leaves PodCast at
        // 0, so the podcast entries stay hidden.
        ClassicMainActivity a = TestApp.launch("from", "notification");
        assertEquals(1, TestDb.count("SELECT Notification FROM Config WHERE _id = 1"));
        assertEquals(0, TestDb.count("SELECT PodCast FROM Config WHERE _id = 1"));
        assertFalse(podcastItem(a));
        assertEquals(View.GONE, a.findViewById(R.id.LL_Podcast).getVisibility());

        // A second notification launch raises Notification to 2 and PodCast to 1, after which both
        // the drawer item and the home tile for podcasts show.
        a = TestApp.launch("from", "notification");
        assertEquals(2, TestDb.count("SELECT Notification FROM Config WHERE _id = 1"));
        assertEquals(1, TestDb.count("SELECT PodCast FROM Config WHERE _id = 1"));
        assertTrue(podcastItem(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.LL_Podcast).getVisibility());
    }

    private static boolean podcastItem(ClassicMainActivity a) {
        return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Podcast).isVisible();
    }
}
