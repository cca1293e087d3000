/*
 * Tests the 504-words screens of ClassicMainActivity under Robolectric, from the lesson list
 * through a lesson's words to the word detail pager, and the actions on a detail page. Each test
 * opens its screens in order: a lesson row, then a word row, then the pager. The helpers texts and
 * row turn the shown text of chosen views into one '|'-joined string, so one assertEquals checks a
 * whole row or page. The page helper reads the pager field, so it may only run after a test has
 * found and stored that pager.
 */
package com.zenrenia.englishkade.MainView.Word504;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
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

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Word504Test {

    private ClassicMainActivity a;
    /**
     * Set only inside a test, once a word has been tapped; page() dereferences it, so it is null
     * before then.
     */
    private ViewPager pager;

    @Before
    public void setUp() {
        // Must run before launch, so the activity opens this test's database rather than the
        // singletons left by the previous test's Application.
        TestDb.fresh();
        a = TestApp.launch();
    }

    /**
     * Appends each listed view's text followed by '|', or "-" when the view is not VISIBLE, so a
     * hidden slot reads apart from an empty one; with "data" visible and the second view gone it
     * gives "data|-|". An id missing from v gives a null view and a NullPointerException.
     */
    static String texts(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            TextView t = v.findViewById(id);
            b.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append('|');
        }
        return b.toString();
    }

    private RecyclerView list(int id) {
        return TestApp.current(a).requireView().findViewById(id);
    }

    /** Row i as the screen's adapter binds it. */
    static String row(RecyclerView rv, int i, int... ids) {
        // Makes a new holder of view type 0 and binds position i into it, so the row's text is
        // read as the adapter would show it, with no layout pass and no need for the row to be on
        // screen.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return texts(h.itemView, ids);
    }

    private Word504Detail page(int i) {
        // Asks the pager's adapter for the item at position i and casts it, so a page that is not
        // a Word504Detail fails with ClassCastException.
        return (Word504Detail) pager.getAdapter().instantiateItem(pager, i);
    }

    @Test
    public void lessonsWordsAndTheDetailPager() {
        // Enters the section by clicking its home-screen entry; idle() lets the fragment change
        // run before the list is read.
        a.findViewById(R.id.LL_Words504).performClick();
        TestApp.idle();
        RecyclerView lessons = list(R.id.recycler);
        assertEquals("Lessons", a.getSupportActionBar().getTitle().toString());
        assertEquals(2, lessons.getAdapter().getItemCount());
        // Two lessons of six words each: lesson 1 covers words 1 to 6, lesson 2 covers 7 to 12.
        assertEquals("Lesson: 1|(1- 6)|Lesson: 2|(7- 12)|", row(lessons, 0, R.id.txt_Lesson, R.id.txt_min_max)
                + row(lessons, 1, R.id.txt_Lesson, R.id.txt_min_max));

        // Index 1 is "Lesson: 2", so the word list that follows holds that lesson's six words.
        TestApp.tap(lessons, 1);
        RecyclerView words = list(R.id.recycler_words);
        assertEquals("504", a.getSupportActionBar().getTitle().toString());
        assertEquals(6, words.getAdapter().getItemCount());
        assertEquals("hardship|adversity|data|information|", row(words, 0, R.id.txt_word, R.id.txt_synonym)
                + row(words, 2, R.id.txt_word, R.id.txt_synonym));

        // Tapping word index 2 ("data") opens the pager on the same index, which the current-item
        // check confirms.
        TestApp.tap(words, 2);
        pager = TestApp.current(a).requireView().findViewById(R.id.viewPagerWord504);
        assertEquals("504 Detail", a.getSupportActionBar().getTitle().toString());
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("data|ˈdeɪtə|[noun]|facts collected for study|information|داده‌ها|"
                        + "The data show a clear trend.|We need more data.|Data is stored in the cloud.|",
                texts(page(2).requireView(), R.id.txt_word, R.id.txt_pronunciation, R.id.txt_type, R.id.txt_definition,
                        R.id.txt_synonym, R.id.txt_meaning, R.id.txt_sample_1, R.id.txt_sample_2, R.id.txt_sample_3));
        // Page 0 ("hardship") has one sample, so samples 2 and 3 show "-" and divider_sample_1 is
        // 8 (View.GONE); page 1 ("gallant") has two, so the divider is 0 (View.VISIBLE).
        String samples = "";
        for (int i = 0; i < 2; i++) {
            View v = page(i).requireView();
            samples += texts(v, R.id.txt_word, R.id.txt_sample_1, R.id.txt_sample_2, R.id.txt_sample_3)
                    + v.findViewById(R.id.divider_sample_1).getVisibility() + "|";
        }
        assertEquals("hardship|They lived through years of hardship.|-|-|8|"
                + "gallant|A gallant soldier saved the child.|It was a gallant effort.|-|0|", samples);
    }

    @Test
    public void detailSpeaksLooksUpAndMakesACard() throws Exception {
        // Reaches the same "data" page as the first test, this time through the drawer's menu item
        // instead of the home-screen entry.
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Words504));
        TestApp.idle();
        TestApp.tap(list(R.id.recycler), 1);
        TestApp.tap(list(R.id.recycler_words), 2);
        pager = TestApp.current(a).requireView().findViewById(R.id.viewPagerWord504);
        Word504Detail d = page(2);
        View v = d.requireView();
        // The engine is a private field, so reflection reads it; the test then fires onInit with
        // SUCCESS itself, so the fragment treats the engine as ready before the speak click.
        Field f = Word504Detail.class.getDeclaredField("mTextToSpeech");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(d);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Puts the music stream at volume 5 before the speak click.
        a.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        v.findViewById(R.id.iv_speaking).performClick();
        assertEquals("data", shadowOf(tts).getLastSpokenText());

        String urls = "";
        // getNextStartedActivity returns each started intent once, oldest first, so the three URLs
        // come out in click order.
        for (int id : new int[]{R.id.iv_google, R.id.iv_longman, R.id.iv_oxford}) {
            v.findViewById(id).performClick();
            urls += shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString() + " ";
        }
        assertEquals("https://www.google.com/search?q=data https://www.ldoceonline.com/dictionary/data "
                + "https://www.oxfordlearnersdictionaries.com/definition/english/data_1?q=data ", urls);

        // The G5 icon shows InsertNewG5Card in the container, its front holding the word and its
        // back the meaning.
        v.findViewById(R.id.iv_G5).performClick();
        TestApp.idle();
        InsertNewG5Card card = (InsertNewG5Card) TestApp.current(a);
        assertEquals("data|داده‌ها|", texts(card.requireView(), R.id.txt_Front, R.id.txt_Back));
    }
}
