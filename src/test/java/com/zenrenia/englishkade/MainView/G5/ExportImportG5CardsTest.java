/*
 * Checks the settings screen's export and import of flashcards through a file in external storage.
 * Setup seeds one live card and one card in the deleted state (cell 0), then opens settings, where
 * the export and import buttons live. Export writes only live cards, one line per card with fields
 * joined by "$". Import reads them back, skips fronts already stored, and restarts each card at
 * cell 1 with today's dates. Both actions depend on the storage permissions granted or denied at
 * the start of each test.
 */
package com.zenrenia.englishkade.MainView.G5;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.zenrenia.englishkade.TestDb.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportImportG5CardsTest {
    private ClassicMainActivity a;
    private File file;

    @Before
    public void setUp() {
        TestDb.fresh();
        a = TestApp.launch();
        // The path the app writes to and reads from: the app's folder under external storage.
        file = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_path) + "/LeitnerCardList.wl");
        // A back with a newline shows how line breaks inside a field survive the one-line-per-card
        // format.
        G5CardsTest.card("tea", "hot\ndrink", 3, 20240102);
        // Cell 0 with changeDate 99999999 is the state the delete action leaves, so this card must
        // not be exported.
        G5CardsTest.card("cup", "gone", 0, 99999999);
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Setting));
        TestApp.idle();
    }

    /**
     * Clicks a settings button and checks the latest toast.
     */
    private void tap(int id, int toast) {
        a.findViewById(id).performClick();
        TestApp.idle();
        assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportThenImportBringsTheCardsBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Importing before any export fails because the file does not exist yet.
        tap(R.id.view_Import, R.string.import_failed); // no file yet
        tap(R.id.view_Export, R.string.export_ok);
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // Fields are front, back, cell, createDate and changeDate; the newline in the back is
        // written as "|", and the deleted "cup" card is absent.
        assertEquals(List.of("tea$hot|drink$3$20200101$20240102"), lines);

        TestDb.db().delete("G5", null, null);
        tap(R.id.view_Import, R.string.import_ok);
        // Imported cards get today's date as a yyyyMMdd number for both createDate and changeDate.
        String today = "" + G5CardsTest.daysAgo(0);
        assertEquals(1, count("SELECT count(*) FROM G5"));
        // The "|" is turned back into a newline and the cell is reset to 1 whatever cell was
        // exported.
        assertEquals(1, count("SELECT count(*) FROM G5 WHERE front='tea' AND back=? AND cell=1 AND createDate=? AND changeDate=?",
                "hot\ndrink", today, today));

        // a front that is already there is not added again
        tap(R.id.view_Import, R.string.import_ok);
        assertEquals(1, count("SELECT count(*) FROM G5"));
    }

    @Test
    public void withoutPermissionTheAppAsksAndFails() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        tap(R.id.view_Export, R.string.export_failed);
        assertFalse(file.exists());
        // The app asks for write then read permission, in that order.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);

        tap(R.id.view_Import, R.string.import_failed);
        // A failed import leaves both seeded cards in place.
        assertEquals(2, count("SELECT count(*) FROM G5"));
    }
}
