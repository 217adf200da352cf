/*
 * Tests the message centre, the per-box message lists, the intention flow between buyer and
 * supplier, and push-message handling against a StubServer. setUp gets the server from
 * StandIn.start before each test, and tearDown passes it to StandIn.stop. Each test logs in by
 * phone number and opens screens. It then drives clicks, long presses and confirmation dialogs.
 * Finally it checks both what the screens show and the rows they left in the server's store
 * tables. nextIntent consumes the next activity launch Robolectric recorded, and fragmentList
 * reaches the list inside a tab fragment of MyOpionActivity.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.service.UmengNotificationService;
import com.renleria.foodfluency.ui.activitys.AuthPassActivity;
import com.renleria.foodfluency.ui.activitys.BusinessMsgActivity;
import com.renleria.foodfluency.ui.activitys.MsgCenterActivity;
import com.renleria.foodfluency.ui.activitys.MyOpionActivity;
import com.renleria.foodfluency.ui.activitys.NewsDetail1Activity;
import com.renleria.foodfluency.ui.activitys.OfferMsgActivity;
import com.renleria.foodfluency.ui.activitys.OpionListDetailActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseOpionActivity;
import com.renleria.foodfluency.ui.activitys.SelfSellDetailActivity;
import com.renleria.foodfluency.ui.activitys.SystemMsgActivity;
import com.renleria.foodfluency.ui.fragments.RecvOpionListFragment;
import com.renleria.foodfluency.ui.fragments.SendOpionListFragment;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.umeng.message.UmengMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import backend.Table;

/** Area 7, jobs J12 to J17: messages, intentions and a push message. */
@RunWith(RobolectricTestRunner.class)
public class ServicesMessagesTest {

