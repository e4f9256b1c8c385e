/*
 * Checks the subscription plans screen. Each loaded plan must get its own pager page, and the
 * pager must start empty when opened directly. When the server finds no plans, its message must
 * show on home as a toast. The last test points the API base address in shared preferences at a
 * local one-off HTTP server so that it controls the reply.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import host.AppHost;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlansTest extends AppTest {

    @Test
    public void opensAPagePerLoadedPlan() throws Exception {
        PlansActivity plans = (PlansActivity) open(home(), R.id.ivsubscription);
        // Both plan names have to appear before the fragment list is read, because each page is a
        // separate fragment.
        assertTrue(shows(plans, "Monthly", "Season").containsAll(Arrays.asList("Monthly", "Season")));
        List<Fragment> pages = plans.getSupportFragmentManager().getFragments();
        // Page order follows plan order, so index 0 is the first plan, and its texts are compared
        // in view order.
        assertEquals(Arrays.asList("Monthly", "Rs 99", "30 days", "Live line without ads for a month"), AppHost.texts(pages.get(0).getView()));
        assertEquals(Arrays.asList("Season", "Rs 499", "180 days", "Every match of the season without ads"), AppHost.texts(pages.get(1).getView()));
    }

    @Test
    public void opensEmptyBeforeThePlansArrive() {
        PlansActivity plans = start(PlansActivity.class, null);
        // The count is read straight away with no wait, so this checks the state before any plans
        // are loaded.
        assertEquals(0, ((android.support.v4.view.ViewPager) plans.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void showsTheServersMessageWhenItFindsNoPlans() throws Exception {
        // Binds a separate port, so only requests built from the preference set below reach this
        // handler.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        // Every path gets the same reply: status "0" with a message, which the app is expected to
        // treat as having no plans.
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\": \"0\", \"message\": \"No plans on sale\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // commit writes synchronously, so the override is in place before home starts and
            // sends its request.
            RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("api_url", "http://localhost:8089/").commit();
            MainActivity home = start(MainActivity.class, null);
            assertTrue(AppHost.runUntil(() -> "No plans on sale".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(home.planModelArrayList.isEmpty());
        } finally {
            // Stopping the server in finally frees the port for later tests even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
