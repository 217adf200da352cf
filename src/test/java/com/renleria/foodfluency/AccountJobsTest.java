/*
 * Robolectric tests that drive the app's start, login, registration, password, profile, settings,
 * feedback and call-history screens by clicking views and filling fields. They check toasts,
 * started intents, stored preferences and the records in a StubServer's store. setUp starts a
 * server through StandIn for every test and tearDown stops it. Login state is set directly with
 * StandIn.login, and screens opened by a click are read from the application's started-activity
 * queue, which is drained before clicks whose result is then read.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.activitys.AdActivity;
import com.renleria.foodfluency.ui.activitys.ChangePwdActivity;
import com.renleria.foodfluency.ui.activitys.ConsultationRecordActivity;
import com.renleria.foodfluency.ui.activitys.CotactServiceActivity;
import com.renleria.foodfluency.ui.activitys.FeedBackActivity;
import com.renleria.foodfluency.ui.activitys.ForgetPwdActivity;
import com.renleria.foodfluency.ui.activitys.HistoryPhoneActivity;
import com.renleria.foodfluency.ui.activitys.LoginActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.NickNameActivity;
import com.renleria.foodfluency.ui.activitys.PersonInfoActivity;
import com.renleria.foodfluency.ui.activitys.RegisterActivity;
import com.renleria.foodfluency.ui.activitys.SettingActivity;
import com.renleria.foodfluency.ui.activitys.TransparentActivity;
import com.renleria.foodfluency.ui.activitys.WebViewActivity;
import com.renleria.foodfluency.ui.fragments.FindFragment;
import com.renleria.foodfluency.ui.fragments.MyFragment;
import com.renleria.foodfluency.ui.fragments.NewHomeFragment;
import com.renleria.foodfluency.ui.fragments.ProvideFragment;
import com.renleria.foodfluency.ui.fragments.PurchaseFragment;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import backend.StubServer;
import backend.Table;

/** The jobs of the start-and-account area, each run as a user runs it against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // The server is kept in a field because many asserts read codes, users and tables from its
        // store.
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no server outlives its test.
        StandIn.stop(server);
    }

    @Test
    public void theFiveTabsSwitchAndTheReleaseMenuOpensTheFormsThroughTheirGates() {
        MainActivity main = StandIn.open(MainActivity.class, null);
        int[] tabs = {R.id.tv_home, R.id.tv_provide, R.id.tv_purchase, R.id.tv_find, R.id.tv_my};
        Class<?>[] pages = {NewHomeFragment.class, ProvideFragment.class, PurchaseFragment.class, FindFragment.class, MyFragment.class};
        // Tabs are clicked from last to first, so each check follows a real switch away from
        // another tab; the clicked tab must be selected and only its page fragment visible.
        for (int i = tabs.length - 1; i >= 0; i--) {
            StandIn.click(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), f.getClass() == pages[i], !f.isHidden());
            }
        }

        // Logged out, the purchase icon of the release menu shows the login dialog instead of a
        // form, and the menu still finishes.
        StandIn.click(main, R.id.iv_release);
        TransparentActivity menu = StandIn.openNext(TransparentActivity.class);
        // Advances the main looper 600 ms so the menu's delayed work runs before the next click or
        // check.
        idleFor(600);
        StandIn.click(menu, R.id.iv_purchase);
        assertNotNull("logged out, the gate asks for a login", StandIn.dialog("您需要先登陆"));
        idleFor(600);
        assertTrue(menu.isFinishing());

        StandIn.login("13800000001");
        for (int id : new int[]{R.id.iv_purchase, R.id.iv_provide}) {
            // Drained before each click so getNextStartedActivity returns the screen this click
            // started.
            StandIn.drainStarted();
            menu = StandIn.open(TransparentActivity.class, null);
            idleFor(600);
            StandIn.click(menu, id);
            // The purchase icon opens the purchase form and the provide icon the provide form,
            // compared by simple class name.
            assertEquals(id == R.id.iv_purchase ? "ReleasePurchaseActivity" : "ReleaseProvideNewActivity",
                    StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
            idleFor(600);
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void theStartAdOpensItsArticleAboveTheMainScreenAndAGatedAdWaitsForTheCountdown() {
        ProvideAdB article = ad("1");
        AdActivity screen = StandIn.open(AdActivity.class, new Intent(app, AdActivity.class).putExtra("ad", ad("6")));
        StandIn.click(screen, R.id.iv_ad);
        assertNotNull("a purchase ad asks a logged-out user to log in", StandIn.dialog("您需要先登陆"));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Six seconds of looper time let the countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("the countdown still opens the main screen", "MainActivity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));

        screen = StandIn.open(AdActivity.class, new Intent(app, AdActivity.class).putExtra("ad", article));
        StandIn.click(screen, R.id.tv_detail);
        // The article ad has content type 6; its detail button starts both the article, with the
        // ad's content id as the id extra, and the main screen, then finishes the ad screen.
        assertEquals(6, article.getContentType());
        // started together: the article on top of the main screen
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals("NewsDetail1Activity", StandIn.simpleName(news));
        assertEquals("MainActivity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
        assertEquals(article.getContentId(), news.getIntExtra("id", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordLoginChecksTheFormStoresTheAccountAndTheMyTabFollows() {
        MainActivity main = myTab();
        assertTrue(StandIn.shows(main, "您还没有登陆,赶紧去登陆吧!"));
        StandIn.click(main, R.id.rl_toast);
        ActivityController<LoginActivity> controller = StandIn.launch(LoginActivity.class, StandIn.next(LoginActivity.class));
        LoginActivity login = controller.get();
        EditText phone = login.findViewById(R.id.et_username);
        EditText pwd = login.findViewById(R.id.et_pwd);
        StandIn.click(login, R.id.btn_login);
        assertEquals("手机号必须填写", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000000");
        StandIn.click(login, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("19900000001");
        StandIn.click(login, R.id.btn_login);
        assertEquals("密码必须填写", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        StandIn.click(login, R.id.btn_login);
        assertEquals("密码必须填写", ShadowToast.getTextOfLatestToast());
        pwd.setText("654321");
        StandIn.click(login, R.id.btn_login);
        // Waited for because the login reply arrives asynchronously.
        StandIn.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.getIsLogin(login));

        pwd.setText("123456");
        StandIn.click(login, R.id.btn_login);
        StandIn.idleUntil(login::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getIsLogin(login));
        // Auth status, phone and name come from the login reply; for this account the name equals
        // the phone and status 1 shows as verified on the My tab.
        assertEquals("1", SPUtils.getAuthStatus(login));
        assertEquals("13800000001", SPUtils.getPhone(login));
        assertEquals("13800000001", SPUtils.getName(login));
        // addressHolds scans the logged request URLs, and the password must not appear there as a
        // query field.
        assertFalse("the password travels in the body", addressHolds("password"));
        controller.pause().stop().destroy();
        // Awaited because the My tab loads its data asynchronously after the login screen is gone.
        StandIn.idleUntil(() -> StandIn.shows(main, "认证通过"));
        assertTrue(StandIn.shows(main, "快去发布供应/采购，让您的信息传递给全国从业者"));
    }

    @Test
    public void smsLoginSendsACodeAndLogsInWithIt() {
        MainActivity main = myTab();
        ActivityController<LoginActivity> controller = StandIn.launch(LoginActivity.class, null);
        LoginActivity login = controller.get();
        ((ViewPager) login.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        StandIn.idleMain();
        StandIn.click(login, R.id.bt_code);
        // The expected toast ends with a space and is matched exactly.
        assertEquals("手机号必须填写 ", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        StandIn.click(login, R.id.bt_code);
        StandIn.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.findViewById(R.id.bt_code).isEnabled());
        StandIn.click(login, R.id.bt_login);
        assertEquals("验证码必须填写", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store().lastCode("13800000003"));
        // The code is taken from the server's store by phone number.
        StandIn.click(login, R.id.bt_login);
        StandIn.idleUntil(login::isFinishing);
        assertEquals("3", SPUtils.getAuthStatus(login));
        assertEquals("13800000003", SPUtils.getPhone(login));
        assertFalse("the code travels in the body", addressHolds("verficationcode"));
        StandIn.idleUntil(() -> StandIn.shows(main, "您的资料正在审核中,请耐心等待"));
        controller.pause().stop().destroy();
    }

    @Test
    public void registerNeedsMatchingPasswordsThenLogsTheNewAccountIn() {
        RegisterActivity reg = StandIn.open(RegisterActivity.class, null);
        StandIn.click(reg, R.id.tv_paper);
        Intent paper = StandIn.next(WebViewActivity.class);
        String url = URLConfig.BASE_URL + "static/agreement.html";
        assertEquals(url, paper.getStringExtra("url"));
        WebViewActivity web = StandIn.open(WebViewActivity.class, paper);
        assertTrue(StandIn.shows(web, paper.getStringExtra("title")));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        StandIn.click(reg, R.id.bt_code);
        assertEquals("用户名必须填写 ", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.et_phone)).setText("13912345678");
        StandIn.click(reg, R.id.bt_code);
        StandIn.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reg.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) reg.findViewById(R.id.et_code)).setText(server.store().lastCode("13912345678"));
        ((EditText) reg.findViewById(R.id.et_pwd1)).setText("abc124");
        // The mismatch toast is asserted without waiting, so the password match is checked on the
        // device before any reply.
        StandIn.click(reg, R.id.bt_register);
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.et_pwd1)).setText("abc123");
        StandIn.click(reg, R.id.bt_register);
        StandIn.idleUntil(reg::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.getIsLogin(reg));
        // A new account starts with auth status 0, and the server keeps its password as
        // DigestUtils.getPwd of the typed one.
        assertEquals("0", SPUtils.getAuthStatus(reg));
        assertEquals(DigestUtils.getPwd("abc123"), server.store().userByPhone("13912345678").password);
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        LoginActivity login = StandIn.open(LoginActivity.class, null);
        StandIn.click(login, R.id.forget_pwd);
        assertTrue(login.isFinishing());
        ForgetPwdActivity forget = StandIn.openNext(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13800000002");
        StandIn.click(forget, R.id.bt_code);
        StandIn.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.et_pwd)).setText("new222");
        ((EditText) forget.findViewById(R.id.et_pwd1)).setText("new222");
        StandIn.click(forget, R.id.bt_submit);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.store().lastCode("13800000002"));
        StandIn.click(forget, R.id.bt_submit);
        StandIn.idleUntil(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DigestUtils.getPwd("new222"), server.store().userByPhone("13800000002").password);
    }

    @Test
    public void changedPasswordUsesTheStoredPhone() {
        StandIn.login("13800000000");
        PersonInfoActivity info = StandIn.open(PersonInfoActivity.class, null);
        StandIn.click(info, R.id.rl_change_pwd);
        ChangePwdActivity change = StandIn.openNext(ChangePwdActivity.class);
        StandIn.click(change, R.id.bt_code);
        StandIn.idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.et_pwd)).setText("pass01");
        ((EditText) change.findViewById(R.id.et_code)).setText(server.store().lastCode("13800000000"));
        ((EditText) change.findViewById(R.id.et_pwd1)).setText("pass02");
        StandIn.click(change, R.id.bt_submit);
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_pwd1)).setText("pass01");
        StandIn.click(change, R.id.bt_submit);
        StandIn.idleUntil(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DigestUtils.getPwd("pass01"), server.store().userByPhone("13800000000").password);
    }

    @Test
    public void myTabShowsEachVerificationStateAndRoutesItsNotice() {
        // Logged out, the message dot is hidden and feedback asks for a login.
        MainActivity out = myTab();
        assertEquals(View.GONE, out.findViewById(R.id.iv_msg).getVisibility());
        assertTrue(StandIn.shows(out, "你还没有登录，赶快登录查看更多信息"));
        StandIn.click(out, R.id.rl_feedback);
        assertNotNull("feedback needs a login", StandIn.dialog("您需要先登陆"));

        String[][] cases = {
                // phone, tv_auth, tv_toast, screen rl_toast opens, message dot
                {"13800000000", "未认证", "您还没有认证，快去认证使用全部功能", "CompanyAuth1Activity", "gone"},
                {"13800000001", "认证通过", "快去发布供应/采购，让您的信息传递给全国从业者", "AuthPassActivity", "shown"},
                {"13800000002", "未通过", "你没有通过认证,点击查看原因", "AuthFailedActivity", "shown"},
                {"13800000003", "认证中", "您的资料正在审核中,请耐心等待", "AuthCheckingActivity", "gone"},
                {"13800000005", "认证通过", "您已是认证企业，快去编辑企业资料，增强竞争力吧", "CompanyAuth1Activity", "gone"},
        };
        // Each phone belongs to an account in a different verification state; a fresh MainActivity
        // per case shows its label, notice and message dot, and its notice row opens the screen
        // for that state.
        for (String[] c : cases) {
            StandIn.login(c[0]);
            ActivityController<MainActivity> controller = StandIn.launch(MainActivity.class, null);
            MainActivity main = controller.get();
            StandIn.click(main, R.id.tv_my);
            StandIn.idleUntil(() -> StandIn.shows(main, c[2]));
            assertEquals(c[0], c[1], ((TextView) main.findViewById(R.id.tv_auth)).getText().toString());
            assertEquals(c[0], c[4].equals("shown") ? View.VISIBLE : View.GONE, main.findViewById(R.id.iv_msg).getVisibility());
            StandIn.drainStarted();
            StandIn.click(main, R.id.rl_toast);
            assertEquals(c[0], c[3], StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
            controller.pause().stop().destroy();
        }

        StandIn.login("13800000001");
        MainActivity main = myTab();
        StandIn.idleUntil(() -> main.findViewById(R.id.iv_msg).getVisibility() == View.VISIBLE);
        // Marks every message of user 2 as status 1; switching to another tab and back reloads the
        // tab, and the dot must hide.
        for (JsonObject m : server.store().table("message").where(r -> Table.is(r, "userId", 2))) {
            m.addProperty("status", 1);
        }
        StandIn.click(main, R.id.tv_home);
        StandIn.click(main, R.id.tv_my);
        StandIn.idleUntil(() -> main.findViewById(R.id.iv_msg).getVisibility() == View.GONE);
    }

    @Test
    public void myTabRowsOpenTheirScreensShareAndContact() {
        StandIn.login("13800000001");
        MainActivity main = myTab();
        StandIn.idleUntil(() -> StandIn.shows(main, "认证通过"));
        Object[][] rows = {
                {R.id.ll_msg, "MsgCenterActivity"}, {R.id.tv_edit_company, "EditCompanyActivity"},
                {R.id.rl_history_phone, "HistoryPhoneActivity"}, {R.id.rl_about, "AboutHltActivity"},
                {R.id.rl_my_provide, "MyProvideActivity"}, {R.id.rl_my_purchase, "MyPurchaseActivity"},
                {R.id.rl_myprice, "MyPriceActivity"}, {R.id.iv_head, "PersonInfoActivity"},
                {R.id.ll_help, "HelpCenterActivity"}, {R.id.rl_my_opion, "MyOpionActivity"},
                {R.id.rl_service, "MyServiceListActivity"}, {R.id.rl_feedback, "FeedBackActivity"},
                {R.id.rl_setting, "SettingActivity"}, {R.id.rl_sample, "MySampleActivity"},
                {R.id.rl_collect, "MineCollectActivity"},
        };
        for (Object[] row : rows) {
            StandIn.drainStarted();
            StandIn.click(main, (Integer) row[0]);
            assertEquals(row[1], StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
        }
        // The phone row dials the company_phone string; customer service reports no login, and the
        // share board's third platform reports that sharing is unavailable.
        StandIn.click(main, R.id.rl_phone);
        assertEquals("tel:" + main.getString(R.string.company_phone), shadowOf(app).getNextStartedActivity().getDataString());
        StandIn.click(main, R.id.rl_kefu);
        assertEquals("未登录到客服系统", ShadowToast.getTextOfLatestToast());
        StandIn.click(main, R.id.rl_share);
        // The share board is found by one of its platform names, and the third list item is
        // clicked through performItemClick at position 2.
        Dialog board = StandIn.dialog("微信");
        assertNotNull("the share board lists the platforms", board);
        ((AlertDialog) board).getListView().performItemClick(null, 2, 2);
        StandIn.idleMain();
        assertEquals("分享服务不可用", ShadowToast.getTextOfLatestToast());

        Activity about = StandIn.open(com.renleria.foodfluency.ui.activitys.AboutHltActivity.class, null);
        assertTrue(StandIn.shows(about, "版本 "));
        CotactServiceActivity contact = StandIn.open(CotactServiceActivity.class, null);
        assertTrue(StandIn.shows(contact, "联系客服"));
        StandIn.click(contact, R.id.rl_zaixian);
        assertEquals("未登录到客服系统", ShadowToast.getTextOfLatestToast());
        StandIn.click(contact, R.id.rl_dianhua);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.company_phone), dial.getDataString());
    }

    @Test
    public void profileSendsNicknameSexAndAvatarAndShowsThemAfterReload() throws Exception {
        StandIn.login("13800000000");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        PersonInfoActivity info = StandIn.open(PersonInfoActivity.class, null);
        StandIn.idleUntil(() -> StandIn.shows(info, "张先生"));
        assertTrue(StandIn.shows(info, "男"));

        StandIn.click(info, R.id.rl_nick);
        Intent nick = StandIn.next(NickNameActivity.class);
        assertEquals("张先生", nick.getStringExtra("name"));
        NickNameActivity edit = StandIn.open(NickNameActivity.class, nick);
        EditText et = edit.findViewById(R.id.et_nick);
        et.setText("");
        StandIn.click(edit, R.id.tv_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // A nickname holding an emoji surrogate pair is refused.
        et.setText("小张\uD83D\uDE00");
        StandIn.click(edit, R.id.tv_save);
        assertEquals("昵称不合法,不要带有表情符号等特殊字符", ShadowToast.getTextOfLatestToast());
        et.setText("小张");
        StandIn.click(edit, R.id.tv_save);
        assertTrue(edit.isFinishing());
        StandIn.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.click(info, R.id.rl_sex);
        ListView sexes = StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks item 1 of the sex dialog, which the reloaded screen shows later.
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        StandIn.idleUntil(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.click(info, R.id.rl_img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.photoselect_tv_take).performClick();
        Intent shot = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The photo path the activity chose is read by reflection so an 8×8 PNG can be written
        // there before RESULT_OK is returned, as a camera would.
        Field curPath = PersonInfoActivity.class.getDeclaredField("mCurPath");
        curPath.setAccessible(true);
        String path = (String) curPath.get(info);
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
        StandIn.idleUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));

        PersonInfoActivity again = StandIn.open(PersonInfoActivity.class, null);
        StandIn.idleUntil(() -> StandIn.shows(again, "小张"));
        assertTrue(StandIn.shows(again, "女"));
        // The server stores the uploaded avatar as an address under its files/upload- prefix.
        assertTrue(server.store().userByPhone("13800000000").avatar.startsWith(server.baseUrl() + "files/upload-"));
    }

    @Test
    public void settingsShowCacheAndVersionAndLogOut() throws Exception {
        StandIn.login("13800000001");
        File cache = StorageUtils.getOwnCacheDirectory(app, "hlt/Cache");
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached.img"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = StandIn.open(SettingActivity.class, null);
        assertTrue(StandIn.shows(settings, "退 出 登 陆"));
        assertTrue(StandIn.shows(settings, "2.0M"));
        StandIn.click(settings, R.id.rl_del);
        StandIn.dialog("是否清空缓存?").findViewById(R.id.iosalert_pos).performClick();
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.shows(settings, "0.0M"));

        StandIn.click(settings, R.id.rl_newversion);
        StandIn.idleUntil(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the seeded version code to 2 makes the next check offer an update.
        server.store().seed.getAsJsonObject("version").addProperty("code", 2);
        StandIn.click(settings, R.id.rl_newversion);
        StandIn.idleUntil(() -> StandIn.dialog("有新版本, 是否更新?") != null);

        // Logging out finishes settings and empties the stored phone and cookie.
        StandIn.click(settings, R.id.bt_login);
        assertTrue(settings.isFinishing());
        assertFalse(SPUtils.getIsLogin(settings));
        assertEquals("", SPUtils.getPhone(settings));
        assertEquals("", SPUtils.getCookie(settings));
    }

    @Test
    public void feedbackIsCheckedAndStored() {
        StandIn.login("13800000001");
        FeedBackActivity feedback = StandIn.open(FeedBackActivity.class, null);
        StandIn.click(feedback, R.id.bt_submit);
        assertEquals("反馈内容必须填写", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加玉米价格提醒");
        StandIn.click(feedback, R.id.bt_submit);
        StandIn.idleUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().table("feedback").count(r -> Table.is(r, "comment", "希望增加玉米价格提醒")));
    }

    @Test
    public void callHistoryPagesBothTabsOpensTheCompanyAndCallsBack() {
        // Eleven calls from user 2 to user 5 are added before login; the outgoing list shows a
        // first page of 10 and reaches 13 rows after scrolling to the last one.
        for (int i = 0; i < 11; i++) {
            JsonObject call = new JsonObject();
            call.addProperty("dialUserId", 2);
            call.addProperty("answerUserId", 5);
            call.addProperty("time", 1000L + i);
            server.store().table("call").insert(call);
        }
        StandIn.login("13800000001");
        HistoryPhoneActivity history = StandIn.open(HistoryPhoneActivity.class, null);
        RecyclerView out = list(history, 0);
        StandIn.idleUntil(() -> out.getAdapter() != null && StandIn.count(out) >= 10);
        assertEquals(10, StandIn.count(out));
        out.scrollToPosition(out.getAdapter().getItemCount() - 1);
        StandIn.idleUntil(() -> StandIn.count(out) == 13);
        assertTrue(StandIn.shows(history, "广州南港饲料有限公司"));

        ((ViewPager) history.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView in = list(history, 1);
        StandIn.idleUntil(() -> in.getAdapter() != null && StandIn.count(in) == 1);
        assertTrue(StandIn.shows(history, "长沙湘谷米业有限公司"));
        StandIn.drainStarted();
        // Tapping an incoming row opens the company detail with the other party's id as the string
        // "5".
        in.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent company = StandIn.next(com.renleria.foodfluency.ui.activitys.CompanyDetailActivity.class);
        assertEquals("5", company.getStringExtra("id"));

        int calls = server.store().table("call").all().size();
        // Calling back asks for confirmation, dials the other party and adds one call record.
        in.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_call).performClick();
        StandIn.idleUntil(() -> StandIn.dialog("温馨提示") != null);
        StandIn.dialog("温馨提示").findViewById(R.id.iosalert_pos).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13800000005", dial.getDataString());
        assertEquals(calls + 1, server.store().table("call").all().size());

        // This account's call-back tap only shows the friendphone string as a toast.
        StandIn.login("13800000004");
        HistoryPhoneActivity trial = StandIn.open(HistoryPhoneActivity.class, null);
        ((ViewPager) trial.findViewById(R.id.moretab_viewPager)).setCurrentItem(1);
        RecyclerView received = list(trial, 1);
        StandIn.idleUntil(() -> received.getAdapter() != null && StandIn.count(received) > 0);
        received.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_call).performClick();
        assertEquals(trial.getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
    }

    // helpers

    @Test
    public void theConsultationRecordScreenOpens() {
        // An empty Intent is enough for the consultation record screen to stay open.
        assertFalse(StandIn.open(ConsultationRecordActivity.class, new Intent()).isFinishing());
    }

    /** Whether the app logged a request address that holds the named field. */
    private static boolean addressHolds(String field) {
        // Reads the log lines Robolectric captured under the tag httputils; a field counts only in
        // a line holding both "req url" and field=.
        return ShadowLog.getLogsForTag("httputils").stream().anyMatch(l -> l.msg.contains("req url") && l.msg.contains(field + "="));
    }

    private MainActivity myTab() {
        MainActivity main = StandIn.open(MainActivity.class, null);
        StandIn.click(main, R.id.tv_my);
        return main;
    }

    private static void idleFor(long ms) {
        // Runs the main-looper tasks that fall due within the next ms milliseconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ProvideAdB ad(String id) {
        // Serializes the ad table's row with that id and parses it as ProvideAdB, the bean passed
        // to the ad screen as its "ad" extra.
        return GsonUtil.GsonToBean(server.store().table("ad").get(id).toString(), ProvideAdB.class);
    }

    /** The RecyclerView of the call list on page index of the history pager. */
    private static RecyclerView list(HistoryPhoneActivity activity, int index) {
        // The page is taken by its index in the fragment manager's list, which the tests use as
        // the pager's page order.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        return StandIn.find(page.getView(), RecyclerView.class);
    }
}
