package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.ui.activitys.AuthCheckingActivity;
import com.renleria.foodfluency.ui.activitys.AuthFailedActivity;
import com.renleria.foodfluency.ui.activitys.AuthPassActivity;
import com.renleria.foodfluency.ui.activitys.CompanyAuth1Activity;
import com.renleria.foodfluency.ui.activitys.CompanyAuth2Activity;
import com.renleria.foodfluency.ui.activitys.CompanyAuth3Activity;
import com.renleria.foodfluency.ui.activitys.CompanyAuth4Activity;
import com.renleria.foodfluency.ui.activitys.EditCompanyActivity;
import com.renleria.foodfluency.ui.activitys.MainActivity;
import com.renleria.foodfluency.ui.activitys.ProvideHomeActivity;
import com.renleria.foodfluency.ui.activitys.ReleaseProvideNewActivity;
import com.renleria.foodfluency.ui.activitys.ReleasePurchaseActivity;
import com.renleria.foodfluency.ui.activitys.SeeAuthActivity;
import com.renleria.foodfluency.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import backend.StubServer;
import backend.Table;

/** Area 6, jobs J1 to J5: company verification, the platform's review and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAuthTest {

    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    private StubServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        System.clearProperty("foodfluency.review_ms");
        StandIn.stop(server);
    }

    @Test
    public void theFirstStepLeadsToTheLicenceAndStaysBehindIt() {
        StandIn.login("13800000000");
        CompanyAuth1Activity first = open(CompanyAuth1Activity.class, new Intent());
        assertTrue(StandIn.shows(first, "企业认证"));
        click(first, R.id.bt_submit);
        nextIntent(CompanyAuth2Activity.class);
        assertFalse(first.isFinishing());
        click(first, R.id.iv_back);
        assertTrue(first.isFinishing());
    }

    @Test
    public void theLicenceIsUploadedBeforeEitherWayOn() {
        StandIn.login("13800000000");
        CompanyAuth2Activity second = open(CompanyAuth2Activity.class, new Intent());
        assertTrue(second.findViewById(R.id.ll_init).isShown());
        click(second, R.id.bt_upload);
        takePhoto(second, false);
        StandIn.idleUntil(() -> "上传营业执照照片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.findViewById(R.id.ll_submit).isShown());
        click(second, R.id.bt_company3);
        assertEquals("营业执照上传失败请重新上传", ShadowToast.getTextOfLatestToast());

        click(second, R.id.tv_reupload);
        takePhoto(second, true);
        StandIn.idleUntil(() -> SPUtils.getLicenseImgBean(second) != null);
        Store.Upload up = server.store().uploads.values().iterator().next();
        click(second, R.id.bt_company4);
        Intent agent = nextIntent(CompanyAuth4Activity.class);
        assertEquals(server.store().fileUrl(up.name), ((ImageBean) agent.getSerializableExtra("license")).getMin());
        click(second, R.id.bt_company3);
        nextIntent(CompanyAuth3Activity.class);
    }

    @Test
    public void legalPersonSubmitsAndIsUnderReviewBackOnTheHomeTab() {
        StandIn.login("13800000000");
        ActivityController<MainActivity> home = start(MainActivity.class, new Intent());
        MainActivity main = home.get();
        click(main, R.id.tv_my);
        StandIn.idleUntil(() -> StandIn.shows(main, "未认证"));

        CompanyAuth3Activity third = open(CompanyAuth3Activity.class, new Intent().putExtra("license", licence(uploaded())));
        click(third, R.id.bt_submit);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        click(third, R.id.iv_content);
        click(third, R.id.bt_upload);
        takePhoto(third, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(third) != null);
        click(third, R.id.sb_papger);
        click(third, R.id.bt_submit);
        StandIn.idleUntil(third::isFinishing);
        assertEquals("提交信息成功", ShadowToast.getTextOfLatestToast());

        List<JsonObject> auth = server.store().table("auth").all();
        assertEquals(1, auth.size());
        assertEquals("1", Table.str(auth.get(0), "legalPerson"));
        assertEquals(server.store().fileUrl("upload-2.jpg"), Table.str(auth.get(0), "idCardImage"));
        StandIn.idleUntil(() -> "认证中".equals(((TextView) main.findViewById(R.id.tv_auth)).getText().toString()));
        Intent goHome = nextIntent(MainActivity.class);
        home.newIntent(goHome);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        click(main, R.id.tv_my);
        assertTrue(StandIn.shows(main, "您的资料正在审核中,请耐心等待"));
    }

    @Test
    public void agentSubmitsIdCardAndAuthorisationAfterEachCheck() {
        StandIn.login("13800000000");
        CompanyAuth4Activity fourth = open(CompanyAuth4Activity.class, new Intent().putExtra("license", licence(uploaded())));
        click(fourth, R.id.bt_submit);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        click(fourth, R.id.iv_sfz);
        assertTrue(fourth.findViewById(R.id.ll_sfz).isShown());
        click(fourth, R.id.bt_upload_sfz);
        takePhoto(fourth, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(fourth) != null);
        assertTrue(fourth.findViewById(R.id.ll_submit).isShown());
        click(fourth, R.id.bt_submit);
        assertEquals("请上传授权证明", ShadowToast.getTextOfLatestToast());
        click(fourth, R.id.iv_shouqquan);
        click(fourth, R.id.bt_upload_sq);
        takePhoto(fourth, true);
        StandIn.idleUntil(() -> SPUtils.getShouquanBean(fourth) != null);
        click(fourth, R.id.sb_paper);
        click(fourth, R.id.bt_submit);
        StandIn.idleUntil(fourth::isFinishing);

        JsonObject auth = server.store().table("auth").all().get(0);
        assertEquals("2", Table.str(auth, "legalPerson"));
        assertEquals(server.store().fileUrl("upload-3.jpg"), Table.str(auth, "toGrantImage"));
        assertEquals("3", server.store().userByPhone("13800000000").status);
        nextIntent(MainActivity.class);
    }

    @Test
    public void failedVerificationShowsThePlatformsReasonAndLeadsBackToVerifying() {
        StandIn.login("13800000002");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.tv_my);
        StandIn.idleUntil(() -> StandIn.shows(main, "你没有通过认证,点击查看原因"));
        click(main, R.id.rl_toast);
        AuthFailedActivity failed = next(AuthFailedActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(failed, "营业执照照片不清晰,请重新上传"));
        click(failed, R.id.tv_seeauth);
        assertTrue(StandIn.shows(next(SeeAuthActivity.class), "查看认证流程"));
        click(failed, R.id.tv_change);
        nextIntent(CompanyAuth1Activity.class);
    }

    @Test
    public void passAndCheckingScreensLinkOn() {
        StandIn.login("13800000003");
        AuthCheckingActivity checking = open(AuthCheckingActivity.class, new Intent());
        assertTrue(StandIn.shows(checking, "审核结果"));
        click(checking, R.id.tv_complete);
        nextIntent(EditCompanyActivity.class);

        StandIn.login("13800000001");
        AuthPassActivity pass = open(AuthPassActivity.class, new Intent());
        assertTrue(StandIn.shows(pass, "审核结果"));
        click(pass, R.id.tv_release_purchase);
        nextIntent(ReleasePurchaseActivity.class);
        click(pass, R.id.tv_release_provide);
        nextIntent(ReleaseProvideNewActivity.class);
        click(pass, R.id.tv_complete);
        nextIntent(EditCompanyActivity.class);
        click(pass, R.id.tv_see);
        nextIntent(ProvideHomeActivity.class);
        assertTrue(pass.isFinishing());
        click(pass, R.id.tv_home);
        assertEquals(MainActivity.TAB_HOME, nextIntent(MainActivity.class).getIntExtra(MainActivity.EXTRA_TAB, -1));

        // A trial account may not edit a company.
        StandIn.login("13800000004");
        AuthPassActivity trial = open(AuthPassActivity.class, new Intent());
        click(trial, R.id.tv_complete);
        assertEquals("当前为体验账号，暂不能使用此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReviewPassesWhatIsCompleteAndRefusesWhatLacksAnImage() {
        System.setProperty("foodfluency.review_ms", "100");
        StandIn.login("13800000000");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.tv_my);
        submitAsLegalPerson(licence(uploaded()));
        StandIn.idleUntil(() -> "1".equals(server.store().userByPhone("13800000000").status));
        click(main, R.id.tv_home);
        click(main, R.id.tv_my);
        StandIn.idleUntil(() -> StandIn.shows(main, "您已是认证企业，快去编辑企业资料，增强竞争力吧"));
        assertTrue("the result came as an unread message", main.findViewById(R.id.iv_msg).isShown());
        click(main, R.id.rl_toast);
        nextIntent(EditCompanyActivity.class);

        // A licence kept from an earlier upload the platform no longer holds fails the review.
        StandIn.login("13800000002");
        JsonObject stale = new JsonObject();
        stale.addProperty("min", server.store().fileUrl("upload-99.jpg"));
        submitAsLegalPerson(new Gson().fromJson(stale, ImageBean.class));
        StandIn.idleUntil(() -> "2".equals(server.store().userByPhone("13800000002").status));
        AuthFailedActivity failed = open(AuthFailedActivity.class, new Intent());
        StandIn.idleUntil(() -> StandIn.shows(failed, "营业执照照片缺失,请重新上传"));
        List<JsonObject> msgs = server.store().table("message").where(r -> Table.is(r, "userId", 3) && Table.is(r, "status", 0));
        assertEquals("您的企业认证未通过：营业执照照片缺失,请重新上传", Table.str(msgs.get(msgs.size() - 1), "content"));
    }

    private void submitAsLegalPerson(ImageBean licence) {
        CompanyAuth3Activity third = open(CompanyAuth3Activity.class, new Intent().putExtra("license", licence));
        click(third, R.id.iv_content);
        click(third, R.id.bt_upload);
        takePhoto(third, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(third) != null);
        click(third, R.id.sb_papger);
        click(third, R.id.bt_submit);
        StandIn.idleUntil(third::isFinishing);
    }

    /** A licence already uploaded to the stand-in, as CompanyAuth2 passes it on. */
    private String uploaded() {
        return server.store().fileUrl(server.store().addUpload("licence.png", "image/png", PNG, null).name);
    }

    private static ImageBean licence(String url) {
        JsonObject bean = new JsonObject();
        bean.addProperty("min", url);
        return new Gson().fromJson(bean, ImageBean.class);
    }

    /** Picks 拍照 in the open PhotoSelect dialog; the camera writes a picture (or nothing) and returns. */
    private static void takePhoto(Activity screen, boolean writes) {
        ShadowDialog.getLatestDialog().findViewById(R.id.photoselect_tv_take).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the camera was not started", camera);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (writes) {
            File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(PNG);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps a view and lets the main looper run, as ButterKnife re-enables clicks from a posted task. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** Starts a screen; tearDown destroys it, so its bus subscribers do not outlive the test. */
    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(controller);
        return controller;
    }

    /** The next screen opened, past the camera intents takePhoto answered. */
    private static Intent nextIntent(Class<? extends Activity> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen was opened", intent);
        } while (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()));
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Class<T> cls) {
        return open(cls, nextIntent(cls));
    }
}
