/*
 * Drives a form screen that gathers a shipment's origin, destination, use time, cargo category,
 * packaging, weight and optional contact details, then posts them as JSON. The pickers for
 * category, packaging and weight unit load their option lists from the presenter on the first tap
 * and cache them. The presenter calls back into the matching setter, which fills the cache; two of
 * the three setters also open the picker. Addresses and photo selections arrive as EventBus
 * events. Submitting validates the required fields in order, builds the shared params map, uploads
 * any photos first and only then posts the form.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleaseTransferContract;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.photopicker.RecyclerItemClickListener;
import com.renleria.foodfluency.widget.timePicket.TagSelectDialog;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timePicket.UseCarTimeShow;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of ReleaseTransferContract; mPresenter must be supplied through setPresenter
 * before the category, package or unit option is tapped, because those taps call it directly.
 */
public class ReleaseTransferView extends RootView implements ReleaseTransferContract.View {
    @BindView(R.id.tv_dest)
    TextView tv_dest;
    @BindView(R.id.gv_img)
    RecyclerView rv_img;
    @BindView(R.id.tv_send_addr)
    TextView tv_send_addr;
    @BindView(R.id.tv_usecar_time)
    TextView tv_usecar_time;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_package)
    TextView tv_package;
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_cotact)
    EditText et_contact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_title)
    TextView tv_title;
    ReleaseTransferContract.Presenter mPresenter;
    /**
     * Holds the paths or URLs of the chosen photos. The same list instance is handed to
     * PhotoAdapter and the picker builders, so it is only cleared and refilled, never reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    Activity activity;
    /**
     * The two codes come from AddrEvent, and the submit check tests these codes rather than the
     * visible address text.
     */
    String str_send_addr, str_destCode, str_category;
    TimePickerShow timePickerShow;
    /**
     * These are option caches filled by the presenter setters; an empty list means not loaded yet,
     * so the next tap fetches instead of showing a dialog.
     */
    List<Unit1B> list_package = new ArrayList<>();
    List<Unit1B> list_count_unit = new ArrayList<>();
    List<UnitB> list_logistiics = new ArrayList<>();
    /**
     * Request body shared by onClickSubmit, uploadImages and release; it is cleared at the start
     * of each valid submit so optional keys from an earlier attempt do not carry over.
     */
    HashMap<String, Object> params = new HashMap<>();
    /**
     * Kept in step with selectedPhotos by processListImage and handed to MultiUploadImage.
     */
    List<ImageBean> list_imageBean = new ArrayList<>();

    public ReleaseTransferView(Context context) {
        super(context);
        init();
    }

    public ReleaseTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout is inflated before ButterKnife.bind so the bound views exist, and
     * binding comes before initView, which writes to tv_title and rv_img. The context is cast to
     * Activity, so this view must be created with an Activity context or the cast throws
     * ClassCastException.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_release_transfer, this);
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDetachedFromWindow; the @Subscribe handlers below receive
        // nothing without this registration.
        EventBus.getDefault().register(this);
        initView();
        timePickerShow = new TimePickerShow(getContext());
        mActive = true;
    }

    private void initView() {
        tv_title.setText("发布物流");
        imgGridView();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        exit();
    }

    @OnClick(R.id.rl_send_addr)
    public void onClickSendAddr(View v) {
        JumpUtil.go2CitySelectActivity(getContext(), 3);
    }

    @OnClick(R.id.rl_dest)
    public void onClickDest(View v) {
        JumpUtil.go2CitySelectActivity(getContext(), 4);
    }

    @OnClick(R.id.rl_use_car_time)
    public void onClickUseCarTime(View v) {
        new UseCarTimeShow(getContext(), tv_usecar_time);
    }

    /**
     * The first tap shows a progress dialog and asks the presenter; setLogisticsClass later hides
     * it and opens the dialog. Later taps reuse the cache.
     */
    @OnClick(R.id.rl_type)
    public void onClickType(View v) {
        if (list_logistiics.size() == 0) {
            showDialog();
            mPresenter.getLogisticsClass();
        } else {
            showTypeDialog();
        }
    }

    /**
     * Builds the name list from the cached UnitB entries and passes the current tv_category text
     * as the preset tag; an empty result leaves the field unchanged.
     */
    private void showTypeDialog() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < list_logistiics.size(); i++) {
            list.add(list_logistiics.get(i).getName());
        }
        new TagSelectDialog(getContext()).builder().setOnGetResultListener(new TagSelectDialog.OnGetResultListener() {
            @Override
            public void getResult(String res) {
                if (!TextUtil.isEmpty(res)) {
                    tv_category.setText(res);
                }
            }
        }).setCancelable(true).addTagList(list).setTagText(tv_category.getText().toString()).show();
    }

    @OnClick(R.id.rl_package)
    public void onClickPackage(View v) {
        if (list_package.size() == 0) {
            DialogUtils.showProgressDialog(getContext());
            mPresenter.getPackageFormat();
        } else {
            showPackageDialog();
        }
    }

    /**
     * Unlike the other lazy pickers, the fetch path ends in setCountUnit, which only preselects
     * the first unit, so a second tap is needed to open the chooser.
     */
    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit(View v) {
        if (list_count_unit.size() == 0) {
            DialogUtils.showProgressDialog(getContext());
            mPresenter.getCountUnit();
        } else {
            showCountUnitDialog();
        }
    }

    /**
     * Checks the required fields in a fixed order and warns only about the first empty one. For
     * example, with both addresses chosen but no use time, only the use-time warning appears. The
     * weight unit, contact, phone and remarks are not checked.
     */
    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View v) {
        if (TextUtil.isEmpty(str_send_addr)) {
            ToastUtil.warn(getContext(), "发货地必须填写");
        } else if (TextUtil.isEmpty(str_destCode)) {
            ToastUtil.warn(getContext(), "目的地必须填写");
        } else if (TextUtil.isEmpty(tv_usecar_time.getText().toString())) {
            ToastUtil.warn(getContext(), "用车时间必须填写");
        } else if (TextUtil.isEmpty(tv_category.getText().toString())) {
            ToastUtil.warn(getContext(), "货物类型必须填写");
        } else if (TextUtil.isEmpty(tv_package.getText().toString())) {
            ToastUtil.warn(getContext(), "包装形式必须填写");
        } else if (TextUtil.isEmpty(et_count.getText().toString())) {
            ToastUtil.warn(getContext(), "货物重量必须填写");
        } else {
            // Cleared here rather than after a successful post, so a retry rebuilds the body from
            // the current form state.
            params.clear();
            params.put("deliverPlaceCode", str_send_addr);
            params.put("destinationPlaceCode", str_destCode);
            params.put("useTime", tv_usecar_time.getText().toString());
            params.put("categoryName", tv_category.getText().toString());
            // Unit fields send whatever DigestUtils.getUnit1BId returns for the displayed name and
            // the cached list, rather than the text itself.
            params.put("packageFormatUnitId", DigestUtils.getUnit1BId(tv_package.getText().toString(), list_package));
            params.put("cargoWeight", et_count.getText().toString());
            params.put("cargoWeightUnitId", DigestUtils.getUnit1BId(tv_count_unit.getText().toString(), list_count_unit));
            // Optional fields are added only when non-empty, so blank ones are absent from the
            // JSON rather than sent as empty strings.
            if (!TextUtil.isEmpty(et_contact.getText().toString())) {
                params.put("contacts", et_contact.getText().toString());
            }
            if (!TextUtil.isEmpty(et_phone.getText().toString())) {
                params.put("telephone", et_phone.getText().toString());
            }
            if (!TextUtil.isEmpty(et_remarks.getText().toString())) {
                params.put("remarks", et_remarks.getText().toString());
            }
            // With photos selected, release runs from the upload completion callback, so the
            // images key is already in params before serialization.
            if (selectedPhotos.size() > 0) {
                uploadImages();
            } else {
                release();
            }
        }
    }

    /**
     * Serializes params with Gson at call time. On success the hosting activity finishes; on error
     * the message is shown and the form stays open for another attempt.
     */
    private void release() {
        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息...");
        NetUtils.getReleaseTransfer(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                ToastUtil.info(getContext(), "发布成功");
                DialogUtils.canceDialog();
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.info(getContext(), msg);
                DialogUtils.canceDialog();
            }
        }, GsonUtil.GsonString(params), getContext());
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPackageFormat(List<Unit1B> list) {
        list_package.clear();
        list_package.addAll(list);
        DialogUtils.canceDialog();
        showPackageDialog();
    }

    @Override
    public void setCountUnit(List<Unit1B> list) {
        list_count_unit.clear();
        list_count_unit.addAll(list);
        tv_count_unit.setText(list.get(0).getUnitName());
        DialogUtils.canceDialog();
    }

    @Override
    public void setLogisticsClass(List<UnitB> list) {
        hideDiaog();
        list_logistiics.clear();
        list_logistiics.addAll(list);
        showTypeDialog();
    }

    private void showPackageDialog() {
        DialogUtils.showUnit1BDialog(getContext(), list_package, tv_package, "请选择包装形式");
    }

    private void showCountUnitDialog() {
        DialogUtils.showUnit1BDialog(getContext(), list_count_unit, tv_count_unit, "请选择重量单位");
    }

    private void showUseCarTimeDialog() {
        // Limits the picker range to run from today to three years ahead. For example, on a given
        // day the upper bound is that same date three years later, formatted by
        // DateUtils.getDateStr.
        String nowdate = DateUtils.getDateStr(new Date());
        Calendar dd = Calendar.getInstance();
        dd.setTime(new Date());
        dd.add(Calendar.YEAR, 3);
        String toDate = DateUtils.getDateStr(dd.getTime());

        DialogUtils.showTimeDialog(timePickerShow, tv_usecar_time, nowdate, toDate);
    }

    //多图上传
    private void uploadImages() {
        // The starting callback re-shows the progress dialog for each item. On complete, a null
        // result still leads to release, just without an images key; on error the form is not
        // posted.
        DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
        new MultiUploadImage(selectedPhotos, URLConfig.getInstance().getUpload(), getContext(), new MultiUploadImage.CompleteListener() {
            @Override
            public void complete(ImageBean[] res) {
                if (res != null) {
                    params.put("images", res);
                }
                DialogUtils.canceDialog();
                release();
            }

            @Override
            public void starting(int index) {
                DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                DialogUtils.canceDialog();
            }
        }, list_imageBean).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        if (event.imgs != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);
            list_imageBean = processListImage(selectedPhotos, list_imageBean);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private List<ImageBean> processListImage(List<String> imgs, List<ImageBean> beans) {
        List<ImageBean> res = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            if (imgs.get(i).contains("http://")) {
                ImageBean bean = findImagebean(imgs.get(i), beans);
                if (bean != null) {
                    res.add(bean);
                }
            } else {
                res.add(new ImageBean());
            }

        }
        return res;
    }

    /**
     * A linear search that returns the first bean whose getMin equals url, or null when none does.
     */
    private ImageBean findImagebean(String url, List<ImageBean> list) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (url.equals(list.get(i).getMin())) {
                index = i;
                break;
            }
        }
        return index == -1 ? null : list.get(index);
    }

    private void imgGridView() {
        // Sets up a four-column vertical staggered grid over selectedPhotos. A tap on an item of
        // view type 1 opens the picker, capped at nine photos with the current selection preset;
        // any other item opens a preview at that position with deletion enabled.
        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        rv_img.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv_img.setAdapter(photoAdapter);
        rv_img.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder().setPhotoCount(9).setShowCamera(true).setPreviewEnabled(true).setSelected(selectedPhotos).start((Activity) getContext());
                } else {
                    PhotoPreview.builder().setPhotos(selectedPhotos).setCurrentItem(position).setShowDeleteButton(true).start((Activity) getContext());
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        // Request id 3 fills the send address; every other id, including the 4 used by
        // onClickDest, fills the destination. Both branches store the event code, which
        // onClickSubmit validates.
        if (event.requestID == 3) {
            tv_send_addr.setText(event.name);
            str_send_addr = event.code;
        } else {
            tv_dest.setText(event.name);
            str_destCode = event.code;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event) {
        tv_category.setText(event.name);
        str_category = event.code;
    }


    @Override
    public void setPresenter(ReleaseTransferContract.Presenter presenter) {
        this.mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.warn(getContext(), msg);
        DialogUtils.canceDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on press-down and routes it to the exit confirmation; other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Finishes the hosting activity only when the positive button is pressed; no listener is
        // attached to the negative button.
        new IosAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示").setMsg("是否退出编辑?").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }).setNegativeButton("不了,谢谢", null).show();
    }


    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
        // Unregisters from EventBus after the superclass detach, matching the registration in
        // init.
        EventBus.getDefault().unregister(this);
    }
}
