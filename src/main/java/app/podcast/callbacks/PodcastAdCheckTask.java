/*
 * Wraps a PodcastPlayer as a Runnable, so the player's checkAndShowAd can be handed to any API
 * that takes a Runnable.
 */
package app.podcast.callbacks;

import com.zenrenia.englishkade.MainView.Podcast.PodcastPlayer;

/**
 * Runnable that triggers the ad check.
 */
public final class PodcastAdCheckTask implements Runnable {
    public final PodcastPlayer owner;

    public PodcastAdCheckTask(PodcastPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.checkAndShowAd();
    }
}
