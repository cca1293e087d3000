package app.misc;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;

import d.c.b.b.a.x.c_2;

/**
 * Stateless shared instance; the callback ignores its argument, so one object can serve every
 * registration.
 */
public final class NoOpAdListener implements c_2 {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(d.c.b.b.a.x.b_2 adValue) {
        // Only reads the activity's static field; the value is not used.
        int sAdActivity = ClassicMainActivity.sAdActivity;
    }
}
