/*
 * Shared listener for Mobile Ads initialization that ignores the completion status. It serves
 * callers that must pass a listener but need no follow-up.
 */
package app.misc;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
