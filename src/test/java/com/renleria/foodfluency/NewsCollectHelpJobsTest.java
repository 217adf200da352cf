/*
 * Robolectric tests drive the favourites screen and the help centre (list, common-problem filter,
 * search with history, article view) against a stub server that each test starts fresh and stops
 * afterwards. Tests seed rows straight into the stub's tables, open activities, tap views and wait
 * until the expected text appears. They then check the UI, the intents it fires and what is left
 * in the store.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.ui.activitys.HelpCenterActivity;
import com.renleria.foodfluency.ui.activitys.HelpDetailActivity;
import com.renleria.foodfluency.ui.activitys.HelpSearchActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.MineCollectActivity;
import com.renleria.foodfluency.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** Area 2: my favourites and the help centre with its search and articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsCollectHelpJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void myFavouritesListSuppliesAndArticlesAndADeleteStaysDeleted() {
        // Both favourites are seeded for user 2 before any screen opens, so the first load of the
        // favourites list already holds them.
        collect(2, "provide", "3");
        collect(2, "news", "5");

        MainActivity main = StandIn.open(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_TAB, 4));
        tap(main.findViewById(R.id.rl_collect));
        // Tapping favourites while logged out only shows the login-required dialog, so the second
        // tap after login is what opens the screen.
        assertEquals("您需要先登陆", StandIn.dialogMessage());
        StandIn.login("13800000001");
        tap(main.findViewById(R.id.rl_collect));
        MineCollectActivity mine = StandIn.openNext(MineCollectActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(mine, "湘南中晚籼稻"));
        assertTrue(StandIn.shows(mine, "起订/") && StandIn.shows(mine, "2700"));
        // Only the supply favourite is on the first page, so this delete removes that row and
        // leaves the news favourite.
        tap(StandIn.withText(mine.getWindow().getDecorView(), "删除"));
        assertEquals("确定删除?", StandIn.dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        StandIn.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !StandIn.shows(mine, "湘南中晚籼稻"));

        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        // Page 1 of the pager lists news favourites, so news 5 seeded above must show there after
        // the supply was deleted.
        StandIn.idleUntil(() -> StandIn.shows(mine, "企业说：我们如何做好粮食仓储"));

        MineCollectActivity again = StandIn.open(MineCollectActivity.class, new Intent());
        StandIn.idleUntil(() -> again.findViewById(R.id.empty_content) != null && again.findViewById(R.id.empty_content).isShown());
        // Of the two seeded rows only the news favourite remains, so one row is left; the fresh
        // screen still shows its empty view.
        assertEquals(1, server.store().table("collect").all().size());
    }

    @Test
    public void theHelpCentreListsArticlesFiltersCommonProblemsAndOpensOne() {
        MainActivity main = StandIn.open(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_TAB, 4));
        tap(main.findViewById(R.id.ll_help));
        HelpCenterActivity help = StandIn.openNext(HelpCenterActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(help, "忘记密码怎么办？"));
        assertTrue(StandIn.shows(help, "如何发布供应信息？"));
        tap(help.findViewById(R.id.tv_common));
        StandIn.idleUntil(() -> !StandIn.shows(help, "忘记密码怎么办？")
                && StandIn.shows(help, "如何注册账号？") && StandIn.shows(help, "如何进行企业认证？"));
        // After the common filter the supply article must be gone as well as the password one, not
        // just hidden behind a scroll.
        assertTrue(!StandIn.shows(help, "如何发布供应信息？"));
        tap(StandIn.withText(help.getWindow().getDecorView(), "如何进行企业认证？"));
        // The help article id travels as a String extra, so "2" is compared as text.
        assertEquals("2", StandIn.next(HelpDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aHelpSearchFiltersTheCentreAndKeepsItsHistoryUntilCleared() {
        HelpCenterActivity help = StandIn.open(HelpCenterActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(help, "忘记密码怎么办？"));
        tap(help.findViewById(R.id.rl_search));
        // The same intent is reused for each later search screen, so every instance reads the same
        // stored history.
        Intent intent = StandIn.next(HelpSearchActivity.class);
        HelpSearchActivity search = StandIn.open(HelpSearchActivity.class, intent);
        tap(search.findViewById(R.id.bt_search));
        // An empty query stops at a toast and leaves the search screen open.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("密码");
        tap(search.findViewById(R.id.bt_search));
        // A valid search finishes the search screen and hands the query back to the centre, which
        // then filters its list.
        assertTrue(search.isFinishing());
        StandIn.idleUntil(() -> StandIn.shows(help, "搜索 '密码 ' 的结果") && !StandIn.shows(help, "如何注册账号？")
                && StandIn.shows(help, "忘记密码怎么办？"));

        HelpSearchActivity history = StandIn.open(HelpSearchActivity.class, intent);
        FlowLayout chips = history.findViewById(R.id.fl_history);
        assertEquals("密码", ((TextView) chips.getChildAt(0)).getText().toString());
        tap(history.findViewById(R.id.tv_clear));
        // Clearing empties the chips of this instance at once; the fresh instance below checks
        // that the cleared history was also persisted.
        assertEquals(0, chips.getChildCount());
        HelpSearchActivity cleared = StandIn.open(HelpSearchActivity.class, intent);
        assertEquals(0, ((FlowLayout) cleared.findViewById(R.id.fl_history)).getChildCount());
        tap(cleared.findViewById(R.id.iv_back));
        // Backing out of the search restores the full, unfiltered list under the centre's own
        // title.
        StandIn.idleUntil(() -> StandIn.shows(help, "帮助中心") && StandIn.shows(help, "如何注册账号？"));
    }

    @Test
    public void aHelpArticleShowsItsTitleAndBody() {
        HelpDetailActivity detail = StandIn.open(HelpDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "如何发布供应信息？"));
        String body = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("选择“发布供应”"));

        HelpDetailActivity missing = StandIn.open(HelpDetailActivity.class, new Intent().putExtra("id", "99"));
        StandIn.idleUntil(() -> StandIn.shows(missing, "帮助信息不存在"));
        // For an unknown id the body is never loaded, so the WebView has no recorded
        // loadDataWithBaseURL call at all.
        assertNull(shadowOf((WebView) missing.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
    }

    // ---- small helpers ----

    /** Clicks the view or the nearest clickable parent, as a tap on it does (see StandIn.click). */
    private static void tap(View view) {
        // The view needs a clickable ancestor; without one the walk runs past the window's root
        // view and the cast fails.
        View v = view;
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        StandIn.click(v);
    }

    /**
     * Writes a favourite row straight into the stub store, skipping the app, stamped with the
     * current time.
     */
    private void collect(int userId, String kind, String targetId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("kind", kind);
        row.addProperty("targetId", targetId);
        row.addProperty("time", System.currentTimeMillis());
        server.store().table("collect").insert(row);
    }
}
