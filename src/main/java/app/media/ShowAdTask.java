/*
 * Runnable that, when run, calls checkAndShowAd on the held MasterClassActivity. This lets that
 * call be scheduled for later instead of made at once.
 */
package app.media;

import com.zenrenia.englishkade.MainView.Doresara.MasterClassActivity;

public final class ShowAdTask implements Runnable {

    public final MasterClassActivity host;
    public ShowAdTask(MasterClassActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.checkAndShowAd();
    }
}
