/*
 * Tests ClassicMainActivity's navigation, starting from a fresh test database before each test so
 * that every test begins as a first launch. It checks what the home screen shows at launch, that
 * each drawer item opens its screen with its toolbar title and Back then returns home, and that
 * recreating the activity on any screen brings the app back home. TestApp.current gives the
 * fragment on screen. TestApp.idle runs the queued main-thread work, which must happen after each
 * action before the screen can be checked.
 */
package com.zenrenia.englishkade.MainView.ClassicView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.DailyTips.DailyTips;
import com.zenrenia.englishkade.MainView.Doresara.Main_Doresara;
import com.zenrenia.englishkade.MainView.G5.CheckG5Card;
import com.zenrenia.englishkade.MainView.G5.G5CardList;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.MainView.G5.UpdateG5Card;
import com.zenrenia.englishkade.MainView.Idioms.IdiomsDetailViewPager;
import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.MainView.IrregularVerbs.IrregularVerbs;
import com.zenrenia.englishkade.MainView.IrregularVerbs.IrregularVerbsViewPager;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.MainView.NotificationQuestion.NotificationQuestion;
import com.zenrenia.englishkade.MainView.Podcast.PodCastList;
import com.zenrenia.englishkade.MainView.Podcast.PodcastPlayer;
import com.zenrenia.englishkade.MainView.RandomQuestion.RandomQuestion;
import com.zenrenia.englishkade.MainView.Setting.Setting;
import com.zenrenia.englishkade.MainView.ShowWord.TopWord;
import com.zenrenia.englishkade.MainView.Story.StoryDetail;
import com.zenrenia.englishkade.MainView.Story.StoryList;
import com.zenrenia.englishkade.MainView.Word504.Word504DetailViewPager;
import com.zenrenia.englishkade.MainView.Word504.Word504Lesson;
import com.zenrenia.englishkade.Model.PodCastModel;
import com.zenrenia.englishkade.Model.StoryModel;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClassicMainActivityTest {

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    @Test
    public void launchShowsHomeTilesAndOpensTheDrawer() {
        ClassicMainActivity activity = TestApp.launch();
        assertTrue(TestApp.current(activity) instanceof MainFragment);
        // At first launch the Idioms tile shows, while the Podcast tile and the Podcast drawer
        // item stay hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_Idioms).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LL_Podcast).getVisibility());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_Podcast).isVisible());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening the drawer is a slide, so each pass steps it with computeScroll and runs queued
        // work, for up to 60 frames, stopping as soon as it is open. The assertion after the loop
        // fails if 60 frames were not enough.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(nav); frame++) {
            drawer.computeScroll();  // the drawer slides frame by frame, as a drawn window does
            TestApp.idle();
        }
        assertTrue(drawer.isDrawerOpen(nav));
    }

    @Test
    public void everyDrawerItemOpensItsScreenWithItsTitleAndBackReturnsHome() {
        ClassicMainActivity activity = TestApp.launch();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each row holds a drawer item id, the fragment class it must open and the toolbar title
        // it must set. The Podcast row is included although that item is hidden at launch, because
        // onNavigationItemSelected is called directly.
        Object[][] items = {
                {R.id.nav_TopWord, TopWord.class, "Top Word"},
                {R.id.nav_Words504, Word504Lesson.class, "Lessons"},
                {R.id.nav_Idioms, IdiomsList.class, "Idioms"},
                {R.id.nav_IrregularVerbs, IrregularVerbs.class, "Irregular Verbs"},
                {R.id.nav_CheckG5Card, CheckG5Card.class, "Check Today Card"},
                {R.id.nav_AddNewG5Card, InsertNewG5Card.class, "Insert New Card"},
                {R.id.nav_G5CardList, G5CardList.class, "Card List"},
                {R.id.nav_RandomQuestion, RandomQuestion.class, "Random Question"},
                {R.id.nav_Story, StoryList.class, "Story List"},
                {R.id.nav_Podcast, PodCastList.class, "Podcast List"},
                {R.id.nav_Doresara, Main_Doresara.class, "DorehSara"},
                {R.id.nav_Setting, Setting.class, "Setting"},
        };
        for (Object[] item : items) {
            activity.onNavigationItemSelected(nav.getMenu().findItem((Integer) item[0]));
            TestApp.idle();
            Fragment screen = TestApp.current(activity);
            assertEquals(item[1], screen.getClass());
            // The message names the screen, so a failure shows which item did not reach a resumed
            // state with a view.
            assertTrue(item[2] + " shows", screen.isResumed() && screen.getView() != null);
            assertEquals(item[2], activity.getSupportActionBar().getTitle().toString());

            // Back after each item must return home, so every item is opened from the home screen.
            activity.onBackPressed();
            TestApp.idle();
            assertTrue(TestApp.current(activity) instanceof MainFragment);
        }
    }

    @Test
    public void aRotationOnAnyScreenRestoresItAndTheAppGoesHome() {
        // start returns the controller rather than the activity, so recreate can be called on it;
        // app.get() then returns the new activity after each recreate.
        ActivityController<ClassicMainActivity> app = TestApp.start();
        // These screens are built with constructor arguments, including empty lists and empty
        // models. After recreation each one must be replaced by the home screen rather than shown
        // again.
        Fragment[] screens = {new CheckG5Card(0), new InsertNewG5Card("go", "went"), new UpdateG5Card(1),
                new IdiomsDetailViewPager(3), new IrregularVerbsViewPager(3), new Word504DetailViewPager(0, 1),
                new DailyTips(new ArrayList<>()), new NotificationQuestion(new ArrayList<>()),
                new PodcastPlayer(new PodCastModel()), new StoryDetail(new StoryModel())};
        for (Fragment screen : screens) {
            app.get().goToFragment(screen);
            TestApp.idle();
            app.recreate();
            TestApp.idle();
            // The screen's simple class name is the message, so a failure tells which screen did
            // not lead home.
            assertTrue(screen.getClass().getSimpleName(), TestApp.current(app.get()) instanceof MainFragment);
        }
    }
}
