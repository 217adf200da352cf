package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.AddressB;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.CompanyDetailActivity;
import com.renleria.foodfluency.ui.activitys.CompanyProductActivity;
import com.renleria.foodfluency.ui.activitys.EditCompanyActivity;
import com.renleria.foodfluency.ui.activitys.PriorCompanyActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.city_select.CitySelectView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.photopicker.PhotoPagerActivity;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPickerActivity;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.timePicket.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.StubServer;
import backend.Table;

/** Area 6, jobs J6 to J10: a company's profile and products, editing my company, strong companies. */
@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest {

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
        StandIn.stop(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height, so the products grid has room below the profile
    public void aCompanysProfileShowsItsBlocksOriginalsLabelsAndProducts() {
        StandIn.login("13800000001");
        CompanyDetailActivity detail = open(CompanyDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "哈尔滨丰禾粮贸有限公司"));
        assertTrue(StandIn.shows(detail, "企业类型: 贸易商"));
        assertTrue(StandIn.shows(detail, "主营: 粳稻、玉米收购与销售"));
        assertTrue(StandIn.shows(detail, "扎根东北产区十余年"));
        assertTrue(detail.findViewById(R.id.iv_sdkc).isShown() && detail.findViewById(R.id.iv_youxuan).isShown());

        click(detail, R.id.ll_company_label);
        Dialog labels = ShadowDialog.getLatestDialog();
        assertTrue(labels.findViewById(R.id.ll_sdkc).isShown() && labels.findViewById(R.id.ll_youxuan).isShown());
        labels.findViewById(R.id.tv_finish).performClick();
        assertFalse(labels.isShowing());

        // A picture not on disk decodes to nothing, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(detail, R.id.iv_honour);
        Intent preview = nextIntent(PhotoPagerActivity.class);
        assertEquals(2, preview.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS).size());
        PhotoPagerActivity pager = open(PhotoPagerActivity.class, preview);
        ViewPager pages = pager.findViewById(R.id.picker_vp_photos);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View original = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.tv_yuantu);
            original = button.isShown() ? button : original;
        }
        assertNotNull("the second picture offers its original", original);
        original.performClick();
        View asked = original;
        StandIn.idleUntil(() -> asked.getVisibility() == View.GONE);

        GridView products = detail.findViewById(R.id.gv_product);
        assertTrue(StandIn.shows(detail, "五常粳稻 当季新稻"));
        products.performItemClick(null, 0, 0);
        Intent supply = nextIntent(ProvideDetailActivity.class);
        assertEquals(((Product) supply.getSerializableExtra("product")).getId(), supply.getStringExtra("id"));
        click(detail, R.id.ll_company_product);
        assertEquals("1", nextIntent(CompanyProductActivity.class).getStringExtra("id"));

        // A caller without a company id is told so.
        JumpUtil.go2CompanyDetailActivity(detail, "");
        assertEquals("暂无该公司信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompanysProductsAreListedAndOpenTheirSupply() {
        StandIn.login("13800000001");
        CompanyProductActivity products = open(CompanyProductActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView rv = products.findViewById(R.id.rv_buy_food).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.shows(products, "五常粳稻 当季新稻"));
        assertTrue(StandIn.shows(products, "公司货品信息"));
        row(rv, 0).performClick();
        Intent supply = nextIntent(ProvideDetailActivity.class);
        assertNotNull(supply.getStringExtra("id"));

        // A company with nothing on sale shows the empty state.
        CompanyProductActivity none = open(CompanyProductActivity.class, new Intent().putExtra("id", "2"));
        StandIn.idleUntil(() -> none.findViewById(R.id.state_empty).isShown());
    }

    @Test
    public void editingMyCompanyChecksUploadsAndShowsTheSavedProfile() {
        StandIn.login("13800000001");
        EditCompanyActivity edit = open(EditCompanyActivity.class, new Intent());
        EditText name = edit.findViewById(R.id.et_company_name);
        StandIn.idleUntil(() -> name.getText().toString().equals("哈尔滨丰禾粮贸有限公司"));
        assertEquals("贸易商", text(edit, R.id.tv_company_type));
        RecyclerView honour = edit.findViewById(R.id.rv_rongyu);
        assertEquals("two pictures and the add cell", 3, honour.getAdapter().getItemCount());

        name.setText("");
        click(edit, R.id.bt_submit);
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        name.setText("哈尔滨丰禾粮贸集团");

        // The types load beside the profile; the picker lists them once they are in.
        StandIn.idleUntil(() -> {
            click(edit, R.id.rl_company_type);
            Dialog picker = ShadowDialog.getLatestDialog();
            WheelView wheel = picker.findViewById(R.id.pickerselect_wheel);
            if (wheel.getAdapter().getItemsCount() > 0) {
                wheel.setCurrentItem(1);
                picker.findViewById(R.id.pickerselect_ok).performClick();
                return true;
            }
            picker.dismiss();
            return false;
        });
        assertEquals("加工企业", text(edit, R.id.tv_company_type));

        click(edit, R.id.rl_addr);
        CitySelectActivity city = open(CitySelectActivity.class, nextIntent(CitySelectActivity.class));
        pickPlace(city.findViewById(R.id.cityselectview), "湖南省", "长沙市", "岳麓区");
        assertTrue(city.isFinishing());
        assertTrue(text(edit, R.id.tv_addr).contains("岳麓区"));

        RecyclerView product = edit.findViewById(R.id.rv_chanpin);
        tap(product, 1);
        Intent pick = nextIntent(PhotoPickerActivity.class);
        assertEquals(2, pick.getIntExtra(PhotoPicker.EXTRA_REQUEST_ID, 0));
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        RecyclerView photos = picker.findViewById(R.id.picker_rv_photos);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        camera(picker);
        picker.findViewById(R.id.picker_tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, product.getAdapter().getItemCount());

        click(edit, R.id.bt_submit);
        StandIn.idleUntil(edit::isFinishing);
        assertEquals("提交信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject company = server.store().table("company").get("1");
        assertEquals("430104", Table.str(company, "placeCode"));
        List<JsonObject> pictures = server.store().table("companyImage").where(r -> Table.is(r, "companyId", 1) && Table.is(r, "kind", "product"));
        assertEquals(2, pictures.size());
        assertEquals(server.store().fileUrl("upload-1.jpg"), Table.str(pictures.get(1), "min"));

        CompanyDetailActivity detail = open(CompanyDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "哈尔滨丰禾粮贸集团"));
        assertTrue(StandIn.shows(detail, "企业类型: 加工企业"));
    }

    @Test
    public void strongCompaniesAreSortedAndFilteredAndOpenTheirProfile() {
        PriorCompanyActivity prior = open(PriorCompanyActivity.class, new Intent());
        RecyclerView rv = prior.findViewById(R.id.rv_list).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.shows(prior, "长沙湘谷米业有限公司"));
        assertEquals("newest first", "长沙湘谷米业有限公司", name(rv, 0));

        // Logged out, a company asks for a login first.
        row(rv, 0).performClick();
        assertEquals("您需要先登陆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg)).getText().toString());
        StandIn.login("13800000001");

        click(prior, R.id.tv_tuijian);
        StandIn.idleUntil(() -> "哈尔滨丰禾粮贸有限公司".equals(name(rv, 0)));
        assertTrue("preferred mark", row(rv, 0).findViewById(R.id.iv_com_yx).isShown());

        click(prior, R.id.ll_youxuan);
        choose(latestPopup(), 2);
        StandIn.idleUntil(() -> rowCount(rv) == 2 && !StandIn.shows(prior, "哈尔滨丰禾粮贸有限公司"));
        click(prior, R.id.ll_youxuan);
        choose(latestPopup(), 0);
        StandIn.idleUntil(() -> rowCount(rv) == 3);

        click(prior, R.id.ll_company_type);
        StandIn.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        choose(latestPopup(), 4);
        StandIn.idleUntil(() -> rowCount(rv) == 1 && "广州南港饲料有限公司".equals(name(rv, 0)));
        click(prior, R.id.ll_company_type);
        choose(latestPopup(), 0);
        StandIn.idleUntil(() -> rowCount(rv) == 3);

        click(prior, R.id.ll_place);
        StandIn.idleUntil(() -> latestPopup() != null && latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.city_select) != null);
        pickPlace(latestPopup().getContentView().findViewById(R.id.city_select), "湖南省", "长沙市", "岳麓区");
        StandIn.idleUntil(() -> rowCount(rv) == 1 && "长沙湘谷米业有限公司".equals(name(rv, 0)));

        row(rv, 0).performClick();
        assertEquals("5", nextIntent(CompanyDetailActivity.class).getStringExtra("id"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        nextIntent(EditCompanyActivity.class);
    }

    @Test
    public void aSupplysLabelsAreExplainedInItsDialog() {
        StandIn.login("13800000001");
        ProvideDetailActivity supply = open(ProvideDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(supply, "湘南中晚籼稻"));
        click(supply, R.id.ll_product_label);
        Dialog labels = ShadowDialog.getLatestDialog();
        assertTrue(labels.findViewById(R.id.ll_sdyz).isShown() && labels.findViewById(R.id.ll_qcdb).isShown());
        labels.findViewById(R.id.tv_finish).performClick();
        assertFalse(labels.isShowing());

        ProvideDetailActivity one = open(ProvideDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(one, "五常粳稻 当季新稻"));
        click(one, R.id.ll_product_label);
        Dialog single = ShadowDialog.getLatestDialog();
        assertTrue(single.findViewById(R.id.ll_sdyz).isShown());
        assertFalse(single.findViewById(R.id.ll_qcdb).isShown());
    }

    /** Picks a province, city and county in a CitySelectView, column by column. */
    private static void pickPlace(CitySelectView view, String... names) {
        StandIn.idleUntil(() -> ((ListView) view.getChildAt(0)).getAdapter().getCount() > 0);
        for (int level = 0; level < names.length; level++) {
            ListView list = (ListView) view.getChildAt(level);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (names[level].equals(((AddressB) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void choose(PopupWindow popup, int position) {
        ListView list = popup.getContentView().findViewById(R.id.spiner_list);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a cell of a photo grid, whose clicks come from touches (RecyclerItemClickListener). */
    private static void tap(RecyclerView rv, int position) {
        View cell = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the camera the screen started, with a picture written where it asked. */
    private static void camera(Activity screen) {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the camera was not started", camera);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowCount(RecyclerView rv) {
        return ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount();
    }

    private static String name(RecyclerView rv, int position) {
        return rowCount(rv) > position ? ((TextView) row(rv, position).findViewById(R.id.tv_name)).getText().toString() : null;
    }

    /** The view of the data item at the position (after the list's headers). */
    private static View row(RecyclerView rv, int position) {
        int at = position + ((RecyclerArrayAdapter<?>) rv.getAdapter()).getHeaderCount();
        StandIn.idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** The next screen opened, past the camera intents answered. */
    private static Intent nextIntent(Class<? extends Activity> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen was opened", intent);
        } while (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()));
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
