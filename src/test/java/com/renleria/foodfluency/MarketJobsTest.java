/*
 * Robolectric tests of the market screens against a StubServer that is started and stopped around
 * each test. Tests log in with different phone numbers, open screens by intent and wait for their
 * text. They then tap rows, tabs, chart points and calendar days, and check the started intent's
 * extras, dialog messages, toasts and rows the server keeps. Some widgets react only to touches,
 * so tap, drag and tapDay build MotionEvents and advance the main looper clock. click climbs to a
 * clickable parent or performs an AdapterView item click. Picks records the city picker's
 * AddrEvents posted on EventBus, and login empties the started-activity queue so that later checks
 * see only the test's own screens.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.ui.activitys.CategoryMarketActivity;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.CorrectMarketActivity;
import com.renleria.foodfluency.ui.activitys.HistoryMarketActivity;
import com.renleria.foodfluency.ui.activitys.MarketActivity;
import com.renleria.foodfluency.ui.activitys.MarketDetailActivity;
import com.renleria.foodfluency.ui.activitys.MarketSelectActivity;
import com.renleria.foodfluency.ui.activitys.PlaceMarketActivity;
import com.renleria.foodfluency.ui.activitys.PlaceMarketDetailActivity;
import com.renleria.foodfluency.widget.calendar.MaterialCalendarView;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.StubServer;

/** Area 3: market home, my markets, place and category markets, price detail and chart, history, corrections, city picker. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * Assigned in setUp for every test. Read by the tests that edit the store or read what a
     * submit kept.
     */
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
    public void marketHomeShowsItsRowsAndHotPlacesAndEachOpensItsScreen() {
        // This account must get the certification dialog when it opens a category. The same click
        // after the second login opens place market "2".
        login("13800000000");
        MarketActivity home = StandIn.open(MarketActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(home, "稻谷") && StandIn.shows(home, "长沙"));
        RecyclerView categories = home.findViewById(R.id.rv_category);
        RecyclerView places = home.findViewById(R.id.rv_produce);
        click(StandIn.withText(categories, "玉米"));
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());

        login("13800000001");
        assertTrue(StandIn.shows(home, "价格行情") && StandIn.shows(home, "郑州"));
        click(StandIn.withText(categories, "玉米"));
        assertEquals("2", StandIn.next(PlaceMarketActivity.class).getStringExtra("id"));
        // Scrolls sideways by one width so that the trailing "more" tile is laid out and can be
        // found.
        categories.scrollBy(categories.getWidth(), 0);
        StandIn.idleMain();
        click(StandIn.withText(categories, "更多"));
        // The category "more" opens the selector with type 1; the place "more" below opens it with
        // type 3.
        assertEquals(1, StandIn.next(MarketSelectActivity.class).getIntExtra("type", 0));

        // Switches the places row to wharves, which load before their tiles can be found.
        home.findViewById(R.id.tv_select_wharf).performClick();
        StandIn.idleUntil(() -> StandIn.withText(places, "大连港") != null);
        click(StandIn.withText(places, "大连港"));
        Intent wharf = StandIn.next(CategoryMarketActivity.class);
        assertEquals("4", wharf.getStringExtra("id"));
        assertEquals(3, wharf.getIntExtra("type", 0));
        click(StandIn.withText(places, "更多"));
        assertEquals(3, StandIn.next(MarketSelectActivity.class).getIntExtra("type", 0));
        // The first RecyclerView inside rv_main is the main price list.
        RecyclerView main = StandIn.find(home.findViewById(R.id.rv_main), RecyclerView.class);
        scrollTo(main, "国产大豆");
        click(StandIn.withText(main, "哈尔滨"));
        assertEquals("1", StandIn.next(CategoryMarketActivity.class).getStringExtra("id"));
        assertNotNull(scrollTo(main, "南方港口玉米需求旺盛。"));
    }

    @Test
    public void myCategoriesAreEditedReorderedAndSavedAndComeBackInThatOrder() {
        login("13800000001");
        MarketActivity home = StandIn.open(MarketActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(home, "稻谷"));
        RecyclerView row = home.findViewById(R.id.rv_category);
        home.findViewById(R.id.tv_category_more).performClick();
        Intent intent = StandIn.next(MarketSelectActivity.class);

        // Built as a controller rather than opened, so it can be destroyed after saving and before
        // the home row is checked.
        ActivityController<MarketSelectActivity> controller = Robolectric.buildActivity(MarketSelectActivity.class, intent).setup().visible();
        MarketSelectActivity select = controller.get();
        RecyclerView grid = select.findViewById(R.id.rv_my);
        ViewGroup tags = select.findViewById(R.id.flowlayout);
        // The wait is for four of my tiles and ten tags to be laid out before any tile is touched.
        StandIn.idleUntil(() -> grid.getChildCount() == 4 && tags.getChildCount() == 10);
        assertTrue(StandIn.shows(select, "选择分类"));
        // A tag already among my tiles must not be added again, so the count stays at 4.
        click(StandIn.withText(tags, "玉米"));
        assertEquals("a chosen tag is not added twice", 4, grid.getAdapter().getItemCount());

        // The finish button puts the grid in edit mode, which shows the close icons used next.
        select.findViewById(R.id.tv_finish).performClick();
        StandIn.idleMain();
        click(grid.getChildAt(0).findViewById(R.id.iv_close));
        StandIn.idleMain();
        click(StandIn.withText(tags, "粳稻"));
        StandIn.idleMain();
        // Removing the first tile and adding the new tag puts the tag last. Dragging tile 3 onto
        // tile 0 then moves it to the front.
        assertEquals(list("玉米", "小麦", "大豆", "粳稻"), tiles(grid));
        drag(grid, 3, 0);
        assertEquals(list("粳稻", "玉米", "小麦", "大豆"), tiles(grid));

        // Going back with unsaved edits asks whether to save. The positive button saves, and the
        // screen finishes with a toast.
        select.findViewById(R.id.iv_back).performClick();
        assertEquals("是否保存编辑的信息", StandIn.dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos).performClick();
        StandIn.idleUntil(select::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        // The home row must follow the new order: the moved tile first, the previous last tile
        // fourth.
        StandIn.idleUntil(() -> "粳稻".equals(StandIn.text(row.getChildAt(0), R.id.tv_name)));
        assertEquals("大豆", StandIn.text(row.getChildAt(3), R.id.tv_name));

        // Reopening with the same intent reads the saved order back from the server, not from the
        // destroyed screen.
        MarketSelectActivity again = StandIn.open(MarketSelectActivity.class, intent);
        RecyclerView grid2 = again.findViewById(R.id.rv_my);
        StandIn.idleUntil(() -> grid2.getChildCount() == 4);
        assertEquals(list("粳稻", "玉米", "小麦", "大豆"), tiles(grid2));
    }

    @Test
    public void aCategoryListsItsPlacesByTabAndARowOpensThePriceDetail() {
        login("13800000001");
        PlaceMarketActivity market = StandIn.open(PlaceMarketActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(market, "糯稻"));
        assertTrue(StandIn.shows(market, "稻谷") && StandIn.shows(market, "全部") && StandIn.shows(market, "籼稻"));
        // The "all" tab's fragment carries the category id "1" as its "id" argument.
        View all = page(market, "1");
        StandIn.idleUntil(() -> StandIn.withText(all, "长沙") != null);
        assertNotNull(StandIn.withText(all, "中晚籼稻"));
        click(scrollTo(StandIn.find(all, RecyclerView.class), "哈尔滨"));
        assertEquals("1", StandIn.next(PlaceMarketDetailActivity.class).getStringExtra("id"));

        // The tab's page carries id "101". Harbin must not appear there, so the tab lists only its
        // own places.
        click(StandIn.withText(market.findViewById(R.id.moretab_indicator), "籼稻"));
        StandIn.idleMain();
        View indica = page(market, "101");
        StandIn.idleUntil(() -> StandIn.withText(indica, "长沙") != null);
        assertEquals(null, scrollTo(StandIn.find(indica, RecyclerView.class), "哈尔滨"));

        // Category 201 must offer both its own tab and the "all" tab.
        PlaceMarketActivity yellow = StandIn.open(PlaceMarketActivity.class, new Intent().putExtra("id", "201"));
        View tabs = yellow.findViewById(R.id.moretab_indicator);
        StandIn.idleUntil(() -> StandIn.withText(tabs, "黄玉米") != null);
        assertNotNull(StandIn.withText(tabs, "全部"));
        StandIn.idleUntil(() -> StandIn.shows(yellow, "广州港"));
    }

    @Test
    public void aWharfListsItsCategoriesAndARowOpensThePriceDetail() {
        login("13800000001");
        // Type 3 with id 5 opens a wharf rather than a place.
        CategoryMarketActivity market = StandIn.open(CategoryMarketActivity.class, new Intent().putExtra("id", "5").putExtra("type", 3));
        StandIn.idleUntil(() -> StandIn.shows(market, "进口大豆"));
        assertTrue(StandIn.shows(market, "广州港") && StandIn.shows(market, "码头") && StandIn.shows(market, "黄玉米"));
        assertTrue(StandIn.shows(market, "南方港口玉米需求旺盛。"));
        click(StandIn.withText(market.findViewById(R.id.rv), "进口大豆"));
        assertEquals("8", StandIn.next(PlaceMarketDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void priceDetailShowsTodayTheChartForEachRangeATappedPointAndItsLinks() {
        login("13800000001");
        PlaceMarketDetailActivity detail = StandIn.open(PlaceMarketDetailActivity.class, new Intent().putExtra("id", "2"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "国产大豆"));
        assertTrue(StandIn.shows(detail, "哈尔滨") && StandIn.shows(detail, "粳稻"));
        View page = page(detail, "2");
        StandIn.idleUntil(() -> StandIn.shows(detail, "东北玉米购销平稳。"));
        String today = StandIn.text(page, R.id.tv_today_price);
        // Today's price is "min-max元/吨", for example "2400-2500元/吨". The two numbers are reused
        // below for the tapped point.
        assertTrue(today, today.matches("\\d+-\\d+元/吨"));
        // The state is one of three words followed by an amount with one decimal.
        assertTrue(StandIn.text(page, R.id.tv_state).matches("(涨价|持平|降价)\\d+\\.\\d元/吨"));
        assertTrue(StandIn.text(page, R.id.tv_today_date).startsWith("本期价格(" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertNotNull(StandIn.withText(page.findViewById(R.id.lv_item), "大连港"));
        assertNotNull(StandIn.withText(page.findViewById(R.id.lv_item), "广州港"));

        LineChart chart = page.findViewById(R.id.chart_market);
        // The week range shows seven points. Month gives 30, quarter gives 90 (checked on data set
        // 1), and week goes back to 7.
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        page.findViewById(R.id.tv_month).performClick();
        StandIn.idleUntil(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 30);
        page.findViewById(R.id.tv_quarter).performClick();
        StandIn.idleUntil(() -> chart.getData().getDataSetByIndex(1).getEntryCount() == 90);
        page.findViewById(R.id.tv_week).performClick();
        StandIn.idleUntil(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 7);

        // Drawn once into a bitmap before any tap, so the chart has rendered its current data
        // before touches are mapped onto it.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        String day = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        float density = chart.getResources().getDisplayMetrics().density;
        // The loop taps down the chart's right edge, where the newest point lies, in 8 dp steps.
        // It stops once the state panel shows today's date; at density 2 the taps fall every 16 px
        // at x = width - 18.
        for (float y = 0; y < chart.getHeight() && !(page.findViewById(R.id.ll_state).isShown() && day.equals(StandIn.text(page, R.id.tv_date))); y += 8 * density) {
            tap(chart, chart.getWidth() - 8 * density - 2, y);
        }
        // For "2400-2500元/吨" the max is "2500", and parseDouble turns it into 2500.0, so the
        // expected text is "最高价: 2500.0元/吨".
        String max = today.substring(today.indexOf('-') + 1, today.indexOf('元'));
        assertEquals("最高价: " + Double.parseDouble(max) + "元/吨", StandIn.text(page, R.id.tv_max));
        String min = today.substring(0, today.indexOf('-'));
        assertEquals("最低价: " + Double.parseDouble(min) + "元/吨", StandIn.text(page, R.id.tv_min));

        // The history and correction links both pass on the price id "2".
        page.findViewById(R.id.iv_history_market).performClick();
        assertEquals("2", StandIn.next(HistoryMarketActivity.class).getStringExtra("id"));
        page.findViewById(R.id.tv_correct).performClick();
        assertEquals("2", StandIn.next(CorrectMarketActivity.class).getStringExtra("id"));
    }

    @Test
    public void historyMarksTheDaysWithPricesAndShowsAChosenDayAcrossMonths() {
        // No login; history must still load the price.
        HistoryMarketActivity history = StandIn.open(HistoryMarketActivity.class, new Intent().putExtra("id", "2"));
        TextView price = history.findViewById(R.id.tv_price);
        StandIn.idleUntil(() -> price.getText().toString().endsWith("元/吨"));
        assertTrue(StandIn.shows(history, "当日价格(" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ")"));
        // Places are read from the adapter in its order, so rows scrolled out of view still count.
        assertEquals(list("大连港", "广州港", "哈尔滨"), areas(history.findViewById(R.id.lv_history)));

        MaterialCalendarView calendar = history.findViewById(R.id.calendar);
        // The calendar's first child is its title bar: child 0 goes back a month and child 2 goes
        // forward.
        ViewGroup bar = (ViewGroup) calendar.getChildAt(0);
        bar.getChildAt(0).performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DAY_OF_MONTH, 15);
        // Cleared so that the wait cannot be met by today's price left from before.
        price.setText("");
        StandIn.idleUntil(() -> {
            // Tapped again on every poll, because the previous month's data may still be loading
            // when the first tap lands.
            tapDay(calendar, last);
            return price.getText().toString().endsWith("元/吨");
        });
        assertTrue(StandIn.shows(history, "当日价格(" + new SimpleDateFormat("yyyy-MM-dd").format(last.getTime()) + ")"));

        // Two forward steps from last month reach next month, which has no prices.
        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 15);
        tapDay(calendar, next);
        assertEquals("暂无价格", price.getText().toString());
    }

    @Test
    public void aCorrectionSendsTheChosenReasonsAndRemarksAndIsKept() {
        CorrectMarketActivity correct = StandIn.open(CorrectMarketActivity.class, new Intent().putExtra("id", "2"));
        // Submitting with no reason and no remark is refused with a toast and the screen stays
        // open.
        correct.findViewById(R.id.bt_submit).performClick();
        StandIn.idleUntil(() -> "请选择纠错原因或填写备注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(correct.isFinishing());

        click(StandIn.withText(correct.findViewById(R.id.gv_list), "价格过高"));
        click(StandIn.withText(correct.findViewById(R.id.gv_list), "更新不及时"));
        ((EditText) correct.findViewById(R.id.et_remarks)).setText("港口报价偏低");
        correct.findViewById(R.id.bt_submit).performClick();
        StandIn.idleUntil(correct::isFinishing);
        assertEquals("提交成功,感谢您的纠错", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = server.store().table("marketCorrect").all();
        assertEquals(1, kept.size());
        assertEquals("2", kept.get(0).get("priceId").getAsString());
        // The kept comment joins the chosen reasons and the remark with single spaces, in that
        // order.
        assertEquals("价格过高 更新不及时 港口报价偏低", kept.get(0).get("comment").getAsString());
    }

    @Test
    public void theMarketBannersPriceAdOpensTheMarketDetail() {
        // No login, so a tap on the banner's price ad must ask for a login instead of opening the
        // detail.
        MarketActivity home = StandIn.open(MarketActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(home, "哈尔滨"));
        RollPagerView banner = StandIn.find(home.getWindow().getDecorView(), RollPagerView.class);
        // Taps the banner's centre with a real touch, since the banner reacts to touches.
        tap(banner, banner.getWidth() / 2f, banner.getHeight() / 2f);
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        login("13800000001");
        tap(banner, banner.getWidth() / 2f, banner.getHeight() / 2f);
        Intent intent = StandIn.next(MarketDetailActivity.class);
        assertEquals("1", intent.getStringExtra("id"));
        MarketDetailActivity detail = StandIn.open(MarketDetailActivity.class, intent);
        StandIn.idleUntil(() -> StandIn.shows(detail, "品种"));
        assertTrue(StandIn.shows(detail, "行情信息") && StandIn.shows(detail, "新粮上市，粳稻价格稳中有升。"));
        assertTrue(StandIn.shows(detail, "粳稻 哈尔滨") && StandIn.shows(detail, "产地"));
        // The trend is one of three words.
        assertTrue(StandIn.text(detail.getWindow().getDecorView(), R.id.tv_jj).matches("上涨|持平|降价"));
    }

    @Test
    public void theCityPickerWalksThreeLevelsAndPostsThePickWithTheCallersId() {
        // EventBus.getDefault() is shared, so the subscriber is removed in finally and cannot
        // collect events from later tests.
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            CitySelectActivity city = StandIn.open(CitySelectActivity.class, new Intent().putExtra("id", CitySelectActivity.DELIVERY));
            StandIn.idleUntil(() -> StandIn.shows(city, "黑龙江省"));
            // The delivery picker has no hot section. The origin picker below does.
            assertFalse(StandIn.shows(city, "热门"));
            click(StandIn.withText(city.findViewById(R.id.cityselectview), "黑龙江省"));
            StandIn.idleMain();
            click(StandIn.withText(city.findViewById(R.id.cityselectview), "哈尔滨市"));
            StandIn.idleMain();
            click(StandIn.withText(city.findViewById(R.id.cityselectview), "五常市"));
            assertTrue(city.isFinishing());
            assertEquals(1, picks.events.size());
            assertEquals(CitySelectActivity.DELIVERY, picks.events.get(0).requestID);
            // The third-level pick posts its area code and a name ending in the county, with the
            // caller's id copied into requestID.
            assertEquals("230184", picks.events.get(0).code);
            assertTrue(picks.events.get(0).name.endsWith("五常市"));

            CitySelectActivity origin = StandIn.open(CitySelectActivity.class, new Intent().putExtra("id", CitySelectActivity.ORIGIN));
            StandIn.idleUntil(() -> StandIn.shows(origin, "热门"));
            // The hot section lists cities directly. "Abroad" leads to a country, which ends the
            // pick at the second level.
            click(StandIn.withText(origin.findViewById(R.id.cityselectview), "热门"));
            assertNotNull(StandIn.withText(origin.findViewById(R.id.cityselectview), "郑州市"));
            click(StandIn.withText(origin.findViewById(R.id.cityselectview), "国外"));
            StandIn.idleMain();
            click(StandIn.withText(origin.findViewById(R.id.cityselectview), "巴西"));
            assertEquals(CitySelectActivity.ORIGIN, picks.events.get(1).requestID);
            assertEquals("900200", picks.events.get(1).code);
            // The name is compared after trim.
            assertEquals("巴西", picks.events.get(1).name.trim());
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }

    // ---- rules ----

    @Test
    public void aPriceLastUpdatedYesterdayHasNoPointOrHistoryForToday() {
        // Price 3 was last updated yesterday. Its date shows yesterday, and the week chart has six
        // points rather than seven.
        login("13800000001");
        PlaceMarketDetailActivity detail = StandIn.open(PlaceMarketDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "国产大豆走货一般。"));
        View page = page(detail, "3");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(StandIn.text(page, R.id.tv_today_date).startsWith("本期价格(" + new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime())));
        LineChart chart = page.findViewById(R.id.chart_market);
        assertEquals(6, chart.getData().getDataSetByIndex(0).getEntryCount());

        HistoryMarketActivity history = StandIn.open(HistoryMarketActivity.class, new Intent().putExtra("id", "3"));
        // With no price for today, history shows the no-price text.
        StandIn.idleUntil(() -> StandIn.shows(history, "暂无价格"));
    }

    @Test
    public void historyRetriesTheMonthItShows() {
        // The row is kept, deleted and then restored. The retry must load the price again, and
        // must not complain about the month it asks for.
        JsonObject soy = server.store().table("marketPrice").get("3");
        server.store().table("marketPrice").delete("3");
        HistoryMarketActivity history = StandIn.open(HistoryMarketActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(history, "该行情不存在"));
        server.store().table("marketPrice").insert(soy);
        // The error text of the state layout also serves as its retry target.
        View retry = StandIn.withText(history.findViewById(R.id.statelayout), "该行情不存在");
        click(retry);
        StandIn.idleUntil(() -> StandIn.shows(history, "国产大豆") || StandIn.shows(history, "暂无价格"));
        assertFalse(StandIn.shows(history, "请选择正确的月份"));
    }

    @Test
    public void aRefusedOrPendingCompanyIsToldSoInsteadOfOpeningAMarket() {
        // Account 2 was refused and account 3 is pending. Each gets its own message, and no screen
        // starts.
        login("13800000002");
        MarketActivity home = StandIn.open(MarketActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(home, "郑州"));
        click(StandIn.withText(home.findViewById(R.id.rv_produce), "郑州"));
        assertEquals("认证没有通过,请重新认证", StandIn.dialogMessage());
        login("13800000003");
        home.findViewById(R.id.tv_produce_more).performClick();
        assertEquals("认证信息正在审核,请耐心等待", StandIn.dialogMessage());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- small helpers ----

    public static class Picks {
        /**
         * Events in the order they were posted.
         */
        final List<AddrEvent> events = new ArrayList<>();

        @Subscribe
        public void onAddr(AddrEvent event) {
            events.add(event);
        }
    }

    /** Logs in and forgets what the login screen started. */
    private static void login(String phone) {
        StandIn.login(phone);
        // Drains every intent the login screen started, idling between polls, so the queue holds
        // only what the test starts next.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            StandIn.idleMain();
        }
    }

    /**
     * Builds an ArrayList so that assertEquals compares element by element, in order, with the
     * lists from tiles and areas.
     */
    private static List<String> list(String... items) {
        List<String> out = new ArrayList<>();
        for (String s : items) {
            out.add(s);
        }
        return out;
    }

    /** The grid's tiles as their names (the tile splits a name over two lines). */
    private static List<String> tiles(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The newline is removed, so a name split over two lines compares as one word.
            out.add(StandIn.text(grid.getChildAt(i), R.id.tv_name).replace("\n", ""));
        }
        return out;
    }

    /** The places of the prices a list shows (it may be scrolled), in order. */
    private static List<String> areas(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((MarketPriceBean) list.getAdapter().getItem(i)).getArea());
        }
        return out;
    }

    /** Scrolls the list down, as a finger does, until a shown row holds the text; null if none does. */
    private static View scrollTo(RecyclerView list, String text) {
        // At most 20 half-height scrolls, stopping early at the bottom. If no shown row holds the
        // text, the result is null.
        for (int i = 0; i < 20 && StandIn.withText(list, text) == null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            StandIn.idleMain();
        }
        return StandIn.withText(list, text);
    }

    /** The view of the pager's fragment whose "id" argument is the given id. */
    private static View page(FragmentActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments or without a view are skipped. If none matches, an
            // AssertionError names the id.
            if (f.getArguments() != null && id.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for " + id);
    }

    /** Clicks the view or the nearest clickable parent, as a tap on it does. */
    private static void click(View view) {
        assertNotNull("no such view", view);
        View v = view;
        // Climbs until a view is clickable or is a direct row of an AdapterView. Such rows are not
        // clickable themselves, and their AdapterView dispatches the click.
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The position is taken from the row view, and the item id from the adapter at that
            // position.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        StandIn.idleMain();
    }

    private static void tap(View view, float x, float y) {
        // Waits past the double-tap timeout first, so two taps in a row are not read as a double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN by 20 ms at the same point, so it reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        StandIn.idleMain();
    }

    /** Taps a day of the month the calendar shows (Sunday first, under a 30dp week row). */
    private static void tapDay(MaterialCalendarView calendar, Calendar day) {
        View month = calendar.getChildAt(1);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index from the top-left of the month grid. If the 1st is a Wednesday (DAY_OF_WEEK
        // 4), the offset is 3 and the 15th is cell 3 + 14 = 17: column 3, row 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float density = calendar.getResources().getDisplayMetrics().density;
        // The row height is the smaller of a seventh of the width (integer division) and 44 dp
        // rounded. For width 720 at density 2 that is min(102, 88) = 88.
        float row = Math.min(month.getWidth() / 7, (int) (44 * density + 0.5f));
        // For cell 17 at width 720 and density 2: x = 3.5 * 720 / 7 = 360, and y = 60 + 2.5 * 88 =
        // 280.
        tap(month, (cell % 7 + 0.5f) * month.getWidth() / 7f, (int) (30 * density + 0.5f) + (cell / 7 + 0.5f) * row);
    }

    /** Long-presses a tile and drags it onto another, as a finger does in edit mode. */
    private static void drag(RecyclerView grid, int from, int to) {
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        float x0 = a.getX() + a.getWidth() / 2f;
        float y0 = a.getY() + a.getHeight() / 2f;
        // The target passes b's centre by a third of its size in the direction of travel, so the
        // drag clearly crosses into b. signum is 0 on an axis where the two tiles line up.
        float x1 = b.getX() + b.getWidth() / 2f + Math.signum(b.getX() - a.getX()) * b.getWidth() / 3f;
        float y1 = b.getY() + b.getHeight() / 2f + Math.signum(b.getY() - a.getY()) * b.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Holding past the long-press timeout plus 200 ms starts the drag before any move is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Ten move steps, 20 ms apart, bring the tile from a's centre to the target.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // A second of looper time lets the grid settle after the drop before the tiles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
