package app.misc;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless shared instance; the callback ignores its argument, so one object can serve every
 * registration.
 */
public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus adValue) {
        // Only reads the activity's static field; the value is not used.
        int sAdActivity = ClassicMainActivity.sAdActivity;
    }
}
