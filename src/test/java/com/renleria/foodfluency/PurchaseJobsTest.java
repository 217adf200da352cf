/*
 * Robolectric tests drive the purchase screens against a StubServer that is started in setUp and
 * stopped in tearDown around each test. Each test logs in as a seeded account through StandIn,
 * opens an activity with intent extras, and waits with idleUntil for asynchronous loads. It then
 * checks adapter data, view visibility, toasts, dialogs, started intents, and the rows the
 * server's store holds after the screen writes. Several tests write to that store: a new purchase,
 * a quote and its message, a call record, a withdrawn quote and an ended purchase. The private
 * helpers at the end open detail screens, find the bt_submit view, look up rows by name, build
 * address events and fill the quote form in the order its checks run.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.PurchaseBean;
import com.renleria.foodfluency.model.bean.PurchasePriceB;
import com.renleria.foodfluency.model.bean.viewmodel.MinePriceBean;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.ui.activitys.DirectPurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.MyPriceActivity;
import com.renleria.foodfluency.ui.activitys.MyPurchaseActivity;
import com.renleria.foodfluency.ui.activitys.OfferedPriceDetailActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseDetailActivity;
import com.renleria.foodfluency.ui.activitys.PurchaseHomeActivity;
import com.renleria.foodfluency.ui.activitys.PurchasePriceActivity;
import com.renleria.foodfluency.ui.activitys.PurchasePriceDetailActivity;
import com.renleria.foodfluency.ui.activitys.ReleasePriceActivity;
import com.renleria.foodfluency.ui.activitys.ReleasePurchaseActivity;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import backend.Table;

/**
 * Area 5, jobs J1 to J11: the purchase tab and hall, purchase details, publishing a purchase,
 * quoting, the quotes a purchase received, my quotes and my purchases. Seeded: user 2
 * (13800000001) owns purchases 2, 5 (in review) and 6 (ended) and has quoted purchase 1 of user 5;
 * purchase 3 of user 6 is open to quote, purchase 4 has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * Assigned in setUp and read by test bodies through store(), which lets them check the tables
     * the screens wrote to, not only what the screens display.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Runs before every test, so server is never null inside a test body.
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop(server);
    }

    @Test
    public void purchaseTabShowsBannerAndEachPurchasesQuoteStateBehindItsGates() {
        // This account is gated: the list still loads, but tapping ll_my_purchase raises the
        // certification dialog instead of starting a screen.
        StandIn.login("13800000000");
        MainActivity unverified = StandIn.open(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_PURCHASE));
        RecyclerView first = StandIn.list(unverified, R.id.rv_main);
        StandIn.row(first, -1);
        StandIn.click(unverified.findViewById(R.id.ll_my_purchase));
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());

        StandIn.login("13800000001");
        MainActivity main = StandIn.open(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_PURCHASE));
        RecyclerView rv = StandIn.list(main, R.id.rv_main);
        // Waits for all seven seeded rows. The checks below look rows up by name through byName,
        // so they do not depend on the order the server returns them in.
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 7);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.rollpager)).getChildAt(0);
        // getRealCount gives the number of distinct banner pages behind the rolling pager's
        // adapter, here the two expected for this slot.
        assertEquals("the two banners of the purchase slot", 2, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());
        List<PurchaseBean> rows = StandIn.data(rv);
        // These three names are the same purchases that the my-quotes test finds under quoted,
        // open and missed. So the status strings "1", "0" and "2" line up with those three tabs.
        assertEquals("1", byName(rows, "饲料用黄玉米").getStatus());
        assertEquals("0", byName(rows, "早籼稻").getStatus());
        assertEquals("2", byName(rows, "国产大豆").getStatus());
        // Type "1" is the value the own purchase carries; the same string reaches
        // PurchaseDetailActivity's type extra when that purchase is opened from my purchases.
        assertEquals("1", byName(rows, "五常粳稻").getType());
        assertEquals(1, byName(rows, "储备粳稻").getDirect());
        // indexOf on the matched bean gives the adapter position to fetch. byName fails with an
        // AssertionError before indexOf could return -1.
        View own = StandIn.row(rv, rows.indexOf(byName(rows, "五常粳稻")));
        // The quote-state badge is hidden on the user's own purchase, which has no quote state for
        // its owner.
        assertEquals(View.GONE, own.findViewById(R.id.iv_status).getVisibility());
        assertTrue(StandIn.shows(main, "已报价2人"));

        // Position -1 lies outside the data list; tapping ll_purchase inside that row is what
        // leads to PurchaseHomeActivity.
        StandIn.click(StandIn.row(rv, -1).findViewById(R.id.ll_purchase));
        StandIn.openNext(PurchaseHomeActivity.class);
        StandIn.click(StandIn.row(rv, rows.indexOf(byName(rows, "储备粳稻"))));
        // A direct purchase opens its own detail screen, passing its id as a string extra. The
        // direct-detail test opens that screen with the same extra.
        assertEquals("1", StandIn.openNext(DirectPurchaseDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void purchaseHallFiltersByCategoryOriginAndReceivingPlace() {
        StandIn.login("13800000001");
        // Empty name and id extras give the hall no preset filter, so all seven rows load first.
        PurchaseHomeActivity hall = StandIn.open(PurchaseHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
        RecyclerView rv = StandIn.list(hall, R.id.rv_provide);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 7);

        // The tab strip is the first child of dropDownMenu. Only children 0, 2 and 4 are tapped,
        // and they open the category, origin and receiving-place pickers in that order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.dropDownMenu)).getChildAt(0);
        StandIn.click(tabs.getChildAt(0));
        ListView parents = hall.findViewById(R.id.lv_parent);
        // The parent list must hold more than one entry before position 1 can be clicked.
        // Otherwise performItemClick would point past the loaded items.
        StandIn.idleUntil(() -> parents.getCount() > 1);
        // Position 1 is picked at both levels. The null view is enough because only the position
        // and id reach the listener.
        parents.performItemClick(null, 1, 1);
        GridView children = hall.findViewById(R.id.gv_child);
        children.performItemClick(null, 1, 1);
        // The row count falls step by step: 7 unfiltered, 2 after the category, 1 after the
        // origin, 0 after the receiving place.
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);
        assertTrue(StandIn.shows(hall, "粳稻"));

        StandIn.click(tabs.getChildAt(2));
        ViewGroup origin = hall.findViewById(R.id.city_select);
        StandIn.idleUntil(() -> ((ListView) origin.getChildAt(0)).getCount() > 3);
        // pickPlace walks the three columns in order: the group, then the city, then the county.
        StandIn.pickPlace(origin, "热门", "哈尔滨市", "五常市");
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 1);
        assertEquals("五常粳稻", ((PurchaseBean) StandIn.data(rv).get(0)).getName());
        assertTrue(StandIn.shows(hall, "五常市"));

        StandIn.click(tabs.getChildAt(4));
        StandIn.pickPlace(hall.findViewById(R.id.send_city_selectview), "广东省", "广州市", "天河区");
        View empty = hall.findViewById(R.id.tv_empty);
        // The empty view is the signal that the filtered load has finished, because the row count
        // was already nonzero before it.
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, StandIn.data(rv).size());
    }

    @Test
    public void purchaseDetailGivesEachStateItsButton() {
        StandIn.login("13800000001");
        // Type "2" opens each purchase as someone other than its owner; the three ids cover the
        // quoted, expired and open states.
        PurchaseDetailActivity quoted = detail("1", "2");
        StandIn.idleUntil(() -> StandIn.shows(quoted, "距离报价结束还有"));
        assertTrue(StandIn.shows(quoted, "采购饲料用黄玉米"));
        assertTrue(StandIn.shows(quoted, "黄玉米"));
        assertTrue(StandIn.shows(quoted, "广州南港饲料有限公司"));
        // The message on assertFalse explains why the viewer's screen must not show that label.
        assertFalse("the price in mind is the owner's", StandIn.shows(quoted, "心理价位"));
        // The button stays visible on a quoted purchase; tapping it only raises a toast, with no
        // new screen.
        StandIn.click(Button(quoted));
        assertEquals("您已经报过价了,不能报价了", ShadowToast.getTextOfLatestToast());

        PurchaseDetailActivity ended = detail("4", "2");
        StandIn.idleUntil(() -> StandIn.shows(ended, "报价已结束"));
        assertEquals(View.GONE, Button(ended).getVisibility());

        PurchaseDetailActivity open = detail("3", "2");
        // The waits are on the button's label, not on the screen, because the label is set only
        // after the purchase data has loaded.
        StandIn.idleUntil(() -> "立 即 报 价".equals(Button(open).getText().toString()));
        StandIn.click(Button(open));
        assertEquals("3", StandIn.openNext(ReleasePriceActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void directPurchaseDetailCountsDownDialsAndAsksToLogInBeforeQuoting() {
        // No login precedes this open, so the quote button meets the login prompt, not a form.
        DirectPurchaseDetailActivity direct = StandIn.open(DirectPurchaseDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(direct, "距离报价结束还有"));
        assertTrue(StandIn.shows(direct, "采购储备粳稻"));
        assertTrue(StandIn.shows(direct, "黑龙江省哈尔滨市道里区"));
        StandIn.click(Button(direct));
        assertEquals("您需要先登陆", StandIn.dialogMessage());
        StandIn.click(direct.findViewById(R.id.tv_customer_service));
        // getNextStartedActivity takes the dial intent off Robolectric's queue of started
        // activities. That lets the action and the tel: URI be checked without a dialer.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0451-88886666", dial.getDataString());
    }

    @Test
    public void publishingAPurchaseIsCheckedStoredAndShownInTheHallAndUnderMyPurchases() throws IOException {
        StandIn.login("13800000001");
        MyPurchaseActivity mine = StandIn.open(MyPurchaseActivity.class, new Intent());
        StandIn.click(mine.findViewById(R.id.tv_release));
        ReleasePurchaseActivity form = StandIn.openNext(ReleasePurchaseActivity.class);
        // Both unit labels are set once the form's option lists arrive, so the first submit waits
        // on them.
        StandIn.idleUntil(() -> "吨".equals(StandIn.text(form, R.id.tv_count_unit)) && "袋".equals(StandIn.text(form, R.id.tv_package_unit)));
        assertEquals("元/吨", StandIn.text(form, R.id.tv_price_unit));
        // Submit checks fields in a fixed order, so each tap reports only the first gap. The order
        // is category first, then count.
        StandIn.click(form.findViewById(R.id.bt_submit));
        assertEquals("请选择采购品类", ShadowToast.getTextOfLatestToast());
        CategoryEvent category = new CategoryEvent();
        category.name = "黄玉米";
        category.code = "201";
        // The category is chosen by posting a CategoryEvent on the default EventBus, as a category
        // picker would, rather than through a picker screen.
        EventBus.getDefault().post(category);
        StandIn.click(form.findViewById(R.id.bt_submit));
        assertEquals("请填写采购数量", ShadowToast.getTextOfLatestToast());

        StandIn.type(form, R.id.et_count, "60");
        StandIn.type(form, R.id.et_title, "春播前补库玉米");
        // After this tap, the stored packageFormat is "-1".
        StandIn.click(form.findViewById(R.id.tv_sanzhuang));
        StandIn.click(form.findViewById(R.id.rl_valid_time));
        // Confirming the picker unchanged keeps its first choice, shown as "1天" and stored as
        // effectiveDay "1".
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok));
        assertEquals("1天", StandIn.text(form, R.id.tv_valid_time));
        StandIn.type(form, R.id.et_price1, "2200");
        StandIn.type(form, R.id.et_price2, "2350");
        // The city event goes out before the district event. Each uses its own requestId, and each
        // district code sits under its city's code.
        EventBus.getDefault().post(addr(1, "230100", "哈尔滨市"));
        EventBus.getDefault().post(addr(2, "230102", "道里区"));
        StandIn.type(form, R.id.et_jtxq, "二等以上");
        // A temporary file starting with the four PNG signature bytes gives the upload a real
        // path. Only its path goes into the ImageEvent.
        File photo = File.createTempFile("corn", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageEvent images = new ImageEvent();
        images.imgs = new ArrayList<>(List.of(photo.getPath()));
        EventBus.getDefault().post(images);
        StandIn.click(form.findViewById(R.id.bt_submit));
        // The confirmation arrives asynchronously after the server call, so the wait is on the
        // dialog message.
        StandIn.idleUntil(() -> "采购信息已提交，审核通过后将在采购大厅展示".equals(StandIn.dialogMessage()));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        assertTrue(form.isFinishing());

        // get(0) throws if no row has the new title, so a submit that stored nothing fails here.
        JsonObject row = server.store().table("purchase").where(r -> Table.is(r, "name", "春播前补库玉米")).get(0);
        // userId "2" is the logged-in account's id.
        assertEquals("2", Table.str(row, "userId"));
        assertEquals("-1", Table.str(row, "packageFormat"));
        assertEquals("1", Table.str(row, "effectiveDay"));
        // The single posted image path becomes one entry in the stored images array.
        assertEquals(1, row.getAsJsonArray("images").size());
        // Closing the form leads back into MyPurchaseActivity, which is expected to list the new
        // title.
        MyPurchaseActivity after = StandIn.openNext(MyPurchaseActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(after, "春播前补库玉米"));
        PurchaseHomeActivity hall = StandIn.open(PurchaseHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
        StandIn.idleUntil(() -> StandIn.shows(hall, "春播前补库玉米"));
    }

    @Test
    public void quotingIsCheckedStoredShownToBothSidesAndMessagesThePurchaser() {
        StandIn.login("13800000001");
        // The form is reached through purchase 3's detail button, so the purchase id travels the
        // same way it does for a user.
        ReleasePriceActivity form = quoteForm("3");
        StandIn.click(form.findViewById(R.id.bt_submit));
        // The first submit fails on the supply count before any other field is checked.
        assertEquals("供应数量必须填写", ShadowToast.getTextOfLatestToast());
        fillQuote(form);
        // The year picker and the date picker together produce the produceTime that is later
        // stored as a positive number.
        StandIn.click(form.findViewById(R.id.rl_grow_year));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok));
        StandIn.click(form.findViewById(R.id.rl_grow_date));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.timepicker_ok));
        // Tapping the first child of sb_wuliu gives the stored provideLogistics "2".
        // provideInvoice is never touched here, yet it is stored as "1".
        StandIn.click(((ViewGroup) form.findViewById(R.id.sb_wuliu)).getChildAt(0));
        StandIn.type(form, R.id.et_comment, "可送货上门");
        StandIn.click(form.findViewById(R.id.bt_submit));
        // The form finishes only after the server accepts the quote, and then the app starts
        // MainActivity on the purchase tab.
        StandIn.idleUntil(form::isFinishing);
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(MainActivity.TAB_PURCHASE, tab.getIntExtra(MainActivity.EXTRA_TAB, -1));

        JsonObject quote = server.store().table("quote").where(q -> Table.is(q, "purchaseId", "3")).get(0);
        assertEquals("2", Table.str(quote, "userId"));
        assertEquals("2", Table.str(quote, "provideLogistics"));
        assertEquals("1", Table.str(quote, "provideInvoice"));
        assertTrue(Table.num(quote, "produceTime") > 0);
        // Exactly one message must point at the new quote: it goes to user 6, has sourceType 5,
        // and its sourceId is the quote's id.
        assertEquals(1, server.store().table("message").count(m -> Table.is(m, "userId", 6)
                && Table.is(m, "sourceType", 5) && Table.is(m, "sourceId", Table.str(quote, "id"))));

        // Tab 1 is the quoted tab, so seeing purchase 3's name there shows the new quote on the
        // quoting side.
        MyPriceActivity mine = StandIn.open(MyPriceActivity.class, new Intent());
        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        StandIn.idleUntil(() -> StandIn.shows(mine, "早籼稻"));
        StandIn.login("13800000005");
        // The quote list for purchase 3 is then read under a second account. There it shows the
        // quoting company.
        PurchasePriceActivity received = StandIn.open(PurchasePriceActivity.class, new Intent().putExtra("id", "3"));
        RecyclerView quotes = StandIn.list(received, R.id.rv_purchase_price);
        StandIn.idleUntil(() -> StandIn.data(quotes).size() == 1);
        assertEquals("哈尔滨丰禾粮贸有限公司", ((PurchasePriceB) StandIn.data(quotes).get(0)).getCompany().getName());
    }

    @Test
    public void quotesReceivedComeNewestOrLowestFirst() {
        StandIn.login("13800000001");
        MyPurchaseActivity mine = StandIn.open(MyPurchaseActivity.class, new Intent());
        RecyclerView running = StandIn.list(mine, R.id.rv_start);
        // Two running purchases are expected; byName picks the one whose quotes are opened,
        // whatever the order.
        StandIn.idleUntil(() -> StandIn.data(running).size() == 2);
        List<PurchaseBean> rows = StandIn.data(running);
        StandIn.click(StandIn.row(running, rows.indexOf(byName(rows, "五常粳稻"))).findViewById(R.id.tv_seeprice));
        PurchasePriceActivity prices = StandIn.openNext(PurchasePriceActivity.class);
        RecyclerView rv = StandIn.list(prices, R.id.rv_purchase_price);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);
        assertTrue(StandIn.shows(prices, "200吨"));
        // By default the 6000 quote is listed first. After tv_pricelow the 5900 quote leads, and
        // the wait below is on that re-sorted head.
        assertEquals("6000", ((PurchasePriceB) StandIn.data(rv).get(0)).getPrice());
        StandIn.click(prices.findViewById(R.id.tv_pricelow));
        StandIn.idleUntil(() -> "5900".equals(((PurchasePriceB) StandIn.data(rv).get(0)).getPrice()));
        assertEquals("广州南港饲料有限公司", ((PurchasePriceB) StandIn.data(rv).get(0)).getCompany().getName());

        // Purchase 6 has no quotes, so the empty view becomes visible.
        PurchasePriceActivity none = StandIn.open(PurchasePriceActivity.class, new Intent().putExtra("id", "6"));
        View empty = none.findViewById(R.id.tv_empty);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReceivedQuotesDetailCallsTheQuotingCompanyUnlessTheAccountIsATrial() {
        StandIn.login("13800000001");
        PurchasePriceActivity prices = StandIn.open(PurchasePriceActivity.class, new Intent().putExtra("id", "2"));
        RecyclerView rv = StandIn.list(prices, R.id.rv_purchase_price);
        StandIn.idleUntil(() -> StandIn.data(rv).size() == 2);
        StandIn.click(StandIn.row(rv, 0));
        PurchasePriceDetailActivity detail = StandIn.openNext(PurchasePriceDetailActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(detail, "6000元/吨(面议)"));
        assertTrue(StandIn.shows(detail, "长沙湘谷米业有限公司"));
        assertTrue(StandIn.shows(detail, "湖南省长沙市岳麓区"));
        assertEquals("暂无信息", StandIn.text(detail, R.id.tv_produce_date));
        // The call rows between these two users are counted before the tap, so the check below
        // expects exactly one more, whatever the seed held.
        int calls = server.store().table("call").count(c -> Table.is(c, "dialUserId", 2) && Table.is(c, "answerUserId", 6));
        StandIn.click(detail.findViewById(R.id.bt_phone));
        // The confirm dialog appears after an asynchronous step, so the test waits until it exists
        // and has a positive button.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos) != null);
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000005", dial.getDataString());
        assertEquals(calls + 1, server.store().table("call").count(c -> Table.is(c, "dialUserId", 2) && Table.is(c, "answerUserId", 6)));

        // A trial account is stopped with a toast before any dialog or call record.
        StandIn.login("13800000004");
        PurchasePriceDetailActivity trial = StandIn.open(PurchasePriceDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(trial, "2380元/吨(一口价)"));
        StandIn.click(trial.findViewById(R.id.bt_phone));
        assertEquals("当前为体验账号，暂不能使用此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQuotesListWhatIsOpenQuotedAndMissedOnceLoggedIn() {
        // Without a login, MyPriceActivity starts LoginActivity. peekNextStartedActivity waits for
        // that without taking the intent, which openNext then checks.
        StandIn.open(MyPriceActivity.class, new Intent());
        StandIn.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StandIn.openNext(LoginActivity.class);

        StandIn.login("13800000001");
        MyPriceActivity mine = StandIn.open(MyPriceActivity.class, new Intent());
        RecyclerView open = StandIn.list(mine, R.id.rv_offer_price);
        StandIn.idleUntil(() -> StandIn.data(open).size() == 1);
        assertEquals("早籼稻", ((MinePriceBean) StandIn.data(open).get(0)).getName());
        // Tapping tv_price on an open row starts the quote form with that purchase's id, here 3.
        StandIn.click(StandIn.row(open, 0).findViewById(R.id.tv_price));
        assertEquals("3", StandIn.openNext(ReleasePriceActivity.class).getIntent().getStringExtra("id"));

        ViewPager pager = mine.findViewById(R.id.moretab_viewPager);
        // Pages 0, 1 and 2 of the pager hold the open, quoted and missed lists. Each is read after
        // switching to its page.
        pager.setCurrentItem(1);
        RecyclerView quoted = StandIn.list(mine, R.id.rv_offered_price);
        StandIn.idleUntil(() -> StandIn.data(quoted).size() == 1);
        assertEquals("饲料用黄玉米", ((MinePriceBean) StandIn.data(quoted).get(0)).getName());
        StandIn.click(StandIn.row(quoted, 0));
        assertEquals("1", StandIn.openNext(OfferedPriceDetailActivity.class).getIntent().getStringExtra("id"));

        pager.setCurrentItem(2);
        RecyclerView missed = StandIn.list(mine, R.id.rv_miss_price);
        StandIn.idleUntil(() -> StandIn.data(missed).size() == 1);
        assertEquals("国产大豆", ((MinePriceBean) StandIn.data(missed).get(0)).getName());
    }

    @Test
    public void myQuotesDetailShowsBothSidesAndWithdrawingRemovesIt() {
        StandIn.login("13800000005");
        MyPriceActivity mine = StandIn.open(MyPriceActivity.class, new Intent());
        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView quoted = StandIn.list(mine, R.id.rv_offered_price);
        StandIn.idleUntil(() -> StandIn.data(quoted).size() == 1);
        StandIn.click(StandIn.row(quoted, 0));
        OfferedPriceDetailActivity detail = StandIn.openNext(OfferedPriceDetailActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(detail, "距离报价结束还有"));
        assertTrue(StandIn.shows(detail, "120吨"));
        assertTrue(StandIn.shows(detail, "6000元/吨"));
        assertTrue(StandIn.shows(detail, "面议"));
        assertTrue(StandIn.shows(detail, "哈尔滨丰禾粮贸有限公司"));
        assertEquals("粳稻", StandIn.text(detail, R.id.tv_category));

        // On one's own quote, bt_submit offers withdrawal.
        assertEquals("撤回报价", StandIn.text(detail, R.id.bt_submit));
        StandIn.click(detail.findViewById(R.id.bt_submit));
        StandIn.idleUntil(detail::isFinishing);
        // get("2") returns null once the quote's row is gone from the store.
        assertTrue(server.store().table("quote").get("2") == null);
        // The list on the screen that opened the detail empties after the withdrawal, so that list
        // is refreshed without reopening the screen.
        StandIn.idleUntil(() -> StandIn.data(quoted).isEmpty());
    }

    @Test
    public void myPurchasesRunAndEndAndTheOwnerEndsQuoting() {
        StandIn.login("13800000001");
        MyPurchaseActivity mine = StandIn.open(MyPurchaseActivity.class, new Intent());
        RecyclerView running = StandIn.list(mine, R.id.rv_start);
        StandIn.idleUntil(() -> StandIn.data(running).size() == 2);
        List<PurchaseBean> rows = StandIn.data(running);
        // iv_shenhe is visible on the running purchase that is still in review.
        assertEquals(View.VISIBLE, StandIn.row(running, rows.indexOf(byName(rows, "强筋小麦"))).findViewById(R.id.iv_shenhe).getVisibility());
        ((ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView ended = StandIn.list(mine, R.id.rv_end);
        StandIn.idleUntil(() -> StandIn.data(ended).size() == 1);
        assertEquals("白玉米", ((PurchaseBean) StandIn.data(ended).get(0)).getName());

        StandIn.click(StandIn.row(running, rows.indexOf(byName(rows, "五常粳稻"))));
        PurchaseDetailActivity own = StandIn.openNext(PurchaseDetailActivity.class);
        assertEquals("1", own.getIntent().getStringExtra("type"));
        // A second detail for purchase 2 is opened and loaded before the first one ends quoting.
        // Its button label therefore shows the state from before the end.
        PurchaseDetailActivity stale = detail("2", "1");
        StandIn.idleUntil(() -> "结 束 报 价".equals(Button(own).getText().toString())
                && "结 束 报 价".equals(Button(stale).getText().toString()));
        assertTrue(StandIn.shows(own, "5800-6200元/吨"));
        StandIn.click(Button(own));
        StandIn.idleUntil(own::isFinishing);
        // Ending moves the purchase between lists, from 2 running and 1 ended to 1 running and 2
        // ended, and the stored ended flag becomes "1".
        StandIn.idleUntil(() -> StandIn.data(running).size() == 1 && StandIn.data(ended).size() == 2);
        assertTrue(Table.is(server.store().table("purchase").get("2"), "ended", "1"));

        // The stale screen's end request comes after the purchase has already ended, and it gets
        // the failure toast.
        StandIn.click(Button(stale));
        StandIn.idleUntil(() -> "结束报价失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishingIsStoppedForTrialIncompleteAndUnverifiedAccounts() {
        // Each pair gives an account and the toast that blocks it from publishing.
        String[][] cases = {{"13800000004", "当前为体验账号，暂不能使用此功能"}, {"13800000005", "请先完善企业认证信息"}};
        for (String[] c : cases) {
            StandIn.login(c[0]);
            PurchaseHomeActivity hall = StandIn.open(PurchaseHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
            StandIn.click(hall.findViewById(R.id.bt_release));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        StandIn.login("13800000000");
        PurchaseHomeActivity hall = StandIn.open(PurchaseHomeActivity.class, new Intent().putExtra("name", "").putExtra("id", ""));
        StandIn.click(hall.findViewById(R.id.bt_release));
        assertEquals("您需要先认证，才能查看信息", StandIn.dialogMessage());
        // No activity start is queued, so the gated account never reached the publishing form.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // helpers

    /** Opens the quote form from the purchase's detail, as the detail's button does. */
    private static ReleasePriceActivity quoteForm(String purchaseId) {
        // Type "2" opens the detail as a non-owner, which is the only state that shows the quote
        // label awaited below.
        PurchaseDetailActivity detail = detail(purchaseId, "2");
        StandIn.idleUntil(() -> "立 即 报 价".equals(Button(detail).getText().toString()));
        StandIn.click(Button(detail));
        return StandIn.openNext(ReleasePriceActivity.class);
    }

    /** Fills the required fields, checking each message of the form on the way. */
    private static void fillQuote(ReleasePriceActivity form) {
        StandIn.type(form, R.id.et_count, "50");
        StandIn.click(form.findViewById(R.id.bt_submit));
        // The expected texts for price and quoting method end in a space, and assertEquals needs
        // them to match exactly.
        assertEquals("供应价格必须填写 ", ShadowToast.getTextOfLatestToast());
        StandIn.type(form, R.id.et_price, "2600");
        StandIn.click(form.findViewById(R.id.bt_submit));
        assertEquals("报价方式必须填写 ", ShadowToast.getTextOfLatestToast());
        View view = form.findViewById(R.id.releasepriceview);
        // Each picker row below is confirmed only after its option list has arrived from the
        // server. That way every confirmation acts on loaded options.
        StandIn.idleUntil(() -> filled(view, "list_count_unit") && filled(view, "list_price_unit")
                && filled(view, "list_bjfs") && filled(view, "list_quality"));
        // The loop opens each picker row in turn and confirms it unchanged, which keeps the first
        // option of each.
        for (int row : new int[]{R.id.ll_count_unit, R.id.ll_price_unit, R.id.rl_bjfs, R.id.rl_quality}) {
            StandIn.click(form.findViewById(row));
            StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok));
        }
        assertEquals("元/吨", StandIn.text(form, R.id.tv_price_unit));
        StandIn.click(form.findViewById(R.id.bt_submit));
        assertEquals("发货地必须填写", ShadowToast.getTextOfLatestToast());
        // Posting an AddrEvent with requestId 2 fills the shipping place. The next submit then
        // fails on the payment method instead.
        EventBus.getDefault().post(addr(2, "230184", "五常市"));
        StandIn.click(form.findViewById(R.id.bt_submit));
        assertEquals("付款方式必须填写", ShadowToast.getTextOfLatestToast());
        StandIn.click(form.findViewById(R.id.rl_payway));
        // The payment picker is waited for until its dialog is showing, because it opens after an
        // asynchronous step.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok) != null
                && ShadowDialog.getLatestDialog().isShowing());
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok));
        assertEquals("现金", StandIn.text(form, R.id.tv_payway));
    }

    /** Whether the view's option list of that name has arrived from the stand-in. */
    private static boolean filled(View view, String field) {
        try {
            // getDeclaredField looks only at the view's own runtime class, not its superclasses. A
            // missing or inaccessible field becomes an AssertionError, and a null list value
            // throws from isEmpty.
            Field f = view.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return !((List<?>) f.get(view)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the address event the forms listen for on EventBus; requestId tells which address
     * field the code and name fill.
     */
    private static AddrEvent addr(int requestId, String code, String name) {
        AddrEvent event = new AddrEvent();
        event.requestID = requestId;
        event.code = code;
        event.name = name;
        return event;
    }

    /**
     * Opens PurchaseDetailActivity with both extras as strings: the purchase id and the viewer
     * type.
     */
    private static PurchaseDetailActivity detail(String id, String type) {
        return StandIn.open(PurchaseDetailActivity.class, new Intent().putExtra("id", id).putExtra("type", type));
    }

    /**
     * Returns bt_submit as a TextView, so tests can read its label as well as click it or check
     * its visibility.
     */
    private static TextView Button(Activity screen) {
        return screen.findViewById(R.id.bt_submit);
    }

    /**
     * Returns the first row whose name matches; if none matches, it fails with an AssertionError
     * that names the missing row.
     */
    private static PurchaseBean byName(List<PurchaseBean> rows, String name) {
        for (PurchaseBean b : rows) {
            if (name.equals(b.getName())) {
                return b;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
