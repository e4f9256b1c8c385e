/*
 * Checks the upcoming fixtures list and the points table against the sample back-end data. It also
 * checks that the points table keeps its heading row but gets no adapter when the back end is
 * down. That last case stops the back end and creates a fresh one afterwards.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import host.AppHost;
import host.BackEnd;
import org.junit.Test;

public class UpcomingAndPointsTest extends AppTest {

    @Test
    public void upcomingListsEachFixture() throws Exception {
        UpcomingMatchMain upcoming = (UpcomingMatchMain) open(home(), R.id.llupcoming);
        assertTrue(AppHost.runUntil(() -> upcoming.lvMatches.getAdapter() != null));
        assertEquals(2, upcoming.lvMatches.getAdapter().getCount());
        // Row texts are compared in view order, so the date, time and venue must come out already
        // formatted this way.
        assertEquals(Arrays.asList("3rd T20", "Mumbai Titans", "vs", "Delhi Chargers", "20-12-2026", "7:30 PM", "Wankhede, Mumbai"),
                AppHost.texts(upcoming.lvMatches.getAdapter().getView(0, null, upcoming.lvMatches)));
    }

    @Test
    public void pointsTableListsEachTeamUnderItsHeading() throws Exception {
        PointTable table = (PointTable) open(home(), R.id.llpoint_table);
        assertTrue(AppHost.runUntil(() -> table.lvPointTable.getAdapter() != null));
        // The heading's eight labels are the first texts in the whole window, ahead of any row.
        assertEquals(Arrays.asList("Team", "M", "W", "L", "T", "NR", "Pts", "NRR"),
                AppHost.texts(table.getWindow().getDecorView()).subList(0, 8));
        assertEquals(3, table.lvPointTable.getAdapter().getCount());
        // The second of three rows is checked field by field, ending with the net run rate written
        // with its sign.
        assertEquals(Arrays.asList("Delhi Chargers", "8", "5", "2", "0", "1", "11", "+0.412"),
                AppHost.texts(table.lvPointTable.getAdapter().getView(1, null, table.lvPointTable)));
    }

    @Test
    public void pointsTableStaysEmptyWhenTheBackEndIsDown() throws Exception {
        backEnd.stop();
        try {
            PointTable table = start(PointTable.class, null);
            // A fixed sleep gives the failing request time to return before the main looper is
            // drained. runUntil does not fit here, because the expected outcome is that nothing
            // gets filled.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // A null adapter means the failure left the list unset rather than giving it an empty
            // adapter.
            assertNull(table.lvPointTable.getAdapter());
            // The heading still shows, so the layout loads whether or not data arrives.
            assertTrue(AppHost.texts(table.getWindow().getDecorView()).contains("Team"));
        } finally {
            backEnd = new BackEnd();
        }
    }
}
