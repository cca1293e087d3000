/*
 * Covers the idiom list and its detail pager: row states, the filter sheet, search, the no-network
 * toast, and the detail page's speech, dictionary links and add-to-flashcards button. Setup swaps
 * Picasso's singleton for one whose downloader always fails, so image loads end at once. open()
 * reaches the list from the drawer and keeps its RecyclerView, which the other helpers read rows
 * from. After a detail action returns to the list, the list must be fetched again. Idiom rows are
 * seeded by the fresh database: 266 of them, with IDs 1 to 3 shown at positions 0 to 2.
 */
package com.zenrenia.englishkade.MainView.Idioms;

import static com.zenrenia.englishkade.TestApp.tap;
import static com.zenrenia.englishkade.MainView.IrregularVerbs.IrregularVerbsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

/** Idioms from the drawer: list with states, filter sheet, search, no network; the pager and its detail. */
@RunWith(RobolectricTestRunner.class)
public class IdiomsTest {
    private ClassicMainActivity a;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestDb.fresh();
        // Picasso's images come from the network: here every download fails at once.
        Field f = Picasso.class.getDeclaredField("singleton");
        f.setAccessible(true);
        f.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public okhttp3.Response load(okhttp3.Request request) throws IOException {
                // Failing at once keeps image requests from reaching the network and ends them
                // before the assertions run.
                throw new IOException("no network in tests");
            }

