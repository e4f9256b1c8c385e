/*
 * Robolectric tests of the live-line screen and the screens it opens, reading the text,
 * backgrounds and adapters of their views once the app has loaded the sample match. Tests that
 * need a different match copy the sample database with database() and rewrite it with change(),
 * using the replacement pairs held in the string arrays; a change made after a screen opens checks
 * that the screen redraws. liveLine() reaches LiveLineMain through the home tile and waits for a
 * batter's name. Two tests answer through a local HttpServer to shape a reply or its timing.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

public class LiveLineTest extends AppTest {
    /** Right after a wicket early in an over: one batter at the crease, two balls bowled. */
    static final String[] WICKET_EARLY_IN_THE_OVER = {"\"isplaying\": \"yes\", \"isstrike\": \"2\"", "\"isplaying\": \"no\", \"isstrike\": \"0\"",
            "\"full_over\": \"1,4,0,6,2,wd\"", "\"full_over\": \"1,wi\"", "\"current_r\": 132", "\"current_r\": 133", "\"current_w\": 4", "\"current_w\": 5"};
    /** The first innings: team_1 bats with Shaw on strike and Warner, team_2 bowls. */
    static final String[] TEAM_1_BATS = {"\"playing_team\": \"team_2\"", "\"playing_team\": \"team_1\"",
            "\"isplaying\": \"no\", \"isstrike\": \"0\", \"details\": \"c Kishan b Bumrah\"", "\"isplaying\": \"yes\", \"isstrike\": \"1\", \"details\": \"c Kishan b Bumrah\"",
            "\"isplaying\": \"no\", \"isstrike\": \"0\", \"details\": \"b Boult\"", "\"isplaying\": \"yes\", \"isstrike\": \"2\", \"details\": \"b Boult\""};

    /**
     * Opening through the home tile gives the intent the AD_DATA extra the home screen attaches;
     * the wait's result is not checked, so a screen that never loads shows up in the caller's
     * assertions.
     */
    static LiveLineMain liveLine() throws Exception {
        LiveLineMain live = (LiveLineMain) open(home(), R.id.llcurrentmatch);
        AppHost.runUntil(() -> live.tvPlayer1.length() > 0);
        return live;
    }

    /**
     * Text is collected in argument order, so assertions compare the lists position by position.
     */
    static List<String> texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Uses Robolectric's shadow to give the resource id the background drawable was created from.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheLiveMatch() throws Exception {
        LiveLineMain live = liveLine();
        assertEquals(Arrays.asList("R. Sharma", "51(38)", "S. Yadav", "35(24)", "A. Patel", "24/1(3.3)"),
                texts(live.tvPlayer1, live.tvScore1, live.tvPlayer2, live.tvScore2, live.tvBowler, live.tvbowlingplayerrun));
        // The figures agree with each other: 16.3 overs is 99 of 120 balls, leaving 21; 132 runs
        // in 16.5 overs is 8.0 an over; 34 runs are left to pass 165; and 165 in 20 overs is 8.25.
        assertEquals(Arrays.asList("132/4", "16.3", "8.0", "9.43", "21", "34", "165/7", "20", "8.25"),
                texts(live.tvRuns, live.tvOvers, live.tvRunN, live.tvRRR, live.tvBallsR, live.tvrunleft,
                        live.tvteam2cscore, live.tvteam2cover, live.tvteam2crunrate));
        // tvnXRuns is the 152 session line less the 132 runs, 20, and tvXBall the 21 balls left
        // until the 20-over session.
        assertEquals(Arrays.asList("20", "150", "152", "20", "21", "45", "47", "Mumbai"),
                texts(live.tvSesionOvers, live.tvnoOfovers, live.tvnoOfBall, live.tvnXRuns, live.tvXBall,
                        live.tvRate1, live.tvRate2, live.tvFavourite));
        assertEquals(Arrays.asList("1", "4", "0", "6", "2", "wd"),
                texts(live.tvoneball, live.tvtwoball, live.tvthreeball, live.tvfourball, live.tvfiveball, live.tvsixball));
        // A "1" gets circlebg while the "4" and the "6" get pink_circle; the other balls'
        // backgrounds are not checked.
        assertEquals(R.drawable.circlebg, background(live.tvoneball));
        assertEquals(R.drawable.pink_circle, background(live.tvtwoball));
        assertEquals(R.drawable.pink_circle, background(live.tvfourball));
        assertEquals(Arrays.asList("FOUR", "2nd T20, Mumbai Titans vs Delhi Chargers", "Mumbai Titans", "Delhi Chargers"),
                texts(live.tvOtherDesc, live.tvTitle, live.tvPlayerTeam, live.tvFieldTeam));
        // The live screen keeps the api_url it uses in pref; here it is the address of the tests'
        // local server.
        assertEquals("http://localhost:8088/", live.pref.getString("api_url", null));

        // The advertisement row comes first, then the comments.
        ListView list = live.lvliveline;
        // The count is one advertisement row plus the three sample comments; positions 1 and 2 are
        // the rows checked.
        assertEquals(1 + 3, list.getAdapter().getCount());
        assertEquals(Arrays.asList("Advertisement", "Get the season pass: every match ad free"),
                AppHost.texts(list.getAdapter().getView(1, null, list)));
        assertEquals(Arrays.asList("16.3 Overs", "Short and wide, cut away for four."),
                AppHost.texts(list.getAdapter().getView(2, null, list)));
    }

    @Test
    public void redrawsWhenTheDatabaseChanges() throws Exception {
        File database = database();
        LiveLineMain live = liveLine();
        // Each pair swaps one text in the file: total runs, the bowler's figures and the current
        // overs.
        change(database, "\"current_r\": 132", "\"current_r\": 136",
                "\"overs\": 3.3, \"m\": 1, \"runs\": 24", "\"overs\": 4, \"m\": 1, \"runs\": 28",
                "\"current_overs\": 16.3", "\"current_overs\": 17");
        // runUntil waits for the screen to redraw from the changed database.
        assertTrue(AppHost.runUntil(() -> live.tvRuns.getText().toString().equals("136/4")));
        // 136 runs leave 16 to the 152 session line, and 17 overs (102 balls) leave 18 balls to
        // the 20-over session.
        assertEquals(Arrays.asList("28/1(4)", "17", "16", "18"), texts(live.tvbowlingplayerrun, live.tvOvers, live.tvnXRuns, live.tvXBall));
    }

    @Test
    public void aWicketEarlyInTheOverStillUpdatesTheLiveLineAndTheMiniScore() throws Exception {
        // Changing the file before liveLine opens makes the very first draw show the wicket.
        change(database(), WICKET_EARLY_IN_THE_OVER);
        LiveLineMain live = liveLine();
        assertTrue(AppHost.runUntil(() -> live.tvRuns.getText().toString().equals("133/5")));
        // With only two balls in the over, the four empty ball slots are expected to show "0".
        assertEquals(Arrays.asList("R. Sharma", "1", "wi", "0", "0", "0", "0"),
                texts(live.tvPlayer1, live.tvoneball, live.tvtwoball, live.tvthreeball, live.tvfourball, live.tvfiveball, live.tvsixball));

        // A fresh home screen opens the mini score, which reads the same changed database.
        MiniLiveScore mini = (MiniLiveScore) open(home(), R.id.llminiscore);
        assertTrue(AppHost.runUntil(() -> mini.tvRuns.getText().toString().equals("133/5")));
        assertEquals(Arrays.asList("R. Sharma", "1", "wi", "0"), texts(mini.tvPlayer1, mini.tvoneball, mini.tvtwoball, mini.tvthreeball));
    }

    @Test
    public void whileTeam1BatsTeam2Bowls() throws Exception {
        // Changing the file before opening puts team_1 in to bat and makes its two batters the
        // ones playing.
        change(database(), TEAM_1_BATS);
        LiveLineMain live = liveLine();
        // The bowler now comes from team_2, with his own figures.
        assertEquals(Arrays.asList("P. Shaw", "D. Warner", "T. Boult", "36/2(4)"),
                texts(live.tvPlayer1, live.tvPlayer2, live.tvBowler, live.tvbowlingplayerrun));

        MiniLiveScore mini = (MiniLiveScore) open(home(), R.id.llminiscore);
        assertTrue(AppHost.runUntil(() -> mini.tvPlayer1.length() > 0));
        assertEquals(Arrays.asList("P. Shaw", "D. Warner"), texts(mini.tvPlayer1, mini.tvPlayer2));
    }

    @Test
    public void recycledCommentRowsShowTheirOwnComment() throws Exception {
        // Rewriting this comment's text is expected to hide its row, which sits at position 3.
        change(database(), "\"20 over session line 150-152.\"", "\"Tips on gmail\"");
        LiveLineMain live = liveLine();
        ListView list = live.lvliveline;
        View hidden = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, hidden.getVisibility());
        // The hidden view passed back in as convertView for a normal comment must come back
        // visible, so a recycled row keeps no visibility from its last use.
        assertEquals(View.VISIBLE, list.getAdapter().getView(2, hidden, list).getVisibility());

        // The comment at position 2 is drawn into the recycled advertisement row; clicking it must
        // start nothing, so the ad's click does not carry over.
        View comment = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
        while (shadowOf(live).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        comment.performClick();
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void commentsShowWithoutAnOfferText() throws Exception {
        // AD_DATA with empty offer lists: the count still expects 1 + 3 rows, and the first
        // comment stays at position 2.
        Intent noOffers = new Intent().putExtra(MainActivity.AD_DATA, "{\"ads\": {\"offerText\": [], \"offerBanners\": []}}");
        LiveLineMain live = start(LiveLineMain.class, noOffers);
        assertTrue(AppHost.runUntil(() -> live.lvliveline.getAdapter().getCount() == 1 + 3));
        assertEquals(Arrays.asList("16.3 Overs", "Short and wide, cut away for four."),
                AppHost.texts(live.lvliveline.getAdapter().getView(2, null, live.lvliveline)));
    }

    @Test
    public void playsTheBallsSoundOnlyWhenSwitchedOn() throws Exception {
        // Every media source is given a 300 ms length and no preparation delay, so sounds can load
        // and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        File database = database();
        LiveLineMain live = liveLine();
        // A source id of 0 means no sound has been loaded while the switch was off.
        assertEquals(0, shadowOf(live.ring).getSourceResId());

        live.switchOnOff.setChecked(true);
        // Turning the switch on stores 1 under ON in pref; turning it off stores 0.
        assertEquals(1, live.pref.getInt("ON", -1));
        // The ball code and its description change together; the test waits on the description,
        // then checks the sound picked for "wi".
        change(database, "\"short_command\": \"4\"", "\"short_command\": \"wi\"", "\"FOUR\"", "\"WICKET\"");
        assertTrue(AppHost.runUntil(() -> live.tvOtherDesc.getText().toString().equals("WICKET")));
        assertEquals(R.raw.wi, shadowOf(live.ring).getSourceResId());
        assertTrue(live.ring.isPlaying());

        live.switchOnOff.setChecked(false);
        assertEquals(0, live.pref.getInt("ON", -1));
        change(database, "\"short_command\": \"wi\"", "\"short_command\": \"6\"", "\"WICKET\"", "\"SIX\"");
        assertTrue(AppHost.runUntil(() -> live.tvOtherDesc.getText().toString().equals("SIX")));
        // The source is still R.raw.wi: with the switch off, the six loads no new sound.
        assertEquals(R.raw.wi, shadowOf(live.ring).getSourceResId());
    }

    @Test
    public void actionBarTogglesTheScreenAndOpensPlayersAndSpeech() throws Exception {
        File database = database();
        // Renaming the key leaves the match with no commentary, so speech has nothing to offer.
        change(database, "\"commentery\"", "\"no_commentery\"");
        LiveLineMain live = liveLine();
        assertEquals("Live Line", ((TextView) live.customActionBar.findViewById(R.id.tvTitle)).getText().toString());

        PowerManager.WakeLock onLock = ShadowPowerManager.getLatestWakeLock();
        live.imgScreenOnOff.performClick();
        assertEquals(R.mipmap.ic_screenoff, background(live.imgScreenOnOff));
        PowerManager.WakeLock offLock = ShadowPowerManager.getLatestWakeLock();
        // Each toggle takes a new wake lock and lets the previous one go.
        assertTrue(offLock.isHeld());
        assertFalse(onLock.isHeld());
        live.imgScreenOnOff.performClick();
        assertEquals(R.mipmap.ic_screenon, background(live.imgScreenOnOff));
        assertTrue(ShadowPowerManager.getLatestWakeLock() != offLock && ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(offLock.isHeld());

        live.imgSpeech.performClick();
        // Without commentary the speech button only shows this toast.
        assertEquals("Data Not Loaded", ShadowToast.getTextOfLatestToast());
        change(database, "\"no_commentery\"", "\"commentery\"");
        // Restoring the key makes the commentary arrive, after which the speech dialog opens.
        assertTrue(AppHost.runUntil(() -> live.commentery != null));
        live.imgSpeech.performClick();
        Dialog speech = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Hindi Commentary", "English Commentary", "Enable Speech"),
                AppHost.texts((RadioGroup) speech.findViewById(R.id.radio_group)));

        // The players screen opens from the action bar's player icon, through the open overload
        // that takes a view.
        CurrentMatchDetail players = (CurrentMatchDetail) open(live, live.imgCurentPlayer);
        assertTrue(AppHost.runUntil(() -> "Delhi Chargers Vs Mumbai Titans".equals(players.getSupportActionBar().getTitle())));
        assertEquals(11, players.llTeam1Player.getChildCount());
        assertEquals(10, players.llTeam2Player.getChildCount());
        assertEquals(Arrays.asList("R. Sharma", "I. Kishan"), AppHost.texts(players.llTeam2Player).subList(0, 2));
    }

    @Test
    public void fullScoreboardShowsEachTeamsCards() throws Exception {
        LiveLineMain live = liveLine();
        FullScoreBoardActivity full = (FullScoreBoardActivity) open(live, live.tvfullscoreboard);
        // shows() waits until both team names and these two players appear on the scoreboard.
        List<String> shows = shows(full, "Delhi Chargers", "Mumbai Titans", "R. Pant", "T. Boult");
        assertTrue(shows.contains(live.getString(R.string.title_fullscoreboard)));
        // The fragment list is expected in page order: the first team at index 0, the second at
        // index 1.
        List<Fragment> pages = full.getSupportFragmentManager().getFragments();
        List<String> teamA = AppHost.texts(pages.get(0).getView());
        // 140.0 is the strike rate for 42 runs off 30 balls: 42 / 30 × 100.
        assertTrue(teamA.containsAll(Arrays.asList("P. Shaw", "42", "30", "5", "1", "140.0", "c Kishan b Bumrah", "A. Patel", "3.3", "24")));
        assertTrue(!teamA.contains("I. Kishan"));
        List<String> teamB = AppHost.texts(pages.get(1).getView());
        assertTrue(teamB.containsAll(Arrays.asList("I. Kishan", "R. Sharma", "J. Bumrah", "T. Boult")));
        assertTrue(!teamB.contains("P. Shaw"));
    }

    @Test
    public void fullScoreboardOpensBeforeTheMatchArrives() throws Exception {
        // An empty JSON object as the database means no match data ever arrives.
        Files.write(database().toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        LiveLineMain live = start(LiveLineMain.class, null);
        MiniLiveScore mini = start(MiniLiveScore.class, null);
        live.tvfullscoreboard.performClick();
        mini.tvfullscoreboard.performClick();
        for (Activity screen : Arrays.asList(live, mini)) {
            Intent full = shadowOf(screen).getNextStartedActivity();
            assertEquals(FullScoreBoardActivity.class.getName(), full.getComponent().getClassName());
            // Clicking before any match has loaded still opens the scoreboard, with no team1
            // extra.
            assertNull(full.getStringExtra("team1"));
        }
    }

    @Test
    public void fullScoreboardShowsTheBowlingOfATeamThatHasNotBatted() throws Exception {
        // Renaming team_2's batting key leaves that team with no batting; the match text includes
        // the newline and indentation from the file, and change() asserts it is found.
        change(database(), "\"team_2\": {\n      \"batting\"", "\"team_2\": {\n      \"yet_to_bat\"");
        // The scoreboard is started directly with no intent.
        FullScoreBoardActivity full = start(FullScoreBoardActivity.class, null);
        shows(full, "J. Bumrah", "T. Boult");
        List<String> teamB = AppHost.texts(full.getSupportFragmentManager().getFragments().get(1).getView());
        assertTrue(teamB.containsAll(Arrays.asList("J. Bumrah", "T. Boult")));
        assertFalse(teamB.contains("I. Kishan"));
    }

    @Test
    public void ballByBallListsBothInnings() throws Exception {
        LiveLineMain live = liveLine();
        NewBall_by_ball balls = (NewBall_by_ball) open(live, live.sqlitebtn);
        assertEquals("Ball By Ball", balls.getSupportActionBar().getTitle());
        assertTrue(AppHost.texts(balls.findViewById(R.id.tab_layout)).containsAll(Arrays.asList("Inning 1", "Inning 2")));
        TeamAinning1fragment first = (TeamAinning1fragment) balls.getSupportFragmentManager().getFragments().get(0);
        Teamfragmentb second = (Teamfragmentb) balls.getSupportFragmentManager().getFragments().get(1);
        // Both innings fragments load their lists on their own, so the test waits until both
        // adapters are set.
        assertTrue(AppHost.runUntil(() -> first.LISTVIEW.getAdapter() != null && second.LISTVIEW.getAdapter() != null));
        assertEquals(3, first.LISTVIEW.getAdapter().getCount());
        assertEquals(2, second.LISTVIEW.getAdapter().getCount());
        List<String> row = AppHost.texts(first.LISTVIEW.getAdapter().getView(0, null, first.LISTVIEW));
        assertEquals(Arrays.asList("1", "26-28", "45-47(del)"), row.subList(0, 3));
        assertEquals(Arrays.asList("8/0", "4"), row.subList(4, 6));

        // The old adapter and the running thread count are kept, so the refresh can be checked
        // against them.
        Object before = first.LISTVIEW.getAdapter();
        long threads = volleyThreads();
        first.onRefresh();
        second.onRefresh();
        assertTrue(AppHost.runUntil(() -> first.LISTVIEW.getAdapter() != before));
        // The two refreshes must not raise the number of running NetworkDispatcher threads.
        assertTrue(volleyThreads() <= threads);
    }

    @Test
    public void ballByBallClosedBeforeItsAnswerStaysQuiet() throws Exception {
        // Port 8089 keeps this server apart from the shared BackEnd, which stays running.
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        slow.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/backend/ballbyball.json"));
            try {
                // The 300 ms delay makes the reply arrive after the screen has been destroyed.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        try {
            // api_url points at the slow server, so the screen's requests are expected to go
            // there.
            RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("api_url", "http://localhost:8089/").commit();
            Robolectric.buildActivity(NewBall_by_ball.class).setup().pause().stop().destroy();
            // 800 ms outlasts the 300 ms delay, so the late reply has come back before the main
            // looper is idled.
            Thread.sleep(800);
            // This test has no assertion: it passes if the late answer and what it posts to the
            // main looper raise no exception.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            slow.stop(0);
        }
    }
}
