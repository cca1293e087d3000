/*
 * Tests the seeding and the lookups of the SQL classes on the shared app database that TestDb
 * resets before each test. Constructing SQL_CreateDatabase seeds the database; the tests check
 * that every table gets rows, that a second run adds nothing, and that the imported Word504 rows
 * have been cleaned. Further tests check that every lookup and search closes its cursor, that a
 * failed Word504 insert leaves the table usable, and that single-letter word type codes become
 * words. The count helper runs its query through the same DatabaseHelper instance that the code
 * under test uses.
 */
package com.zenrenia.englishkade.SQL;

import static com.zenrenia.englishkade.TestDb.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.Model.G5Model;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQL_CreateDatabaseTest {

    /**
     * Each table must be non-empty after seeding, and its row count must not change when seeding
     * runs a second time.
     */
    private static final String[] TABLES = {"IrregularVerbs", "Idiom", "WordList", "Word504", "Story", "MasterClass", "PodCast"};

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    @Test
    public void freshDatabaseIsSeededOnceAndOnlyOnce() {
        // The constructor alone seeds; because TestDb runs AsyncTask work inline, the tables are
        // full by the next line.
        new SQL_CreateDatabase();
        int[] counts = new int[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            counts[i] = count("SELECT count(*) FROM " + TABLES[i]);
            assertTrue(TABLES[i], counts[i] > 0);
        }
        ConfigModel config = new SQL_Config().getConfig();
        assertEquals(0, config.getNotification());
        assertEquals(0, config.getPodCast());

        // A second construction must find the data already there: each table keeps the counts
        // recorded above and Config stays at one row.
        new SQL_CreateDatabase();
        for (int i = 0; i < TABLES.length; i++) {
            assertEquals(TABLES[i], counts[i], count("SELECT count(*) FROM " + TABLES[i]));
        }
        assertEquals(1, count("SELECT count(*) FROM Config"));
    }

    @Test
    public void word504ComesFromTheAssetCleaned() {
        new SQL_CreateDatabase();
        SQL_Word504 word504 = new SQL_Word504();
        assertEquals(count("SELECT count(*) FROM Word504"), word504.getCount504());
        assertTrue(word504.getMaxLessonId() >= 2);
        Word504Model first = word504.getOneWord(1);
        assertEquals("abandon", first.getWord());
        assertEquals("desert, leave", first.getSynonym());
        assertEquals("[verb]", first.getType());
        // Returns the lesson's lowest and highest word id; lesson 1 starting at 1 and ending at
        // its word count means its ids run from 1 to n with no gaps.
        int[] lesson1 = word504.getMinMaxWordLesson(1);
        assertEquals(1, lesson1[0]);
        assertEquals(word504.getWordList(1).size(), lesson1[1]);
        for (Word504Model w : word504.getWordList()) {
            // No type keeps an apostrophe, so the quoted codes of the asset, such as ['v'], have
            // become plain words, such as [verb].
            assertEquals(w.getWord(), -1, w.getType().indexOf('\''));
        }
        // DatabaseAccess has to be opened before a lookup and closed after it.
        DatabaseAccess access = DatabaseAccess.getInstance();
        access.open();
        assertTrue(access.getSampleWord504(1).size() >= 1);
        access.close();
    }

    @Test
    public void topWordRanksAreAllPresentAndTypesNeverNull() {
        new SQL_CreateDatabase();
        SQL_Word words = new SQL_Word();
        for (String rank : new String[]{"S1", "S2", "S3"}) {
            assertTrue(rank, words.getSpeakingWordList(rank).size() > 0);
        }
        for (String rank : new String[]{"W1", "W2", "W3"}) {
            assertTrue(rank, words.getWritingWordList(rank).size() > 0);
        }
        // No WordList row may have NULL in a type column or a rank column.
        assertEquals(0, count("SELECT count(*) FROM WordList WHERE typeTwo IS NULL OR typeThree IS NULL OR speakingRank IS NULL OR writingRank IS NULL"));
    }

    @Test
    public void everyLookupAndSearchClosesItsCursor() {
        new SQL_CreateDatabase();
        // Called after seeding, so only cursors opened from here on are recorded, and any lookup
        // that leaves one open fails the loop below.
        List<Cursor> cursors = TestDb.trackCursors();
        SQL_G5 g5 = new SQL_G5();
        G5Model card = new G5Model();
        card.setFront("go");
        card.setBack("went");
        g5.insertG5Card(card);
        // "go" matches the card inserted just above and "zzqq" is meant to match nothing, so every
        // search runs once with results and once without.
        for (String found : new String[]{"go", "zzqq"}) {
            g5.getG5CardSearch(found);
            g5.getG5CardSearchList(found);
            new SQL_Story().getStoryListWithSearch(found);
            new SQL_IrregularVerbs().getIrregularVerbsSearchList(found);
            new SQL_PodCast().getPodCastListWithSearch(found);
            new SQL_Word().getAllWordSearchList(found);
            new SQL_Word().getSpeakingWordSearchList("S1", found);
            new SQL_Word().getWritingWordSearchList("W1", found);
            new SQL_Idioms().getIdiomsListWithSearch(found);
        }
        g5.getG5Card(1);
        // Id 99 and, further down, id -1 are lookups with no matching row, so the empty-result
        // path must close its cursor too.
        g5.getG5Card(99);
        g5.getG5CardList();
        new SQL_Story().insertStory("A title", "A story");
        SQL_Idioms idioms = new SQL_Idioms();
        idioms.getCountIdioms();
        idioms.getIdiom(1);
        idioms.getIdiom(-1);
        idioms.getIdiomsList();
        idioms.getIdiomsListWithFavorite(0);
        idioms.getIdiomsListWithFavorite(1);
        idioms.getIdiomsListWithRemember(0);
        idioms.getIdiomsListWithRemember(1);
        // The total number of cursors that the calls from the card insert onward open; adding or
        // removing a query in any of them changes this number.
        assertEquals(30, cursors.size());
        for (Cursor c : cursors) {
            assertTrue(c.isClosed());
        }
    }

    @Test
    public void aFailedWord504InsertRollsBackAndLeavesTheTableWritable() {
        Word504Model first = new Word504Model();
        first.setId(1);
        first.setWord("abandon");
        // The null second element makes this call fail partway; it must not throw out to the test,
        // and the next insert of the same row must still succeed, leaving exactly one row.
        new SQL_Word504().insertWord504(Arrays.asList(first, null));
        new SQL_Word504().insertWord504(Collections.singletonList(first));
        assertEquals(1, new SQL_Word504().getCount504());
    }

    @Test
    public void word504TypeCodesBecomeWords() {
        // Creates Words504.db itself with a single row whose type holds the codes r, s, a, n and
        // v, then sets version 1 before DatabaseAccess reads it.
        SQLiteDatabase asset = RuntimeEnvironment.getApplication().openOrCreateDatabase("Words504.db", Context.MODE_PRIVATE, null);
        asset.execSQL("CREATE TABLE tbl_Word (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, type TEXT, definition TEXT, synonym TEXT, pronunciation TEXT, lessonId INTEGER)");
        asset.execSQL("INSERT INTO tbl_Word VALUES (1, 'well', '', ?, '', '[]', '', 1)", new Object[]{"['r', 's', 'a', 'n', 'v']"});
        asset.setVersion(1);
        asset.close();
        DatabaseAccess access = DatabaseAccess.getInstance();
        access.open();
        // The codes map as r to adverb, s and a both to adjective, n to noun and v to verb, in
        // their original order.
        assertEquals("[adverb, adjective, adjective, noun, verb]", access.getWord504().get(0).getType());
        access.close();
    }
}
