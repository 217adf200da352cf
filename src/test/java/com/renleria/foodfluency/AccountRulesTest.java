/*
 * Checks, against a StubServer started before each test and stopped after it, three things: how
 * HttpAsyncTask and NetUtils report answers to a listener, how DigestUtils gates a screen behind
 * login and company verification, and how JumpUtil.go2Ad and AdActivity route each ad content
 * type. Every test works on the MainActivity opened in setUp and reads started activities off the
 * Application's shadow queue, calling StandIn.drainStarted before an action whose next started
 * activity it checks. The Answer listener records whichever callback fires, and StandIn.idleUntil
 * waits on its done flag before any assertion. Both ad tests take their ads from the server's ad
 * table and share their per-type expectations through target and TARGETS.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.HltSysVersion;
import com.renleria.foodfluency.model.bean.ProvideAdB;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.http.HttpStatus;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.activitys.AdActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import backend.Table;

/** The rules the account jobs rest on: the answers HttpAsyncTask hands on, the gates, ad routing. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private StubServer server;
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        // Each test gets its own StubServer and MainActivity; tests that need a logged-in user
        // call StandIn.login themselves.
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        screen = StandIn.open(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the server is stopped on every path.
        StandIn.stop(server);
    }

    @Test
    public void codeOneHandsOnTheWholeAnswerOrNullWithoutData() {
        // A code-1 answer that carries data reaches onSuccess as the whole JSON text, which still
        // holds "code":"1" and parses to an HltSysVersion with code 1. A code-1 answer without
        // data reaches onSuccess with null.
        StandIn.login("13800000001");
        Answer version = new Answer();
        NetUtils.getNewVersion(version, screen);
        Answer feedback = new Answer();
        NetUtils.getFeedBack(feedback, screen, "{\"comment\":\"好用\"}");
        // The two requests run side by side, and the wait ends only when both listeners have been
        // called.
        StandIn.idleUntil(() -> version.done && feedback.done);
        assertTrue(version.success);
        assertTrue(version.text.contains("\"code\":\"1\""));
        assertEquals(Integer.valueOf(1), GsonUtil.CommonJson(version.text, HltSysVersion.class).getCode());
        assertTrue(feedback.success);
        // Listeners of calls such as getFeedBack must therefore accept a null json on success.
        assertNull(feedback.text);
    }

    @Test
    public void otherCodesGiveTheirMessageLoginOrTheHttpStatus() {
        StandIn.login("13800000001");
        Answer refused = new Answer();
        // An empty comment is refused, and onError gets the message text from the answer instead
        // of a status text.
        NetUtils.getFeedBack(refused, screen, "{\"comment\":\"\"}");
        StandIn.idleUntil(() -> refused.done);
        assertFalse(refused.success);
        assertEquals("反馈内容必须填写", refused.text);

        // An unknown path gives no usable answer, so onError gets the text HttpStatus.getMessage
        // yields for 404.
        Answer missing = new Answer();
        HttpAsyncTask task = new HttpAsyncTask(screen);
        task.setPostCompleteListener(missing);
        task.execute(URLConfig.BASE_URL + "no/such/path", "");
        StandIn.idleUntil(() -> missing.done);
        assertEquals(HttpStatus.getMessage(404), missing.text);

        // With an empty cookie, getMine ends in onError with the expired-login message. The same
        // text is shown as a toast, the stored login flag is cleared and LoginActivity is started.
        SPUtils.setCookie("", screen);
        // Clears earlier starts, so the next started activity read below is the one this call
        // causes.
        StandIn.drainStarted();
        Answer expired = new Answer();
        NetUtils.getMine(expired, screen);
        StandIn.idleUntil(() -> expired.done);
        assertFalse(expired.success);
        assertEquals("登录已失效,请重新登录", expired.text);
        assertEquals(expired.text, ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getIsLogin(screen));
        assertEquals("LoginActivity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void theLoginAndVerificationGates() {
        // Logged out, both gates return false. Their dialog's positive button starts
        // LoginActivity.
        assertFalse(DigestUtils.isLogin(screen));
        assertFalse(DigestUtils.isLoginAuth(screen));
        Dialog login = StandIn.dialog("您需要先登陆");
        assertNotNull(login);
        login.findViewById(R.id.iosalert_pos).performClick();
        assertEquals("LoginActivity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));

        SPUtils.setIsLogin(true, screen);
        assertTrue(DigestUtils.isLogin(screen));
        // Each pair holds an auth status and the dialog text isLoginAuth shows for it; "" and "0"
        // share the same text.
        String[][] states = {
                {"", "您需要先认证，才能查看信息"}, {"0", "您需要先认证，才能查看信息"},
                {"2", "认证没有通过,请重新认证"}, {"3", "认证信息正在审核,请耐心等待"}};
        for (String[] s : states) {
            SPUtils.setAuthStatus(s[0], screen);
            assertFalse(s[0], DigestUtils.isLoginAuth(screen));
            Dialog d = StandIn.dialog(s[1]);
            assertNotNull(s[0], d);
            d.findViewById(R.id.iosalert_pos).performClick();
            // Lets the work posted by the click run before the next status is tried.
            StandIn.idleMain();
        }
        // Three CompanyAuth1Activity starts come from the "", "0" and "2" dialogs. The "3" dialog
        // starts nothing, so the queue is empty after them.
        assertEquals("CompanyAuth1Activity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
        assertEquals("CompanyAuth1Activity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
        assertEquals("CompanyAuth1Activity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
        assertNull("审核中 only closes", shadowOf(app).getNextStartedActivity());
        SPUtils.setAuthStatus("1", screen);
        // Status "1" passes the gate without showing any dialog, so the shown count stays the
        // same.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(DigestUtils.isLoginAuth(screen));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Indexed by content type 1 to 17, with index 0 unused. Types 6, 15, 16 and 17 all open
     * NewsDetail1Activity.
     */
    private static final String[] TARGETS = {null, "WebViewActivity", "PurchaseDetailActivity", "ProvideDetailActivity",
            "MarketDetailActivity", "CompanyDetailActivity", "NewsDetail1Activity", "OriginDirectDetailActivity",
            "NewProductDetailActivity", "ReleaseBuyFoodActivity", "ReleaseSellFoodActivity", "ReleaseTransferActivity",
            "OriginDirectMoreActivity", "SelfSellDetailActivity", "DirectPurchaseDetailActivity", "NewsDetail1Activity",
            "NewsDetail1Activity", "NewsDetail1Activity"};

    @Test
    public void adsOfEachContentTypeOpenTheirTargetWithItsExtras() {
        StandIn.login("13800000001");
        List<Integer> seen = new ArrayList<>();
        for (ProvideAdB ad : ads()) {
            StandIn.drainStarted();
            // Each ad is checked on two routes: go2Ad called from the main screen, and a click on
            // iv_ad inside AdActivity.
            JumpUtil.go2Ad(screen, ad);
            target(ad, shadowOf(app).getNextStartedActivity());

            AdActivity start = StandIn.open(AdActivity.class, new Intent(app, AdActivity.class).putExtra("ad", ad));
            start.findViewById(R.id.iv_ad).performClick();
            target(ad, shadowOf(app).getNextStartedActivity());
            // After its target, AdActivity starts MainActivity and finishes itself.
            assertEquals("MainActivity", StandIn.simpleName(shadowOf(app).getNextStartedActivity()));
            assertTrue(start.isFinishing());
            seen.add(ad.getContentType());
        }
        // Without this check, a seed that lacked some type would let the loop pass without ever
        // testing that type.
        for (int type = 1; type <= 17; type++) {
            assertTrue("the seed has an ad of type " + type, seen.contains(type));
        }
    }

    @Test
    public void adGatesStopALoggedOutUserAndATrialAccount() {
        for (ProvideAdB ad : ads()) {
            StandIn.drainStarted();
            // Resetting the dialogs makes the lookup below find only the dialog this ad caused.
            ShadowDialog.reset();
            JumpUtil.go2Ad(screen, ad);
            int type = ad.getContentType();
            // Logged out, only these types open straight away. Every other type, 16 included,
            // shows the login dialog and starts nothing.
            boolean open = type == 1 || type == 6 || type == 13 || type == 14 || type == 15 || type == 17;
            if (open) {
                target(ad, shadowOf(app).getNextStartedActivity());
            } else {
                assertNull("type " + type, shadowOf(app).getNextStartedActivity());
                assertNotNull("type " + type, StandIn.dialog("您需要先登陆"));
            }
        }

        // This trial account passes the login gate, but types 9 to 11 stay closed to it: nothing
        // starts and the friendphone string is shown as a toast.
        StandIn.login("13800000004");
        for (ProvideAdB ad : ads()) {
            int type = ad.getContentType();
            if (type >= 9 && type <= 11) {
                StandIn.drainStarted();
                JumpUtil.go2Ad(screen, ad);
                assertNull(shadowOf(app).getNextStartedActivity());
                assertEquals(screen.getString(R.string.friendphone), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    // helpers

    /** The seeded ads, one of each content type. */
    private List<ProvideAdB> ads() {
        List<ProvideAdB> out = new ArrayList<>();
        // Each row of the server's ad table becomes a ProvideAdB through its JSON text.
        for (JsonObject row : Table.newestFirst(server.store().table("ad").all(), "contentType")) {
            out.add(GsonUtil.GsonToBean(row.toString(), ProvideAdB.class));
        }
        return out;
    }

    private static void target(ProvideAdB ad, Intent intent) {
        int type = ad.getContentType();
        String what = "type " + type;
        // A content type outside 0 to 17 makes this index throw rather than fail the assertion.
        assertEquals(what, TARGETS[type], StandIn.simpleName(intent));
        // Types 6 and 15 and up pass the content id as an int extra. Type 1 passes a fixed title
        // and the ad's url. Every other type except 9 to 11 passes the id as a string. Types 9 to
        // 11 are given no id check.
        if (type == 6 || type >= 15) {
            assertEquals(what, ad.getContentId(), intent.getIntExtra("id", -1));
        } else if (type == 1) {
            assertEquals("外部链接", intent.getStringExtra("title"));
            assertEquals(ad.getUrl(), intent.getStringExtra("url"));
        } else if (type < 9 || type > 11) {
            assertEquals(what, ad.getContentId() + "", intent.getStringExtra("id"));
        }
        // Two types carry one more fixed extra: type 2 a "type" of "1", and type 4 its own title.
        if (type == 2) {
            assertEquals("1", intent.getStringExtra("type"));
        } else if (type == 4) {
            assertEquals("行情信息", intent.getStringExtra("title"));
        }
    }

    /** A listener that keeps what it was told. */
    private static class Answer implements HttpAsyncTask.PostFormCompleteListener {
        /**
         * Either callback sets done. Only onSuccess sets success, so done with success false means
         * onError was called. text holds the JSON or the error message.
         */
        boolean done;
        boolean success;
        String text;

        @Override
        public void onError(String error) {
            done = true;
            text = error;
        }

        @Override
        public void onSuccess(String json) {
            done = true;
            success = true;
            text = json;
        }
    }
}
