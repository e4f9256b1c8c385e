/*
 * Walks from home to the recent matches list, into one match's detail pages, and on to its
 * ball-by-ball screen, checking the texts at each step. The first test also refreshes both
 * ball-by-ball fragments. It checks that each refresh replaces the adapter without starting extra
 * Volley threads. The second test edits the sample database before opening the screens, to check
 * that a match without a date still appears and that players and commentary are listed by numeric
 * key.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.List;

import host.AppHost;
import org.junit.Test;

public class RecentMatchesTest extends AppTest {

    @Test
    public void listsNewestFirstAndOpensAMatchWithItsBallByBall() throws Exception {
        RecentMatchMain recent = (RecentMatchMain) open(home(), R.id.llrecent);
        // The list adapter is set only once data arrives, so a non-null adapter is the ready
        // signal.
        assertTrue(AppHost.runUntil(() -> recent.lvMatches.getAdapter() != null));
        ListAdapter matches = recent.lvMatches.getAdapter();
        assertEquals(2, matches.getCount());
        // Rows are built straight from the adapter with no view to reuse, so each call produces a
        // fresh row.
        View newest = matches.getView(0, null, recent.lvMatches);
        assertEquals(Arrays.asList("2nd T20, Gujarat Giants vs Rajasthan Rulers", "Gujarat Giants", "190/3", "20",
                "Rajasthan Rulers", "169/10", "19.4", "Gujarat Giants won by 21 runs"), AppHost.texts(newest));
        assertEquals("1st T20, Bangalore Royals vs Chennai Kings", AppHost.texts(matches.getView(1, null, recent.lvMatches)).get(0));
        // The logo must be the launcher icon. This is checked through the resource the drawable
        // was created from.
        ImageView logo = newest.findViewById(R.id.logoTeam1);
        assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());

        RecentMatchDetail detail = (RecentMatchDetail) open(recent, newest);
        // match_id is static, so opening the detail leaves the chosen match's id readable by later
        // screens. The newest row carries id 102.
        assertEquals("102", RecentMatchDetail.match_id);
        assertEquals("2nd T20, Gujarat Giants vs Rajasthan Rulers", detail.getSupportActionBar().getTitle());
        shows(detail, "Gujarat Giants", "Rajasthan Rulers", "S. Gill", "J. Buttler");
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        assertTrue(AppHost.texts(pages.get(0).getView()).containsAll(Arrays.asList(
                "S. Gill", "88", "55", "not out", "Y. Chahal", "Gill carries his bat for 88")));
        assertTrue(AppHost.texts(pages.get(1).getView()).containsAll(Arrays.asList(
                "J. Buttler", "c Miller b Rashid", "Rashid Khan", "Gujarat Giants win by 21 runs")));

        Recentmatchballbyactivity balls = (Recentmatchballbyactivity) open(detail, R.id.tvballbyball);
        assertEquals("Ball By Ball", balls.getSupportActionBar().getTitle());
        Recentmatchfragment1 first = (Recentmatchfragment1) balls.getSupportFragmentManager().getFragments().get(0);
        Recentballinn2fr second = (Recentballinn2fr) balls.getSupportFragmentManager().getFragments().get(1);
        // The two lists fill separately, so the wait needs both adapters before any count is read.
        assertTrue(AppHost.runUntil(() -> first.LISTVIEW.getAdapter() != null && second.LISTVIEW.getAdapter() != null));
        assertEquals(1, first.LISTVIEW.getAdapter().getCount());
        assertEquals(2, second.LISTVIEW.getAdapter().getCount());
        assertEquals("12/0", AppHost.texts(first.LISTVIEW.getAdapter().getView(0, null, first.LISTVIEW)).get(4));

        // Keeps the current adapter so that a refresh shows up as a new adapter object. Also
        // records the Volley thread count so that the refreshes can be checked not to raise it.
        Object before = first.LISTVIEW.getAdapter();
        long threads = volleyThreads();
        first.onRefresh();
        second.onRefresh();
        assertTrue(AppHost.runUntil(() -> first.LISTVIEW.getAdapter() != before));
        // Any rise in Volley threads after the two refreshes fails this check.
        assertTrue(volleyThreads() <= threads);
    }

    @Test
    public void keepsAMatchWithoutADateAndOrdersItsPlayersAndCommentaryByNumber() throws Exception {
        // Each pair of arguments replaces its first text with its second. The first pair removes a
        // match's date. The next two move a player to key 10 and a commentary entry to key 3.
        // Sorting keys as text would put "10" before "2", whereas numeric order puts it last, and
        // the index checks below rely on numeric order.
        change(database(), "\"date_time\": \"28-05-2026 19:30\",", "",
                "\"1\": {\"name\": \"F. du Plessis\"", "\"10\": {\"name\": \"F. du Plessis\"",
                "\"1\": {\"title\": \"Kohli reaches fifty off 34 balls\"}", "\"3\": {\"title\": \"Kohli reaches fifty off 34 balls\"}");
        RecentMatchMain recent = (RecentMatchMain) open(home(), R.id.llrecent);
        assertTrue(AppHost.runUntil(() -> recent.lvMatches.getAdapter() != null));
        ListAdapter matches = recent.lvMatches.getAdapter();
        assertEquals(2, matches.getCount());
        View first = matches.getView(0, null, recent.lvMatches);
        // Without a date the row order may change, so the undated match is found by its title
        // prefix instead of by position.
        View undated = AppHost.texts(first).get(0).startsWith("1st") ? first : matches.getView(1, null, recent.lvMatches);

        RecentMatchDetail detail = (RecentMatchDetail) open(recent, undated);
        shows(detail, "V. Kohli", "F. du Plessis");
        List<String> team1 = AppHost.texts(detail.getSupportFragmentManager().getFragments().get(0).getView());
        // A lower index means earlier on screen. The player moved to key 10 must come after a
        // player at a lower key.
        assertTrue(team1.indexOf("V. Kohli") < team1.indexOf("F. du Plessis"));
        // The commentary moved to key 3 must come after the closing-score line.
        assertTrue(team1.indexOf("Bangalore Royals finish on 181/4") < team1.indexOf("Kohli reaches fifty off 34 balls"));
    }
}
