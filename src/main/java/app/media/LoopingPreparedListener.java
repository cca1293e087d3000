/*
 * Shared stateless prepared-listener that switches every prepared MediaPlayer to looping, so
 * playback restarts when it ends.
 */
package app.media;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final LoopingPreparedListener INSTANCE = new LoopingPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }
}
