package com.zenrenia.englishkade.SQL;

import static com.zenrenia.englishkade.TestDb.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.Model.Word504Model;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQL_CreateDatabaseTest {

    private static final String[] TABLES = {"IrregularVerbs", "Idiom", "WordList", "Word504", "Story", "MasterClass", "PodCast"};

    @Before
    public void setUp() {
        TestDb.fresh();
    }

    @Test
    public void freshDatabaseIsSeededOnceAndOnlyOnce() {
        new SQL_CreateDatabase();
        int[] counts = new int[TABLES.length];
        for (int i = 0; i < TABLES.length; i++) {
            counts[i] = count("SELECT count(*) FROM " + TABLES[i]);
            assertTrue(TABLES[i], counts[i] > 0);
        }
        ConfigModel config = new SQL_Config().getConfig();
        assertEquals(0, config.getNotification());
        assertEquals(0, config.getPodCast());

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
        int[] lesson1 = word504.getMinMaxWordLesson(1);
        assertEquals(1, lesson1[0]);
        assertEquals(word504.getWordList(1).size(), lesson1[1]);
        for (Word504Model w : word504.getWordList()) {
            assertEquals(w.getWord(), -1, w.getType().indexOf('\''));
        }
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
        assertEquals(0, count("SELECT count(*) FROM WordList WHERE typeTwo IS NULL OR typeThree IS NULL OR speakingRank IS NULL OR writingRank IS NULL"));
    }
}
