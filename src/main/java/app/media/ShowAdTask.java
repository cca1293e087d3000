package app.media;

import com.zenrenia.englishkade.MainView.Doresara.MasterClassActivity$1;

public final class ShowAdTask implements Runnable {

    public final MasterClassActivity$1 host;
    public ShowAdTask(MasterClassActivity$1 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Calls checkAndShowAd on the activity held by host each time this task is run.
        host.this$0.checkAndShowAd();
    }
}
