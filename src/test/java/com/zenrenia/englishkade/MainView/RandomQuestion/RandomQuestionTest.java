/*
 * Tests the random-question screen, which asks either an irregular-verb form or a 504-word from
 * its meaning. setUp trims both tables to their first row, so whichever row is drawn is known.
 * open() keeps reopening the screen until the wanted kind of question shows. Small helpers turn
 * visibility and text into short strings ("+"/"-", or "-" for hidden text) so one assertion covers
 * a whole panel. Each test answers right, then wrong, then checks speech, dictionary lookups and
 * the G5 card hand-off.
 */
package com.zenrenia.englishkade.MainView.RandomQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomQuestionTest {

    private ClassicMainActivity a;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
        // The question's row is drawn from ids 1..count: one row left makes it that row.
        TestDb.db().execSQL("DELETE FROM IrregularVerbs WHERE _id > 1");
        TestDb.db().execSQL("DELETE FROM Word504 WHERE _id > 1");
    }

    /** Opens the question (home tile, then the drawer) until the app's coin toss asks the wanted kind. */
    private View open(int panel) {
        // After the first attempt the question screen is current, so the home tile is gone and the
        // drawer item is used to draw again. The helper gives up after 80 draws.
        for (int i = 0; i < 80; i++) {
            View tile = a.findViewById(R.id.LL_RandomQuestion);
            if (tile != null) tile.performClick();
            else a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_RandomQuestion));
            TestApp.idle();
            View v = TestApp.current(a).requireView();
            if (v.findViewById(panel) != null) return v;
        }
        throw new AssertionError("never asked");
    }

    private static String text(View v, int id) {
        // Hidden views, whether GONE or INVISIBLE, read as "-", so one string captures both
        // visibility and text.
        return v.findViewById(id).getVisibility() == View.VISIBLE ? ((TextView) v.findViewById(id)).getText().toString() : "-";
    }

    private static String shown(View v, int... ids) {
        String s = "";
        // One character per id, in argument order: for (img_Check, img_random_question), "+-"
        // means the check button shows and the next-question button is hidden.
        for (int id : ids) s += v.findViewById(id).getVisibility() == View.VISIBLE ? "+" : "-";
        return s;
    }

    private String answer(View v, String s) {
        ((EditText) v.findViewById(R.id.eText_Answer)).setText(s);
        v.findViewById(R.id.img_Check).performClick();
        return shown(v, R.id.img_Check, R.id.img_random_question);
    }

    private int color(int id) {
        return ContextCompat.getColor(a, id);
    }

    private String lookUps(View v) {
        String s = "";
        for (int id : new int[]{R.id.iv_google, R.id.iv_longman, R.id.iv_oxford}) {
            v.findViewById(id).performClick();
            s += shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString() + " ";
        }
        return s;
    }

    /**
     * Takes the most recently created engine, fires its init with SUCCESS and raises the music
     * volume to 5, so a speak tap gets past both the not-ready and the volume-off toasts.
     */
    private TextToSpeech readyEngine() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        a.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        return tts;
    }

    private String card() {
        TestApp.idle();
        View v = TestApp.current(a).requireView();
        // Formats the current screen as ClassName:front|back, with "-" for a hidden side.
        return TestApp.current(a).getClass().getSimpleName() + ":" + text(v, R.id.txt_Front) + "|" + text(v, R.id.txt_Back);
    }

    @Test
    public void irregularVerbAsksOneForm() {
        String[] forms = {"Arise", "Arose", "Arisen"};
        int[] ids = {R.id.txt_BaseForm, R.id.txt_PastSimple, R.id.txt_PastParticiple};
        View v = open(R.id.LL_IrregularVerb_A);
        // Exactly one of the three form views shows "?"; the loop finds which form is being asked.
        int q = 0;
        while (!text(v, ids[q]).equals("?")) q++;
        for (int i = 0; i < 3; i++) assertEquals(i == q ? "?" : forms[i], text(v, ids[i]));
        // The hint gives the answer's length and first letter; for example, asking "Arisen" gives
        // "6 character start with A".
        assertEquals(forms[q].length() + " character start with A", ((EditText) v.findViewById(R.id.eText_Answer)).getHint().toString());

        // An empty answer is refused with a toast and leaves the check button showing.
        assertEquals("+-", answer(v, ""));
        assertEquals("Write your answer", ShadowToast.getTextOfLatestToast());
        // The answer is trimmed and compared without case, so a padded upper-case form is
        // accepted. The slot then shows it in lower case in green, the input hides and the next
        // button replaces the check button.
        assertEquals("-+", answer(v, " " + forms[q].toUpperCase() + "  "));
        assertEquals(forms[q].toLowerCase(), text(v, ids[q]));
        assertEquals(color(R.color.Green), ((TextView) v.findViewById(ids[q])).getCurrentTextColor());
        assertEquals("-", shown(v, R.id.eText_Answer));
        Fragment first = TestApp.current(a);
        v.findViewById(R.id.img_random_question).performClick();
        TestApp.idle();
        // The next button replaces the question with a new fragment instance, not the same one.
        assertNotSame(first, TestApp.current(a));

        v = open(R.id.LL_IrregularVerb_A);
        answer(v, "arised");
        // A wrong answer turns the input red, hides the title and word cards and shows the answer
        // panel with all three forms.
        assertEquals(color(R.color.Red), ((EditText) v.findViewById(R.id.eText_Answer)).getCurrentTextColor());
        assertEquals("--+|Arise|Arose|Arisen", shown(v, R.id.card_Title, R.id.card_word, R.id.LL_IrregularVerb_A) + "|"
                + text(v, R.id.txt_BaseForm_A) + "|" + text(v, R.id.txt_PastSimple_A) + "|" + text(v, R.id.txt_PastParticiple_A));
        TextToSpeech tts = readyEngine();
        // The past-simple speaker on the answer panel speaks that form only.
        v.findViewById(R.id.img_PastSimple).performClick();
        assertEquals("Arose", shadowOf(tts).getLastSpokenText());
        assertEquals("https://www.google.com/search?q=Arise https://www.ldoceonline.com/dictionary/Arise "
                + "https://www.oxfordlearnersdictionaries.com/definition/english/arise_1?q=Arise ", lookUps(v));
        v.findViewById(R.id.iv_G5).performClick();
        assertEquals("InsertNewG5Card:Arise|Arise , Arose , Arisen", card());
    }

    @Test
    public void word504AskedFromItsMeaning() {
        View v = open(R.id.LL_504_A);
        // A 504-word question shows the meaning and hides the English word; the hint below comes
        // from "abandon", which has 7 letters.
        assertEquals("رها کردن|-", text(v, R.id.txt_farsi) + "|" + text(v, R.id.txt_word));
        assertEquals("7 character start with a", ((EditText) v.findViewById(R.id.eText_Answer)).getHint().toString());
        // As with verbs, the answer is trimmed and case-insensitive, and the revealed word is
        // lower case and green.
        assertEquals("-+", answer(v, "  Abandon "));
        assertEquals("abandon", text(v, R.id.txt_word));
        assertEquals(color(R.color.Green), ((TextView) v.findViewById(R.id.txt_word)).getCurrentTextColor());

        v = open(R.id.LL_504_A);
        // "leave" is a synonym, not the word, so it is marked wrong. The answer panel then shows
        // pronunciation, type, definition, synonyms and meaning.
        assertEquals("-+", answer(v, "leave"));
        assertEquals(color(R.color.Red), ((EditText) v.findViewById(R.id.eText_Answer)).getCurrentTextColor());
        assertEquals("--+|abandon|əˈbændən|[verb]|to leave behind and not return|desert, leave|رها کردن", shown(v, R.id.txt_farsi, R.id.txt_word, R.id.LL_504_A)
                + "|" + text(v, R.id.txt_word_A) + "|" + text(v, R.id.txt_pronunciation) + "|"
                + text(v, R.id.txt_type) + "|" + text(v, R.id.txt_definition) + "|" + text(v, R.id.txt_synonym) + "|" + text(v, R.id.txt_meaning));
        TextToSpeech tts = readyEngine();
        v.findViewById(R.id.iv_speaking).performClick();
        assertEquals("abandon", shadowOf(tts).getLastSpokenText());
        assertEquals("https://www.google.com/search?q=abandon https://www.ldoceonline.com/dictionary/abandon "
                + "https://www.oxfordlearnersdictionaries.com/definition/english/abandon_1?q=abandon ", lookUps(v));
        v.findViewById(R.id.iv_G5).performClick();
        // For a 504-word the G5 card's back is the meaning instead of the joined forms.
        assertEquals("InsertNewG5Card:abandon|رها کردن", card());
    }
}
