/*
 * Drives the irregular-verbs screens of the launched app through Robolectric against a freshly
 * built test database. Each test starts in open(), which resets the list's static scroll offset,
 * taps the home tile and keeps the list's RecyclerView. Tests then tap a row or filter through the
 * search bar, and read the ViewPager page that opens. The helpers row(), shown() and texts()
 * flatten a view tree into one space-separated string, so a whole row or page is checked with a
 * single assertEquals.
 */
package com.zenrenia.englishkade.MainView.IrregularVerbs;

import static com.zenrenia.englishkade.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Irregular verbs from the home tile: list, search, the pager at the tapped verb, the detail's actions. */
@RunWith(RobolectricTestRunner.class)
public class IrregularVerbsTest {
    private ClassicMainActivity a;
    private RecyclerView rv;

    @Before
    public void open() {
        TestDb.fresh();
        // The scroll offset is a static field, so it is cleared before launch; the list then opens
        // unscrolled and the positions tapped below point at the expected rows.
        IrregularVerbs.mTotalScrolled = 0; // as in a new process
        a = TestApp.launch();
        a.findViewById(R.id.LL_IrregularVerbs).performClick();
        TestApp.idle();
        rv = a.findViewById(R.id.recycler_IrregularVerbs);
    }

    @Test
    public void listShowsFormsAndTapOpensThatVerb() {
        // The table holds 233 verbs, with Arise first. row() joins the row's TextViews with spaces
        // and trims the last one.
        assertEquals(233, rv.getAdapter().getItemCount());
        assertEquals("Arise Arose Arisen", row(0));
        // Tapping position 2 must open the pager at that same verb, not at the first page.
        tap(rv, 2);
        assertEquals("Be Were Been", shown());
    }

    @Test
    public void searchMatchesAnyFormAndItsResultOpensThatVerb() {
        // Each query matches a different form (base, past simple, past participle), and search()
        // requires exactly one row to remain.
        assertEquals("Zinc Zincked Zincked", search("zinc"));
        assertEquals("Write Wrote Written", search("wrote"));
        assertEquals("Swim Swam Swum", search("swum"));
        // Position 0 here is the filtered result, so the pager must open at Swim rather than at
        // Arise, the first row of the full list.
        tap(rv, 0);
        assertEquals("Swim Swam Swum", shown());
    }

    @Test
    public void lastVerbOpensItself() {
        // Position 232 is the last of the 233 rows; scrolling first lays out its view holder so
        // the tap can reach it.
        rv.scrollToPosition(232);
        TestApp.idle();
        tap(rv, 232);
        assertEquals("Zinc Zincked Zincked", shown());
    }

    @Test
    public void detailSpeaksLooksUpAndAddsCard() throws Exception {
        tap(rv, 0);
        View v = page().getView();
        v.findViewById(R.id.img_BaseForm).performClick();
        // The TTS engine has not reported init yet, so tapping a speaker shows the not-supported
        // toast instead of speaking.
        assertEquals(a.getString(R.string.not_support_tts), ShadowToast.getTextOfLatestToast());
        // The page fragment keeps its engine in a private field; reflection fetches it so its
        // shadow's init listener can be fired with SUCCESS.
        Field f = IrregularVerbsDetail.class.getDeclaredField("mTextToSpeech");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(page());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        v.findViewById(R.id.img_BaseForm).performClick();
        // With the engine ready but the music stream volume not yet raised, the tap is refused
        // with the volume-off toast; the next line sets the volume to 5.
        assertEquals(a.getString(R.string.media_volume_is_off), ShadowToast.getTextOfLatestToast());
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Each of the three speaker images speaks its own form of the verb, in the same order as
        // the page shows them.
        int[] ids = {R.id.img_BaseForm, R.id.img_PastSimple, R.id.img_PastParticiple};
        String[] forms = {"Arise", "Arose", "Arisen"};
        for (int i = 0; i < 3; i++) {
            v.findViewById(ids[i]).performClick();
            assertEquals(forms[i], shadowOf(tts).getLastSpokenText());
        }
        v.findViewById(R.id.iv_longman).performClick();
        // Each lookup icon starts an ACTION_VIEW-style activity whose data URL is built from the
        // base form; the Oxford URL lowercases the word in the path and adds "_1".
        assertEquals("https://www.ldoceonline.com/dictionary/Arise", shadowOf(a).getNextStartedActivity().getDataString());
        v.findViewById(R.id.iv_oxford).performClick();
        assertEquals("https://www.oxfordlearnersdictionaries.com/definition/english/arise_1?q=Arise",
                shadowOf(a).getNextStartedActivity().getDataString());
        v.findViewById(R.id.iv_google).performClick();
        assertEquals("https://www.google.com/search?q=Arise", shadowOf(a).getNextStartedActivity().getDataString());
        // The G5 icon opens InsertNewG5Card, with the base form as the front and the three forms
        // joined by " , " as the back.
        v.findViewById(R.id.iv_G5).performClick();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof InsertNewG5Card);
        assertEquals("Arise", ((TextView) a.findViewById(R.id.txt_Front)).getText().toString());
        assertEquals("Arise , Arose , Arisen", ((TextView) a.findViewById(R.id.txt_Back)).getText().toString());
    }

    @Test
    public void helpShowsSwapHelp() {
        tap(rv, 0);
        // The help action is only checked once the pager is open; its dialog must contain the
        // swap-help string.
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help).isVisible());
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.show_swap_help)));
    }

    /**
     * submit is false, so only the live filter runs; exactly one row must match before row 0 is
     * returned.
     */
    private String search(String q) {
        ((SearchView) a.findViewById(R.id.search_bar)).setQuery(q, false);
        TestApp.idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        return row(0);
    }

    private String row(int i) {
        // findViewHolderForAdapterPosition returns only holders that are laid out, so the row must
        // be on screen.
        return texts(rv.findViewHolderForAdapterPosition(i).itemView).trim();
    }

    private Fragment page() {
        ViewPager p = a.findViewById(R.id.viewPagerIrregular);
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, and
        // the pager's fragments live in the current fragment's child manager.
        return TestApp.current(a).getChildFragmentManager().findFragmentByTag("android:switcher:" + p.getId() + ":" + p.getCurrentItem());
    }

    private String shown() {
        assertTrue(TestApp.current(a) instanceof IrregularVerbsViewPager);
        // Fails at once if the pager is not the current screen, so a wrong navigation is reported
        // as such and not as a text mismatch.
        return texts(page().getView()).trim();
    }

    /**
     * Walks the tree depth first; each TextView, including subclasses, adds its text plus a space,
     * and every other leaf adds nothing. For example, three verb views give "Be Were Been ".
     */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
