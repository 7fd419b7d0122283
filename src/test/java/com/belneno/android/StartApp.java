/*
 * Launches the app from LoginActivity under Robolectric with native graphics, then prints what
 * shows and saves a picture of it. The steps run in a fixed order: Harness is installed before the
 * activity is built, the test waits until the login screen has content or has handed off, the
 * screen's texts are printed, and the window is laid out if needed and drawn into a bitmap that is
 * written as a PNG.
 */
package com.belneno.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belneno.android.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the app launched as a phone would, from LoginActivity, against the backend
 * replacement. Prints the texts on screen and writes the screen to target/screenshots/start.png.
 * Run by name only: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Harness.install();
        System.out.println("Backend replacement at " + Harness.backend().getUrl());
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Either outcome ends the wait: a fragment in R.id.container means the login screen has
        // put up its own content, while finishing means it passed straight on to another screen.
        Harness.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null
                || activity.isFinishing());
        // The condition is already true, so this only lets the app answer its queued work once
        // before the texts are read, as Screens does after a tap.
        Harness.waitFor(() -> true);

        System.out.println("On screen:");
        for (String text : Harness.texts(activity)) {
            System.out.println("  " + text);
        }

        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height, so the window is measured and laid out at exactly 1080 by 1920 first.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property chooses the folder; without it, target/screenshots is
        // taken relative to the working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
