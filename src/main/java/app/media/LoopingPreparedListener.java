package app.media;

import android.media.MediaPlayer;

import com.zenrenia.englishkade.MainView.Doresara.MasterClassActivity;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final LoopingPreparedListener INSTANCE = new LoopingPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Only reads the activity's static field; the value is not used.
        int state = MasterClassActivity.zero;
        // Looping is turned on once preparation finishes, so playback restarts from the beginning
        // instead of completing.
        mp.setLooping(true);
    }
}
