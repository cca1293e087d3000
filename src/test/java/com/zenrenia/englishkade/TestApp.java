package com.zenrenia.englishkade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Plays Android's part: the providers that start with the process, then the launcher intent. */
public final class TestApp {
    private TestApp() {}

    /** Launches the app as the launcher (or a tapped notification, with extras as key, value pairs) does. */
    public static ClassicMainActivity launch(String... extras) {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ClassicMainActivity.class);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ClassicMainActivity activity = Robolectric.buildActivity(ClassicMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Fragment current(ClassicMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
