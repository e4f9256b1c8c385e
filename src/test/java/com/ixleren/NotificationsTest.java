/*
 * Drives the app's Firebase messaging service directly, then inspects what Robolectric's
 * notification manager holds. The helpers set whether the app process counts as foreground, hand a
 * message to a newly set-up service, and list the posted notifications. The tests check the title,
 * text, picture and the intent that a tap opens in three cases: a linked message with home
 * showing, a message without a link, and a data-only message while the app is in the background.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.AppHost;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationsTest extends AppTest {

    /**
     * Reads from Robolectric's shadow of the notification manager. The list stays empty until the
     * service posts something.
     */
    static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Replaces the shadow activity manager's process list with a single entry for the app's
     * package, marked foreground or cached. Any check of running processes then sees only the
     * chosen state.
     */
    static void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.ixleren";
        process.pkgList = new String[]{"com.ixleren"};
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    static void receive(Map<String, String> data, String title, String body) {
        // Robolectric.setupService creates the service and runs its creation step before
        // onMessageReceived is called.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data, title, body));
    }

    @Test
    public void aNotificationWhileHomeIsInFrontIsPostedByHome() throws Exception {
        appInForeground(true);
        start(MainActivity.class, null);
        receive(Collections.singletonMap("link", "http://localhost:8088/offers"), "Wicket!", "Sharma out for 51");
        // Waits for a post rather than assuming one happened before receive returned. The wait's
        // result is not asserted, so a timeout shows up as a failure at get(0).
        AppHost.runUntil(() -> !posted().isEmpty());
        Notification notification = posted().get(0);
        assertEquals("Wicket!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sharma out for 51", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the intent the PendingIntent was built from, which is what
        // tapping the notification would launch.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals(Uri.parse("http://localhost:8088/offers"), opens.getData());
    }

    @Test
    public void aNotificationWithoutALinkOpensHome() throws Exception {
        appInForeground(true);
        start(MainActivity.class, null);
        // With an empty data map there is no link, so the tap must target the home activity's
        // component instead of a view action.
        receive(Collections.emptyMap(), "Innings break", "Delhi need 166");
        AppHost.runUntil(() -> !posted().isEmpty());
        Intent opens = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aDataMessageInTheBackgroundGoesToTheTray() {
        appInForeground(false);
        Map<String, String> data = new HashMap<>();
        // All the content sits under a single data key, and the message has no title or body. The
        // title, text and image therefore have to come from this JSON payload.
        data.put("data", "{\"title\": \"Toss\", \"message\": \"Delhi won the toss\", \"is_background\": false,"
                + " \"image\": \"http://localhost:8088/banner.png\", \"timestamp\": \"2026-12-17 18:30:00\", \"payload\": {}}");
        data.put("link", "http://localhost:8088/offers");
        // No wait follows, so this case expects the notification to be posted before receive
        // returns.
        receive(data, null, null);
        Notification notification = posted().get(0);
        assertEquals("Toss", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Delhi won the toss", notification.extras.getString(Notification.EXTRA_TEXT));
        // A non-null picture extra shows that the payload's image was attached to the
        // notification.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The message text also travels as an extra on the home intent.
        assertEquals("Delhi won the toss", opens.getStringExtra("message"));
    }
}
