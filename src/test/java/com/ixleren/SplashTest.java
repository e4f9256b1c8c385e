/*
 * Checks the splash screen's start-up. It starts a background service, asks the back end about the
 * subscription and stores the answer, then hands off to home after two seconds. The second test
 * stops the back end to check that a failed request still leads to home. It then creates a new
 * back end afterwards.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import host.AppHost;
import host.BackEnd;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class SplashTest extends AppTest {

    @Test
    public void checksTheSubscriptionThenOpensHomeAfterTwoSeconds() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        // Robolectric would move its clock through the logo's 2-second fade-in, past the hand-off.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        Activity splash = start(SplashActivity.class, null);
        assertEquals(OnClearFromRecentService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        SharedPreferences prefs = splash.getSharedPreferences("MY_PREFS", 0);
        // The preference appears only once the subscription reply is stored, so its presence is
        // the wait condition. The stored values show an expired state with an empty expiry date.
        assertTrue(AppHost.runUntil(() -> prefs.contains("isexpire")));
        assertTrue(prefs.getBoolean("isexpire", false));
        assertEquals("", prefs.getString("expire_date", null));

        // The clock moves 1800 ms, short of two seconds, so no activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 200 ms brings the total to 2000 ms, at which point home must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also have called finish, not only started home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensHomeWhenTheBackEndIsDown() throws Exception {
        // With the back end stopped the request fails, and runUntil waits for the splash to finish
        // on its own.
        backEnd.stop();
        try {
            Activity splash = start(SplashActivity.class, null);
            assertTrue(AppHost.runUntil(splash::isFinishing));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Replaces the stopped back end with a running one, as the other tests expect.
            backEnd = new BackEnd();
        }
    }
}
