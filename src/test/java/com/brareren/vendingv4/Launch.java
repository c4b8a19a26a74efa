/*
 * Resolves the launcher class by name from the package's launch intent rather than naming it, so
 * it follows whatever the manifest declares. Native graphics mode lets drawing the window's root
 * view into an ARGB bitmap produce real pixels. The same root view is walked depth-first to print
 * each text.
 */
package com.brareren.vendingv4;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

// The start, not a test: does the phone's part under Robolectric. It starts the launcher activity,
// prints the texts that its screen shows and saves a picture of the screen as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, so
        // the run stops before building anything.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The decor view is the window's root, so both the printout and the picture cover the
        // whole window, not just the content area.
        View screen = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        System.out.println("Started " + launcher.getName() + ", showing:");
        print(screen);
        // Relies on setup() having laid the view out. Bitmap.createBitmap throws for a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is missing. Try-with-resources closes the stream even when compress fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    /**
     * Prints a view's text if it is a TextView, then recurses into its children if it is a
     * ViewGroup, giving pre-order output. Every line gets the same two-space indent whatever its
     * depth.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
