/*
 * Drives the company verification steps CompanyAuth1 to CompanyAuth4 and the result screens
 * against a StubServer. Each test checks which screen a button starts, which toasts block a
 * submission, and what lands in the server's auth table and the user's stored status. Photos are
 * taken by picking the take item in the PhotoSelect dialog and answering the camera with
 * StandIn.answerCamera, after StandIn.installCamera in setUp. Uploads finish asynchronously, so
 * tests wait for SPUtils to hold the image bean before going on. Steps 3 and 4 get their licence
 * from uploaded(), which adds it straight to the server's uploads, and from licence(), which wraps
 * it as the license extra, so they run without going through step 2.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;
import backend.StubServer;
import backend.Table;

/** Area 6, jobs J1 to J5: company verification, the platform's review and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAuthTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        StandIn.installCamera();
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so the review delay one test sets is
        // cleared here to keep it out of later tests.
        System.clearProperty("foodfluency.review_ms");
        StandIn.stop(server);
    }

    @Test
    public void theFirstStepLeadsToTheLicenceAndStaysBehindIt() {
        StandIn.login("13800000000");
        CompanyAuth1Activity first = StandIn.open(CompanyAuth1Activity.class, new Intent());
        assertTrue(StandIn.shows(first, "企业认证"));
        // Submitting starts CompanyAuth2Activity and leaves the first step open beneath it; only
        // the back button finishes it.
        StandIn.click(first, R.id.bt_submit);
        StandIn.next(CompanyAuth2Activity.class);
        assertFalse(first.isFinishing());
        StandIn.click(first, R.id.iv_back);
        assertTrue(first.isFinishing());
    }

    @Test
    public void theLicenceIsUploadedBeforeEitherWayOn() {
        StandIn.login("13800000000");
        CompanyAuth2Activity second = StandIn.open(CompanyAuth2Activity.class, new Intent());
        // Before any upload only ll_init is shown.
        assertTrue(second.findViewById(R.id.ll_init).isShown());
        StandIn.click(second, R.id.bt_upload);
        // A camera that writes nothing ends in an upload-failure toast, yet ll_submit is still
        // shown. Going on with bt_company3 is then refused by a toast.
        takePhoto(second, false);
        StandIn.idleUntil(() -> "上传营业执照照片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.findViewById(R.id.ll_submit).isShown());
        StandIn.click(second, R.id.bt_company3);
        assertEquals("营业执照上传失败请重新上传", ShadowToast.getTextOfLatestToast());

        StandIn.click(second, R.id.tv_reupload);
        takePhoto(second, true);
        StandIn.idleUntil(() -> SPUtils.getLicenseImgBean(second) != null);
        // The first stored upload is taken as the licence just sent, so the failed attempt is
        // expected to have stored none.
        Store.Upload up = server.store().uploads.values().iterator().next();
        StandIn.click(second, R.id.bt_company4);
        Intent agent = StandIn.next(CompanyAuth4Activity.class);
        // The agent step receives the licence as an ImageBean whose min is the server's file url
        // for that upload.
        assertEquals(server.store().fileUrl(up.name), ((ImageBean) agent.getSerializableExtra("license")).getMin());
        StandIn.click(second, R.id.bt_company3);
        StandIn.next(CompanyAuth3Activity.class);
    }

    @Test
    public void legalPersonSubmitsAndIsUnderReviewBackOnTheHomeTab() {
        StandIn.login("13800000000");
        // launch keeps the controller so a new intent can later be delivered to this same
        // MainActivity.
        ActivityController<MainActivity> home = StandIn.launch(MainActivity.class, new Intent());
        MainActivity main = home.get();
        StandIn.click(main, R.id.tv_my);
        StandIn.idleUntil(() -> StandIn.shows(main, "未认证"));

        CompanyAuth3Activity third = StandIn.open(CompanyAuth3Activity.class, new Intent().putExtra("license", licence(uploaded())));
        StandIn.click(third, R.id.bt_submit);
        // Submitting before an ID card photo is uploaded is refused with a toast.
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        StandIn.click(third, R.id.iv_content);
        StandIn.click(third, R.id.bt_upload);
        takePhoto(third, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(third) != null);
        StandIn.click(third, R.id.sb_papger);
        StandIn.click(third, R.id.bt_submit);
        StandIn.idleUntil(third::isFinishing);
        assertEquals("提交信息成功", ShadowToast.getTextOfLatestToast());

        List<JsonObject> auth = server.store().table("auth").all();
        assertEquals(1, auth.size());
        // This route stores legalPerson "1", where the agent route stores "2".
        assertEquals("1", Table.str(auth.get(0), "legalPerson"));
        // uploaded() added the licence first, so the ID card photo taken here is expected under
        // the name upload-2.jpg.
        assertEquals(server.store().fileUrl("upload-2.jpg"), Table.str(auth.get(0), "idCardImage"));
        // The already open My tab changes its auth text without being reopened.
        StandIn.idleUntil(() -> "认证中".equals(((TextView) main.findViewById(R.id.tv_auth)).getText().toString()));
        Intent goHome = StandIn.next(MainActivity.class);
        // After submitting, a MainActivity intent is started. Delivering it to the running
        // activity selects the home tab, and going back to My shows the under-review text.
        home.newIntent(goHome);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        StandIn.click(main, R.id.tv_my);
        assertTrue(StandIn.shows(main, "您的资料正在审核中,请耐心等待"));
    }

    @Test
    public void agentSubmitsIdCardAndAuthorisationAfterEachCheck() {
        StandIn.login("13800000000");
        CompanyAuth4Activity fourth = StandIn.open(CompanyAuth4Activity.class, new Intent().putExtra("license", licence(uploaded())));
        // The agent route checks its parts in order: first the ID card photo, then the
        // authorisation proof, each with its own toast.
        StandIn.click(fourth, R.id.bt_submit);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        StandIn.click(fourth, R.id.iv_sfz);
        assertTrue(fourth.findViewById(R.id.ll_sfz).isShown());
        StandIn.click(fourth, R.id.bt_upload_sfz);
        takePhoto(fourth, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(fourth) != null);
        // ll_submit is shown only once the ID card upload has finished.
        assertTrue(fourth.findViewById(R.id.ll_submit).isShown());
        StandIn.click(fourth, R.id.bt_submit);
        assertEquals("请上传授权证明", ShadowToast.getTextOfLatestToast());
        StandIn.click(fourth, R.id.iv_shouqquan);
        StandIn.click(fourth, R.id.bt_upload_sq);
        takePhoto(fourth, true);
        StandIn.idleUntil(() -> SPUtils.getShouquanBean(fourth) != null);
        StandIn.click(fourth, R.id.sb_paper);
        StandIn.click(fourth, R.id.bt_submit);
        StandIn.idleUntil(fourth::isFinishing);

        JsonObject auth = server.store().table("auth").all().get(0);
        assertEquals("2", Table.str(auth, "legalPerson"));
        // Here the third stored upload is the authorisation proof, after the licence and the ID
        // card.
        assertEquals(server.store().fileUrl("upload-3.jpg"), Table.str(auth, "toGrantImage"));
        // Submitting sets the user's status to "3", the status the verification gate answers with
        // its under-review dialog.
        assertEquals("3", server.store().userByPhone("13800000000").status);
        StandIn.next(MainActivity.class);
    }

    @Test
    public void failedVerificationShowsThePlatformsReasonAndLeadsBackToVerifying() {
        StandIn.login("13800000002");
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        StandIn.click(main, R.id.tv_my);
        // This account's stored state is a failed verification, so My shows the failure prompt;
        // its rl_toast opens AuthFailedActivity with the platform's reason.
        StandIn.idleUntil(() -> StandIn.shows(main, "你没有通过认证,点击查看原因"));
        StandIn.click(main, R.id.rl_toast);
        AuthFailedActivity failed = StandIn.openNext(AuthFailedActivity.class);
        StandIn.idleUntil(() -> StandIn.shows(failed, "营业执照照片不清晰,请重新上传"));
        StandIn.click(failed, R.id.tv_seeauth);
        assertTrue(StandIn.shows(StandIn.openNext(SeeAuthActivity.class), "查看认证流程"));
        // tv_change sends the user back to the first verification step.
        StandIn.click(failed, R.id.tv_change);
        StandIn.next(CompanyAuth1Activity.class);
    }

    @Test
    public void passAndCheckingScreensLinkOn() {
        StandIn.login("13800000003");
        AuthCheckingActivity checking = StandIn.open(AuthCheckingActivity.class, new Intent());
        assertTrue(StandIn.shows(checking, "审核结果"));
        StandIn.click(checking, R.id.tv_complete);
        StandIn.next(EditCompanyActivity.class);

        StandIn.login("13800000001");
        AuthPassActivity pass = StandIn.open(AuthPassActivity.class, new Intent());
        assertTrue(StandIn.shows(pass, "审核结果"));
        StandIn.click(pass, R.id.tv_release_purchase);
        StandIn.next(ReleasePurchaseActivity.class);
        StandIn.click(pass, R.id.tv_release_provide);
        StandIn.next(ReleaseProvideNewActivity.class);
        StandIn.click(pass, R.id.tv_complete);
        StandIn.next(EditCompanyActivity.class);
        StandIn.click(pass, R.id.tv_see);
        StandIn.next(ProvideHomeActivity.class);
        // Of the buttons pressed so far, only tv_see is checked to finish the pass screen.
        assertTrue(pass.isFinishing());
        StandIn.click(pass, R.id.tv_home);
        // The -1 default would show if the started MainActivity carried no tab extra.
        assertEquals(MainActivity.TAB_HOME, StandIn.next(MainActivity.class).getIntExtra(MainActivity.EXTRA_TAB, -1));

        // A trial account may not edit a company.
        StandIn.login("13800000004");
        // On this trial account the pass screen's tv_complete gives a toast and starts nothing
        // that is checked.
        AuthPassActivity trial = StandIn.open(AuthPassActivity.class, new Intent());
        StandIn.click(trial, R.id.tv_complete);
        assertEquals("当前为体验账号，暂不能使用此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReviewedVerificationShowsItsNewStatusAndMessageInMyCentre() {
        // The property is set to 100 before submitting. The test then waits until the user's
        // stored status becomes "1".
        System.setProperty("foodfluency.review_ms", "100");
        StandIn.login("13800000000");
        MainActivity main = StandIn.open(MainActivity.class, new Intent());
        StandIn.click(main, R.id.tv_my);
        submitAsLegalPerson(licence(uploaded()));
        StandIn.idleUntil(() -> "1".equals(server.store().userByPhone("13800000000").status));
        // The My tab is left and entered again before its new status text is awaited.
        StandIn.click(main, R.id.tv_home);
        StandIn.click(main, R.id.tv_my);
        StandIn.idleUntil(() -> StandIn.shows(main, "您已是认证企业，快去编辑企业资料，增强竞争力吧"));
        assertTrue("the result came as an unread message", main.findViewById(R.id.iv_msg).isShown());
        StandIn.click(main, R.id.rl_toast);
        StandIn.next(EditCompanyActivity.class);
    }

    /**
     * Runs the legal-person submission from the earlier test without its empty-submit check, and
     * returns once the screen is finishing.
     */
    private void submitAsLegalPerson(ImageBean licence) {
        CompanyAuth3Activity third = StandIn.open(CompanyAuth3Activity.class, new Intent().putExtra("license", licence));
        StandIn.click(third, R.id.iv_content);
        StandIn.click(third, R.id.bt_upload);
        takePhoto(third, true);
        StandIn.idleUntil(() -> SPUtils.getIdCardImgBean(third) != null);
        StandIn.click(third, R.id.sb_papger);
        StandIn.click(third, R.id.bt_submit);
        StandIn.idleUntil(third::isFinishing);
    }

    /** A licence already uploaded to the stand-in, as CompanyAuth2 passes it on. */
    private String uploaded() {
        // Adds the PNG bytes as licence.png to the server's uploads and returns the file url the
        // server gives its stored name. This becomes the first upload of the test.
        return server.store().fileUrl(server.store().addUpload("licence.png", "image/png", StandIn.PNG, null).name);
    }

    /**
     * Only min is set; every other ImageBean field keeps Gson's default.
     */
    private static ImageBean licence(String url) {
        JsonObject bean = new JsonObject();
        bean.addProperty("min", url);
        return new Gson().fromJson(bean, ImageBean.class);
    }

    /** Picks 拍照 in the open PhotoSelect dialog; the camera writes a picture (or nothing) and returns. */
    private static void takePhoto(Activity screen, boolean writes) {
        // Uses the latest dialog, so the upload button that opens PhotoSelect must have been
        // clicked just before. With writes false the camera returns no picture, which the licence
        // test relies on to cause an upload failure.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.photoselect_tv_take));
        StandIn.answerCamera(screen, writes ? StandIn.PNG : null);
    }
}
