package app.podcast.callbacks;

import com.zenrenia.englishkade.MainView.Podcast.PodcastPlayer$1;

/**
 * Runnable that triggers the ad check.
 */
public final class PodcastAdCheckTask implements Runnable {
    /**
     * Holds the enclosing instance whose outer player runs the ad check.
     */
    public final PodcastPlayer$1 owner;

    public PodcastAdCheckTask(PodcastPlayer$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.this$0.checkAndShowAd();
    }
}
