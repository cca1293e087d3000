/*
 * Launches the app the way a user or a tapped notification would, prints the toolbar title and
 * every visible non-empty text in view-tree order, and saves the rendered screen as a PNG. NATIVE
 * graphics mode makes draw() produce real pixels, and the qualifier fixes the screen at 360 by 640
 * dp at xhdpi.
 */
package com.zenrenia.englishkade;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.englishkade.MainView.ClassicView.ClassicMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): Robolectric hosts the app. Launches ClassicMainActivity as the launcher does,
 * with the launch extras of -Dextras=key=value,key=value as a tapped notification delivers them,
 * prints the toolbar title and the texts on screen, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws IOException {
        String extras = System.getProperty("extras", "");
        // -Dextras=a=1,b=2 splits on both ',' and '=' into [a, 1, b, 2], which TestApp reads as
        // key and value pairs; an empty property gives no extras, since "".split would give one
        // empty string.
        ClassicMainActivity activity = TestApp.launch(extras.isEmpty() ? new String[0] : extras.split("[,=]"));
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor view's size once it is laid out, so the image matches the
        // configured screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, and a TextView with empty text prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
