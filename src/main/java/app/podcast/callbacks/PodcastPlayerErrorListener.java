/*
 * Handles a MediaPlayer failure in the podcast player fragment by telling the host activity to go
 * to a new PodCastList and then showing a short error message. The error codes are ignored, and
 * any exception along the way is logged and not thrown.
 */
package app.podcast.callbacks;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;
import com.zenrenia.englishkade.MainView.Podcast.PodCastList;
import com.zenrenia.englishkade.MainView.Podcast.PodcastPlayer;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

/**
 * Handles MediaPlayer errors and navigates back to the list.
 */
public final class PodcastPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PodcastPlayer player;

    public PodcastPlayerErrorListener(PodcastPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            // requireActivity throws when the fragment is not attached, and the cast throws if the
            // host is not a ClassicMainActivity; in either case both navigation and the toast are
            // skipped and the exception is logged.
            ClassicMainActivity activity = (ClassicMainActivity) player.requireActivity();
            activity.goToFragment(new PodCastList());
            Toast.makeText(
                            player.requireContext(),
                            player.getString(R.string.ErrorOnPodCast),
                            Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception ex) {
            WriteLog.GetInstance()
                    .addToLog(
                            "PodcastPlayer",
                            "onCreateView-setOnErrorListener",
                            ex.getMessage(),
                            ex);
        }
        // True tells MediaPlayer the error is handled, so its completion listener is not called
        // afterwards, even when the catch block ran.
        return true;
    }
}
