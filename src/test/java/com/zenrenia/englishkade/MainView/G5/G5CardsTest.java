/*
 * Exercises the spaced-repetition flashcard screens, meaning adding, reviewing, listing, editing
 * and deleting cards, through the drawer and the screens' buttons. Cards are seeded straight into
 * the G5 table with a cell number and a yyyyMMdd changeDate; the helpers then navigate, type,
 * click and read back toasts, view text and table rows. A card in cell n is due once 2^(n-1) days
 * have passed since changeDate. A correct answer moves it up one cell, a wrong one sends it back
 * to cell 1, and either stamps today. Cell 0 with changeDate 99999999 is a deleted card, hidden
 * from every screen.
 */
package com.zenrenia.englishkade.MainView.G5;

import static com.zenrenia.englishkade.TestApp.texts;
import static com.zenrenia.englishkade.TestDb.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class G5CardsTest {
    private ClassicMainActivity a;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
    }

    /**
     * Returns the date n days back as a yyyyMMdd int. Calendar handles month and year rollover, so
     * on 20240103 a call with n = 4 gives 20231230, which still orders correctly as a number.
     */
    static int daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
    }

    /**
     * Inserts a card directly with createDate fixed at 20200101, bypassing the app's validation
     * and trimming.
     */
    static void card(String front, String back, int cell, int changeDate) {
        ContentValues v = new ContentValues();
        v.put("front", front);
        v.put("back", back);
        v.put("cell", cell);
        v.put("createDate", 20200101);
        v.put("changeDate", changeDate);
        TestDb.db().insert("G5", null, v);
    }

    private void nav(int id) {
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(id));
        TestApp.idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        TestApp.idle();
    }

    private void type(String front, String back) {
        ((EditText) a.findViewById(R.id.txt_Front)).setText(front);
        ((EditText) a.findViewById(R.id.txt_Back)).setText(back);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads front|back|cell|changeDate of the first row matching the raw SQL condition; "1"
     * matches every row, which the callers use when only one card exists.
     */
    private String rowOf(String where) {
        Cursor c = TestDb.db().rawQuery("SELECT front||'|'||back||'|'||cell||'|'||changeDate FROM G5 WHERE " + where, null);
        c.moveToFirst();
        return c.getString(0);
    }

    private void toast(int res) {
        assertEquals(a.getString(res), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addCardStoresItAtCellOneAndClearsTheForm() {
        a.findViewById(R.id.LL_AddNewG5Card).performClick();
        TestApp.idle();
        // Empty front is rejected before the back is checked, then empty back is rejected; neither
        // attempt stores a row.
        type("", "chai");
        click(R.id.img_Add_New_G5_Card);
        toast(R.string.front_empty);
        type("tea", "");
        click(R.id.img_Add_New_G5_Card);
        toast(R.string.back_empty);
        assertEquals(0, count("SELECT count(*) FROM G5"));

        // Surrounding spaces are trimmed before storing; new cards start in cell 1 with both dates
        // set to today.
        type(" tea ", " chai ");
        click(R.id.img_Add_New_G5_Card);
        toast(R.string.add_new_card);
        int today = daysAgo(0);
        assertEquals(1, count("SELECT count(*) FROM G5 WHERE front='tea' AND back='chai' AND cell=1 AND createDate=? AND changeDate=?",
                "" + today, "" + today));
        // After a save the add screen stays open with both fields cleared, ready for the next
        // card.
        assertTrue(TestApp.current(a) instanceof InsertNewG5Card);
        assertEquals("", text(R.id.txt_Front) + text(R.id.txt_Back));
    }

    @Test
    public void existingFrontOpensItsCardForEditing() {
        card("tea", "chai", 3, 20200101);
        nav(R.id.nav_AddNewG5Card);
        type("tea", "");
        // Moving focus from the front field to the back field triggers the lookup. A front that
        // already exists switches to the edit screen with its stored back filled in.
        a.findViewById(R.id.txt_Front).requestFocus();
        a.findViewById(R.id.txt_Back).requestFocus();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof UpdateG5Card);
        assertEquals("chai", text(R.id.txt_Back));
    }

    @Test
    public void reviewShowsDueCardsAndMovesThemBetweenCells() {
        // cell: days needed 1, 2, 4, 8, 16; each cell once just short and once due
        card("a", "A", 1, daysAgo(1));
        // Each due check is changeDate plus 2^(cell-1) days: b in cell 2 has had 1 of 2 days, c
        // has had 2 of 2, d in cell 3 has had 3 of 4, e has had 4, and so on up to h and i in cell
        // 5 at 15 and 16 days.
        card("b", "B", 2, daysAgo(1));
        card("c", "C", 2, daysAgo(2));
        card("d", "D", 3, daysAgo(3));
        card("e", "E", 3, daysAgo(4));
        card("f", "F", 4, daysAgo(7));
        card("g", "G", 4, daysAgo(8));
        card("h", "H", 5, daysAgo(15));
        card("i", "I", 5, daysAgo(16));
        // j is in the deleted state and k is past cell 5; neither is ever shown, and l was changed
        // today.
        card("j", "J", 0, 99999999);
        card("k", "K", 6, daysAgo(99));
        card("l", "L", 1, daysAgo(0));
        nav(R.id.nav_CheckG5Card);
        // The answer buttons stay hidden until the back has been revealed.
        assertEquals(View.GONE, a.findViewById(R.id.img_Ok).getVisibility());

        click(R.id.img_Speaking);
        // Before the TextToSpeech engine reports successful init, speaking only shows the
        // unsupported toast.
        toast(R.string.not_support_tts);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.img_Speaking);
        // The music stream volume starts at zero here, so speech is refused with a volume toast
        // until the volume is raised.
        toast(R.string.media_volume_is_off);
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        click(R.id.img_Speaking);
        assertEquals("a", shadowOf(tts).getLastSpokenText());

        StringBuilder seen = new StringBuilder();
        // Due cards come one by one in table order: a, c, e, g, i. The second, c, is answered
        // wrong and the rest right.
        int[] answers = {R.id.img_Ok, R.id.img_NotOk, R.id.img_Ok, R.id.img_Ok, R.id.img_Ok};
        for (int answer : answers) {
            seen.append(text(R.id.txt_Front));
            click(R.id.txt_Back);
            seen.append(text(R.id.txt_Back));
            click(answer);
        }
        // Each card's front is read, then the back after tapping it, so the string also proves
        // that the back shows only on tap.
        assertEquals("aAcCeEgGiI", seen.toString());
        assertEquals(a.getString(R.string.no_card_to_display), text(R.id.txt_Front));
        int today = daysAgo(0);
        // a moves from cell 1 to 2, c falls from 2 to 1 on the wrong answer, and i moves from 5 to
        // 6, which takes it out of review.
        assertEquals("a|A|2|" + today, rowOf("front='a'"));
        assertEquals("c|C|1|" + today, rowOf("front='c'"));
        assertEquals("i|I|6|" + today, rowOf("front='i'"));
        // b was not yet due, so neither its cell nor its date changed.
        assertEquals("b|B|2|" + daysAgo(1), rowOf("front='b'"));
    }

    @Test
    public void listIsOrderedSearchableAndOpensTheCard() {
        card("zeta", "Z", 1, 20240105);
        card("beta", "B", 2, 20231120);
        card("alpha", "A", 1, 20240101);
        card("zero", "gone", 0, 99999999);
        nav(R.id.nav_G5CardList);
        // Rows are sorted by cell, then by changeDate ascending, with dates shown as
        // year/month/day without zero padding; the deleted card is left out.
        assertEquals("1 alpha 2024/1/1|1 zeta 2024/1/5|2 beta 2023/11/20|", rows());

        ((SearchView) a.findViewById(R.id.search_bar)).setQuery("ta", false);
        TestApp.idle();
        assertEquals("1 zeta 2024/1/5|2 beta 2023/11/20|", rows());
        ((SearchView) a.findViewById(R.id.search_bar)).setQuery("", false);
        TestApp.idle();
        // Clearing the query brings back all three live cards.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount());

        ((RecyclerView) a.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof UpdateG5Card);
        assertEquals("beta", text(R.id.txt_Front));
    }

    /**
     * Builds "cell front date|" for each row. Every position must be laid out, because
     * findViewHolderForAdapterPosition returns null for rows that are not.
     */
    private String rows() {
        RecyclerView rv = a.findViewById(R.id.recycler);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            s.append(((TextView) v.findViewById(R.id.txt_cell)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.txt_Front)).getText()).append(' ')
                    .append(((TextView) v.findViewById(R.id.txt_changeDate)).getText()).append('|');
        }
        return s.toString();
    }

    /**
     * Filters the list down to the given front and opens the first match, so fronts must be
     * distinct among seeded cards.
     */
    private void openCard(String front) {
        nav(R.id.nav_G5CardList);
        ((SearchView) a.findViewById(R.id.search_bar)).setQuery(front, false);
        TestApp.idle();
        ((RecyclerView) a.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
    }

    @Test
    public void editSavesAtCellOneAndDeleteHidesTheCard() {
        card("tea", "chai", 4, 20200101);
        openCard("tea");
        type("", "x");
        click(R.id.img_Update_G5_Card);
        toast(R.string.front_empty);
        type("tea", "");
        click(R.id.img_Update_G5_Card);
        toast(R.string.back_empty);
        // Failed validation leaves the stored card untouched.
        assertEquals("tea|chai|4|20200101", rowOf("1"));

        // Cancel and back press both return to the list without saving.
        click(R.id.img_Cancel);
        assertTrue(TestApp.current(a) instanceof G5CardList);
        openCard("tea");
        a.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof G5CardList);
        assertEquals("tea|chai|4|20200101", rowOf("1"));

        openCard("tea");
        type(" tea ", " green tea ");
        // A save trims both fields, resets the card to cell 1 with today's date and returns to the
        // main screen.
        click(R.id.img_Update_G5_Card);
        toast(R.string.update_card);
        assertTrue(TestApp.current(a) instanceof MainFragment);
        assertEquals("tea|green tea|1|" + daysAgo(0), rowOf("1"));

        openCard("tea");
        click(R.id.img_Delete_G5_Card);
        toast(R.string.delete_card);
        // Delete only marks the row (cell 0, changeDate 99999999) instead of removing it, which is
        // why the list then shows nothing.
        assertEquals("tea|green tea|0|99999999", rowOf("1"));
        nav(R.id.nav_G5CardList);
        assertEquals("", rows());
    }

    @Test
    public void helpIconShowsEachScreensHelp() {
        int[][] screens = {{R.id.nav_AddNewG5Card, R.string.show_InsertNewG5Card_help},
                {R.id.nav_CheckG5Card, R.string.show_CheckG5Card_help},
                {R.id.nav_G5CardList, R.string.show_G5CardList_help}};
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        for (int[] s : screens) {
            nav(s[0]);
            assertTrue(toolbar.getMenu().findItem(R.id.action_help).isVisible());
            // Each screen's help dialog shows the box title, that screen's help text and an OK
            // button, each text followed by "|" in the collected string.
            toolbar.getMenu().performIdentifierAction(R.id.action_help, 0);
            TestApp.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(a.getString(R.string.nav_Leitner_box) + "|" + a.getString(s[1]) + "|" + a.getString(R.string.ok) + "|",
                    texts(d.getWindow().getDecorView()));
            d.dismiss();
        }
    }
}