    /**
     * Assigned in setUp; the tests read its store() tables to check what the screens wrote, such
     * as message status, deletions, new intentions and recorded calls.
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
    public void theMessageCentreShowsWhichBoxesHoldUnreadMessages() {
        // JumpUtil navigation takes an Activity, so a bare set-up Activity serves as the caller;
        // before any login the message centre is refused with a login dialog instead of being
        // opened.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.go2MsgCenter(host);
        assertEquals("您需要先登陆", StandIn.dialogMessage());

        StandIn.login("13800000001");
        // Status 1 is the value a message gets once it is opened (see the status check in the next
        // test), so message 73 counts as read here; the assertions below expect the offer box to
        // be the one left with no unread messages.
        server.store().table("message").get("73").addProperty("status", 1);
        MsgCenterActivity centre = StandIn.open(MsgCenterActivity.class, new Intent());
        // Box states arrive from the server after the screen opens, so the test waits on the
        // system box before reading the others.
        StandIn.idleUntil(() -> "您有新消息".equals(StandIn.text(centre, R.id.tv_system)));
        assertEquals("您有新消息", StandIn.text(centre, R.id.tv_shengyi));
        assertEquals("暂无新消息", StandIn.text(centre, R.id.tv_baojia));
        assertEquals(View.GONE, centre.findViewById(R.id.iv_baojia).getVisibility());
        // The offer row still opens its list even when the box has no new messages.
        assertTrue(StandIn.click(centre.findViewById(R.id.rl_offer)));
        assertEquals(OfferMsgActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void messageListsShowUnreadDotsOpenTheirTargetsAndDeleteAndClear() {
        StandIn.login("13800000001");
        BusinessMsgActivity business = StandIn.open(BusinessMsgActivity.class, new Intent());
        RecyclerView rv = StandIn.list(business, R.id.rv_transfer);
        // The logged-in account has two business messages, and the dot is shown only on the unread
        // one (row 0).
        StandIn.idleUntil(() -> StandIn.count(rv) == 2);
        assertEquals(View.VISIBLE, StandIn.row(rv, 0).findViewById(R.id.iv_read).getVisibility());
        assertEquals(View.GONE, StandIn.row(rv, 1).findViewById(R.id.iv_read).getVisibility());
        assertTrue(StandIn.click(StandIn.row(rv, 0)));
        Intent target = nextIntent();
        assertEquals(SelfSellDetailActivity.class.getName(), target.getComponent().getClassName());
        // The target id is passed as a String extra taken from the message, here "1".
        assertEquals("1", target.getStringExtra("id"));
        // Opening a message also writes status 1 for message 71 on the server; this is awaited
        // because the write is not finished when the click returns.
        StandIn.idleUntil(() -> Table.num(server.store().table("message").get("71"), "status") == 1);

        // A long press asks for confirmation, and confirming removes message 72 from both the list
        // and the store.
        StandIn.row(rv, 1).performLongClick();
        assertEquals("确定删除该条信息?", StandIn.dialogMessage());
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        StandIn.idleUntil(() -> StandIn.count(rv) == 1);
        assertEquals(null, server.store().table("message").get("72"));

        // A second screen instance loads from the server again, so a hidden dot on the remaining
        // row proves the read state was stored and not only drawn.
        BusinessMsgActivity again = StandIn.open(BusinessMsgActivity.class, new Intent());
        RecyclerView rv2 = StandIn.list(again, R.id.rv_transfer);
        StandIn.idleUntil(() -> StandIn.count(rv2) == 1);
        assertEquals("read state kept", View.GONE, StandIn.row(rv2, 0).findViewById(R.id.iv_read).getVisibility());
        // tv_empty clears the whole box. The store check treats sourceType 8 as this box's
        // messages and expects the account's other three messages (userId 2) to survive.
        assertTrue(StandIn.click(again.findViewById(R.id.tv_empty)));
        assertEquals("是否清空消息?", StandIn.dialogMessage());
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        StandIn.idleUntil(() -> server.store().table("message").count(r -> Table.num(r, "sourceType") == 8) == 0);
        assertEquals("other boxes are kept", 3, server.store().table("message").count(r -> Table.is(r, "userId", 2)));

        SystemMsgActivity system = StandIn.open(SystemMsgActivity.class, new Intent());
        RecyclerView sys = StandIn.list(system, R.id.rv_transfer);
        // The system box has two rows, and its unread row 0 opens the verification result screen.
        StandIn.idleUntil(() -> StandIn.count(sys) == 2);
        assertEquals(View.VISIBLE, StandIn.row(sys, 0).findViewById(R.id.iv_red_dot).getVisibility());
        assertTrue(StandIn.click(StandIn.row(sys, 0)));
        assertEquals(AuthPassActivity.class.getName(), nextIntent().getComponent().getClassName());

        OfferMsgActivity offer = StandIn.open(OfferMsgActivity.class, new Intent());
        RecyclerView offers = StandIn.list(offer, R.id.rv_transfer);
        StandIn.idleUntil(() -> StandIn.count(offers) == 1);
        // The single offer message is labelled as a received intention. It opens the intention
        // detail with type "2", the same type used below to open a received intention.
        assertTrue(StandIn.shows(offer, "收到的意向单"));
        assertTrue(StandIn.click(StandIn.row(offers, 0)));
        Intent intention = nextIntent();
        assertEquals(OpionListDetailActivity.class.getName(), intention.getComponent().getClassName());
        assertEquals("2", intention.getStringExtra("type"));
        assertEquals("1", intention.getStringExtra("id"));
    }

    @Test
    public void anIntentionFromASupplyDetailIsCheckedStoredAndReachesTheSupplier() {
        StandIn.login("13800000001");
        // Supply 2 is opened by id, and its intention button leads to the form, whose title joins
        // the product name with a further word.
        ProvideDetailActivity supply = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", "2"));
        StandIn.idleUntil(() -> StandIn.shows(supply, "东北黄玉米"));
        assertTrue(StandIn.click(supply.findViewById(R.id.ll_intention)));
        ReleaseOpionActivity form = StandIn.openNext(ReleaseOpionActivity.class);
        assertEquals("东北黄玉米 散粮", StandIn.text(form, R.id.tv_biaoti));
        // The form checks the quantity before the price, one toast per missing field, so the
        // fields are filled in that order.
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("采购数量必须填写", ShadowToast.getTextOfLatestToast());
        StandIn.type(form, R.id.et_count, "30");
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        assertEquals("意向价格必须填写", ShadowToast.getTextOfLatestToast());
        StandIn.type(form, R.id.et_price, "2200");
        assertTrue(StandIn.click(form.findViewById(R.id.ll_count_unit)));
        // Accepting the unit picker without scrolling keeps its first choice, which the form then
        // shows as the unit.
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerselect_ok)));
        assertEquals("吨", StandIn.text(form, R.id.tv_count_unit));
        // Tapping the first child of sb_wuliu selects logistics, which is stored below as "1".
        assertTrue(StandIn.click(((ViewGroup) form.findViewById(R.id.sb_wuliu)).getChildAt(0)));
        assertTrue(StandIn.click(form.findViewById(R.id.bt_submit)));
        // Submitting finishes the form only after the server accepts it, so the test waits for
        // isFinishing before reading the store.
        StandIn.idleUntil(form::isFinishing);

        // The new row is found by the supply id. Quantity and unit are stored as separate fields,
        // and receiverId 5 is the supply's owner.
        JsonObject row = server.store().table("intention").where(r -> Table.is(r, "provisionId", "2")).get(0);
        assertEquals("30吨", Table.str(row, "purchaseNum") + Table.str(row, "purchaseNumUnitName"));
        assertEquals("1", Table.str(row, "logistics"));
        assertEquals(5, (int) Table.num(row, "receiverId"));
        // Exactly one sourceType 6 message must point the supplier at the new intention id;
        // getMsgIntent maps type "6" to the intention detail in the last test.
        assertEquals(1, server.store().table("message").count(r -> Table.is(r, "userId", 5)
                && Table.num(r, "sourceType") == 6 && Table.is(r, "sourceId", Table.str(row, "id"))));
    }

    @Test
    public void myIntentionsListSentAndReceivedAndWithdrawingMarksItCancelledForTheSupplier() {
        StandIn.login("13800000001");
        MyOpionActivity mine = StandIn.open(MyOpionActivity.class, new Intent());
        // The sent tab's fragment view exists once the activity is set up; the received tab is
        // reached only after the pager switches to it.
        RecyclerView sent = fragmentList(mine, SendOpionListFragment.class);
        StandIn.idleUntil(() -> StandIn.count(sent) == 1);
        assertTrue(StandIn.shows(mine, "湘南中晚籼稻"));
        // Withdrawing takes the row button plus a confirm, and the list empties only after the
        // success toast.
        assertTrue(StandIn.click(StandIn.row(sent, 0).findViewById(R.id.bt_delelte)));
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        StandIn.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, StandIn.count(sent));

        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        // The received list is looked up after the page switch because fragmentList needs that
        // tab's fragment to have a view.
        RecyclerView received = fragmentList(mine, RecvOpionListFragment.class);
        StandIn.idleUntil(() -> StandIn.count(received) == 1);
        assertTrue(StandIn.shows(mine, "广州南港饲料有限公司"));

        // Logging in as the supplier shows the withdrawn intention still in their received list,
        // with iv_cancel marking it instead of removing it.
        StandIn.login("13800000005");
        MyOpionActivity supplier = StandIn.open(MyOpionActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) supplier.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView theirs = fragmentList(supplier, RecvOpionListFragment.class);
        StandIn.idleUntil(() -> StandIn.count(theirs) == 1);
        assertEquals("withdrawn by the sender", View.VISIBLE, StandIn.row(theirs, 0).findViewById(R.id.iv_cancel).getVisibility());
    }

    @Test
    public void anIntentionsDetailCallsTheOtherSide() {
        // 13800000004 is used as a trial account; its call button shows the friendphone toast and
        // does not dial.
        StandIn.login("13800000004");
        OpionListDetailActivity trial = StandIn.open(OpionListDetailActivity.class, new Intent().putExtra("type", "1").putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(trial, "希望月底前发货"));
        assertTrue(StandIn.click(trial.findViewById(R.id.bt_submit)));
        assertEquals(trial.getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());

        StandIn.login("13800000001");
        OpionListDetailActivity detail = StandIn.open(OpionListDetailActivity.class, new Intent().putExtra("type", "2").putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "广州南港饲料有限公司"));
        // For type "2" the detail shows the other side's role and formats price as amount plus
        // yuan per unit; the yes/no flags are spelled out.
        assertEquals("采购商", StandIn.text(detail, R.id.tv_company_type));
        assertEquals("2900元/吨", StandIn.text(detail, R.id.tv_price));
        assertEquals("是", StandIn.text(detail, R.id.tv_wuliu));
        assertEquals("否", StandIn.text(detail, R.id.tv_fapiao));
        assertTrue(StandIn.click(detail.findViewById(R.id.bt_submit)));
        // The confirm dialog is awaited, not asserted at once, because it appears only after the
        // click's work completes.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_pos)));
        // Confirming starts ACTION_DIAL with the other side's number as a tel: URI.
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
        // The count of 2 includes one seeded call, so exactly one call row is added per confirmed
        // dial.
        assertEquals("the call is recorded after the seeded one", 2,
                server.store().table("call").count(r -> Table.is(r, "dialUserId", 2) && Table.is(r, "answerUserId", 5)));
    }

    @Test
    public void aPushedMessageBecomesANotificationThatOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The push body is JSON with type, id and msg. The id is a String here, although the
        // resulting intent carries it as an int.
        Intent push = new Intent(app, UmengNotificationService.class)
                .putExtra(UmengMessageService.MESSAGE_BODY, "{\"type\":\"2\",\"id\":\"3\",\"msg\":\"小麦最低收购价政策解读\"}");
        // create then startCommand runs the service's message handling as a delivered push would.
        Robolectric.buildService(UmengNotificationService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.idleUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("小麦最低收购价政策解读", shadowOf(shown).getContentText().toString());
        // The notification's PendingIntent keeps the Intent it wraps, so the screen it would open
        // can be checked without sending it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsDetail1Activity.class.getName(), opens.getComponent().getClassName());
        assertEquals("the article id is an int, as the screen reads it", 3, opens.getIntExtra("id", 0));

        // Building the article screen from that same intent proves the int id loads the pushed
        // article.
        NewsDetail1Activity article = Robolectric.buildActivity(NewsDetail1Activity.class, opens).setup().visible().get();
        StandIn.idleUntil(() -> StandIn.shows(article, "小麦最低收购价政策解读"));
    }

    @Test
    public void pushTypesMapToTheirScreensAndAVerificationResultIsKept() {
        Context app = RuntimeEnvironment.getApplication();
        // getMsgIntent(context, type, id, msg): type "6" with an id opens the intention detail as
        // a received one (type "2").
        Intent intention = DigestUtils.getMsgIntent(app, "6", "4", null);
        assertEquals(OpionListDetailActivity.class.getName(), intention.getComponent().getClassName());
        assertEquals("2", intention.getStringExtra("type"));
        assertEquals(SelfSellDetailActivity.class.getName(), DigestUtils.getMsgIntent(app, "8", "1", null).getComponent().getClassName());
        // An empty id, an empty type or a null id all fall back to the message centre, whatever
        // the type.
        assertEquals(MsgCenterActivity.class.getName(), DigestUtils.getMsgIntent(app, "8", "", null).getComponent().getClassName());
        assertEquals(MsgCenterActivity.class.getName(), DigestUtils.getMsgIntent(app, "", null, null).getComponent().getClassName());
        assertEquals(MsgCenterActivity.class.getName(), DigestUtils.getMsgIntent(app, "2", "", null).getComponent().getClassName());
        // Type "1" carries msg through as an extra and also stores "2" under "auth" in the
        // "system" preferences, which the final assertion reads back.
        Intent failed = DigestUtils.getMsgIntent(app, "1", "2", "执照不清晰");
        assertEquals("执照不清晰", failed.getStringExtra("msg"));
        assertEquals("2", app.getSharedPreferences("system", Context.MODE_PRIVATE).getString("auth", null));
    }

    /**
     * Each call removes one recorded launch, so calls must follow the order the screens were
     * started; a missing launch fails with a message instead of an NPE.
     */
    private static Intent nextIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    /**
     * Only fragments already attached and with a created view can match, so a tab must have been
     * shown first.
     */
    private static RecyclerView fragmentList(FragmentActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                // The RecyclerView sits as easy_list inside the rv_opion container.
                return f.getView().findViewById(R.id.rv_opion).findViewById(R.id.easy_list);
            }
        }
        // Failing with the fragment's class name shows which tab had not been created.
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
