package com.ixleren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.List;

import host.AppHost;
import host.BackEnd;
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

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The home screen as the splash screen opens it, once the live match has arrived. */
    static MainActivity home() throws InterruptedException {
        MainActivity home = start(MainActivity.class, null);
        AppHost.runUntil(() -> home.tvTitle.length() > 0 && home.adsJson != null && home.planModelArrayList != null);
        return home;
    }

    /** Clicks the view and starts the screen that the click asked for, with its intent. */
    static Activity open(Activity from, int viewId) throws Exception {
        return open(from, from.findViewById(viewId));
    }

    static Activity open(Activity from, android.view.View view) throws Exception {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop what was started before the click
        }
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the app until the screen shows all the texts; returns what it shows. */
    static List<String> shows(Activity screen, String... texts) throws InterruptedException {
        AppHost.runUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)));
        return AppHost.texts(screen.getWindow().getDecorView());
    }
}