            @Override
            public void shutdown() {
            }
        }).build());
        a = TestApp.launch();
    }

    private void open() {
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Idioms));
        TestApp.idle();
        rv = a.findViewById(R.id.recycler_Idioms);
    }

    @Test
    public void listShowsStatesFiltersAndSearches() {
        // Gives the first three idioms three different remember states and one favorite with a
        // view count, so each icon combination shows up once.
        TestDb.db().execSQL("UPDATE Idiom SET favorite = 1, viewNumber = 12 WHERE ID = 2");
        TestDb.db().execSQL("UPDATE Idiom SET remember = -1 WHERE ID = 3");
        TestDb.db().execSQL("UPDATE Idiom SET remember = 1 WHERE ID = 1");
        open();
        // With the network up, the list does not show the no-internet toast.
        assertNotEquals(a.getString(R.string.NoInternetForIdioms), ShadowToast.getTextOfLatestToast());
        assertEquals(266, rv.getAdapter().getItemCount());
        assertEquals("Truce آشتی 12 view", texts(row(1)).trim());
        assertEquals("0 view", ((TextView) row(0).findViewById(R.id.txt_viewNumber)).getText().toString());
        // Per row: not liked and remember 1 show learn; liked and remember 0 show confuse;
        // remember -1 shows notlearn.
        int[][] icons = {{R.drawable.unlike, R.drawable.learn}, {R.drawable.redlike, R.drawable.confuse},
                {R.drawable.unlike, R.drawable.notlearn}};
        for (int i = 0; i < 3; i++) {
            assertEquals(icons[i][0], icon(row(i), R.id.iv_favorite));
            assertEquals(icons[i][1], icon(row(i), R.id.iv_remember));
        }
        // Each filter counts rows by a stored column: one favorite, 265 not, one remember 1, one
        // remember -1, and 264 with remember 0.
        assertEquals(1, filter(R.id.like));
        assertEquals("Truce", en(0));
        assertEquals(265, filter(R.id.unlike));
        assertEquals(1, filter(R.id.learn));
        assertEquals("It slipped OUT", en(0));
        assertEquals(1, filter(R.id.notLearn));
        assertEquals("I'm out of sorts", en(0));
        assertEquals(264, filter(R.id.confuse));
        assertEquals(266, filter(R.id.all));
        SearchView search = a.findViewById(R.id.search_bar);
        // Search matches on the English text; the second query matches on the other language's
        // text.
        search.setQuery("hatchet", false);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Let's bury the hatchet", en(0));
        search.setQuery("چته", false);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("What's eating you", en(0));
    }

    @Test
    public void withoutNetworkListStillShowsAndSaysWhy() {
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // Without a network the toast explains the missing images, but the rows still load from
        // the database.
        assertEquals(a.getString(R.string.NoInternetForIdioms), ShadowToast.getTextOfLatestToast());
        assertEquals(266, rv.getAdapter().getItemCount());
        assertEquals("It slipped OUT", en(0));
    }

    @Test
    public void tapOpensIdiomCountsViewAndStoresLikeAndRemember() {
        open();
        tap(rv, 1);
        assertEquals("Truce", detail(R.id.txt_idiom_en));
        // Opening a detail page adds one to the idiom's viewNumber, here from 0 to 1.
        assertEquals(1, TestDb.count("SELECT viewNumber FROM Idiom WHERE ID = 2"));
        View like = page().getView().findViewById(R.id.iv_favorite);
        like.performClick();
        assertEquals(1, TestDb.count("SELECT favorite FROM Idiom WHERE ID = 2"));
        // The like button toggles favorite between 1 and 0 on each tap.
        like.performClick();
        assertEquals(0, TestDb.count("SELECT favorite FROM Idiom WHERE ID = 2"));
        // The positive and negative buttons store remember 1 or -1 and return to the list, which
        // is why rv is fetched again before the next tap.
        page().getView().findViewById(R.id.iv_positive).performClick();
        TestApp.idle();
        assertEquals(1, TestDb.count("SELECT remember FROM Idiom WHERE ID = 2"));
        assertTrue(TestApp.current(a) instanceof IdiomsList);
        rv = a.findViewById(R.id.recycler_Idioms);
        tap(rv, 2);
        page().getView().findViewById(R.id.iv_negative).performClick();
        TestApp.idle();
        assertEquals(-1, TestDb.count("SELECT remember FROM Idiom WHERE ID = 3"));
        assertTrue(TestApp.current(a) instanceof IdiomsList);
    }

    @Test
    public void detailSpeaksLooksUpAndAddsCard() throws Exception {
        open();
        tap(rv, 0);
        View v = page().getView();
        // The detail page keeps its TextToSpeech in a private field; reading it lets the test
        // report a successful init and then check what was spoken.
        Field f = IdiomsDetail.class.getDeclaredField("mTextToSpeech");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(page());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        v.findViewById(R.id.iv_playidiom).performClick();
        assertEquals("It slipped OUT", shadowOf(tts).getLastSpokenText());
        v.findViewById(R.id.iv_longman).performClick();
        // Dictionary links put the idiom, percent-encoded with its case kept, into the lookup URL.
        assertEquals("https://www.ldoceonline.com/dictionary/It%20slipped%20OUT", shadowOf(a).getNextStartedActivity().getDataString());
        v.findViewById(R.id.iv_oxford).performClick();
        // This link lowercases the idiom in the path, adds "_1", and passes the original text as
        // the q parameter.
        assertEquals("https://www.oxfordlearnersdictionaries.com/definition/english/it%20slipped%20out_1?q=It%20slipped%20OUT",
                shadowOf(a).getNextStartedActivity().getDataString());
        v.findViewById(R.id.iv_google).performClick();
        assertEquals("https://www.google.com/search?q=It%20slipped%20OUT", shadowOf(a).getNextStartedActivity().getDataString());
        v.findViewById(R.id.iv_G5).performClick();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof InsertNewG5Card);
        // The flashcard button opens the add-card screen with the English text as front and the
        // translation as back.
        assertEquals("It slipped OUT", ((TextView) a.findViewById(R.id.txt_Front)).getText().toString());
        assertEquals("از دهنم پرید", ((TextView) a.findViewById(R.id.txt_Back)).getText().toString());
    }

    @Test
    public void helpShowsSwapHelp() {
        open();
        tap(rv, 0);
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help).isVisible());
        // On the detail pager the help action shows the swipe help.
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.show_swap_help)));
    }

    /** Taps the arrow and picks the sheet's item; returns the rows listed then. */
    private int filter(int item) {
        // Opens the filter sheet and clicks the item whose menu id matches. If no item matches,
        // nothing is clicked and the count is that of the current list.
        a.findViewById(R.id.imageViewArrow).performClick();
        TestApp.idle();
        GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            if (o instanceof MenuItem && ((MenuItem) o).getItemId() == item) grid.performItemClick(null, i, i);
        }
        TestApp.idle();
        return rv.getAdapter().getItemCount();
    }

    /**
     * Depth-first search for the first GridView in the view tree; returns null if there is none.
     */
    private static GridView find(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = find(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    private View row(int i) {
        // Only laid-out positions have a view holder; any other position throws a
        // NullPointerException here.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private String en(int i) {
        // Idles first so a pending filter or search result is applied before the row is read.
        TestApp.idle();
        return ((TextView) row(i).findViewById(R.id.txt_idiom_en)).getText().toString();
    }

    private static int icon(View row, int id) {
        // Compares the drawable resource an icon was created from, not pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Fragment page() {
        ViewPager p = a.findViewById(R.id.viewPagerIdioms);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page on screen.
        return TestApp.current(a).getChildFragmentManager().findFragmentByTag("android:switcher:" + p.getId() + ":" + p.getCurrentItem());
    }

    private String detail(int id) {
        // Fails if the tap did not open the pager screen.
        assertTrue(TestApp.current(a) instanceof IdiomsDetailViewPager);
        return ((TextView) page().getView().findViewById(id)).getText().toString();
    }
}
