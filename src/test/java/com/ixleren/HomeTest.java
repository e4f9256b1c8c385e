/*
 * Robolectric tests of the home screen, each starting MainActivity through the helpers inherited
 * from AppTest and reading back its views, dialogs, started intents, wake locks and database
 * listeners. Two tests stop the shared BackEnd and serve its port with a local HttpServer that
 * answers differently, then create a new BackEnd in finally so the tests after them still have
 * one. Robolectric shadows supply the network state, wake locks, dialogs and toasts that the
 * assertions read.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import host.AppHost;
import host.BackEnd;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends AppTest {

    @Test
    public void showsTheLiveMatchAndTheFirstActiveOffer() throws Exception {
        // home() waits until the title, the plan list and the custom ad are all in place, so the
        // assertions below do not race the app's fetches.
        MainActivity home = home();
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList(
                "2nd T20, Mumbai Titans vs Delhi Chargers", "Mumbai Titans", "Delhi Chargers", "3rd Jun 2013", "06:30 PM")));
        // No expiry date is stored in this test, and the expiry row is expected to stay hidden.
        assertEquals(View.GONE, home.findViewById(R.id.llexpireview).getVisibility());
        // The latest dialog is expected to be the offer popup carrying the first active offer's
        // text.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Get the season pass: every match ad free", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void showsAStoredExpiryDate() {
        // commit() writes synchronously, so the date is in MY_PREFS before the activity starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("expire_date", "31-12-2026").commit();
        // No waiting on the network here: the expiry row is checked straight after setup.
        MainActivity home = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llexpireview).getVisibility());
        assertEquals("31-12-2026", home.tvexpiredate.getText().toString());
    }

    @Test
    public void tilesOpenTheirScreensWithTheOffersWhileUnpaid() throws Exception {
        MainActivity home = home();
        // tiles[i] is matched to screens[i] by index, so the two arrays must stay the same length
        // and order.
        int[] tiles = {R.id.llcurrentmatch, R.id.llminiliveline, R.id.llminiscore, R.id.llrecent, R.id.llupcoming, R.id.llpoint_table};
        Class<?>[] screens = {LiveLineMain.class, MiniLiveTest.class, MiniLiveScore.class, RecentMatchMain.class, UpcomingMatchMain.class, PointTable.class};
        for (int i = 0; i < tiles.length; i++) {
            // Without this drain, getNextStartedActivity below could return an intent from an
            // earlier click or from home() itself.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // drop the screens started before
            }
            home.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // getStringExtra gives null when the extra is missing, so a tile that sends no AD_DATA
            // fails here with a NullPointerException rather than a failed assertion.
            assertTrue(intent.getStringExtra(MainActivity.AD_DATA).contains("season pass"));
        }
    }

    @Test
    public void loadsOnWifiAloneAndAlertsWithoutANetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A phone with no mobile radio, on wifi.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // A connected wifi network; with mobile cleared above, wifi is the only network the app
        // can find.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity onWifi = start(MainActivity.class, null);
        // runUntil returns whether its condition came true, so the assertion fails if the title
        // never loads over wifi alone.
        assertTrue(AppHost.runUntil(() -> onWifi.tvTitle.length() > 0));

        // Clearing wifi as well leaves no network of either type.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Counting the shown dialogs first lets get(shown) pick the dialog opened by this start,
        // not one from the first activity.
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity home = start(MainActivity.class, null);
        Dialog alert = ShadowDialog.getShownDialogs().get(shown);
        assertTrue(alert.isShowing());
        assertEquals("Oops! Please connect to the internet", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The title is still empty straight after the offline start.
        assertEquals(0, home.tvTitle.length());
    }

    @Test
    public void offersThatCantBeReadShowNoneAndTheTilesStillOpen() throws Exception {
        // Stopping the shared BackEnd frees BackEnd.PORT for the server below; finally creates a
        // new one so later tests find it again.
        backEnd.stop();
        AtomicBoolean offersAsked = new AtomicBoolean();
        // A backlog of 0 lets the system choose the default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", BackEnd.PORT), 0);
        server.createContext("/", exchange -> {
            // Neither the offers nor the plans have the shape that the app reads.
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The flag is set only after the reply has been written and closed, so once runUntil
            // sees it the app has the whole reply.
            if (exchange.getRequestURI().getPath().equals("/offers")) {
                offersAsked.set(true);
            }
        });
        server.start();
        try {
            MainActivity home = start(MainActivity.class, null);
            assertTrue(AppHost.runUntil(offersAsked::get));
            // The sleep lets work on other threads finish with the reply, and idle then runs
            // whatever it posted to the main looper, before adsJson is checked.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // A reply of "{}" has no "ads" to read, and adsJson must stay null.
            assertNull(home.adsJson);
            LiveLineMain live = (LiveLineMain) open(home, R.id.llcurrentmatch);
            assertTrue(AppHost.runUntil(() -> live.tvPlayer1.length() > 0));
            // With no offers the custom ad stays hidden, while the live screen still loads its
            // batter.
            assertEquals(View.GONE, live.findViewById(R.id.ivCustomAdMain).getVisibility());
        } finally {
            server.stop(0);
            backEnd = new BackEnd();
        }
    }

    @Test
    public void leavingHomeBeforeTheOffersArriveIsQuiet() throws Exception {
        backEnd.stop();
        // The latch holds back the /offers reply until the activity has been destroyed.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", BackEnd.PORT), 0);
        server.createContext("/offers", exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // handle() may throw only IOException, so the interruption is wrapped in one.
                throw new IOException(e);
            }
            byte[] body = Files.readAllBytes(Paths.get("stubs/backend/offers.json"));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // With the default executor a blocked handler would stall every request; a cached pool
        // lets /offers wait while other paths are still served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The completed count is taken before the screen starts, so a rise past it shows that a
        // task on this pool finished after the screen closed.
        long fetched = pool.getCompletedTaskCount();
        try {
            // The activity runs its whole lifecycle to destroy before the offers reply is
            // released.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            left.countDown();
            assertTrue(AppHost.runUntil(() -> pool.getCompletedTaskCount() > fetched));
            // This test has no assertion on the result: it passes if the late reply and whatever
            // it posts to the main looper raise no exception.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop(0);
            backEnd = new BackEnd();
        }
    }

    @Test
    public void screenLocksAreLetGoInTheBackground() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The latest wake lock straight after setup is the one the home screen took.
        PowerManager.WakeLock homeLock = ShadowPowerManager.getLatestWakeLock();
        home.pause().stop();
        assertFalse(homeLock.isHeld());
        // Coming back to the foreground must take the same lock again.
        home.restart().resume();
        assertTrue(homeLock.isHeld());

        ActivityController<LiveLineMain> live = Robolectric.buildActivity(LiveLineMain.class).setup();
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        live.pause().stop();
        assertFalse(screenOn.isHeld());
        live.restart().resume();
        assertTrue(screenOn.isHeld());
        live.pause().stop().destroy();
        home.pause().stop().destroy();
        // Once both screens are destroyed, neither lock may still be held.
        assertFalse(screenOn.isHeld() || homeLock.isHeld());
    }

    @Test
    public void closedScreensStopListeningToTheDatabase() {
        // The private listeners list is read by reflection once and then checked after each
        // screen, so the test depends on the database keeping this same list object.
        List<?> listeners = ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "listeners");
        int before = listeners.size();
        // One intent with the match extras is given to every screen in the loop.
        Intent match = new Intent().putExtra("pos", "102").putExtra("title", "2nd T20").putExtra("team1", "Gujarat Giants").putExtra("team2", "Rajasthan Rulers");
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MiniLiveTest.class, MiniLiveScore.class,
                FullScoreBoardActivity.class, CurrentMatchDetail.class, RecentMatchDetail.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, match).setup();
            // Idling runs work the screen posted to the main looper, so listeners added that way
            // are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getName(), listeners.size() > before);
            controller.pause().stop().destroy();
            // Destroying the screen must remove every listener it added, bringing the count back
            // to its value before the loop.
            assertEquals(screen.getName(), before, listeners.size());
        }
    }

    @Test
    public void sharesRatesAndTakesFeedback() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing may start other intents first; the loop skips ahead to the chooser, and a share
        // that never starts one ends in a NullPointerException.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(home).getNextStartedActivity();
        }
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Cricket Live Line", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Live Matches"));

        home.findViewById(R.id.ivrate).performClick();
        // With default settings the first click's market link is expected as the started intent.
        assertEquals(Uri.parse("market://details?id=com.ixleren"), shadowOf(home).getNextStartedActivity().getData());
        // Where no market app is installed, the store's web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.ixleren");
        // A browser is registered for the web link only, so only that intent resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        home.findViewById(R.id.ivrate).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());

        home.findViewById(R.id.ivfeedback).performClick();
        MaterialDialog feedback = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Feedback", feedback.getTitleView().getText().toString());
        // The feedback text is expected to begin with the content string followed by a blank line.
        assertTrue(feedback.getContentView().getText().toString().startsWith(home.getString(R.string.content) + "\n\n"));
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        MainActivity home = start(MainActivity.class, null);
        // The first press only shows the toast and leaves the screen open.
        home.onBackPressed();
        assertEquals("Press back for exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // isFirstRun is set to false before the second press, so the check after it shows that
        // leaving sets it back to true.
        LiveLineMain.prefs.edit().putBoolean("isFirstRun", false).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(LiveLineMain.prefs.getBoolean("isFirstRun", false));
    }
}
