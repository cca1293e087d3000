/*
 * Tests the top-words list: rank display, rank filters picked from a bottom sheet,
 * case-insensitive search, per-word actions and the info dialog's schedule. Each test starts on
 * the list opened from the home tile. row() binds a fresh view holder for any position, so
 * off-screen rows can be read. pick() taps an item in the latest bottom sheet by menu id. The same
 * pick() serves both the rank-filter sheet and the sheet opened by tapping a word.
 */
package com.zenrenia.englishkade.MainView.ShowWord;

import static com.zenrenia.englishkade.TestApp.tap;
import static com.zenrenia.englishkade.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopWordTest {

    private ClassicMainActivity a;
    private TopWord f;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
        a.findViewById(R.id.LL_TopWord).performClick();
        TestApp.idle();
        f = (TopWord) TestApp.current(a);
        rv = f.requireView().findViewById(R.id.recycler);
    }

    /** Row i as the screen's adapter binds it: word|types|rank. */
    private String row(int i) {
        // A new holder is created and bound directly, so the row need not be laid out on screen.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return text(h.itemView, R.id.txt_word) + "|" + text(h.itemView, R.id.txt_TypeWord) + "|" + text(h.itemView, R.id.txt_RankWord);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the item of the latest bottom sheet that carries this menu id. */
    public static void pick(int id) {
        TestApp.idle();
        // The sheet comes from the cocosw bottomsheet library and lays its menu items out in a
        // grid; items are matched by MenuItem id, not by position.
        AdapterView<?> grid = ShadowDialog.getLatestDialog().findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((MenuItem) grid.getAdapter().getItem(i)).getItemId() == id) {
                grid.performItemClick(grid.getChildAt(i), i, grid.getAdapter().getItemId(i));
                TestApp.idle();
                return;
            }
        }
        // Fails if the latest sheet has no item with this id, so a wrong or stale sheet is
        // reported.
        throw new AssertionError("no item " + id);
    }

    private String browsed() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void listsRanksAndTheSheetAndSearchFilterIt() {
        assertEquals(TestDb.count("SELECT count(*) FROM WordList"), rv.getAdapter().getItemCount());
        // Words with both ranks show "S1, W1"; a word with a single rank shows it after six
        // spaces, as in "      S2".
        assertEquals("about|preposition , adverb|S1, W1", row(0));
        assertEquals("after|preposition , conjunction , adverb|S1, W1", row(1));
        assertEquals("happy|adjective|      S2", row(13));
        assertEquals("journey|noun , verb|      W3", row(16));

        // The arrow opens the rank sheet. Picking S1 leaves only rows whose speakingRank is S1,
        // and those rows then show that rank alone, padded.
        f.requireView().findViewById(R.id.imageViewArrow).performClick();
        pick(R.id.s1);
        assertEquals(TestDb.count("SELECT count(*) FROM WordList WHERE speakingRank = 'S1'"), rv.getAdapter().getItemCount());
        assertEquals("about|preposition , adverb|      S1", row(0));
        f.requireView().findViewById(R.id.imageViewArrow).performClick();
        pick(R.id.w3);
        assertEquals(TestDb.count("SELECT count(*) FROM WordList WHERE writingRank = 'W3'"), rv.getAdapter().getItemCount());
        assertEquals("easy|adjective|      W3", row(0));
        f.requireView().findViewById(R.id.imageViewArrow).performClick();
        // "all" restores the full list and the combined rank text.
        pick(R.id.all);
        assertEquals("about|preposition , adverb|S1, W1", row(0));

        SearchView search = f.requireView().findViewById(R.id.search_bar);
        // The upper-case query "RE" must match as many rows as SQLite's case-insensitive LIKE
        // '%re%'.
        search.setQuery("RE", false);
        assertEquals(TestDb.count("SELECT count(*) FROM WordList WHERE word LIKE '%re%'"), rv.getAdapter().getItemCount());
        assertEquals("remember|verb|S1, W2", row(0));
        // Clearing the query brings back every row.
        search.setQuery("", false);
        assertEquals(TestDb.count("SELECT count(*) FROM WordList"), rv.getAdapter().getItemCount());
    }

    @Test
    public void aTappedWordIsLookedUpAndSpoken() {
        // Tapping a word opens its action sheet, so each lookup needs a fresh tap before the pick.
        tap(rv, 1);
        pick(R.id.Google);
        assertEquals("https://www.google.com/search?q=after", browsed());
        tap(rv, 1);
        pick(R.id.Longman);
        assertEquals("https://www.ldoceonline.com/dictionary/after", browsed());
        tap(rv, 1);
        pick(R.id.Oxford);
        assertEquals("https://www.oxfordlearnersdictionaries.com/definition/english/after_1?q=after", browsed());

        // The engine instance is taken before its init fires, so the first speak attempt sees it
        // not ready and toasts.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        tap(rv, 1);
        pick(R.id.speaking);
        assertEquals("Text to speech is not available", ShadowToast.getTextOfLatestToast());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(rv, 2);
        pick(R.id.speaking);
        // The engine is now ready, but the music stream volume has not been raised, so speech is
        // refused with the volume-off toast.
        assertEquals("Media volume is off", ShadowToast.getTextOfLatestToast());
        a.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tap(rv, 2);
        pick(R.id.speaking);
        // After raising the volume, speaking row 2 says its word.
        assertEquals("answer", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void infoShowsOnTheFirstFifthAndTenthOpening() {
        StringBuilder shown = new StringBuilder();
        Dialog last = null;
        // Opening 1 comes from setUp; openings 2 to 11 go through the drawer item. A dialog object
        // different from the last seen one marks an opening that showed the info.
        for (int n = 1; n <= 11; n++) {
            if (n > 1) {
                a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_TopWord));
                TestApp.idle();
            }
            if (ShadowDialog.getLatestDialog() != last) {
                last = ShadowDialog.getLatestDialog();
                shown.append(n).append(' ');
                assertEquals("S1, S2, S3       W1, W2, W3|" + a.getString(R.string.show_top_word_info) + "|OK|", texts(last.getWindow().getDecorView()));
            }
        }
        // The info dialog appears only on the 1st, 5th and 10th of the 11 openings.
        assertEquals("1 5 10 ", shown.toString());
    }
}
