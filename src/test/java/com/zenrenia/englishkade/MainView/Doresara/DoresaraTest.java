/*
 * Drives the lesson list and the lesson video screen through the running app and checks how the
 * screen reacts to playback, network and the ad timer. The play helper builds a MediaPlayer, hooks
 * it to the listeners a VideoView has recorded and prepares it, so the screen's own prepared and
 * error handlers run. The lesson helper reaches the video screen the way a user does: home tile,
 * then a list row. The tests then assert on what the activity does in return: progress visibility,
 * video state, toasts, finishing and its reload timer.
 */
package com.zenrenia.englishkade.MainView.Doresara;

import static com.zenrenia.englishkade.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.R;
import com.zenrenia.englishkade.TestApp;
import com.zenrenia.englishkade.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import app.media.ShowAdTask;

@RunWith(RobolectricTestRunner.class)
public class DoresaraTest {

    @Before
    public void setUp() {
        // Each test starts from a newly seeded database, so row counts and titles match the
        // MasterClass table as shipped.
        TestDb.fresh();
    }

    /**
     * The VideoView's own player: the device finds the stream (media info registered for the
     * view's URI), prepares it and, once the view is started, plays it.
     */
    public static MediaPlayer play(VideoView view, MediaInfo info) throws Exception {
        // Returns a prepared player that has also been started if the screen's prepared handler
        // started the view. For example, MediaInfo(600000, 300) is a ten-minute stream that takes
        // 300 ms to prepare.
        Context c = RuntimeEnvironment.getApplication();
        ShadowVideoView v = shadowOf(view);
        Uri uri = Uri.parse(v.getVideoURIString());
        // Registers the media info under the view's URI so the shadow player finds a duration and
        // preparation delay when setDataSource is called with the same URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c, uri), info);
        MediaPlayer mp = new MediaPlayer();
        // Hooking the view's own listeners means the activity's onPrepared and onError code runs,
        // as it would with the view's internal player.
        mp.setOnPreparedListener(v.getOnPreparedListener());
        mp.setOnErrorListener(v.getOnErrorListener());
        mp.setDataSource(c, uri);
        mp.prepareAsync();
        // Lets prepareAsync finish so the prepared listener runs and can start the view or set
        // looping.
        TestApp.idle();
        // Starts the player only if the prepared handler put the view into START, mirroring a view
        // that plays only when asked to.
        if (v.getCurrentVideoState() == ShadowVideoView.START) mp.start();
        // Lets any callbacks posted after start run before the caller makes its assertions.
        TestApp.idle();
        return mp;
    }

    public static void noNetwork() {
        // With no active network info, connectivity checks in the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** From the home tile, tap lesson row i and open what the tap starts. */
    private static ActivityController<MasterClassActivity> lesson(int i) {
        // Builds the lesson screen from the Intent the list tap actually started, so whatever
        // extras the row puts in it reach MasterClassActivity; setup takes the activity through
        // create, start and resume.
        ClassicMainActivity a = TestApp.launch();
        a.findViewById(R.id.LL_DoreSara).performClick();
        TestApp.idle();
        tap(TestApp.current(a).requireView().findViewById(R.id.recycler), i);
        Intent started = shadowOf(a).getNextStartedActivity();
        // Fails early if the row tap opened anything other than the lesson screen.
        assertEquals(MasterClassActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MasterClassActivity> m = Robolectric.buildActivity(MasterClassActivity.class, started).setup();
        TestApp.idle();
        return m;
    }

    @Test
    public void lessonRowPlaysAfterTheProgressLoopAndTheAdTimerPausesIt() throws Exception {
        ClassicMainActivity a = TestApp.launch();
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_Doresara));
        TestApp.idle();
        View screen = TestApp.current(a).requireView();
        RecyclerView rv = screen.findViewById(R.id.recycler);
        // The list shows one row per MasterClass row in the database; row 1's title keeps its
        // trailing space.
        assertEquals(TestDb.count("SELECT count(*) FROM MasterClass"), rv.getAdapter().getItemCount());
        assertEquals("Master Class #2 ", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_title)).getText().toString());
        // The header image opens the portal page with ACTION_VIEW instead of an in-app screen.
        screen.findViewById(R.id.img_doresara).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.masterclass-portal.example/", web.getDataString());

        MasterClassActivity m = lesson(1).get();
        VideoView video = m.findViewById(R.id.video_MasterClass), progress = m.findViewById(R.id.video_progressBar);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/lastpreshort5.mp4"));
        // The progress video is prepared first and is set to loop while it is visible.
        assertTrue(play(progress, new MediaInfo(2000, 0)).isLooping());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Preparing the lesson video hides the progress view and starts playback with a media
        // controller attached.
        play(video, new MediaInfo(600000, 300));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));

        // The ad task pauses the video only when an ad is ready. The second run comes right after
        // the first ad was shown, so nothing is loaded and the video keeps playing. After idle the
        // next ad has loaded and the third run pauses again.
        new ShowAdTask(m).run();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        video.start();
        new ShowAdTask(m).run(); // the shown ad is spent and the next not loaded yet: no pause
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        TestApp.idle();
        new ShowAdTask(m).run();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void noNetworkOrAPlaybackErrorGoesBack() throws Exception {
        MasterClassActivity m = lesson(0).get();
        MediaInfo broken = new MediaInfo(600000, 0);
        // Schedules an IO error 500 ms into playback; the screen's error handler must finish the
        // activity and show the video error toast.
        broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        play(m.findViewById(R.id.video_MasterClass), broken);
        assertTrue(m.isFinishing());
        assertEquals(m.getString(R.string.ErrorOnVideo), ShadowToast.getTextOfLatestToast());

        noNetwork();
        // Built without the list's Intent and with no network, the screen finishes at once and
        // never sets a video URI.
        m = Robolectric.buildActivity(MasterClassActivity.class).setup().get();
        assertTrue(m.isFinishing());
        assertEquals(m.getString(R.string.NoInternet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) m.findViewById(R.id.video_MasterClass)).getVideoURIString());
    }

    @Test
    public void theAdTimerTicksAgainOnceAShownAdOrTheHomeScreenGivesTheLessonBack() {
        ActivityController<MasterClassActivity> lesson = lesson(0);
        // A full stop then restart, as when the user leaves for the home screen and comes back.
        lesson.pause().stop();
        lesson.restart().start().resume();
        Timer timer = ReflectionHelpers.getField(lesson.get(), "mTimerReloadDataObj");
        // Timer.schedule throws IllegalStateException on a cancelled timer, so this passes only if
        // the restart path left a live timer in the field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000); // throws if the timer is the one onStop cancelled
        // Cancelling ends the timer's thread so it does not outlive the test.
        timer.cancel();
    }
}
