/*
 * Runs as a JUnit test only to get a Robolectric environment, and asserts nothing. The server is
 * started before any Activity is built, because screens send their requests as soon as they are
 * set up. It is stopped in the finally block whatever fails in between.
 */
package com.solnenex.medicalonlineapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.util.SpUtils;

import backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * The start (not a test; surefire's default includes leave it out):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.data=stubs/example-data
 * Serves the data folder with the backend stand-in, launches the manifest's launcher Activity as a
 * later run would (statement already agreed), follows on to the screen it opens, saves a picture of
 * it as target/start.png and prints its visible texts and the requests the stand-in got. The stand-in
 * listens on the port of the app's server address (medicalonline.server, 8808 by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The data folder comes from the start.data property, with a default. The port is taken
        // from ApiUrls.BASE_URL, so the app's requests reach this server; a URL without a port
        // would give -1.
        StandInServer server = new StandInServer(new File(System.getProperty("start.data", "stubs/example-data")),
                new URL(ApiUrls.BASE_URL).getPort());
        server.start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // With the statement agreed, the launcher skips the first-run dialog.
            SpUtils.setBoolean(app, "statement_agreed", true);
            // The user allows what the screens ask for (phone state, location).
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is looked up by name from the manifest's intent and built through
            // its full lifecycle.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only one hop is followed; if the launcher starts nothing, the launcher itself is
            // shown.
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // Four seconds of wall-clock time, idling the main looper every 50 ms, so replies
            // posted from network threads are handled before the picture is taken.
            long end = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = screen.getWindow().getDecorView();
            // The decor's size comes from the @Config qualifiers; a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream fails if the
            // target folder doesn't exist.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + screen.getClass().getName() + " (picture: " + png.getAbsolutePath() + ")");
            printTexts(decor);
            System.out.println("Requests to the backend stand-in:");
            for (StandInServer.Request r : server.requests()) System.out.println("  " + r.method + " " + r.path);
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the non-empty texts of shown views, depth first; a view that isn't shown is skipped
     * with its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
