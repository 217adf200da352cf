package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renleria.foodfluency.ui.activitys.AdActivity;
import com.renleria.foodfluency.ui.activitys.GuideActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // stop only destroys screens opened through StandIn.open or launch; the splash, guide and
        // ad screens built directly with Robolectric here are not in its list.
        StandIn.stop(server);
    }

    @Test
    public void firstRunShowsTheGuideThenALaterRunGoesThroughTheAdToAFilledHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        // On a first run the splash decides without waiting on a request, so the guide intent is
        // already recorded right after setup, with no idling.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue("first-run splash must not stay under the main screen", splash.isFinishing());
        Robolectric.buildActivity(GuideActivity.class, guide).setup();

        // This second splash runs in the same test after the guide was set up, and it takes the ad
        // path instead; it finishes only after background work, hence the wait on isFinishing.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(later::isFinishing);
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(AdActivity.class, ad).setup();
        // Moves the main looper's clock six seconds forward, so the ad screen's timed step to the
        // main screen fires without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        RecyclerView news = home.findViewById(R.id.recyclerview);
        View content = home.findViewById(R.id.rl_content);
        // A count above 1 means the adapter holds more than its one header, so the first page of
        // articles has arrived and been bound.
        StandIn.idleUntil(() -> content.getVisibility() == View.VISIBLE && news.getAdapter().getItemCount() > 1);
        assertTrue(StandIn.shows(home, "新季粳稻集中上市，价格小幅上涨"));
        // 7 items is 1 header plus a first page of 6 articles.
        assertTrue("header and the first page of six articles", news.getAdapter().getItemCount() >= 7);
    }

    @Test
    public void aHomeTabWhoseFirstLoadFailsShowsTheErrorViewAndATapLoadsItAgain() {
        // Appending gone/ makes every request fail. The property is changed back before the retry
        // below, so the test relies on it being read again for later requests.
        System.setProperty("foodfluency.base_url", server.baseUrl() + "gone/");
        MainActivity home = StandIn.open(MainActivity.class, null);
        View error = home.findViewById(R.id.error_content);
        // idle waits until the AsyncTask pool has had nothing active or queued for 100 ms, so the
        // failed request's callback has switched the error view on before the check.
        StandIn.idle();
        assertEquals(View.VISIBLE, error.getVisibility());

        System.setProperty("foodfluency.base_url", server.baseUrl());
        // click idles the main looper before and after the tap, so ButterKnife's debounce has
        // turned clicks back on and the retry posted by the tap starts.
        StandIn.click(error);
        View content = home.findViewById(R.id.rl_content);
        StandIn.idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertTrue(StandIn.shows(home, "新季粳稻集中上市，价格小幅上涨"));
    }
}
