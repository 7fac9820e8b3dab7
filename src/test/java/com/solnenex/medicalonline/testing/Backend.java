/*
 * Gives each test a fresh server whose answers are files in a temporary folder. before() reopens
 * ButterKnife's tap gate, creates the folder and starts the server on BASE_URL's port, and after()
 * stops the server and deletes the folder. Tests write replies before the app asks for them, then
 * use await or request to let the main-looper callbacks run.
 */
package com.solnenex.medicalonline.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.solnenex.medicalonline.config.ApiUrls;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Test rule: the backend stand-in on its own data folder, replies written by the test, and waiting on
 * the main looper (where loopj delivers its callbacks) for what the app does with them. The server
 * listens where the app's ApiUrls point (the system property medicalonline.server).
 */
public class Backend extends ExternalResource {
    private final TemporaryFolder data = new TemporaryFolder();
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife lets one tap through until the main looper runs again; a test that ended before
        // that would leave taps blocked for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The null target works because enabled is a static field.
        enabled.setBoolean(null, true);
        data.create();
        // The folder must exist before the server starts on it. getPort takes the port written in
        // BASE_URL, so the app's requests land on this server.
        server = new StandInServer(data.getRoot(), new URL(ApiUrls.BASE_URL).getPort());
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
        data.delete();
    }

    /** The server answers requests to this URL (an ApiUrls constant) with this body. */
    public void reply(String url, String body) throws Exception {
        File f = replyFile(url);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** The data folder's file that answers this URL; deleting it makes the server answer 404. */
    public File replyFile(String url) throws Exception {
        return new File(data.getRoot(), new URL(url).getPath());
    }

    /** Runs the main looper until the condition holds; false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper before testing, so callbacks already queued are
        // delivered first. It then sleeps 20 ms to let network threads progress, giving about 500
        // rounds in the 10 s. Callers get false rather than an exception and must assert on it.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The last request the server got for this URL, waiting for it; null if none came. */
    public StandInServer.Request request(String url) throws Exception {
        String path = new URL(url).getPath();
        StandInServer.Request[] found = new StandInServer.Request[1];
        await(() -> {
            // The loop has no break, so found ends as the latest matching request at the moment
            // the first match is seen.
            for (StandInServer.Request r : server.requests()) {
                if (r.path.equals(path)) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
