package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.viewmodel.ShelveingB;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.CompanyDetailActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.MoreChoiceActivity;
import com.renleria.foodfluency.ui.activitys.MyProvideActivity;
import com.renleria.foodfluency.ui.activitys.NewProductDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectDetailActivity;
import com.renleria.foodfluency.ui.activitys.OriginDirectMoreActivity;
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
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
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
        StandIn.login("13800000000");
        RecyclerView first = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> data(first).size() == 7);
        click(row(first, -3).findViewById(R.id.ll_providemanage));
        assertEquals("您需要先认证，才能查看信息", dialogMessage());

        StandIn.login("13800000001");
        View main = supplyTab();
        RecyclerView rv = main.findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> data(rv).size() == 7);
        assertEquals("in review is not listed", -1, index(data(rv), "东北糯稻"));
        assertEquals("2", ((Product) data(rv).get(index(data(rv), "国产大豆"))).getStatus());
        assertEquals("300吨现货", text(row(rv, index(data(rv), "湘南中晚籼稻")), R.id.tv_xianhuo));
        RecyclerView hot = main.findViewById(R.id.rv_category);
        assertEquals(5, hot.getAdapter().getItemCount());

        click(row(hot, 1));
        Intent hall = next(ProvideHomeActivity.class);
        assertEquals("玉米", hall.getStringExtra("name"));
        assertEquals("2", hall.getStringExtra("id"));
        click(row(rv, index(data(rv), "湘南中晚籼稻")));
        assertEquals("3", next(ProvideDetailActivity.class).getStringExtra("id"));
        click(main.findViewById(R.id.tv_category_more));
        next(ProvideCategorySelectActivity.class);
        click(main.findViewById(R.id.tv_search));
        next(ProvideHomeSearchActivity.class);
    }

    @Test
    public void supplyHallFiltersByCategoryDeliveryPlaceAndTheChosenBrand() {
        StandIn.login("13800000000");
        ProvideHomeActivity hall = open(ProvideHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
        RecyclerView rv = list(hall, R.id.rv_provide);
        StandIn.idleUntil(() -> data(rv).size() == 2);
        click(hall.findViewById(R.id.bt_release));
        assertEquals("您需要先认证，才能查看信息", dialogMessage());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.dropDownMenu)).getChildAt(0);
        click(tabs.getChildAt(0));
        AdapterView<?> parents = hall.findViewById(R.id.lv_parent);
        StandIn.idleUntil(() -> parents.getCount() == 6);
        itemClick(parents, 2);
        itemClick(hall.findViewById(R.id.gv_child), 0);
        StandIn.idleUntil(() -> data(rv).size() == 1 && "东北黄玉米 散粮".equals(((Product) data(rv).get(0)).getName()));

        itemClick(parents, 0);
        click(tabs.getChildAt(2));
        ViewGroup places = hall.findViewById(R.id.send_city_selectview);
        StandIn.idleUntil(() -> places.getChildCount() > 0 && ((AdapterView<?>) places.getChildAt(0)).getCount() > 3);
        choosePlace(places, "湖南省", "长沙市", "岳麓区");
        StandIn.idleUntil(() -> data(rv).size() == 1 && "湘南中晚籼稻".equals(((Product) data(rv).get(0)).getName()));
        click(tabs.getChildAt(2));
        choosePlace(places, "全部");
        StandIn.idleUntil(() -> data(rv).size() == 2);

        click(tabs.getChildAt(4));
        click(hall.findViewById(R.id.rl_pinpai));
        choose("寒地粳");
        click(hall.findViewById(R.id.tv_ok));
        StandIn.idleUntil(() -> data(rv).size() == 1 && "五常粳稻 当季新稻".equals(((Product) data(rv).get(0)).getName()));
        assertTrue(StandIn.shows(hall, "已筛选"));

        click(tabs.getChildAt(4));
        click(hall.findViewById(R.id.tv_clear));
        StandIn.idleUntil(() -> data(rv).size() == 2);
        assertTrue(StandIn.shows(hall, "暂无"));
    }

    @Test
    public void searchKeepsHistoryShowsHotWordsAndFindsSuppliesByCategory() {
        ProvideHomeSearchActivity search = open(ProvideHomeSearchActivity.class, new Intent());
        ViewGroup hot = search.findViewById(R.id.fl_hot);
        StandIn.idleUntil(() -> hot.getChildCount() == 4);
        click(search.findViewById(R.id.bt_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("玉米");
        click(search.findViewById(R.id.bt_search));
        Intent res = next(SearchResActivity.class);
        assertEquals("玉米", res.getStringExtra("content"));
        SearchResActivity results = Robolectric.buildActivity(SearchResActivity.class, res).setup().visible().get();
        RecyclerView rv = list(results, R.id.rv_miss_price);
        StandIn.idleUntil(() -> data(rv).size() == 1);
        assertTrue(StandIn.shows(results, "搜索‘ 玉米 ’结果"));
        assertTrue(StandIn.shows(results, "东北黄玉米 散粮"));

        ProvideHomeSearchActivity again = open(ProvideHomeSearchActivity.class, new Intent());
        ViewGroup history = again.findViewById(R.id.fl_history);
        assertEquals("玉米", ((TextView) history.getChildAt(0)).getText().toString());
        click(again.findViewById(R.id.tv_clear));
        assertEquals(0, history.getChildCount());
        assertEquals(0, open(ProvideHomeSearchActivity.class, new Intent()).<ViewGroup>findViewById(R.id.fl_history).getChildCount());
    }

    @Test
    public void supplyDetailShowsItsBlocksCollectsCallsTheSupplierAndLinksOn() {
        StandIn.login("13800000001");
        ProvideDetailActivity detail = open(ProvideDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "湘南中晚籼稻"));
        for (String shown : new String[]{"GY000003", "300吨现货", "10吨起订", "2700元/吨", "≥100吨", "2650元/吨", "一口价",
                "湖南省长沙市岳麓区", "已有9次查看", "长沙湘谷米业有限公司", "加工企业", "湘南籼", "支持拿样"}) {
            assertTrue(shown, StandIn.shows(detail, shown));
        }

        click(detail.findViewById(R.id.ll_collect));
        StandIn.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().table("collect").count(r -> Table.is(r, "kind", "provide") && Table.is(r, "targetId", "3")));
        click(detail.findViewById(R.id.ll_collect));
        StandIn.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().table("collect").count(r -> Table.is(r, "targetId", "3")));

        click(detail.findViewById(R.id.ll_phone));
        StandIn.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());
        click(detail.findViewById(R.id.ll_sample));
        assertEquals("3", next(SampleActivity.class).getStringExtra("id"));
        click(detail.findViewById(R.id.ll_intention));
        assertEquals("seeded: user 2 has sent one", "你已经填写过意向单", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.rl_company));
        assertEquals("5", next(CompanyDetailActivity.class).getStringExtra("id"));
        click(detail.findViewById(R.id.iv_share));
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        itemClick(detail.findViewById(R.id.gv_product), 0);
        assertTrue(detail.isFinishing());
        assertEquals("1", next(ProvideDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void followedCategoriesAreEditedSavedAndReloadTheSupplyTab() {
        StandIn.login("13800000001");
        RecyclerView rv = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> data(rv).size() == 7);
        RecyclerView hot = row(rv, -1).findViewById(R.id.rv_category);
        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() == 5);

        ActivityController<ProvideCategorySelectActivity> controller = Robolectric.buildActivity(ProvideCategorySelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProvideCategorySelectActivity.class)).setup().visible();
        ProvideCategorySelectActivity select = controller.get();
        RecyclerView mine = select.findViewById(R.id.rv_my);
        StandIn.idleUntil(() -> mine.getAdapter().getItemCount() == 5);
        click(select.findViewById(R.id.tv_finish));
        click(row(mine, 0));
        itemClick(row(select.findViewById(R.id.rv_all), 0).findViewById(R.id.gv_category), 2);
        assertEquals(5, mine.getAdapter().getItemCount());
        click(select.findViewById(R.id.iv_back));
        assertEquals("是否保存编辑的信息", dialogMessage());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        StandIn.idleUntil(select::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        controller.destroy();

        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() == 5 && "粳稻".equals(text(row(hot, 4), R.id.tv_category)));
        assertEquals("玉米", text(row(hot, 0), R.id.tv_category));
    }

    @Test
    public void publishingChecksEachFieldUploadsThePhotoAndTheSupplyIsListed() throws IOException {
        StandIn.login("13800000001");
        ProvideManageActivity manage = open(ProvideManageActivity.class, new Intent());
        click(manage.findViewById(R.id.tv_submit));
        Activity form = build(next(ReleaseProvideNewActivity.class));
        click(form.findViewById(R.id.bt_release));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.rl_select));
        Activity category = build(next(ReleaseCategorySelectActivity.class));
        AdapterView<?> parents = category.findViewById(R.id.lv_parent);
        StandIn.idleUntil(() -> parents.getCount() == 5);
        itemClick(parents, 1);
        itemClick(category.findViewById(R.id.gv_child), 1);
        assertEquals("白玉米", text(form, R.id.tv_category_name));
        click(form.findViewById(R.id.bt_release));
        assertEquals("请填写发货地", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.rl_send_addr));
        pick(build(next(CitySelectActivity.class)), "河南省", "郑州市", "金水区");
        click(form.findViewById(R.id.rl_morechoice));
        Activity more = build(next(MoreChoiceActivity.class));
        click(more.findViewById(R.id.rl_origin));
        pick(build(next(CitySelectActivity.class)), "黑龙江省", "哈尔滨市", "五常市");
        assertEquals("the origin leaves the delivery place as it was", "河南省  郑州市 金水区", text(form, R.id.tv_delivery));
        click(more.findViewById(R.id.rl_pinpai));
        choose("中原麦");
        click(more.findViewById(R.id.submit));

        click(form.findViewById(R.id.tv_fyj));
        click(form.findViewById(R.id.bt_release));
        assertEquals("请选择报价方式", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rl_bjway));
        choose("一口价");
        click(form.findViewById(R.id.bt_release));
        assertEquals("请填写起订价", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_price, "2350");
        type(form, R.id.et_count, "20");
        click(form.findViewById(R.id.tv_shorttime));
        choose("5天");
        type(form, R.id.et_title, "郑州白玉米");
        type(form, R.id.et_provision_count, "300");
        type(form, R.id.et_hpxq, "新粮");
        File photo = File.createTempFile("corn", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageEvent images = new ImageEvent();
        images.imgs = new ArrayList<>(List.of(photo.getPath()));
        EventBus.getDefault().post(images);
        click(form.findViewById(R.id.bt_release));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg) != null
                && RuntimeEnvironment.getApplication().getString(R.string.provide_success).equals(dialogMessage()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        assertTrue(form.isFinishing());
        next(MyProvideActivity.class);

        JsonObject row = server.store().table("provide").where(r -> Table.is(r, "name", "郑州白玉米")).get(0);
        for (String[] field : new String[][]{{"categoryId", "202"}, {"deliveryCode", "410105"}, {"originCode", "230184"},
                {"brandId", "52"}, {"payWayId", "61"}, {"validTime", "5"}, {"provisionCount", "300"}, {"status", "1"}, {"userId", "2"}}) {
            assertEquals(field[0], field[1], Table.str(row, field[0]));
        }
        assertTrue(Table.str(row, "images").contains("/files/upload-"));
        SearchResActivity found = open(SearchResActivity.class, new Intent().putExtra("content", "白玉米"));
        StandIn.idleUntil(() -> StandIn.shows(found, "郑州白玉米"));
        ProvideHomeActivity hall = open(ProvideHomeActivity.class, new Intent().putExtra("name", "白玉米").putExtra("id", "202"));
        StandIn.idleUntil(() -> StandIn.shows(hall, "2350元/吨"));
    }

    @Test
    public void editingAPricedSupplyLoadsItBackAndSavesWithItsPriceWay() {
        StandIn.login("13800000001");
        MyProvideActivity mine = open(MyProvideActivity.class, new Intent());
        RecyclerView onSale = list(mine, R.id.rv_shelving);
        StandIn.idleUntil(() -> data(onSale).size() == 2);
        click(row(onSale, index(data(onSale), "五常粳稻 当季新稻")).findViewById(R.id.tv_change));
        Intent edit = next(ReleaseProvideNewActivity.class);
        assertEquals("1", edit.getStringExtra("id"));
        Activity form = build(edit);
        StandIn.idleUntil(() -> "2900".equals(text(form, R.id.et_price)));
        assertEquals("一口价", text(form, R.id.tv_bjway));
        assertEquals("粳稻", text(form, R.id.tv_category_name));
        assertEquals("黑龙江省哈尔滨市五常市", text(form, R.id.tv_delivery));
        assertEquals("元/吨", text(form, R.id.tv_price_unit));
        StandIn.idle();
        type(form, R.id.et_price, "2950");
        click(form.findViewById(R.id.bt_release));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg) != null
                && RuntimeEnvironment.getApplication().getString(R.string.provide_success).equals(dialogMessage()));
        JsonObject row = server.store().table("provide").get("1");
        assertTrue(Table.str(row, "priceStrategy").contains("\"2950\""));
        assertEquals("61", Table.str(row, "payWayId"));
        assertEquals("51", Table.str(row, "brandId"));
        assertEquals("230184", Table.str(row, "deliveryCode"));
    }

    @Test
    public void supplyManagementCountsViewsAndMySuppliesChangePriceTakeOffPutOnDeleteAndRepublish() {
        StandIn.login("13800000004");
        ProvideDetailActivity viewed = open(ProvideDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(viewed, "已有37次查看"));
        StandIn.login("13800000001");
        ProvideManageActivity manage = open(ProvideManageActivity.class, new Intent());
        StandIn.idleUntil(() -> "1".equals(text(manage, R.id.tv)));
        click(manage.findViewById(R.id.ll_my_provide));
        MyProvideActivity mine = (MyProvideActivity) build(next(MyProvideActivity.class));

        RecyclerView onSale = list(page(mine, ShelveingFragment.class), R.id.rv_shelving);
        StandIn.idleUntil(() -> data(onSale).size() == 2);
        View review = row(onSale, index(data(onSale), "东北糯稻"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.iv_shenhe).getVisibility());
        click(review.findViewById(R.id.tv_change_price));
        assertEquals("议价不可已修改价格", ShadowToast.getTextOfLatestToast());
        View rice = row(onSale, index(data(onSale), "五常粳稻 当季新稻"));
        click(rice.findViewById(R.id.tv_change_price));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_num1) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_num1)).setText("");
        click(price.findViewById(R.id.tv_ok));
        assertEquals("起订价格必须填写", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_num1)).setText("3000");
        click(price.findViewById(R.id.tv_ok));
        StandIn.idleUntil(() -> !price.isShowing());
        assertTrue(Table.str(server.store().table("provide").get("1"), "priceStrategy").contains("\"3000\""));
        click(rice.findViewById(R.id.tv_option));
        click(popup().findViewById(R.id.tv_offshelve));
        confirm("是否下架?", "下架成功");
        assertEquals(1, data(onSale).size());
        assertEquals("3", Table.str(server.store().table("provide").get("1"), "status"));

        ViewPager pager = mine.findViewById(R.id.moretab_viewPager);
        pager.setCurrentItem(1);
        RecyclerView off = list(page(mine, OffShelveFragment.class), R.id.rv_off_shelve);
        StandIn.idleUntil(() -> data(off).size() == 2);
        click(row(off, index(data(off), "普通小麦")).findViewById(R.id.tv_shelve));
        confirm("是否上架?", "上架成功");
        assertEquals("1", Table.str(server.store().table("provide").get("4"), "status"));
        click(row(off, index(data(off), "五常粳稻 当季新稻")).findViewById(R.id.tv_option));
        click(popup().findViewById(R.id.tv_offshelve));
        confirm("确定删除?", "删除成功");
        assertEquals(0, data(off).size());
        assertEquals(null, server.store().table("provide").get("1"));

        pager.setCurrentItem(2);
        RecyclerView expired = list(page(mine, PauseFragment.class), R.id.rv_off_shelve);
        StandIn.idleUntil(() -> data(expired).size() == 1);
        click(row(expired, 0).findViewById(R.id.tv_option));
        click(popup().findViewById(R.id.tv_fabu));
        confirm("是否重新发布?", "发布成功");
        assertEquals("1", Table.str(server.store().table("provide").get("5"), "status"));
    }

    @Test
    public void supplyAdsOpenNewProductAndOriginDirectPagesOfSuppliesOnSale() {
        RecyclerView rv = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> data(rv).size() == 7);
        tapBanner(rv, 0);
        assertEquals("您需要先登陆", dialogMessage());

        StandIn.login("13800000001");
        RecyclerView list = supplyTab().findViewById(R.id.rv_main).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> data(list).size() == 7);
        tapBanner(list, 0);
        Activity fresh = build(next(NewProductDetailActivity.class));
        RecyclerView products = list(fresh, R.id.rv_transfer);
        StandIn.idleUntil(() -> data(products).size() == 1);
        assertTrue(StandIn.shows(fresh, "新季五常粳稻上市"));
        click(row(products, 0));
        assertEquals("1", next(ProvideDetailActivity.class).getStringExtra("id"));

        tapBanner(list, 1);
        Activity origin = build(next(OriginDirectDetailActivity.class));
        RecyclerView groups = list(origin, R.id.rv_main);
        StandIn.idleUntil(() -> data(groups).size() == 3);
        assertTrue(StandIn.shows(origin, "黑龙江寒地粮仓"));
        View corn = row(groups, 1);
        assertEquals("东北玉米", text(corn, R.id.tv_name));
        click(corn.findViewById(R.id.ll_1));
        assertEquals("2", next(ProvideDetailActivity.class).getStringExtra("id"));
        click(row(row(groups, -1).findViewById(R.id.rv_category), 2));
        assertEquals("3", next(OriginDirectMoreActivity.class).getStringExtra("id"));

        click(row(list, -2).findViewById(R.id.iv_ad1));
        Activity more = build(next(OriginDirectMoreActivity.class));
        RecyclerView rice = list(more, R.id.rv_main);
        StandIn.idleUntil(() -> data(rice).size() == 1);
        assertTrue(StandIn.shows(more, "寒地稻米"));
        click(row(rice, 0));
        assertEquals("1", next(ProvideDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void supplyDetailRefusesSamplesIntentionsAndCallsWhereTheCodeRefuses() {
        StandIn.login("13800000001");
        click(detail("8", "进口大豆 港口现货").findViewById(R.id.ll_intention));
        assertEquals("进口大豆", next(ReleaseOpionActivity.class).getStringExtra("fenlei"));
        ProvideDetailActivity anonymous = detail("7", "周口强筋小麦");
        assertEquals(View.GONE, anonymous.findViewById(R.id.ll_company).getVisibility());
        click(anonymous.findViewById(R.id.ll_sample));
        assertEquals("该商品不支持拿样", ShadowToast.getTextOfLatestToast());
        click(detail("4", "普通小麦").findViewById(R.id.ll_intention));
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        click(detail("5", "国产大豆").findViewById(R.id.ll_phone));
        assertEquals("信息已失效", ShadowToast.getTextOfLatestToast());
        click(detail("1", "五常粳稻 当季新稻").findViewById(R.id.ll_phone));
        assertEquals("您联系的是你自己的供应信息 ！", ShadowToast.getTextOfLatestToast());

        StandIn.login("13800000004");
        click(detail("3", "湘南中晚籼稻").findViewById(R.id.ll_phone));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
        assertEquals("no call was put through", 3, server.store().table("call").all().size());
    }

    @Test
    public void publishingIsRefusedToTrialAndIncompleteAccountsAndWithoutLogin() {
        MyProvideActivity loggedOut = open(MyProvideActivity.class, new Intent());
        click(loggedOut.findViewById(R.id.bt_release));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        StandIn.login("13800000004");
        click(open(ProvideManageActivity.class, new Intent()).findViewById(R.id.tv_submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
        StandIn.login("13800000005");
        click(open(ProvideManageActivity.class, new Intent()).findViewById(R.id.tv_submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.complete_isno), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(!ReleaseProvideNewActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    // helpers

    /** The supply tab's view, opened from the main screen's tab bar. */
    private static View supplyTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tv_provide));
        return main.findViewById(R.id.provideview);
    }

    /** Clicks and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void itemClick(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheel of the open PickerSelect to the text and confirms. */
    private static void choose(String text) {
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_wheel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.pickerselect_wheel);
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (text.equals(wheel.getAdapter().getItem(i))) {
                wheel.setCurrentItem(i);
            }
        }
        click(dialog.findViewById(R.id.pickerselect_ok));
    }

    /** Starts the screen an intent the app sent names. */
    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static ProvideDetailActivity detail(String id, String name) {
        ProvideDetailActivity screen = open(ProvideDetailActivity.class, new Intent().putExtra("id", id));
        StandIn.idleUntil(() -> StandIn.shows(screen, name));
        return screen;
    }

    /** Turns the supply tab's banner (its first header) to the ad at that position and taps it. */
    private static void tapBanner(RecyclerView list, int position) {
        // Apart from the last tap by more than the double-tap timeout, so this is a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RollPagerView banner = row(list, -3).findViewById(R.id.rollpager);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        while (pager.getCurrentItem() % 2 != position) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps province, city and county by name in the CitySelectView of a CitySelectActivity. */
    private static void pick(Activity citySelect, String... path) {
        ViewGroup view = citySelect.findViewById(R.id.cityselectview);
        StandIn.idleUntil(() -> view.getChildCount() > 0 && ((AdapterView<?>) view.getChildAt(0)).getCount() > 3);
        choosePlace(view, path);
        assertTrue(citySelect.isFinishing());
    }

    /** Taps province, city and county by name, each column of a CitySelectView as it opens. */
    private static void choosePlace(ViewGroup view, String... path) {
        for (int level = 0; level < path.length; level++) {
            AdapterView<?> column = (AdapterView<?>) view.getChildAt(level);
            for (int i = 0; i < column.getCount(); i++) {
                if (path[level].equals(((AddressB) column.getAdapter().getItem(i)).getName())) {
                    itemClick(column, i);
                    break;
                }
            }
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static Intent next(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(Activity screen, int id) {
        return list(screen.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(View screen, int id) {
        return screen.findViewById(id).findViewById(R.id.easy_list);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView rv) {
        return ((RecyclerArrayAdapter<T>) rv.getAdapter()).getAllData();
    }

    private static int index(List<?> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (name.equals(row instanceof Product ? ((Product) row).getName() : ((ShelveingB) row).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The view at the data position (after the list's headers, when it has any). */
    private static View row(RecyclerView rv, int position) {
        int at = position + (rv.getAdapter() instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) rv.getAdapter()).getHeaderCount() : 0);
        rv.scrollToPosition(at);
        StandIn.idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The fragment of that class the screen shows, as a view to search in. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Checks the question, confirms it and waits for the toast. */
    private static void confirm(String question, String toast) {
        assertEquals(question, dialogMessage());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        StandIn.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg)).getText().toString();
    }
}
