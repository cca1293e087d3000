/*
 * MediaPlayer error listener for the video in MasterClassActivity. On any error it leaves the
 * screen via onBackPressed, then shows the ErrorOnVideo toast, using the activity as context.
 */
package app.media;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.zenrenia.englishkade.MainView.Doresara.MasterClassActivity;
import com.zenrenia.englishkade.PublicClass.WriteLog;
import com.zenrenia.englishkade.R;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final MasterClassActivity activity;
    public VideoErrorListener(MasterClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            activity.onBackPressed();
            Toast.makeText(activity, activity.getString(R.string.ErrorOnVideo), Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            // The log tag names onCreateView-setOnErrorListener even though the failure happens
            // during error handling.
            WriteLog.GetInstance().addToLog("MasterClassActivity", "onCreateView-setOnErrorListener", exception.getMessage(), exception);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
