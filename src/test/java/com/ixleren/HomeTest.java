package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;

import host.AppHost;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void showsTheLiveMatchAndTheFirstActiveOffer() throws Exception {
        MainActivity home = home();
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList(
                "2nd T20, Mumbai Titans vs Delhi Chargers", "Mumbai Titans", "Delhi Chargers", "3rd Jun 2013", "06:30 PM")));
        assertEquals(View.GONE, home.findViewById(R.id.llexpireview).getVisibility());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Get the season pass: every match ad free", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void showsAStoredExpiryDate() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("expire_date", "31-12-2026").commit();
        MainActivity home = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llexpireview).getVisibility());
        assertEquals("31-12-2026", home.tvexpiredate.getText().toString());
    }

    @Test
    public void tilesOpenTheirScreensWithTheOffersWhileUnpaid() throws Exception {
        MainActivity home = home();
        int[] tiles = {R.id.llcurrentmatch, R.id.llminiliveline, R.id.llminiscore, R.id.llrecent, R.id.llupcoming, R.id.llpoint_table};
        Class<?>[] screens = {LiveLineMain.class, MiniLiveTest.class, MiniLiveScore.class, RecentMatchMain.class, UpcomingMatchMain.class, PointTable.class};
        for (int i = 0; i < tiles.length; i++) {
            while (shadowOf(home).getNextStartedActivity() != null) {
                // drop the screens started before
            }
            home.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra(MainActivity.AD_DATA).contains("season pass"));
        }
    }

    @Test
    public void withoutANetworkAlertsAndLoadsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        MainActivity home = start(MainActivity.class, null);
        Dialog alert = ShadowDialog.getShownDialogs().get(0);
        assertTrue(alert.isShowing());
        assertEquals("Oops! Please connect to the internet", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, home.tvTitle.length());
    }

    @Test
    public void sharesRatesAndTakesFeedback() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(home).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Cricket Live Line", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Live Matches"));

        home.findViewById(R.id.ivrate).performClick();
        assertEquals(Uri.parse("market://details?id=com.ixleren"), shadowOf(home).getNextStartedActivity().getData());
        // Where no market app is installed, the store's web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.ixleren");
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
        assertTrue(feedback.getContentView().getText().toString().startsWith(home.getString(R.string.content) + "\n\n"));
    }

    @Test
    public void backOnceWarnsAndTwiceLeaves() {
        MainActivity home = start(MainActivity.class, null);
        home.onBackPressed();
        assertEquals("Press back for exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        LiveLineMain.prefs.edit().putBoolean("isFirstRun", false).commit();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(LiveLineMain.prefs.getBoolean("isFirstRun", false));
    }
}
