package com.ixleren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.NetworkDispatcher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import host.AppHost;
import host.BackEnd;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against the back-end stand-in and the sample database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws IOException {
        backEnd = new BackEnd();
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @After
    public void sampleDatabase() {
        System.clearProperty("firebase.database.file");
    }

    /** Points the app at a copy of the sample database, which the test may change. */
    static File database() throws IOException {
        File copy = File.createTempFile("database", ".json");
        copy.deleteOnExit();
        Files.copy(Paths.get("stubs/database.json"), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database.file", copy.getPath());
        return copy;
    }

    /** Changes the database file as its server would, replacing each text with the next. */
    static void change(File database, String... replacements) throws IOException {
        String json = new String(Files.readAllBytes(database.toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            assertTrue(replacements[i], json.contains(replacements[i]));
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        Files.write(database.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The home screen as the splash screen opens it, once the live match has arrived. */
    static MainActivity home() throws InterruptedException {
        MainActivity home = start(MainActivity.class, null);
        AppHost.runUntil(() -> home.tvTitle.length() > 0 && home.planModelArrayList != null
                && home.findViewById(R.id.ivCustomAdMain).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Clicks the view and starts the screen that the click asked for, with its intent. */
    static Activity open(Activity from, int viewId) throws Exception {
        return open(from, from.findViewById(viewId));
    }

    static Activity open(Activity from, View view) throws Exception {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop what was started before the click
        }
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The network threads of the app's Volley request queues that are running. */
    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /** Runs the app until the screen shows all the texts; returns what it shows. */
    static List<String> shows(Activity screen, String... texts) throws InterruptedException {
        AppHost.runUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)));
        return AppHost.texts(screen.getWindow().getDecorView());
    }
}
