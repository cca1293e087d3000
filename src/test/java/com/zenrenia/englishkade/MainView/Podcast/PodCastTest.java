/*
 * Exercises the podcast list and the PodCastActivity player under Robolectric, with the podcast
 * option set in the stored config. episode() goes from the home tile through an optional search to
 * a row tap. It then builds the player from the intent the tap recorded. Playback is simulated
 * with ShadowMediaPlayer MediaInfo through the play() and noNetwork() helpers shared with
 * DoresaraTest. The tests check the video state, the controller and the toasts.
 */
package com.zenrenia.englishkade.MainView.Podcast;

import static com.zenrenia.englishkade.MainView.Doresara.DoresaraTest.noNetwork;
import static com.zenrenia.englishkade.MainView.Doresara.DoresaraTest.play;
import static com.zenrenia.englishkade.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Idioms.IdiomsList;
import com.zenrenia.englishkade.Model.ConfigModel;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.SQL.SQL_Config;
import com.zenrenia.englishkade.SQL.SQL_CreateDatabase;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import app.podcast.callbacks.AdCheckTask;

@RunWith(RobolectricTestRunner.class)
public class PodCastTest {
    private ClassicMainActivity a;

    @Before
    public void setUp() {
        // Each test starts from a fresh database; the config row is read, its podcast value set to
        // 1 and written back before any launch reads it.
        TestDb.fresh();
        new SQL_CreateDatabase();
        ConfigModel config = new SQL_Config().getConfig();
        config.setPodCast(1);
        new SQL_Config().updateConfig(config);
    }

    /** From the home tile, optionally search, tap row i and open what the tap starts. */
    private PodCastActivity episode(String search, int i) {
        // Robolectric only records startActivity, so the recorded intent is checked to target
        // PodCastActivity and then used to build and set up that activity by hand.
        a = TestApp.launch();
        a.findViewById(R.id.LL_Podcast).performClick();
        TestApp.idle();
        View screen = TestApp.current(a).requireView();
        // setQuery with submit false runs only the list filter; with a null search the unfiltered
        // list is tapped.
        if (search != null) ((SearchView) screen.findViewById(R.id.search_bar)).setQuery(search, false);
        TestApp.idle();
        tap(screen.findViewById(R.id.recycler), i);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PodCastActivity.class.getName(), started.getComponent().getClassName());
        PodCastActivity p = Robolectric.buildActivity(PodCastActivity.class, started).setup().get();
        TestApp.idle();
        return p;
    }

    @Test
    public void podcastTileListsSearchesAndStreamsTheTappedEpisode() throws Exception {
        // Both lists keep static scroll offsets. Opening the podcast list must reset only its own,
        // so 4 becomes 0 while the idioms value 3 is untouched.
        PodCastList.mTotalScrolled = 4;
        IdiomsList.mTotalScrolled = 3;
        a = TestApp.launch();
        a.findViewById(R.id.LL_Podcast).performClick();
        TestApp.idle();
        assertEquals(0, PodCastList.mTotalScrolled);
        assertEquals(3, IdiomsList.mTotalScrolled);
        RecyclerView rv = TestApp.current(a).requireView().findViewById(R.id.recycler);
        // The list shows one row per PodCast table row, with no filtering before a search.
        assertEquals(TestDb.count("SELECT count(*) FROM PodCast"), rv.getAdapter().getItemCount());

        PodCastActivity p = episode("Einstein", 0);
        assertEquals("Inspiration from Einstein", ((TextView) p.findViewById(R.id.txt_title)).getText().toString());
        VideoView video = p.findViewById(R.id.video_PodCast);
        // The video URI comes from the tapped episode; only its file-name ending is checked.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/AEE_12_Deep_Thoughts_Thursday_--_Inspiration_from_Einstein.m4a"));
        // MediaInfo(900000, 300) is a 900-second media file that takes 300 ms to prepare; once
        // prepared, the progress bar hides and the video is started.
        play(video, new MediaInfo(900000, 300));
        assertEquals(View.GONE, p.findViewById(R.id.progressBar).getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        p.findViewById(R.id.img_Background).performClick();
        // VideoView keeps its controller in a private field, read through ReflectionHelpers to see
        // that tapping the background made it show.
        assertTrue(((MediaController) ReflectionHelpers.getField(video, "mMediaController")).isShowing());

        // Running the ad check on the player's activity pauses the playing video.
        new AdCheckTask(p).run();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void playbackErrorGoesBackAndNoNetworkSaysSo() throws Exception {
        PodCastActivity p = episode(null, 2);
        // The error fires 500 ms into a file with no preparation delay, with MEDIA_ERROR_UNKNOWN
        // as what and MEDIA_ERROR_IO as extra.
        MediaInfo broken = new MediaInfo(900000, 0);
        broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        play(p.findViewById(R.id.video_PodCast), broken);
        // A playback error finishes the activity and shows the podcast error toast.
        assertTrue(p.isFinishing());
        assertEquals(p.getString(R.string.ErrorOnPodCast), ShadowToast.getTextOfLatestToast());

        noNetwork();
        // Built with no intent and no network, the activity only shows the no-internet toast and
        // never sets a video URI.
        p = Robolectric.buildActivity(PodCastActivity.class).setup().get();
        assertEquals(p.getString(R.string.NoInternet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) p.findViewById(R.id.video_PodCast)).getVideoURIString());
    }
}
