/*
 * Opens the two compact score screens from home and checks the text in each of their fields once
 * data has arrived. The second test then follows that screen's full-scoreboard link. Each test
 * waits with AppHost.runUntil on a field that starts empty before it reads any views.
 */
package com.ixleren;

import static com.ixleren.LiveLineTest.background;
import static com.ixleren.LiveLineTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import host.AppHost;
import org.junit.Test;

public class MiniScreensTest extends AppTest {

    @Test
    public void miniLiveLineShowsTheOverSessionAndRates() throws Exception {
        MiniLiveTest mini = (MiniLiveTest) open(home(), R.id.llminiliveline);
        // A non-empty runs field is the sign that the data has arrived. assertTrue turns a timeout
        // into a failure here rather than in the comparisons below.
        assertTrue(AppHost.runUntil(() -> mini.tvRuns.length() > 0));
        // The expected list follows the order of the views. A value that lands in the wrong ball
        // slot fails even if every value appears somewhere.
        assertEquals(Arrays.asList("FOUR", "1", "4", "0", "6", "2", "wd"),
                texts(mini.tvOtherDesc, mini.tvoneball, mini.tvtwoball, mini.tvthreeball, mini.tvfourball, mini.tvfiveball, mini.tvsixball));
        assertEquals(Arrays.asList("20", "150", "152", "20", "21", "45", "47", "Mumbai", "Mumbai Titans", "132/4", "16.3"),
                texts(mini.tvSesionOvers, mini.tvnoOfovers, mini.tvnoOfBall, mini.tvnXRuns, mini.tvXBall, mini.tvRate1,
                        mini.tvRate2, mini.tvFavourite, mini.tvPlayerTeam, mini.tvRuns, mini.tvOvers));
        // The first two ball slots expect different drawables, so the screen must choose a
        // background for each ball rather than one for all.
        assertEquals(R.drawable.circlebg, background(mini.tvoneball));
        assertEquals(R.drawable.pink_circle, background(mini.tvtwoball));
    }

    @Test
    public void miniLiveScoreShowsBothBattersStrikerFirstAndTheBowler() throws Exception {
        MiniLiveScore mini = (MiniLiveScore) open(home(), R.id.llminiscore);
        assertTrue(AppHost.runUntil(() -> mini.tvPlayer1.length() > 0));
        // The first set of player fields must hold the striker. Swapping the two batters fails
        // here even though every value still appears.
        assertEquals(Arrays.asList("R. Sharma", "51", "38", "134.21", "S. Yadav", "35", "24", "145.83"),
                texts(mini.tvPlayer1, mini.tvrun1, mini.tvball1, mini.tvsrate1, mini.tvPlayer2, mini.tvrun2, mini.tvball2, mini.tvsrate2));
        assertEquals(Arrays.asList("T. Boult", "4", "36", "2", "9.0"),
                texts(mini.tvBowler, mini.tvbowlingover, mini.tvbowlingplayerrun, mini.tvbowlingwicket, mini.tvbowlingeco));
        assertEquals(Arrays.asList("132/4", "16.3", "165/7", "20", "Mumbai Titans", "Delhi Chargers"),
                texts(mini.tvRuns, mini.tvOvers, mini.tvteam2cscore, mini.tvteam2cover, mini.tvPlayerTeam, mini.tvFieldTeam));

        // Opens the full scoreboard through the mini screen's link view, so the link's click
        // target is checked too.
        FullScoreBoardActivity full = (FullScoreBoardActivity) open(mini, mini.tvfullscoreboard);
        // shows returns the texts it found. A batter from the second team must be among them.
        assertTrue(shows(full, "Delhi Chargers", "Mumbai Titans", "P. Shaw").contains("P. Shaw"));
    }
}
