/*
 * Wraps a PodCastActivity as a Runnable, so the activity's checkAndShowAd can be handed to any API
 * that takes a Runnable.
 */
package app.podcast.callbacks;

import com.zenrenia.englishkade.MainView.Podcast.PodCastActivity;

/**
 * Runnable that triggers the ad check.
 */
public final class AdCheckTask implements Runnable {
    public final PodCastActivity owner;

    public AdCheckTask(PodCastActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.checkAndShowAd();
    }
}
