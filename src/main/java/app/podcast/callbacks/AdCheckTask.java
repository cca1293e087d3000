package app.podcast.callbacks;

import com.zenrenia.englishkade.MainView.Podcast.PodCastActivity$1;

/**
 * Runnable that triggers the ad check.
 */
public final class AdCheckTask implements Runnable {
    /**
     * Holds the enclosing instance whose outer activity runs the ad check.
     */
    public final PodCastActivity$1 owner;

    public AdCheckTask(PodCastActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Delegates through the outer reference, so the check runs on the owning activity.
        owner.this$0.checkAndShowAd();
    }
}
