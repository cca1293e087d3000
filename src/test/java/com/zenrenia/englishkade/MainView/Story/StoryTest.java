/*
 * Tests the stories screens opened from the home tile: the list with its truncated previews,
 * search, the story detail and Back navigation. It also tests the menu that appears when text in a
 * story body is selected. The app updates that menu from a timer thread that posts to the main
 * looper, so waitFor() polls and idles the looper until the menu reaches the wanted visibility.
 * The menu's lookup, speech and G5 actions all use the selected text.
 */
package com.zenrenia.englishkade.MainView.Story;

import static com.zenrenia.englishkade.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.G5.InsertNewG5Card;
import com.zenrenia.englishkade.MainView.Main.MainFragment;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Stories from the home tile: list, search, a story, the menu for selected text, Back. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    private ClassicMainActivity a;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
        a.findViewById(R.id.LL_Story).performClick();
        TestApp.idle();
    }

    private static String text(View root, int row, int id) {
        RecyclerView rv = root.findViewById(R.id.recycler);
        // Reads a TextView from a row that is laid out; findViewHolderForAdapterPosition gives no
        // holder for rows that are not.
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listSearchOpenAndBack() {
        View list = TestApp.current(a).requireView();
        assertEquals("Cowboy", text(list, 0, R.id.txt_title));
        // The body preview is cut to 30 characters plus "...": "A cowboy rode into town and st" is
        // exactly 30.
        assertEquals("A cowboy rode into town and st...", text(list, 0, R.id.txt_body));

        ((SearchView) list.findViewById(R.id.search_bar)).setQuery("lump", false);
        TestApp.idle();
        RecyclerView rv = list.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("The lump of gold", text(list, 0, R.id.txt_title));

        tap(rv, 0);
        StoryDetail detail = (StoryDetail) TestApp.current(a);
        // The detail sets the action bar title to "Story" and shows the full body, not the
        // preview.
        assertEquals("Story", a.getSupportActionBar().getTitle());
        assertEquals("The lump of gold", ((TextView) detail.requireView().findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((TextView) detail.requireView().findViewById(R.id.txt_body)).getText().toString()
                .startsWith("Paul was a very rich man"));

        // Back: a detail returns to its list, a top-level screen to the home screen.
        a.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof StoryList);
        a.onBackPressed();
        TestApp.idle();
        assertTrue(TestApp.current(a) instanceof MainFragment);
    }

    @Test
    public void selectionShowsMenuThatActsOnIt() throws Exception {
        // With no search this is the first story, whose body begins "A cowboy".
        tap(a.findViewById(R.id.recycler), 0);
        View v = TestApp.current(a).requireView();
        TextView body = v.findViewById(R.id.txt_body);
        View menu = v.findViewById(R.id.linearLayout_menu);
        assertEquals(View.GONE, menu.getVisibility());

        // setSelection(8, 2) puts the anchor after the caret; characters 2 to 8 of "A cowboy" are
        // "cowboy", so a backwards selection still gives that word.
        Selection.setSelection((Spannable) body.getText(), 8, 2);
        waitFor(menu, View.VISIBLE);
        // The divider shows together with the menu.
        assertEquals(View.VISIBLE, v.findViewById(R.id.divider_2).getVisibility());

        v.findViewById(R.id.iv_oxford).performClick();
        // The Oxford link lowercases the selection and adds "_1" in the path.
        assertEquals("https://www.oxfordlearnersdictionaries.com/definition/english/cowboy_1?q=cowboy",
                shadowOf(a).getNextStartedActivity().getDataString());
        // Speech: engine not ready, then media volume off, then it speaks the selection.
        View speak = v.findViewById(R.id.iv_speaking);
        speak.performClick();
        assertEquals("Text to speech is not available", ShadowToast.getTextOfLatestToast());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speak.performClick();
        assertEquals("Media volume is off", ShadowToast.getTextOfLatestToast());
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        speak.performClick();
        assertEquals("cowboy", shadowOf(tts).getLastSpokenText());

        // Clearing the selection must hide the menu again on a later timer tick.
        Selection.removeSelection((Spannable) body.getText());
        waitFor(menu, View.GONE);

        // A forward selection over the same range feeds the G5 card, whose front becomes the
        // selected word.
        Selection.setSelection((Spannable) body.getText(), 2, 8);
        waitFor(menu, View.VISIBLE);
        v.findViewById(R.id.iv_G5).performClick();
        TestApp.idle();
        InsertNewG5Card card = (InsertNewG5Card) TestApp.current(a);
        assertEquals("cowboy", ((TextView) card.requireView().findViewById(R.id.txt_Front)).getText().toString());
    }

    /** The selection timer runs on its own thread each second and posts to the main looper. */
    private static void waitFor(View menu, int visibility) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, idling the main looper each round so
        // posts from the timer thread run. The assertion after the loop reports the final
        // visibility if it never matched.
        for (int i = 0; i < 50 && menu.getVisibility() != visibility; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, menu.getVisibility());
    }
}
