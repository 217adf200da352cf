package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.ui.activitys.CompanyDetailActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.MarketActivity;
import com.renleria.foodfluency.ui.activitys.MoreChoiceActivity;
import com.renleria.foodfluency.ui.activitys.MyProvideActivity;
import com.renleria.foodfluency.ui.activitys.NewProductDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectMoreActivity;
import com.renleria.foodfluency.ui.activitys.PlaceProvideActivity;
import com.renleria.foodfluency.ui.activitys.ProvideCategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.ui.activitys.ProvideHomeActivity;
import com.renleria.foodfluency.ui.activitys.ProvideHomeSearchActivity;
import com.renleria.foodfluency.ui.activitys.ProvideManageActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseCategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseOpionActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseProvideNewActivity;
import com.renleria.foodfluency.ui.activitys.SampleActivity;
import com.renleria.foodfluency.ui.activitys.SearchResActivity;
import com.renleria.foodfluency.ui.fragments.OffShelveFragment;
import com.renleria.foodfluency.ui.fragments.PauseFragment;
import com.renleria.foodfluency.ui.fragments.ShelveingFragment;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.timePicket.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import backend.Table;

/**
 * Area 4, jobs J1 to J10: the supply tab, the supply hall, search, supply detail, followed
 * categories, publishing and editing, supply management and my supplies, origin-direct and new
 * products. Seeded supplies (stubs/server/seed.json "provide"): user 2 (13800000001) owns 1 (on sale),
 * 4 (taken off), 5 (expired), 6 (in review); user 5 owns 2 (negotiable) and 8; user 6 owns 3 and
 * 7 (anonymous, no samples).
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyJobsTest {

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
    public void supplyTabListsSuppliesWithBannerAdsHotCategoriesAndGatedShortcuts() {
        // The 13800000000 account is used first to see the gate: the management shortcut answers
        // with the certification alert, not a screen.
        StandIn.login("13800000000");
        RecyclerView first = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        // Seven data items means the tab has loaded. The seeded supply in review is not among
        // them, as asserted below.
        StandIn.idleUntil(() -> StandIn.data(first).size() == 7);
        // row adds the header count to the position. The supply tab's list has three headers, so
        // -3 gives adapter position 0, the first header, which holds the shortcuts.
        StandIn.click(StandIn.row(first, -3).findViewById(R.id.ll_providemanage));
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());

        // A second login replaces the session, and supplyTab builds a new MainActivity, so this
        // list loads as user 2.
        StandIn.login("13800000001");
        View main = supplyTab();
        RecyclerView rv = main.findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 7);
        assertEquals("in review is not listed", -1, index(StandIn.data(rv), "东北糯稻"));
        // Supply 5 is the seeded expired one; the list still carries it, with status "2".
        assertEquals("2", ((Product) StandIn.data(rv).get(index(StandIn.data(rv), "国产大豆"))).getStatus());
        assertEquals("300吨现货", StandIn.text(StandIn.row(rv, index(StandIn.data(rv), "湘南中晚籼稻")), R.id.tv_xianhuo));
        RecyclerView hot = main.findViewById(R.id.rv_category);
        // rv_category is found from the tab's root view: the hot-category list, with five entries.
        assertEquals(5, hot.getAdapter().getItemCount());

        // The hot list's adapter is not a RecyclerArrayAdapter, so row adds no headers and 1 is
        // its second entry; the hall intent carries that category's name and id as strings.
        StandIn.click(StandIn.row(hot, 1));
        Intent hall = StandIn.next(ProvideHomeActivity.class);
        assertEquals("玉米", hall.getStringExtra("name"));
        assertEquals("2", hall.getStringExtra("id"));
        // Each click here is followed by next, which consumes the started intents in order and
        // checks their class, so the queue stays aligned for the next check.
        StandIn.click(StandIn.row(rv, index(StandIn.data(rv), "湘南中晚籼稻")));
        assertEquals("3", StandIn.next(ProvideDetailActivity.class).getStringExtra("id"));
        StandIn.click(main.findViewById(R.id.tv_category_more));
        StandIn.next(ProvideCategorySelectActivity.class);
        StandIn.click(main.findViewById(R.id.tv_search));
        StandIn.next(ProvideHomeSearchActivity.class);
        // The country-market shortcut sits in the same first header as the management shortcut.
        StandIn.click(StandIn.row(rv, -3).findViewById(R.id.ll_country_market));
        StandIn.next(MarketActivity.class);
    }

    @Test
    public void supplyHallFiltersByCategoryDeliveryPlaceAndTheChosenBrand() {
        // The unverified account is used here so that the release button shows the certification
        // alert.
        StandIn.login("13800000000");
        // Empty name and id open the hall with no category chosen.
        ProvideHomeActivity hall = StandIn.open(ProvideHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
        RecyclerView rv = StandIn.list(hall, R.id.rv_provide);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);
        StandIn.click(hall.findViewById(R.id.bt_release));
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());

        // The dropdown menu's first child holds the tab row; the test taps its children 0, 2 and 4
        // as the category, delivery-place and filter tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.dropDownMenu)).getChildAt(0);
        StandIn.click(tabs.getChildAt(0));
        AdapterView<?> parents = hall.findViewById(R.id.lv_parent);
        // The parent category list fills from a request, so the test waits for all six before
        // clicking by position.
        StandIn.idleUntil(() -> parents.getCount() == 6);
        // Parent 2 and then child 0 narrow the hall to the single supply whose name is awaited.
        itemClick(parents, 2);
        itemClick(hall.findViewById(R.id.gv_child), 0);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 1 && "东北黄玉米 散粮".equals(((Product) StandIn.data(rv).get(0)).getName()));

        // Parent 0 is chosen again before the place filter, and the later return to two rows on
        // the whole-country pick depends on the category no longer narrowing the list.
        itemClick(parents, 0);
        StandIn.click(tabs.getChildAt(2));
        ViewGroup places = hall.findViewById(R.id.send_city_selectview);
        // The place columns are built from a request: the wait needs the first column to exist and
        // list more than three entries before pickPlace looks for a province.
        StandIn.idleUntil(() -> places.getChildCount() > 0 && ((AdapterView<?>) places.getChildAt(0)).getCount() > 3);
        StandIn.pickPlace(places, "湖南省", "长沙市", "岳麓区");
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 1 && "湘南中晚籼稻".equals(((Product) StandIn.data(rv).get(0)).getName()));
        StandIn.click(tabs.getChildAt(2));
        // One name taps only the first column, the whole-country entry, which clears the place
        // filter.
        StandIn.pickPlace(places, "全部");
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);

        StandIn.click(tabs.getChildAt(4));
        // The brand picker opens as a wheel dialog, which choose turns and confirms.
        StandIn.click(hall.findViewById(R.id.rl_pinpai));
        choose("寒地粳");
        StandIn.click(hall.findViewById(R.id.tv_ok));
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 1 && "五常粳稻 当季新稻".equals(((Product) StandIn.data(rv).get(0)).getName()));
        assertTrue(StandIn.shows(hall, "已筛选"));

        StandIn.click(tabs.getChildAt(4));
        // Clearing the filter panel brings back both rows, and the placeholder text reappears.
        StandIn.click(hall.findViewById(R.id.tv_clear));
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);
        assertTrue(StandIn.shows(hall, "暂无"));
    }

    @Test
    public void searchKeepsHistoryShowsHotWordsAndFindsSuppliesByCategory() {
        // No login here: search, history and results work logged out.
        ProvideHomeSearchActivity search = StandIn.open(ProvideHomeSearchActivity.class, new Intent());
        ViewGroup hot = search.findViewById(R.id.fl_hot);
        StandIn.idleUntil(() -> hot.getChildCount() == 4);
        // With the field empty the button only shows a toast and starts nothing.
        StandIn.click(search.findViewById(R.id.bt_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("玉米");
        StandIn.click(search.findViewById(R.id.bt_search));
        Intent res = StandIn.next(SearchResActivity.class);
        assertEquals("玉米", res.getStringExtra("content"));
        // The results screen is built directly rather than through open, so tearDown does not
        // destroy it.
        SearchResActivity results = Robolectric.buildActivity(SearchResActivity.class, res).setup().visible().get();
        RecyclerView rv = StandIn.list(results, R.id.rv_miss_price);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 1);
        assertTrue(StandIn.shows(results, "搜索‘ 玉米 ’结果"));
        assertTrue(StandIn.shows(results, "东北黄玉米 散粮"));

        // A new search screen reads the saved history, with the term just searched as its first
        // child.
        ProvideHomeSearchActivity again = StandIn.open(ProvideHomeSearchActivity.class, new Intent());
        ViewGroup history = again.findViewById(R.id.fl_history);
        assertEquals("玉米", ((TextView) history.getChildAt(0)).getText().toString());
        // The third screen opened below also shows no history, which shows that clear removes the
        // saved history as well as the views.
        StandIn.click(again.findViewById(R.id.tv_clear));
        assertEquals(0, history.getChildCount());
        assertEquals(0, StandIn.open(ProvideHomeSearchActivity.class, new Intent()).<ViewGroup>findViewById(R.id.fl_history).getChildCount());
    }

    @Test
    public void supplyDetailShowsItsBlocksCollectsCallsTheSupplierAndLinksOn() {
        StandIn.login("13800000001");
        ProvideDetailActivity detail = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "湘南中晚籼稻"));
        // shows matches substrings of shown TextViews, so each string passes even when the screen
        // wraps it in more text.
        for (String shown : new String[]{"GY000003", "300吨现货", "10吨起订", "2700元/吨", "≥100吨", "2650元/吨", "一口价",
                "湖南省长沙市岳麓区", "已有9次查看", "长沙湘谷米业有限公司", "加工企业", "湘南籼", "支持拿样"}) {
            assertTrue(shown, StandIn.shows(detail, shown));
        }

        StandIn.click(detail.findViewById(R.id.ll_collect));
        StandIn.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().table("collect").count(r -> Table.is(r, "kind", "provide") && Table.is(r, "targetId", "3")));
        StandIn.click(detail.findViewById(R.id.ll_collect));
        StandIn.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap toggles the collection off, and no row for supply 3 remains of any kind.
        assertEquals(0, server.store().table("collect").count(r -> Table.is(r, "targetId", "3")));

        StandIn.click(detail.findViewById(R.id.ll_phone));
        // The dial intent is started after a request, so the wait peeks without consuming it, and
        // the next line takes it from the queue.
        StandIn.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialed is the supplier's, not the logged-in user's.
        assertEquals("tel:13800000005", dial.getDataString());
        StandIn.click(detail.findViewById(R.id.ll_sample));
        assertEquals("3", StandIn.next(SampleActivity.class).getStringExtra("id"));
        StandIn.click(detail.findViewById(R.id.ll_intention));
        assertEquals("seeded: user 2 has sent one", "你已经填写过意向单", ShadowToast.getTextOfLatestToast());
        StandIn.click(detail.findViewById(R.id.rl_company));
        assertEquals("5", StandIn.next(CompanyDetailActivity.class).getStringExtra("id"));
        StandIn.click(detail.findViewById(R.id.iv_share));
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // The grid lists other supplies; tapping one finishes this detail screen and opens the
        // chosen supply, here 1.
        itemClick(detail.findViewById(R.id.gv_product), 0);
        assertTrue(detail.isFinishing());
        assertEquals("1", StandIn.next(ProvideDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void followedCategoriesAreEditedSavedAndReloadTheSupplyTab() {
        StandIn.login("13800000001");
        RecyclerView rv = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 7);
        // With three headers, -1 becomes position 2, the last header, which holds the hot
        // categories.
        RecyclerView hot = StandIn.row(rv, -1).findViewById(R.id.rv_category);
        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() == 5);

        // Built directly with an explicit intent and destroyed by hand once it has finished,
        // because stop only tears down screens opened through StandIn.
        ActivityController<ProvideCategorySelectActivity> controller = Robolectric.buildActivity(ProvideCategorySelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProvideCategorySelectActivity.class)).setup().visible();
        ProvideCategorySelectActivity select = controller.get();
        RecyclerView mine = select.findViewById(R.id.rv_my);
        StandIn.idleUntil(() -> mine.getAdapter().getItemCount() == 5);
        // The test taps finish, removes the first followed category and adds item 2 of the first
        // group; the count stays at five.
        StandIn.click(select.findViewById(R.id.tv_finish));
        StandIn.click(StandIn.row(mine, 0));
        itemClick(StandIn.row(select.findViewById(R.id.rv_all), 0).findViewById(R.id.gv_category), 2);
        assertEquals(5, mine.getAdapter().getItemCount());
        StandIn.click(select.findViewById(R.id.iv_back));
        // Leaving with unsaved edits asks this question; the positive button saves before the
        // screen finishes.
        assertEquals("是否保存编辑的信息", StandIn.dialogMessage());
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        StandIn.idleUntil(select::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        controller.destroy();

        // The tab's hot list reloads after the save: the added category is now last at position 4,
        // and the first followed entry has changed too.
        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() == 5 && "粳稻".equals(StandIn.text(StandIn.row(hot, 4), R.id.tv_category)));
        assertEquals("玉米", StandIn.text(StandIn.row(hot, 0), R.id.tv_category));
    }

    @Test
    public void publishingChecksEachFieldUploadsThePhotoAndTheSupplyIsListed() throws IOException {
        StandIn.login("13800000001");
        // Publishing starts from the management screen's submit button, which opens the form for
        // this verified user.
        ProvideManageActivity manage = StandIn.open(ProvideManageActivity.class, new Intent());
        StandIn.click(manage.findViewById(R.id.tv_submit));
        Activity form = StandIn.openNext(ReleaseProvideNewActivity.class);
        // Each early release tap names the first missing field in a toast, so the test fills the
        // fields in the order the toasts ask for them.
        StandIn.click(form.findViewById(R.id.bt_release));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        StandIn.click(form.findViewById(R.id.rl_select));
        Activity category = StandIn.openNext(ReleaseCategorySelectActivity.class);
        AdapterView<?> parents = category.findViewById(R.id.lv_parent);
        // The release picker lists five parents, one fewer than the hall's filter.
        StandIn.idleUntil(() -> parents.getCount() == 5);
        itemClick(parents, 1);
        itemClick(category.findViewById(R.id.gv_child), 1);
        assertEquals("白玉米", StandIn.text(form, R.id.tv_category_name));
        StandIn.click(form.findViewById(R.id.bt_release));
        assertEquals("请填写发货地", ShadowToast.getTextOfLatestToast());

        StandIn.click(form.findViewById(R.id.rl_send_addr));
        // pickCity opens the picker the form started, walks province, city and county, and asserts
        // that the last pick closed it.
        StandIn.pickCity("河南省", "郑州市", "金水区");
        StandIn.click(form.findViewById(R.id.rl_morechoice));
        Activity more = StandIn.openNext(MoreChoiceActivity.class);
        StandIn.click(more.findViewById(R.id.rl_origin));
        StandIn.pickCity("黑龙江省", "哈尔滨市", "五常市");
        assertEquals("the origin leaves the delivery place as it was", "河南省  郑州市 金水区", StandIn.text(form, R.id.tv_delivery));
        StandIn.click(more.findViewById(R.id.rl_pinpai));
        choose("中原麦");
        StandIn.click(more.findViewById(R.id.submit));

        // tv_fyj is tapped before the check; the next release tap then stops at the missing price
        // way.
        StandIn.click(form.findViewById(R.id.tv_fyj));
        StandIn.click(form.findViewById(R.id.bt_release));
        assertEquals("请选择报价方式", ShadowToast.getTextOfLatestToast());
        StandIn.click(form.findViewById(R.id.rl_bjway));
        choose("一口价");
        StandIn.click(form.findViewById(R.id.bt_release));
        assertEquals("请填写起订价", ShadowToast.getTextOfLatestToast());
        StandIn.type(form, R.id.et_price, "2350");
        StandIn.type(form, R.id.et_count, "20");
        StandIn.click(form.findViewById(R.id.tv_shorttime));
        choose("5天");
        StandIn.type(form, R.id.et_title, "郑州白玉米");
        StandIn.type(form, R.id.et_provision_count, "300");
        StandIn.type(form, R.id.et_hpxq, "新粮");
        // The file holds only the four PNG signature bytes; the test needs just a readable file
        // for the upload.
        File photo = File.createTempFile("corn", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageEvent images = new ImageEvent();
        images.imgs = new ArrayList<>(List.of(photo.getPath()));
        // The form gets its photos as an ImageEvent posted on the default EventBus, a list of file
        // paths, without going through the camera or gallery.
        EventBus.getDefault().post(images);
        StandIn.click(form.findViewById(R.id.bt_release));
        // The latest dialog may still be the wheel picker until the publish request returns, so
        // the wait needs an alert with a message view whose text is the provide_success string.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg) != null
                && RuntimeEnvironment.getApplication().getString(R.string.provide_success).equals(StandIn.dialogMessage()));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        assertTrue(form.isFinishing());
        StandIn.next(MyProvideActivity.class);

        JsonObject row = server.store().table("provide").where(r -> Table.is(r, "name", "郑州白玉米")).get(0);
        // Each pair is a column and its expected string, and the column name is the assertion
        // message, so a failure names the field.
        for (String[] field : new String[][]{{"categoryId", "202"}, {"deliveryCode", "410105"}, {"originCode", "230184"},
                {"brandId", "52"}, {"payWayId", "61"}, {"validTime", "5"}, {"provisionCount", "300"}, {"status", "1"}, {"userId", "2"}}) {
            assertEquals(field[0], field[1], Table.str(row, field[0]));
        }
        assertTrue(Table.str(row, "images").contains("/files/upload-"));
        // The new supply must then be found by searching and by opening the hall on its category
        // id.
        SearchResActivity found = StandIn.open(SearchResActivity.class, new Intent().putExtra("content", "白玉米"));
        StandIn.idleUntil(() -> StandIn.shows(found, "郑州白玉米"));
        ProvideHomeActivity hall = StandIn.open(ProvideHomeActivity.class, new Intent().putExtra("name", "白玉米").putExtra("id", "202"));
        StandIn.idleUntil(() -> StandIn.shows(hall, "2350元/吨"));
    }

    @Test
    public void editingAPricedSupplyLoadsItBackAndSavesWithItsPriceWay() {
        StandIn.login("13800000001");
        MyProvideActivity mine = StandIn.open(MyProvideActivity.class, new Intent());
        RecyclerView onSale = StandIn.list(mine, R.id.rv_shelving);
        // User 2 has two supplies on sale: supply 1 and the one in review.
        StandIn.idleUntil(() -> StandIn.data(onSale).size() == 2);
        StandIn.click(StandIn.row(onSale, index(StandIn.data(onSale), "五常粳稻 当季新稻")).findViewById(R.id.tv_change));
        Intent edit = StandIn.next(ReleaseProvideNewActivity.class);
        assertEquals("1", edit.getStringExtra("id"));
        // The edit intent from the row carries id 1; opening it through open lets tearDown destroy
        // the form.
        Activity form = StandIn.open(ReleaseProvideNewActivity.class, edit);
        // The price field holding 2900 means the supply's data has been loaded into the form.
        StandIn.idleUntil(() -> "2900".equals(StandIn.text(form, R.id.et_price)));
        assertEquals("一口价", StandIn.text(form, R.id.tv_bjway));
        assertEquals("粳稻", StandIn.text(form, R.id.tv_category_name));
        assertEquals("黑龙江省哈尔滨市五常市", StandIn.text(form, R.id.tv_delivery));
        assertEquals("元/吨", StandIn.text(form, R.id.tv_price_unit));
        // idle lets the form's other requests finish first, so nothing still loading runs after
        // the new price is typed.
        StandIn.idle();
        StandIn.type(form, R.id.et_price, "2950");
        StandIn.click(form.findViewById(R.id.bt_release));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg) != null
                && RuntimeEnvironment.getApplication().getString(R.string.provide_success).equals(StandIn.dialogMessage()));
        JsonObject row = server.store().table("provide").get("1");
        // priceStrategy is stored as JSON text, so the check looks for the quoted new price in it.
        assertTrue(Table.str(row, "priceStrategy").contains("\"2950\""));
        assertEquals("61", Table.str(row, "payWayId"));
        assertEquals("51", Table.str(row, "brandId"));
        assertEquals("230184", Table.str(row, "deliveryCode"));
    }

    /**
     * Covers the management count and the three tabs of my supplies: on sale, taken off and
     * expired, acting on supply 1 through each tab in turn.
     */
    @Test
    public void supplyManagementCountsViewsAndMySuppliesChangePriceTakeOffPutOnDeleteAndRepublish() {
        // Another user opens supply 1 first and waits for its view count, before the owner's
        // management screen is checked.
        StandIn.login("13800000004");
        ProvideDetailActivity viewed = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(viewed, "已有37次查看"));
        StandIn.login("13800000001");
        ProvideManageActivity manage = StandIn.open(ProvideManageActivity.class, new Intent());
        StandIn.idleUntil(() -> "1".equals(StandIn.text(manage, R.id.tv)));
        StandIn.click(manage.findViewById(R.id.ll_my_provide));
        MyProvideActivity mine = StandIn.openNext(MyProvideActivity.class);

        // The lists live in ViewPager fragments, so page finds the fragment's view before list
        // looks up the RecyclerView in it.
        RecyclerView onSale = StandIn.list(page(mine, ShelveingFragment.class), R.id.rv_shelving);
        StandIn.idleUntil(() -> StandIn.data(onSale).size() == 2);
        View review = StandIn.row(onSale, index(StandIn.data(onSale), "东北糯稻"));
        // The in-review supply shows its badge, and its price change is refused with a toast.
        assertEquals(View.VISIBLE, review.findViewById(R.id.iv_shenhe).getVisibility());
        StandIn.click(review.findViewById(R.id.tv_change_price));
        assertEquals("议价不可已修改价格", ShadowToast.getTextOfLatestToast());
        View rice = StandIn.row(onSale, index(StandIn.data(onSale), "五常粳稻 当季新稻"));
        StandIn.click(rice.findViewById(R.id.tv_change_price));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_num1) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_num1)).setText("");
        StandIn.click(price.findViewById(R.id.tv_ok));
        assertEquals("起订价格必须填写", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_num1)).setText("3000");
        StandIn.click(price.findViewById(R.id.tv_ok));
        // The dialog closes once the save request has come back, after which the stored
        // priceStrategy holds the new value.
        StandIn.idleUntil(() -> !price.isShowing());
        assertTrue(Table.str(server.store().table("provide").get("1"), "priceStrategy").contains("\"3000\""));
        StandIn.click(rice.findViewById(R.id.tv_option));
        StandIn.click(StandIn.popup().getContentView().findViewById(R.id.tv_offshelve));
        confirm("是否下架?", "下架成功");
        // Taking supply 1 off drops the on-sale list to one row and sets its stored status to "3".
        assertEquals(1, StandIn.data(onSale).size());
        assertEquals("3", Table.str(server.store().table("provide").get("1"), "status"));

        ViewPager pager = mine.findViewById(R.id.moretab_viewPager);
        // Page 1 is the off-shelf fragment: the seeded supply 4 plus supply 1, just taken off.
        pager.setCurrentItem(1);
        RecyclerView off = StandIn.list(page(mine, OffShelveFragment.class), R.id.rv_off_shelve);
        StandIn.idleUntil(() -> StandIn.data(off).size() == 2);
        StandIn.click(StandIn.row(off, index(StandIn.data(off), "普通小麦")).findViewById(R.id.tv_shelve));
        confirm("是否上架?", "上架成功");
        assertEquals("1", Table.str(server.store().table("provide").get("4"), "status"));
        StandIn.click(StandIn.row(off, index(StandIn.data(off), "五常粳稻 当季新稻")).findViewById(R.id.tv_option));
        // In this tab the same popup entry id leads to the delete question, and the row is removed
        // from the table, not just re-flagged.
        StandIn.click(StandIn.popup().getContentView().findViewById(R.id.tv_offshelve));
        confirm("确定删除?", "删除成功");
        assertEquals(0, StandIn.data(off).size());
        assertEquals(null, server.store().table("provide").get("1"));

        // Page 2 lists the one expired supply, 5; republishing sets its status back to "1".
        pager.setCurrentItem(2);
        RecyclerView expired = StandIn.list(page(mine, PauseFragment.class), R.id.rv_off_shelve);
        StandIn.idleUntil(() -> StandIn.data(expired).size() == 1);
        StandIn.click(StandIn.row(expired, 0).findViewById(R.id.tv_option));
        StandIn.click(StandIn.popup().getContentView().findViewById(R.id.tv_fabu));
        confirm("是否重新发布?", "发布成功");
        assertEquals("1", Table.str(server.store().table("provide").get("5"), "status"));
    }

    @Test
    public void supplyAdsOpenNewProductAndOriginDirectPagesOfSuppliesOnSale() {
        // The first pass is logged out, so the banner tap only asks the user to log in.
        RecyclerView rv = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 7);
        tapBanner(rv, 0);
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        StandIn.login("13800000001");
        RecyclerView list = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.data(list).size() == 7);
        // Ad position 0 opens the new-product page, listing one supply, which links to supply 1.
        tapBanner(list, 0);
        Activity fresh = StandIn.openNext(NewProductDetailActivity.class);
        RecyclerView products = StandIn.list(fresh, R.id.rv_transfer);
        StandIn.idleUntil(() -> StandIn.data(products).size() == 1);
        assertTrue(StandIn.shows(fresh, "新季五常粳稻上市"));
        StandIn.click(StandIn.row(products, 0));
        assertEquals("1", StandIn.next(ProvideDetailActivity.class).getStringExtra("id"));

        // Ad position 1 opens the origin-direct page, with three groups of supplies.
        tapBanner(list, 1);
        Activity origin = StandIn.openNext(OriginDirectDetailActivity.class);
        RecyclerView groups = StandIn.list(origin, R.id.rv_main);
        StandIn.idleUntil(() -> StandIn.data(groups).size() == 3);
        assertTrue(StandIn.shows(origin, "黑龙江寒地粮仓"));
        View corn = StandIn.row(groups, 1);
        assertEquals("东北玉米", StandIn.text(corn, R.id.tv_name));
        StandIn.click(corn.findViewById(R.id.ll_1));
        assertEquals("2", StandIn.next(ProvideDetailActivity.class).getStringExtra("id"));
        // row adds the header count, so -1 always reaches the last header, whatever the count; its
        // category entry 2 opens the more page for id 3.
        StandIn.click(StandIn.row(StandIn.row(groups, -1).findViewById(R.id.rv_category), 2));
        assertEquals("3", StandIn.next(OriginDirectMoreActivity.class).getStringExtra("id"));

        // With the supply tab's three headers, -2 becomes position 1, the middle header, which
        // holds this ad image.
        StandIn.click(StandIn.row(list, -2).findViewById(R.id.iv_ad1));
        Activity more = StandIn.openNext(OriginDirectMoreActivity.class);
        RecyclerView rice = StandIn.list(more, R.id.rv_main);
        StandIn.idleUntil(() -> StandIn.data(rice).size() == 1);
        assertTrue(StandIn.shows(more, "寒地稻米"));
        StandIn.click(StandIn.row(rice, 0));
        assertEquals("1", StandIn.next(ProvideDetailActivity.class).getStringExtra("id"));

        Activity places = StandIn.open(PlaceProvideActivity.class, new Intent());
        RecyclerView origins = StandIn.list(places, R.id.rv_miss_price);
        StandIn.idleUntil(() -> StandIn.data(origins).size() == 2);
        // The origin filter opens a popup; its city_select view is walked like the other pickers,
        // and the whole-country entry brings both rows back.
        StandIn.click(places, R.id.ll_place);
        StandIn.idleUntil(() -> StandIn.popup() != null && StandIn.popup().isShowing());
        StandIn.pickPlace(StandIn.popup().getContentView().findViewById(R.id.city_select), "黑龙江省", "哈尔滨市", "五常市");
        StandIn.idleUntil(() -> StandIn.data(origins).size() == 1);
        StandIn.click(places, R.id.ll_place);
        StandIn.idleUntil(() -> StandIn.popup() != null && StandIn.popup().isShowing());
        StandIn.pickPlace(StandIn.popup().getContentView().findViewById(R.id.city_select), "全部");
        StandIn.idleUntil(() -> StandIn.data(origins).size() == 2);
    }

    @Test
    public void supplyDetailRefusesSamplesIntentionsAndCallsWhereTheCodeRefuses() {
        StandIn.login("13800000001");
        // Supply 8 belongs to user 5, so user 2's intention tap opens the intention form, which
        // carries the supply's category.
        StandIn.click(detail("8", "进口大豆 港口现货").findViewById(R.id.ll_intention));
        assertEquals("进口大豆", StandIn.next(ReleaseOpionActivity.class).getStringExtra("fenlei"));
        // Supply 7 is anonymous: the company block is gone and samples are refused.
        ProvideDetailActivity anonymous = detail("7", "周口强筋小麦");
        assertEquals(View.GONE, anonymous.findViewById(R.id.ll_company).getVisibility());
        StandIn.click(anonymous.findViewById(R.id.ll_sample));
        assertEquals("该商品不支持拿样", ShadowToast.getTextOfLatestToast());
        // Taken-off supply 4 refuses intentions, expired supply 5 refuses calls, and user 2's own
        // supply 1 refuses a call to themself.
        StandIn.click(detail("4", "普通小麦").findViewById(R.id.ll_intention));
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        StandIn.click(detail("5", "国产大豆").findViewById(R.id.ll_phone));
        assertEquals("信息已失效", ShadowToast.getTextOfLatestToast());
        StandIn.click(detail("1", "五常粳稻 当季新稻").findViewById(R.id.ll_phone));
        assertEquals("您联系的是你自己的供应信息 ！", ShadowToast.getTextOfLatestToast());

        // User 4 is refused the call with the friendphone string, and the call table keeps the
        // count of three it had before these taps.
        StandIn.login("13800000004");
        StandIn.click(detail("3", "湘南中晚籼稻").findViewById(R.id.ll_phone));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
        assertEquals("no call was put through", 3, server.store().table("call").all().size());
    }

    @Test
    public void publishingIsRefusedToTrialAndIncompleteAccountsAndWithoutLogin() {
        // Logged out, the my-supplies release button only shows a toast.
        MyProvideActivity loggedOut = StandIn.open(MyProvideActivity.class, new Intent());
        StandIn.click(loggedOut.findViewById(R.id.bt_release));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // User 4 is refused with friendphone and user 5 with complete_isno, each from the
        // management screen's submit button.
        StandIn.login("13800000004");
        StandIn.click(StandIn.open(ProvideManageActivity.class, new Intent()).findViewById(R.id.tv_submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
        StandIn.login("13800000005");
        StandIn.click(StandIn.open(ProvideManageActivity.class, new Intent()).findViewById(R.id.tv_submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.complete_isno), ShadowToast.getTextOfLatestToast());
        // Drains every intent started in this test and asserts that none of them was the
        // publishing form.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(!ReleaseProvideNewActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    // helpers

    /** The supply tab's view, opened from the main screen's tab bar. */
    private static View supplyTab() {
        // Each call builds a new MainActivity through open, so the tab loads for whoever is logged
        // in now and tearDown destroys it.
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.tv_provide));
        return main.findViewById(R.id.provideview);
    }

    /**
     * Clicks by position with a null view, passing the position as the id too, then idles once so
     * the work the click posts runs before the next step.
     */
    private static void itemClick(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        StandIn.idleMain();
    }

    /** Turns the wheel of the open PickerSelect to the text and confirms. */
    private static void choose(String text) {
        // The wheel dialog may appear only after a request, so the wait needs the latest dialog to
        // be showing and to contain the wheel.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_wheel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.pickerselect_wheel);
        // The loop does not stop at a match, so the last equal item wins; with no match the wheel
        // keeps its item and that one is confirmed.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (text.equals(wheel.getAdapter().getItem(i))) {
                wheel.setCurrentItem(i);
            }
        }
        StandIn.click(dialog.findViewById(R.id.pickerselect_ok));
    }

    /**
     * Opens a detail screen for the id and waits until the supply's name shows, which marks its
     * data as loaded.
     */
    private static ProvideDetailActivity detail(String id, String name) {
        ProvideDetailActivity screen = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", id));
        StandIn.idleUntil(() -> StandIn.shows(screen, name));
        return screen;
    }

    /** Turns the supply tab's banner (its first header) to the ad at that position and taps it. */
    private static void tapBanner(RecyclerView list, int position) {
        // Apart from the last tap by more than the double-tap timeout, so this is a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the tab's three headers, -3 becomes position 0, the banner header.
        RollPagerView banner = StandIn.row(list, -3).findViewById(R.id.rollpager);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The loop takes the ad at page p to be p % 2 and steps forward one page at a time without
        // animation; for example at page 5 with position 0 it moves to 6 and stops.
        while (pager.getCurrentItem() % 2 != position) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        // Down and up share the down time and the same point, 50 ms apart, so the banner sees a
        // plain tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs what the tap posted on the main looper, such as starting the ad's screen or showing
        // the login alert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rows are either Product from the supply lists or ShelveingB from the my-supplies lists; any
     * other type fails the cast. It returns -1 when the name is absent, which the tests use to
     * assert absence.
     */
    private static int index(List<?> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (name.equals(row instanceof Product ? ((Product) row).getName() : ((ShelveingB) row).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The fragment of that class the screen shows, as a view to search in. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> cls) {
        // Idling first lets a page switch's pending fragment work run, so the fragment of the new
        // page is attached when the list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of that class is attached to the screen.
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Checks the question, confirms it and waits for the toast. */
    private static void confirm(String question, String toast) {
        // dialogMessage reads the latest showing alert's message, so the question must be the last
        // dialog shown; the toast marks that the confirmed request has come back.
        assertEquals(question, StandIn.dialogMessage());
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        StandIn.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
