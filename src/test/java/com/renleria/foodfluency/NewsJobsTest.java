/*
 * Robolectric tests cover the discover tab, news lists by column and category, the article screen
 * with its read count, favourite, like, share and comments, and two paged module lists. Each test
 * starts a stub server, seeds rows into its tables where needed, opens activities through StandIn
 * and waits on visible text, icons or the intents fired. Login state comes from StandIn.login or
 * from SPUtils directly. The closing checks read the stub's tables to confirm what the app wrote.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.viewmodel.FindModel;
import com.renleria.foodfluency.ui.activitys.ChoiceNewsActivity;
import com.renleria.foodfluency.ui.activitys.CommentListActivity;
import com.renleria.foodfluency.ui.activitys.CotactServiceActivity;
import com.renleria.foodfluency.ui.activitys.HLTEyesActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.NewsDetail1Activity;
import com.renleria.foodfluency.ui.activitys.NewsListActivity;
import com.renleria.foodfluency.ui.activitys.TalksCompanyActivity;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import backend.Table;

/** Area 2: the discover tab, news lists, reading an article, comments, HLT eyes and company talks. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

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
    public void discoverTabListsNewsAndColumnsAndGatesItsServices() {
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        // The main screen opens on its default tab, so the discover tab has to be selected before
        // its news and column chips load.
        StandIn.click(main.findViewById(R.id.tv_find));
        StandIn.idleUntil(() -> StandIn.shows(main, "新季粳稻集中上市，价格小幅上涨") && StandIn.shows(main, "物流"));
        ImageView arrow = main.findViewById(R.id.iv_switch);
        StandIn.click(arrow);
        // One click on the switch arrow swaps its drawable to the down arrow; the resource id the
        // drawable was built from proves which icon is shown.
        assertEquals(R.mipmap.ic_arrorw_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        StandIn.click(main.findViewById(R.id.ll_transfer));
        // Transfer requires login, while contact service below opens without it.
        assertEquals("您需要先登陆", StandIn.dialogMessage());
        StandIn.click(main.findViewById(R.id.ll_contact));
        StandIn.next(CotactServiceActivity.class);

        click(StandIn.withText(main.findViewById(R.id.rv_find), "新季粳稻集中上市，价格小幅上涨"));
        // News article ids travel as int extras, unlike the String ids of help articles and news
        // categories.
        assertEquals(2, StandIn.next(NewsDetail1Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void aColumnChipOpensThatColumnsNewsAndItsArticle() {
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.tv_find));
        StandIn.idleUntil(() -> StandIn.shows(main, "小麦"));
        click(StandIn.withText(main.findViewById(R.id.flowlayout), "小麦"));
        Intent choice = StandIn.next(ChoiceNewsActivity.class);
        // The chip's position among the columns travels as "selected", with the whole discover
        // model so the column screen gets all five columns without reloading them.
        assertEquals(2, choice.getIntExtra("selected", -1));
        assertEquals(5, ((FindModel) choice.getSerializableExtra("model")).getColumn().size());

        ChoiceNewsActivity column = StandIn.open(ChoiceNewsActivity.class, choice);
        StandIn.idleUntil(() -> StandIn.shows(column, "会员专享：优质强筋小麦供需分析"));
        assertTrue(StandIn.shows(column, "小麦最低收购价政策解读"));
        // Only news of the chosen column are listed; the corn article belongs to another column
        // and must be absent.
        assertFalse(StandIn.shows(column, "东北产区玉米收购进度过半"));
        click(StandIn.withText(column.getWindow().getDecorView(), "小麦最低收购价政策解读"));
        assertEquals(3, StandIn.next(NewsDetail1Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void aHotCategoryOfTheHomeFeedOpensTheNewsListAtThatCategory() {
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        StandIn.idleUntil(() -> main.findViewById(R.id.rv_category) != null
                && ((RecyclerView) main.findViewById(R.id.rv_category)).getChildCount() > 0);
        StandIn.click(((RecyclerView) main.findViewById(R.id.rv_category)).getChildAt(0));
        Intent intent = StandIn.next(NewsListActivity.class);
        // The first hot category carries its id as the String "1".
        assertEquals("1", intent.getStringExtra("id"));

        NewsListActivity list = StandIn.open(NewsListActivity.class, intent);
        StandIn.idleUntil(() -> StandIn.shows(list, "会员专享") && StandIn.shows(list, "市场观察"));
        ViewPager modules = list.findViewById(R.id.vp_category);
        // The list screen nests pagers: each module page holds its own category pager under the
        // same id, so the lookup has to start from the module pager's visible page.
        StandIn.idleUntil(() -> currentPage(modules).findViewById(R.id.vp_category) != null);
        ViewPager categories = currentPage(modules).findViewById(R.id.vp_category);
        // The inner pager has to settle on item 1 by itself, which is the page for the category
        // tapped on the home feed.
        StandIn.idleUntil(() -> categories.getCurrentItem() == 1);
        StandIn.idleUntil(() -> StandIn.withText(currentPage(categories), "企业说：我们如何做好粮食仓储") != null);
        assertTrue(StandIn.withText(currentPage(categories), "新季粳稻集中上市，价格小幅上涨") != null);
        // The category page lists only its own news, so the corn article from elsewhere must not
        // appear.
        assertTrue(StandIn.withText(currentPage(categories), "东北产区玉米收购进度过半") == null);
        click(StandIn.withText(currentPage(categories), "新季粳稻集中上市，价格小幅上涨"));
        assertEquals(2, StandIn.next(NewsDetail1Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void anArticleShowsItsBodyCountsItsReadsAndSharesToTheShareStandIn() {
        // One comment is seeded on news 1 so the article shows a count of "1+" and the comment
        // text.
        comment("1", 2, "收购价还会涨吗");
        NewsDetail1Activity article = StandIn.open(NewsDetail1Activity.class, new Intent().putExtra("id", 1));
        StandIn.idleUntil(() -> StandIn.shows(article, "1281人阅读"));
        assertTrue(StandIn.shows(article, "东北产区玉米收购进度过半"));
        assertTrue(StandIn.shows(article, "1+"));
        StandIn.idleUntil(() -> StandIn.shows(article, "收购价还会涨吗"));
        String body = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("<p>今年东北产区玉米收购进度已过半"));
        // The WebView body must have the article's HTML put in place of the template marker, so no
        // marker text may remain.
        assertFalse(body, body.contains("ReplaceContent"));

        StandIn.click(article.findViewById(R.id.iv_collect));
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        StandIn.click(article.findViewById(R.id.iv_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the share board is the third entry; clicking it in the test environment only
        // ends in the unavailable toast.
        assertEquals("微信", shadowOf(board).getItems()[2].toString());
        shadowOf(board).clickOnItem(2);
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());

        NewsDetail1Activity again = StandIn.open(NewsDetail1Activity.class, new Intent().putExtra("id", 1));
        // Opening the same article again adds one read: 1281 becomes 1282, so each detail load
        // counts once.
        StandIn.idleUntil(() -> StandIn.shows(again, "1282人阅读"));
    }

    @Test
    public void aReaderCollectsAnArticleAndLikesAComment() {
        comment("2", 3, "粳稻品质不错");
        StandIn.login("13800000000");
        NewsDetail1Activity article = StandIn.open(NewsDetail1Activity.class, new Intent().putExtra("id", 2));
        StandIn.idleUntil(() -> StandIn.shows(article, "粳稻品质不错"));
        ImageView collect = article.findViewById(R.id.iv_collect);
        // The article starts un-collected for this account, shown by the gray icon, before any
        // click.
        assertEquals(R.mipmap.ic_shoucang_gray, shadowOf(collect.getDrawable()).getCreatedFromResId());
        StandIn.click(collect);
        StandIn.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shoucang_red);
        // Collecting writes one news row for target 2 to the stub's collect table; the test waits
        // on the red icon before reading the table.
        assertEquals(1, server.store().table("collect").count(r -> Table.is(r, "kind", "news") && Table.is(r, "targetId", 2)));

        ImageView like = article.findViewById(R.id.iv_zan);
        StandIn.click(like);
        StandIn.idleUntil(() -> likeIcon(article) == R.mipmap.ic_red_zan);
        assertEquals("1", ((TextView) article.findViewById(R.id.tv_num)).getText().toString());
        // A second tap on the like icon takes the like back, so the count returns from 1 to 0.
        StandIn.click(article.findViewById(R.id.iv_zan));
        StandIn.idleUntil(() -> likeIcon(article) == R.mipmap.ic_gray_zan);
        assertEquals("0", ((TextView) article.findViewById(R.id.tv_num)).getText().toString());

        StandIn.click(collect);
        StandIn.idleUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shoucang_gray);
        // Un-collecting removes the row, so no news favourite is left in the table.
        assertEquals(0, server.store().table("collect").count(r -> Table.is(r, "kind", "news")));
    }

    @Test
    public void aPostedCommentShowsInTheListAndInTheArticlesCount() {
        CommentListActivity comments = StandIn.open(CommentListActivity.class, new Intent().putExtra("id", 6));
        // News 6 has no comments at first, so the empty view is shown before posting.
        StandIn.idleUntil(() -> comments.findViewById(R.id.empty_content).isShown());
        StandIn.click(comments.findViewById(R.id.tv_post));
        assertEquals("评论内容不可以为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_comment)).setText("铁路运力保障到位");
        StandIn.click(comments.findViewById(R.id.tv_post));
        // A non-empty comment while logged out opens the login screen instead of posting.
        StandIn.next(LoginActivity.class);

        StandIn.login("13800000001");
        StandIn.click(comments.findViewById(R.id.tv_post));
        StandIn.idleUntil(() -> StandIn.shows(comments, "铁路运力保障到位"));
        NewsDetail1Activity article = StandIn.open(NewsDetail1Activity.class, new Intent().putExtra("id", 6));
        // The article screen shows the new comment, so the count and list there come from the same
        // stored comments.
        StandIn.idleUntil(() -> StandIn.shows(article, "1+") && StandIn.shows(article, "铁路运力保障到位"));
    }

    @Test
    public void hltEyesLoadsItsSecondPageAndOpensArticlesOnceLoggedIn() {
        // Eleven module-2 rows are seeded so the list spans more than one page.
        addNews(2, 11, "会员观察");
        HLTEyesActivity eyes = StandIn.open(HLTEyesActivity.class, new Intent());
        EasyRefreshLayout list = eyes.findViewById(R.id.rv_main);
        // The first page shows 11 items; loading to the end reaches 13 rows, so two module-2 rows
        // come from the stub's own data.
        StandIn.idleUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 11);
        loadToEnd(eyes, list, 13);
        click(StandIn.withText(list, "会员专享：进口大豆到港量预测"));
        // Member articles in this list open only for logged-in users; logged out, the tap only
        // shows the dialog.
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        StandIn.login("13800000001");
        click(StandIn.withText(list, "会员专享：进口大豆到港量预测"));
        assertEquals(4, StandIn.next(NewsDetail1Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void companyTalksLoadsItsSecondPageAndOpensAnArticle() {
        addNews(3, 10, "企业说：仓储经验");
        TalksCompanyActivity talks = StandIn.open(TalksCompanyActivity.class, new Intent());
        EasyRefreshLayout list = talks.findViewById(R.id.rv_main);
        StandIn.idleUntil(() -> list.getRecyclerView().getAdapter().getItemCount() == 11);
        // With 10 rows seeded, the end holds 11 data rows, so one company-talk row comes from the
        // stub's own data: article 5, opened below.
        loadToEnd(talks, list, 11);
        click(StandIn.withText(list, "企业说：我们如何做好粮食仓储"));
        assertEquals(5, StandIn.next(NewsDetail1Activity.class).getIntExtra("id", 0));
    }

    @Test
    public void aStaleLoginPostingACommentIsSentToTheLoginScreen() {
        // Only the local login flag is set, with no StandIn.login, so the server rejects the post
        // and the app has to react to it.
        SPUtils.setIsLogin(true, RuntimeEnvironment.getApplication());
        CommentListActivity comments = StandIn.open(CommentListActivity.class, new Intent().putExtra("id", 1));
        StandIn.idleUntil(() -> comments.findViewById(R.id.empty_content).isShown());
        ((EditText) comments.findViewById(R.id.et_comment)).setText("看好后市");
        StandIn.click(comments.findViewById(R.id.tv_post));
        StandIn.idleUntil(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.next(LoginActivity.class);
        // The rejected post clears the local login flag and stores no comment.
        assertFalse(SPUtils.getIsLogin(comments));
        assertEquals(0, server.store().table("newsComment").all().size());
    }

    // ---- small helpers ----

    /** The page a pager shows. */
    private static View currentPage(ViewPager pager) {
        // The visible page is the child whose left edge equals the pager's scroll offset; if no
        // child lines up, for example before layout, the helper throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** Clicks the view or the nearest clickable parent, as a tap on it does. */
    private static void click(View view) {
        // The view needs a clickable ancestor; without one the walk runs past the window's root
        // view and the cast fails.
        View v = view;
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        StandIn.click(v);
    }

    /**
     * Reads which drawable resource the like icon was built from, so tests can wait on red against
     * gray.
     */
    private static int likeIcon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId();
    }

    /** Scrolls to the end until the list holds rows and says it has no more. */
    private static void loadToEnd(Activity activity, EasyRefreshLayout list, int rows) {
        RecyclerView rv = list.getRecyclerView();
        // Each poll scrolls to the last item to trigger the next page and stops once the end
        // marker is on screen.
        StandIn.idleUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            View end = activity.findViewById(R.id.quick_load_end);
            return end != null && end.isShown();
        });
        // The adapter holds one item more than the data rows, so 13 rows means 14 items.
        assertEquals(rows + 1, rv.getAdapter().getItemCount());
        // Scrolling back to the top and idling the main looper lays out the first rows again, so
        // later text lookups find them.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeds a comment straight into the stub's newsComment table with the current time, skipping
     * the app.
     */
    private void comment(String newsId, int userId, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("newsId", newsId);
        row.addProperty("userId", userId);
        row.addProperty("content", content);
        row.addProperty("time", System.currentTimeMillis());
        server.store().table("newsComment").insert(row);
    }

    private void addNews(int module, int count, String title) {
        for (int i = 1; i <= count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("moduleId", module);
            row.addProperty("categoryId", 1);
            row.addProperty("title", title + i);
            row.addProperty("lookTime", i);
            // 86400000 ms is one day, so row i is dated 30 + i days back: row 1 is 31 days old and
            // later rows are older.
            row.addProperty("time", System.currentTimeMillis() - (30L + i) * 86400000L);
            row.addProperty("content", "<p>" + title + i + "</p>");
            server.store().table("news").insert(row);
        }
    }
}
