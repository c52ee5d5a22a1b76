/*
 * A single test that launches the app through AppRunner and prints the resting activity's class
 * and texts to stdout. It then renders that activity's decor view into a PNG file. Native graphics
 * mode makes the canvas draw real pixels.
 */
package com.wellero.trueir;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the server replacement, launches the app from its
 * launcher, follows it to the screen it rests on, prints that screen's texts and saves a screenshot
 * (target/screen.png, or -Dscreen.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppRunner runner = new AppRunner();
        Activity activity = runner.launch();
        System.out.println("== " + activity.getClass().getName());
        for (String text : runner.texts()) {
            System.out.println(text);
        }
        View root = activity.getWindow().getDecorView();
        // Each side is clamped to at least 1 because createBitmap rejects a zero width or height,
        // as a view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory the test runs in.
        String file = System.getProperty("screen.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }
}
