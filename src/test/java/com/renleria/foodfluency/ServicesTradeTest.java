/*
 * Tests the self-operated sale and purchase lists with their place and category filters, the
 * self-sold detail and its sample requests, and the three entrusted service forms (buying,
 * selling, logistics). It also covers the account checks that gate those screens. setUp gets a
 * StubServer from StandIn.start before each test, and tearDown passes it to StandIn.stop. Each
 * form is first submitted incomplete to check its validation toasts in the order the screen tests
 * its fields. It is then completed through its pickers and dialogs, and the row it stored is
 * inspected. Picker screens return their choice to the calling screen when an item is clicked,
 * which also finishes them.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.ui.activitys.BuyFoodIntroActivity;
import com.renleria.foodfluency.ui.activitys.BuyFoodrDetailActivity;
import com.renleria.foodfluency.ui.activitys.CategorySelectActivity;
import com.renleria.foodfluency.ui.activitys.MyServiceListActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseBuyFoodActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseSellFoodActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseTransferActivity;
import com.renleria.foodfluency.ui.activitys.SellFoodDetailActivity;
import com.renleria.foodfluency.ui.activitys.SellFoodIntroActivity;
import com.renleria.foodfluency.ui.activitys.TransferDetailActivity;
import com.renleria.foodfluency.ui.activitys.TransferIntroActivity;
import com.renleria.foodfluency.ui.activitys.MySampleActivity;
import com.renleria.foodfluency.ui.activitys.SampleActivity;
import com.renleria.foodfluency.ui.activitys.SampleDetailActivity;
import com.renleria.foodfluency.ui.activitys.SelfBuyActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellDetailActivity;
import com.renleria.foodfluency.ui.activitys.other.SelectCategoryActivity;
import com.renleria.foodfluency.ui.activitys.other.SelectPlaceActivity;
import com.renleria.foodfluency.utils.JumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StubServer;
import backend.Table;

/** Area 7, jobs J1 to J6: self-operated sale and purchase, the self-sold detail and samples. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTradeTest {

    /**
     * Assigned in setUp; its "service" and "sample" tables are read to check what the forms
     * stored.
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
    public void selfSellListsThePlatformsGoodsAndFiltersByAPickedWharf() {
        // The list loads without a login, showing four platform goods.
        SelfSellActivity screen = StandIn.open(SelfSellActivity.class, new Intent());
        RecyclerView rv = StandIn.list(screen, R.id.rv);
        StandIn.idleUntil(() -> StandIn.count(rv) == 4);
        assertTrue(StandIn.shows(screen, "五常稻花香大米"));
        TextView price = StandIn.row(rv, 1).findViewById(R.id.tv_price);
        assertEquals("a price of -1 is negotiable", "议价", price.getText().toString());

        // Not logged in, the place filter asks for a login first.
        assertTrue(StandIn.click(screen.findViewById(R.id.ll_menu_place)));
        // The place filter alone is gated on login; the list itself was not.
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        StandIn.login("13800000001");
        assertTrue(StandIn.click(screen.findViewById(R.id.ll_menu_place)));
        SelectPlaceActivity place = StandIn.openNext(SelectPlaceActivity.class);
        AdapterView<?> wharves = place.findViewById(R.id.gv_whartf);
        StandIn.idleUntil(() -> wharves.getAdapter() != null && wharves.getAdapter().getCount() > 0);
        // Clicking wharf 0 both sets the filter and finishes the picker. The list then reloads to
        // the single product from that wharf, whose name shows in the filter label.
        wharves.performItemClick(null, 0, 0);
        assertTrue(place.isFinishing());
        StandIn.idleUntil(() -> StandIn.count(rv) == 1);
        assertTrue(StandIn.shows(screen, "大连港进口大豆"));
        assertEquals("大连港", ((TextView) screen.findViewById(R.id.tv_menu_place)).getText().toString());
    }

    @Test
    public void selfBuyListsDirectPurchasesByCategoryAndByAHotAreaPick() {
        StandIn.login("13800000001");
        SelfBuyActivity screen = StandIn.open(SelfBuyActivity.class, new Intent());
        RecyclerView rv = StandIn.list(screen, R.id.rv);
        // Two direct purchases are listed before any filter is set.
        StandIn.idleUntil(() -> StandIn.count(rv) == 2);
        assertTrue(StandIn.shows(screen, "优质小麦"));

        assertTrue(StandIn.click(screen.findViewById(R.id.ll_menu_category)));
        SelectCategoryActivity category = StandIn.openNext(SelectCategoryActivity.class);
        AdapterView<?> grid = category.findViewById(R.id.gv_category);
        // The category grid holds five entries. Two clicks, at positions 0 and 1, are made before
        // the picker is finishing, and the list then narrows to one row.
        StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertTrue(category.isFinishing());
        StandIn.idleUntil(() -> StandIn.count(rv) == 1 && StandIn.shows(screen, "储备粳稻"));

        // A hot area is taken by the list like any other area (the pick used to be dropped).
        assertTrue(StandIn.click(screen.findViewById(R.id.ll_menu_place)));
        // The hot areas are on the picker's second page, so the pager is switched before the grid
        // is read.
        SelectPlaceActivity place = StandIn.openNext(SelectPlaceActivity.class);
        ((ViewPager) place.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        AdapterView<?> hot = place.findViewById(R.id.gv_hot);
        // Picking the second of the three hot areas sets the place label. The category set earlier
        // stays, so both filters apply together and leave no rows.
        StandIn.idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3);
        hot.performItemClick(null, 1, 1);
        assertTrue(place.isFinishing());
        StandIn.idleUntil(() -> StandIn.count(rv) == 0);
        assertEquals("郑州市", ((TextView) screen.findViewById(R.id.tv_menu_place)).getText().toString());
        assertEquals("粳稻", ((TextView) screen.findViewById(R.id.tv_menu_category)).getText().toString());
    }

    @Test
    public void selfSoldDetailFillsItsBlocksAndTakingASampleIsChecked() {
        StandIn.login("13800000001");
        Intent intent = new Intent().putExtra("id", "1");
        SelfSellDetailActivity detail = StandIn.open(SelfSellDetailActivity.class, intent);
        // The detail is filled after a fetch, so its product number line is awaited before the
        // other blocks are checked.
        StandIn.idleUntil(() -> StandIn.shows(detail, "货品编号:ZY0001"));
        assertTrue(StandIn.shows(detail, "已有37人查看"));
        assertTrue(StandIn.shows(detail, "发货地:黑龙江省哈尔滨市五常市"));
        assertTrue(StandIn.shows(detail, "稻花香2号"));

        // Without a session in the customer service system, this button only shows a toast.
        assertTrue(StandIn.click(detail.findViewById(R.id.tv_customer_service)));
        assertEquals("未登录到客服系统", ShadowToast.getTextOfLatestToast());
        // The call button starts a dial intent with the platform's phone number for this product.
        assertTrue(StandIn.click(detail.findViewById(R.id.tv_call)));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0451-88886666", dial.getDataString());

        // The seeded account has already had a sample of this product.
        assertTrue(StandIn.click(detail.findViewById(R.id.tv_sample)));
        assertEquals("你已经拿过该样品了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSampleRequestIsCheckedStoredAndListedWithItsLogistics() {
        StandIn.login("13800000001");
        // Product 3 has no sample yet for this account, so the sample button opens the request
        // form instead of the already-taken toast.
        SelfSellDetailActivity detail = StandIn.open(SelfSellDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "货品编号:ZY0003"));
        assertTrue(StandIn.click(detail.findViewById(R.id.tv_sample)));
        SampleActivity form = StandIn.openNext(SampleActivity.class);
        StandIn.type(form, R.id.et_recv_person, "王五");
        // The form checks contact before region, each with its own toast, so fields are filled one
        // check at a time.
        assertTrue(StandIn.click(form.findViewById(R.id.tv_submit)));
        assertEquals("联系方式必须填写", ShadowToast.getTextOfLatestToast());
        StandIn.type(form, R.id.et_contact, "13900000000");
        assertTrue(StandIn.click(form.findViewById(R.id.tv_submit)));
        assertEquals("收货地区必须填写", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.click(form.findViewById(R.id.tv_recv_addr)));
        // The region comes from a three-level city picker; the detail address stays a separate
        // typed field.
        StandIn.pickCity("河南省", "郑州市", "金水区");
        StandIn.type(form, R.id.et_detail_addr, "花园路8号");
        assertTrue(StandIn.click(form.findViewById(R.id.tv_submit)));
        // The new sample row is matched by product id and must be unique; it is stored with type
        // "1".
        StandIn.idleUntil(form::isFinishing);
        List<JsonObject> rows = server.store().table("sample").where(r -> Table.is(r, "provisionId", "3"));
        assertEquals(1, rows.size());
        assertEquals("1", Table.str(rows.get(0), "type"));

        MySampleActivity mine = StandIn.open(MySampleActivity.class, new Intent());
        RecyclerView rv = StandIn.list(mine, R.id.rv_miss_price);
        // The two samples are the seeded one and this request, and row 0 is the new one, as its
        // detail shows the address just entered.
        StandIn.idleUntil(() -> StandIn.count(rv) == 2);
        assertTrue(StandIn.shows(mine, "周口强筋小麦"));
        assertTrue(StandIn.click(StandIn.row(rv, 0)));
        SampleDetailActivity sample = StandIn.openNext(SampleDetailActivity.class);
        // The detail joins province, city and district without separators, then adds a space
        // before the street address.
        StandIn.idleUntil(() -> StandIn.shows(sample, "收货地址: 河南省郑州市金水区 花园路8号"));
        assertTrue(StandIn.shows(sample, "拿样申请已提交，等待平台安排寄样"));
    }

    @Test
    public void mySamplesDeletesOneAfterConfirming() {
        StandIn.login("13800000001");
        MySampleActivity mine = StandIn.open(MySampleActivity.class, new Intent());
        RecyclerView rv = StandIn.list(mine, R.id.rv_miss_price);
        // The seeded sample's name is awaited because rows arrive from the server after the screen
        // opens.
        StandIn.idleUntil(() -> StandIn.shows(mine, "五常稻花香大米"));
        assertTrue(StandIn.click(StandIn.row(rv, 0).findViewById(R.id.tv_del)));
        assertEquals("确定删除?", StandIn.dialogMessage());
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        StandIn.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The whole sample table must be empty afterwards, so this relies on the seeded sample
        // being its only row.
        assertEquals(0, server.store().table("sample").all().size());
        assertFalse(StandIn.shows(mine, "五常稻花香大米"));
    }

    @Test
    public void entrustedBuyingGoesFromItsIntroThroughItsChecksToTheStore() {
        StandIn.login("13800000001");
        // The intro's next button opens the buying form, whose default unit arrives asynchronously
        // and is awaited before anything is submitted.
        BuyFoodIntroActivity intro = StandIn.open(BuyFoodIntroActivity.class, new Intent());
        assertTrue(StandIn.click(intro.findViewById(R.id.bt_next)));
        ReleaseBuyFoodActivity form = StandIn.openNext(ReleaseBuyFoodActivity.class);
        TextView unit = form.findViewById(R.id.tv_count_unit);
        StandIn.idleUntil(() -> "吨".equals(unit.getText().toString()));
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        // Category is the first field checked, before quantity.
        assertEquals("请选择购买品类", ShadowToast.getTextOfLatestToast());

        assertTrue(StandIn.click(form.findViewById(R.id.rl_category)));
        CategorySelectActivity category = StandIn.openNext(CategorySelectActivity.class);
        AdapterView<?> parents = category.findViewById(R.id.lv_parent);
        StandIn.idleUntil(() -> parents.getAdapter().getCount() == 5);
        // The parent list has five entries. Clicking parent 1 fills the child grid, and clicking
        // child 0 sets the category on the form and closes the picker.
        parents.performItemClick(null, 1, 1);
        ((AdapterView<?>) category.findViewById(R.id.gv_child)).performItemClick(null, 0, 0);
        assertEquals("黄玉米", ((TextView) form.findViewById(R.id.tv_category)).getText().toString());
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("请填写购买数量", ShadowToast.getTextOfLatestToast());

        StandIn.type(form, R.id.et_count, "200");
        StandIn.type(form, R.id.et_remarks, "烘干粮");
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        StandIn.idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The row is found by its unique remark. Type "2" marks an entrusted purchase, and
        // quantity and unit are stored as separate fields.
        JsonObject row = server.store().table("service").where(r -> Table.is(r, "comment", "烘干粮")).get(0);
        assertEquals("2", Table.str(row, "type"));
        assertEquals("200吨", Table.str(row, "num") + Table.str(row, "numUnitName"));
        assertEquals("黄玉米", Table.str(row, "categoryName"));
    }

    @Test
    public void entrustedSellingIsCheckedAndStored() {
        StandIn.login("13800000001");
        SellFoodIntroActivity intro = StandIn.open(SellFoodIntroActivity.class, new Intent());
        assertTrue(StandIn.click(intro.findViewById(R.id.tv_transfer)));
        ReleaseSellFoodActivity form = StandIn.openNext(ReleaseSellFoodActivity.class);
        StandIn.idleUntil(() -> "吨".equals(((TextView) form.findViewById(R.id.tv_count_unit)).getText().toString()));
        // Quantity is typed first, so the category is the only missing field the submit reports.
        StandIn.type(form, R.id.et_count, "80");
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("请选择出售分类", ShadowToast.getTextOfLatestToast());

        assertTrue(StandIn.click(form.findViewById(R.id.rl_categroy)));
        CategorySelectActivity category = StandIn.openNext(CategorySelectActivity.class);
        StandIn.idleUntil(() -> ((AdapterView<?>) category.findViewById(R.id.lv_parent)).getAdapter().getCount() == 5);
        // Clicking tv_header picks the parent category itself instead of a child, and it is stored
        // as the category name.
        assertTrue(StandIn.click(category.findViewById(R.id.tv_header)));
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        StandIn.idleUntil(form::isFinishing);
        // Type 3 marks an entrusted sale, as the deletion test below relies on.
        JsonObject row = server.store().table("service").where(r -> Table.is(r, "type", 3) && Table.is(r, "num", "80")).get(0);
        assertEquals("稻谷", Table.str(row, "categoryName"));
    }

    @Test
    public void aLogisticsRequestIsCheckedItsPhotoUploadedAndItIsStored() throws Exception {
        StandIn.login("13800000001");
        TransferIntroActivity intro = StandIn.open(TransferIntroActivity.class, new Intent());
        assertTrue(StandIn.click(intro.findViewById(R.id.btn)));
        ReleaseTransferActivity form = StandIn.openNext(ReleaseTransferActivity.class);
        StandIn.idleUntil(() -> "吨".equals(((TextView) form.findViewById(R.id.tv_count_unit)).getText().toString()));
        // The logistics form checks the shipping address first, then use-car time, then weight.
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("发货地必须填写", ShadowToast.getTextOfLatestToast());

        assertTrue(StandIn.click(form.findViewById(R.id.rl_send_addr)));
        StandIn.pickCity("黑龙江省", "哈尔滨市", "道里区");
        assertTrue(StandIn.click(form.findViewById(R.id.rl_dest)));
        StandIn.pickCity("广东省", "广州市", "黄埔区");
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("用车时间必须填写", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.click(form.findViewById(R.id.rl_use_car_time)));
        // Confirming the time dialog with tv_select accepts its preselected value.
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select)));
        assertTrue(StandIn.click(form.findViewById(R.id.rl_type)));
        // The tag dialog's view is filled after it opens, so fl_tag is awaited. Child 1 is the
        // cargo type stored below as the category name.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fl_tag) != null);
        Dialog tags = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.click(((ViewGroup) tags.findViewById(R.id.fl_tag)).getChildAt(1)));
        assertTrue(StandIn.click(tags.findViewById(R.id.bt_submit)));
        assertTrue(StandIn.click(form.findViewById(R.id.rl_package)));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok) != null);
        // Accepting the package picker unchanged gives its first choice, stored as packageFormat.
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok)));
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("货物重量必须填写", ShadowToast.getTextOfLatestToast());

        StandIn.type(form, R.id.et_count, "60");
        StandIn.type(form, R.id.et_phone, "13800000001");
        // A temp file is written so the path posted in the event points at a real file to upload.
        File photo = File.createTempFile("cargo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageEvent picked = new ImageEvent();
        picked.imgs = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The form takes picked images from an ImageEvent on the default EventBus, so posting one
        // here acts as an image pick.
        EventBus.getDefault().post(picked);
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        StandIn.idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Only the logistics row carries images, and its "min" URL shows the file went through the
        // stub's upload path.
        JsonObject row = server.store().table("service").where(r -> r.has("images")).get(0);
        // Start and destination are stored as province, city and district concatenated with no
        // separators.
        assertEquals("黑龙江省哈尔滨市道里区", Table.str(row, "deliver"));
        assertEquals("广东省广州市黄埔区", Table.str(row, "destination"));
        assertEquals("袋装粮", Table.str(row, "categoryName"));
        assertEquals("散装", Table.str(row, "packageFormat"));
        assertTrue(row.getAsJsonArray("images").get(0).getAsJsonObject().get("min").getAsString().contains("/files/upload-"));
    }

    @Test
    public void myServicesListsEachKindAndDeletesOne() {
        StandIn.login("13800000001");
        MyServiceListActivity mine = StandIn.open(MyServiceListActivity.class, new Intent());
        // Tab 0 lists logistics requests, tab 1 purchases and tab 2 sales; each tab's rows are
        // awaited after switching.
        StandIn.idleUntil(() -> StandIn.shows(mine, "黑龙江省哈尔滨市道里区"));
        assertTrue(StandIn.shows(mine, "60吨"));
        ViewPager pager = mine.findViewById(R.id.moretab_viewPager);
        pager.setCurrentItem(1);
        StandIn.idleUntil(() -> StandIn.shows(mine, "300吨"));
        pager.setCurrentItem(2);
        RecyclerView sells = StandIn.list(mine, R.id.rv_sell_food);
        StandIn.idleUntil(() -> StandIn.count(sells) == 1);
        // Deleting needs the row button and a confirm; afterwards no type 3 row remains in the
        // store.
        assertTrue(StandIn.click(StandIn.row(sells, 0).findViewById(R.id.bt_delete)));
        assertEquals("确定删除?", StandIn.dialogMessage());
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        StandIn.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, StandIn.count(sells));
        assertEquals(0, server.store().table("service").count(r -> Table.is(r, "type", 3)));
    }

    @Test
    public void eachServiceOpensItsDetail() {
        StandIn.login("13800000001");
        MyServiceListActivity mine = StandIn.open(MyServiceListActivity.class, new Intent());
        RecyclerView transfers = StandIn.list(mine, R.id.rv_transfer);
        // Every tab holds exactly one service, and clicking it opens the detail screen for that
        // kind.
        StandIn.idleUntil(() -> StandIn.count(transfers) == 1);
        assertTrue(StandIn.click(StandIn.row(transfers, 0)));
        TransferDetailActivity transfer = StandIn.openNext(TransferDetailActivity.class);
        // The use-car time is stored and shown as a day plus a time-slot label.
        StandIn.idleUntil(() -> StandIn.shows(transfer, "明天 上午(06:00-12:00)"));
        assertTrue(StandIn.shows(transfer, "需要篷布车"));
        assertTrue(StandIn.shows(transfer, "60吨"));

        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView buys = StandIn.list(mine, R.id.rv_buy_food);
        StandIn.idleUntil(() -> StandIn.count(buys) == 1);
        assertTrue(StandIn.click(StandIn.row(buys, 0)));
        BuyFoodrDetailActivity buy = StandIn.openNext(BuyFoodrDetailActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(buy, "300吨"));
        assertTrue(StandIn.shows(buy, "水分14%以内"));

        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(2);
        RecyclerView sells = StandIn.list(mine, R.id.rv_sell_food);
        StandIn.idleUntil(() -> StandIn.count(sells) == 1);
        assertTrue(StandIn.click(StandIn.row(sells, 0)));
        SellFoodDetailActivity sell = StandIn.openNext(SellFoodDetailActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(sell, "500吨"));
        assertTrue(StandIn.shows(sell, "粳稻"));
    }

    @Test
    public void serviceFormsAndSamplesAreForVerifiedAccountsOtherThanTrialOnes() {
        // A bare Activity calls JumpUtil. Each account below meets a different verification state
        // and gets a dialog instead of the screen: not yet verified, under review, then rejected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StandIn.login("13800000000");
        JumpUtil.go2BuyFoodIntroActivity(host);
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());
        StandIn.login("13800000003");
        JumpUtil.go2TransferIntroActivity(host);
        assertEquals("认证信息正在审核,请耐心等待", StandIn.dialogMessage());
        StandIn.login("13800000002");
        JumpUtil.go2SellFoodIntroActivity(host);
        assertEquals("认证没有通过,请重新认证", StandIn.dialogMessage());

        StandIn.login("13800000004");
        // Earlier launches are cleared so the null check below sees only what the trial account
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        int toasts = ShadowToast.shownToastCount();
        JumpUtil.go2ReleaseSellFoodActivity(host);
        JumpUtil.go2SampleActivity(host, null, "3", "1");
        // For a trial account, both the sell form and the sample request show the friendphone
        // toast and start no screen, adding exactly two toasts.
        assertEquals("a trial account is told twice", toasts + 2, ShadowToast.shownToastCount());
        assertEquals(host.getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        StandIn.login("13800000001");
        // A verified account passes the check and the logistics form opens.
        JumpUtil.go2ReleaseTransferActivity(host);
        StandIn.openNext(ReleaseTransferActivity.class);
    }
}
