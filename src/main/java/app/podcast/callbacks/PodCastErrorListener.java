/*
 * Reacts to a MediaPlayer failure on the podcast screen by leaving the screen and showing a short
 * error message, and it ignores the what and extra codes. Any exception raised while doing this is
 * written to the app log and does not propagate.
 */
package app.podcast.callbacks;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.zenrenia.englishkade.MainView.Podcast.PodCastActivity;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

/**
 * Handles MediaPlayer errors by going back and showing an error toast.
 */
public final class PodCastErrorListener implements MediaPlayer.OnErrorListener {
    public final PodCastActivity activity;

    public PodCastErrorListener(PodCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            // Going back runs before the toast, so if it throws, no toast is shown and only the
            // log entry is made.
            activity.onBackPressed();
            Toast.makeText(
                            activity,
                            activity.getString(R.string.ErrorOnPodCast),
                            Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception ex) {
            WriteLog.GetInstance()
                    .addToLog(
                            "PodCastActivity",
                            "onCreateView-setOnErrorListener",
                            ex.getMessage(),
                            ex);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener, and this holds even when the catch block ran.
        return true;
    }
}
