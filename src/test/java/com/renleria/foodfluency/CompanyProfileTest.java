/*
 * Robolectric tests that drive the company screens against a StubServer, which is started before
 * each test and stopped after it. Each test opens an activity with an intent that usually carries
 * an "id". It waits for the loaded text to show, then clicks views and checks the intent started
 * next, dialogs, toasts or list rows. Only the editing test reads the server's store back, to
 * confirm that the saved profile and uploaded picture landed as company and companyImage rows. The
 * private helpers pick an entry from a spinner popup, tap a photo-grid cell through real touch
 * events, and read a list row's name.
 */
package com.renleria.foodfluency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.activitys.CompanyDetailActivity;
import com.renleria.foodfluency.ui.activitys.CompanyProductActivity;
import com.renleria.foodfluency.ui.activitys.EditCompanyActivity;
import com.renleria.foodfluency.ui.activitys.PriorCompanyActivity;
import com.renleria.foodfluency.ui.activitys.ProvideDetailActivity;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.photopicker.PhotoPagerActivity;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPickerActivity;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.timePicket.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubServer;
import backend.Table;

/** Area 6, jobs J6 to J10: a company's profile and products, editing my company, strong companies. */
@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest {

    /**
     * A new server is assigned for every test in setUp. Only the editing test reads its store, to
     * check what the submit wrote.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Installed before every test so that the photo picker's camera cell can later be answered
        // with StandIn.answerCamera.
        StandIn.installCamera();
    }

    @After
    public void tearDown() {
        // Because this runs in @After, JUnit stops the server even when an assertion failed, so
        // the next test starts with a new one.
        StandIn.stop(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height, so the products grid has room below the profile
    public void aCompanysProfileShowsItsBlocksOriginalsLabelsAndProducts() {
        StandIn.login("13800000001");
        CompanyDetailActivity detail = StandIn.open(CompanyDetailActivity.class, new Intent().putExtra("id", "1"));
        // The profile loads asynchronously, so the company name is awaited first. The asserts
        // below assume that load has finished.
        StandIn.idleUntil(() -> StandIn.shows(detail, "哈尔滨丰禾粮贸有限公司"));
        assertTrue(StandIn.shows(detail, "企业类型: 贸易商"));
        assertTrue(StandIn.shows(detail, "主营: 粳稻、玉米收购与销售"));
        assertTrue(StandIn.shows(detail, "扎根东北产区十余年"));
        assertTrue(detail.findViewById(R.id.iv_sdkc).isShown() && detail.findViewById(R.id.iv_youxuan).isShown());

        // Opens the label dialog. For company 1 both label rows must be visible, matching the two
        // badges above.
        StandIn.click(detail, R.id.ll_company_label);
        Dialog labels = ShadowDialog.getLatestDialog();
        assertTrue(labels.findViewById(R.id.ll_sdkc).isShown() && labels.findViewById(R.id.ll_youxuan).isShown());
        labels.findViewById(R.id.tv_finish).performClick();
        assertFalse(labels.isShowing());

        // A picture not on disk decodes to nothing, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The picture must not decode: with invalid image data disallowed, the preview cannot show
        // a loaded bitmap.
        StandIn.click(detail, R.id.iv_honour);
        Intent preview = StandIn.next(PhotoPagerActivity.class);
        // Company 1 has two honour pictures, so the preview intent carries a list of size 2.
        assertEquals(2, preview.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS).size());
        PhotoPagerActivity pager = StandIn.open(PhotoPagerActivity.class, preview);
        ViewPager pages = pager.findViewById(R.id.picker_vp_photos);
        pages.setCurrentItem(1);
        // Idling lets the pager lay out page 1 before its buttons are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View original = null;
        // The pager keeps neighbouring pages as children, so every child is scanned and the last
        // one whose original button is visible is kept. If none is visible, original stays null.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.tv_yuantu);
            original = button.isShown() ? button : original;
        }
        assertNotNull("the second picture offers its original", original);
        original.performClick();
        // A copy is needed because original is reassigned in the loop and so cannot be captured by
        // the lambda.
        View asked = original;
        StandIn.idleUntil(() -> asked.getVisibility() == View.GONE);

        GridView products = detail.findViewById(R.id.gv_product);
        assertTrue(StandIn.shows(detail, "五常粳稻 当季新稻"));
        // Item click at position 0 with a null view and id 0. Only the position matters to what
        // starts next.
        products.performItemClick(null, 0, 0);
        Intent supply = StandIn.next(ProvideDetailActivity.class);
        // The supply screen gets both the Product object and its id. The two must agree.
        assertEquals(((Product) supply.getSerializableExtra("product")).getId(), supply.getStringExtra("id"));
        StandIn.click(detail, R.id.ll_company_product);
        assertEquals("1", StandIn.next(CompanyProductActivity.class).getStringExtra("id"));

        // A caller without a company id is told so.
        JumpUtil.go2CompanyDetailActivity(detail, "");
        assertEquals("暂无该公司信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompanysProductsAreListedAndOpenTheirSupply() {
        StandIn.login("13800000001");
        CompanyProductActivity products = StandIn.open(CompanyProductActivity.class, new Intent().putExtra("id", "1"));
        // The list sits inside an inner easy_list view, so the lookup goes through
        // R.id.rv_buy_food first.
        RecyclerView rv = products.findViewById(R.id.rv_buy_food).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.shows(products, "五常粳稻 当季新稻"));
        assertTrue(StandIn.shows(products, "公司货品信息"));
        StandIn.row(rv, 0).performClick();
        Intent supply = StandIn.next(ProvideDetailActivity.class);
        assertNotNull(supply.getStringExtra("id"));

        // A company with nothing on sale shows the empty state.
        CompanyProductActivity none = StandIn.open(CompanyProductActivity.class, new Intent().putExtra("id", "2"));
        StandIn.idleUntil(() -> none.findViewById(R.id.state_empty).isShown());
    }

    @Test
    public void editingMyCompanyChecksUploadsAndShowsTheSavedProfile() {
        StandIn.login("13800000001");
        EditCompanyActivity edit = StandIn.open(EditCompanyActivity.class, new Intent());
        EditText name = edit.findViewById(R.id.et_company_name);
        // The form is filled from the saved profile asynchronously. Checks on it are only valid
        // after the name arrives.
        StandIn.idleUntil(() -> name.getText().toString().equals("哈尔滨丰禾粮贸有限公司"));
        assertEquals("贸易商", StandIn.text(edit, R.id.tv_company_type));
        RecyclerView honour = edit.findViewById(R.id.rv_rongyu);
        assertEquals("two pictures and the add cell", 3, honour.getAdapter().getItemCount());

        // An empty name must stop the submit with a toast, before anything is sent.
        name.setText("");
        StandIn.click(edit, R.id.bt_submit);
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        name.setText("哈尔滨丰禾粮贸集团");

        // The types load beside the profile; the picker lists them once they are in.
        StandIn.idleUntil(() -> {
            // Each poll opens a new dialog. If the wheel is still empty it is dismissed, so the
            // next poll builds a fresh one from the loaded types.
            StandIn.click(edit, R.id.rl_company_type);
            Dialog picker = ShadowDialog.getLatestDialog();
            WheelView wheel = picker.findViewById(R.id.pickerselect_wheel);
            if (wheel.getAdapter().getItemsCount() > 0) {
                // Item 1 of the wheel is the type checked below. Item 0 would leave the type as it
                // was loaded.
                wheel.setCurrentItem(1);
                picker.findViewById(R.id.pickerselect_ok).performClick();
                return true;
            }
            picker.dismiss();
            return false;
        });
        assertEquals("加工企业", StandIn.text(edit, R.id.tv_company_type));

        StandIn.click(edit, R.id.rl_addr);
        CitySelectActivity city = StandIn.openNext(CitySelectActivity.class);
        StandIn.pickPlace(city.findViewById(R.id.cityselectview), "湖南省", "长沙市", "岳麓区");
        // Choosing the third level finishes the city screen and writes the district back into the
        // form.
        assertTrue(city.isFinishing());
        assertTrue(StandIn.text(edit, R.id.tv_addr).contains("岳麓区"));

        RecyclerView product = edit.findViewById(R.id.rv_chanpin);
        // Before the upload the product grid holds one picture and the add cell. Position 1 is
        // therefore the add cell, and adding a picture gives the 3 counted below.
        tap(product, 1);
        Intent pick = StandIn.next(PhotoPickerActivity.class);
        // Request id 2 tells the picker that the result belongs to the product grid and not to the
        // honour grid.
        assertEquals(2, pick.getIntExtra(PhotoPicker.EXTRA_REQUEST_ID, 0));
        PhotoPickerActivity picker = StandIn.open(PhotoPickerActivity.class, pick);
        RecyclerView photos = picker.findViewById(R.id.picker_rv_photos);
        // The first cell of the picker is answered by answerCamera with a PNG, so the picked photo
        // comes from the camera path.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.answerCamera(picker, StandIn.PNG);
        picker.findViewById(R.id.picker_tv_done).performClick();
        // Idling delivers the picker's result back to the edit screen before its grid is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, product.getAdapter().getItemCount());

        StandIn.click(edit, R.id.bt_submit);
        // A successful submit finishes the edit screen. The toast and store checks depend on it
        // having finished.
        StandIn.idleUntil(edit::isFinishing);
        assertEquals("提交信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject company = server.store().table("company").get("1");
        // The district picked above is stored as its code, not as its name.
        assertEquals("430104", Table.str(company, "placeCode"));
        // Rows are filtered by companyId 1 and kind "product": the old picture and the new one, in
        // that order. The second row's min URL must point at the file stored as upload-1.jpg.
        List<JsonObject> pictures = server.store().table("companyImage").where(r -> Table.is(r, "companyId", 1) && Table.is(r, "kind", "product"));
        assertEquals(2, pictures.size());
        assertEquals(server.store().fileUrl("upload-1.jpg"), Table.str(pictures.get(1), "min"));

        // Reopening the profile proves the saved name and type are served back, not only kept in
        // the form.
        CompanyDetailActivity detail = StandIn.open(CompanyDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(detail, "哈尔滨丰禾粮贸集团"));
        assertTrue(StandIn.shows(detail, "企业类型: 加工企业"));
    }

    @Test
    public void strongCompaniesAreSortedAndFilteredAndOpenTheirProfile() {
        // No login here, so the first row click must hit the logged-out path.
        PriorCompanyActivity prior = StandIn.open(PriorCompanyActivity.class, new Intent());
        RecyclerView rv = prior.findViewById(R.id.rv_list).findViewById(R.id.easy_list);
        StandIn.idleUntil(() -> StandIn.shows(prior, "长沙湘谷米业有限公司"));
        // The default order shows the newest company first.
        assertEquals("newest first", "长沙湘谷米业有限公司", name(rv, 0));

        // Logged out, a company asks for a login first.
        StandIn.row(rv, 0).performClick();
        assertEquals("您需要先登陆", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.iosalert_msg)).getText().toString());
        StandIn.login("13800000001");

        // Switching to the recommended order puts company 1 first, with its preferred mark shown.
        StandIn.click(prior, R.id.tv_tuijian);
        StandIn.idleUntil(() -> "哈尔滨丰禾粮贸有限公司".equals(name(rv, 0)));
        assertTrue("preferred mark", StandIn.row(rv, 0).findViewById(R.id.iv_com_yx).isShown());

        StandIn.click(prior, R.id.ll_youxuan);
        // Filter entry 2 leaves two rows without company 1. Entry 0 clears the filter back to
        // three rows.
        choose(StandIn.popup(), 2);
        StandIn.idleUntil(() -> StandIn.count(rv) == 2 && !StandIn.shows(prior, "哈尔滨丰禾粮贸有限公司"));
        StandIn.click(prior, R.id.ll_youxuan);
        choose(StandIn.popup(), 0);
        StandIn.idleUntil(() -> StandIn.count(rv) == 3);

        StandIn.click(prior, R.id.ll_company_type);
        // The type popup may appear only after its types load, so the wait checks both that it
        // exists and that it is showing.
        StandIn.idleUntil(() -> StandIn.popup() != null && StandIn.popup().isShowing());
        // Type entry 4 narrows the list to a single company.
        choose(StandIn.popup(), 4);
        StandIn.idleUntil(() -> StandIn.count(rv) == 1 && "广州南港饲料有限公司".equals(name(rv, 0)));
        StandIn.click(prior, R.id.ll_company_type);
        choose(StandIn.popup(), 0);
        StandIn.idleUntil(() -> StandIn.count(rv) == 3);

        StandIn.click(prior, R.id.ll_place);
        // The place popup is reused; it counts only once it holds the city_select view.
        StandIn.idleUntil(() -> StandIn.popup() != null && StandIn.popup().isShowing()
                && StandIn.popup().getContentView().findViewById(R.id.city_select) != null);
        StandIn.pickPlace(StandIn.popup().getContentView().findViewById(R.id.city_select), "湖南省", "长沙市", "岳麓区");
        StandIn.idleUntil(() -> StandIn.count(rv) == 1 && "长沙湘谷米业有限公司".equals(name(rv, 0)));

        StandIn.row(rv, 0).performClick();
        // The remaining row is company 5, so the detail intent carries id "5".
        assertEquals("5", StandIn.next(CompanyDetailActivity.class).getStringExtra("id"));
        // A click on the holder's itemView for the same row is expected to start
        // EditCompanyActivity next.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.next(EditCompanyActivity.class);
    }

    @Test
    public void aSupplysLabelsAreExplainedInItsDialog() {
        StandIn.login("13800000001");
        ProvideDetailActivity supply = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", "3"));
        StandIn.idleUntil(() -> StandIn.shows(supply, "湘南中晚籼稻"));
        // Supply 3 carries both labels, so both explanation rows show in the dialog.
        StandIn.click(supply, R.id.ll_product_label);
        Dialog labels = ShadowDialog.getLatestDialog();
        assertTrue(labels.findViewById(R.id.ll_sdyz).isShown() && labels.findViewById(R.id.ll_qcdb).isShown());
        labels.findViewById(R.id.tv_finish).performClick();
        assertFalse(labels.isShowing());

        // Supply 1 carries only one label. The other row must stay hidden, so the dialog shows
        // rows per label and not always both.
        ProvideDetailActivity one = StandIn.open(ProvideDetailActivity.class, new Intent().putExtra("id", "1"));
        StandIn.idleUntil(() -> StandIn.shows(one, "五常粳稻 当季新稻"));
        StandIn.click(one, R.id.ll_product_label);
        Dialog single = ShadowDialog.getLatestDialog();
        assertTrue(single.findViewById(R.id.ll_sdyz).isShown());
        assertFalse(single.findViewById(R.id.ll_qcdb).isShown());
    }

    private static void choose(PopupWindow popup, int position) {
        // The position is also passed as the item id. Idling afterwards lets the popup's handler
        // and the reload it triggers run.
        ListView list = popup.getContentView().findViewById(R.id.spiner_list);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a cell of a photo grid, whose clicks come from touches (RecyclerItemClickListener). */
    private static void tap(RecyclerView rv, int position) {
        View cell = rv.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, so x and y are the cell's centre in
        // the coordinates dispatchTouchEvent expects.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so the listener reads a tap and not a drag
        // or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(RecyclerView rv, int position) {
        // Returns null while the list has no row at position, so idleUntil conditions can poll
        // before rows arrive without throwing.
        return StandIn.count(rv) > position ? ((TextView) StandIn.row(rv, position).findViewById(R.id.tv_name)).getText().toString() : null;
    }
}
