/*
 * Screen for quoting a price against a purchase whose id comes from the hosting activity's intent.
 * Choice lists for units, offer method, quality and payment method are pushed in by the presenter
 * through the set methods and shown in pick dialogs that write the chosen label into a TextView;
 * at submit those labels are mapped back to ids through the same lists. Delivery place and photo
 * choices arrive as EventBus events, so the view registers on creation and unregisters when
 * detached. Submitting validates required fields, builds params, uploads any photos first, then
 * posts params as JSON and finishes the activity on success.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.app.App;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleasePriceContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.HltSwitchButton;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.ScrollGridLayoutManager;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.photopicker.RecyclerItemClickListener;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleasePriceView extends RootView implements ReleasePriceContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R.id.tv_send_addr)
    TextView tv_send_addr;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;
    @BindView(R.id.sb_wuliu)
    HltSwitchButton sb_wuliu;
    @BindView(R.id.sb_fapiao)
    HltSwitchButton sb_fapiao;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_grow_year)
    TextView tv_grow_year;
    @BindView(R.id.tv_grow_date)
    TextView tv_grow_date;

    @BindView(R.id.tv_bjfs)
    TextView tv_bjfs;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.tv_payway)
    TextView tv_payway;

    ReleasePriceContract.Presenter mPresenter;
    Activity activity;
    /**
     * Region code of the chosen delivery place, set only by onAddrRes.
     */
    String str_place_code;
    List<Unit1B> list_count_unit = new ArrayList<>();
    List<Unit1B> list_price_unit = new ArrayList<>();
    List<UnitB> list_bjfs = new ArrayList<>();
    List<UnitB> list_quality = new ArrayList<>();

    /**
     * Rebuilt on every submit; the upload callback and requesSubmit read this field rather than a
     * local, so they see whichever map the latest submit created.
     */
    HashMap<String, Object> params; //请求发布报价参数列表

    /**
     * Paths of the chosen photos; this one list object is handed to the adapter, the picker and
     * the preview, and onImageRes refills it in place.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    PhotoAdapter photoAdapter;
    /**
     * Read once in init from the intent extra "id" and sent as purchaseId; it stays null if the
     * extra is absent.
     */
    String str_id;//采购的ID

    TimePickerShow timePickerShow;

    /**
     * Starts empty and is filled on demand by the first tap on the payment row; see onClickPayWay.
     */
    List<UnitB> payWayList = new ArrayList<>();


    public ReleasePriceView(Context context) {
        super(context);
        init();
    }

    public ReleasePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The cast below requires the view to live in an Activity; any other context throws
     * ClassCastException during construction.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        str_id = activity.getIntent().getStringExtra("id");

        // The layout is inflated before ButterKnife.bind so every @BindView id exists when binding
        // looks it up.
        inflate(mContext, R.layout.view_release_price, this);

        // Paired with the unregister in onDetachedFromWindow, tying the event subscriptions to the
        // view's time in the window.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        initView();

        timePickerShow = new TimePickerShow(getContext());

        mActive = true;

    }

    private void initView() {
        tv_title.setText("发布报价");
        imgGridView(); //初始化图片列表

        //失去焦点时格式化价格字符串
        et_price.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves a non-empty price field, its text is replaced by the result of
                // StringUtils.processNumStr; an empty field is left untouched.
                if (!hasFocus) {
                    if (et_price.getText() != null && !TextUtils.isEmpty(et_price.getText().toString())) {
                        String processPriceStr = StringUtils.processNumStr(et_price.getText().toString());
                        et_price.setText(processPriceStr);
                    }
                }
            }
        });

    }


    /**
     * 初始化九宫格图片选择
     */
    private void imgGridView() {
        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(4, LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        rv_img.setLayoutManager(manager);

        rv_img.setAdapter(photoAdapter);
        rv_img.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //类型1为添加图片的格子
                if (photoAdapter.getItemViewType(position) == 1) {
                    // Caps the selection at nine and passes the current list; id 1 is used for
                    // both the picker and the preview.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(true)
                            .setId(1)
                            .setSelected(selectedPhotos)
                            .start((Activity) getContext());
                } else {
                    // Any other cell opens the preview at the tapped position with deletion
                    // enabled.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setId(1)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start((Activity) getContext());
                }
            }
        }));
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPriceWay(List<UnitB> list) {
        // Each set method replaces the contents rather than the list object, since the dialogs and
        // the id lookups in onClickSubmit read these same fields.
        list_bjfs.clear();
        list_bjfs.addAll(list);
    }

    @Override
    public void setLevel(List<UnitB> list) {
        list_quality.clear();
        list_quality.addAll(list);
    }

    @Override
    public void setCountUnit(List<Unit1B> list) {
        list_count_unit.clear();
        list_count_unit.addAll(list);
    }

    @Override
    public void setPriceUnit(List<Unit1B> list) {
        list_price_unit.clear();
        list_price_unit.addAll(list);
    }

    @Override
    public void setPayWay(List<UnitB> list) {
        payWayList.clear();
        payWayList.addAll(list);
        // Closes the loading dialog opened by onClickPayWay and then opens the picker, so the
        // first tap on the payment row ends in a choice once the list arrives.
        DialogUtils.canceDialog();
        showPayDialog();
    }

    @Override
    public void setPresenter(ReleasePriceContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }


    /**
     * 标题栏的返回按钮
     *
     * @param view
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        exit();
    }


    /**
     * 付款方式的点击响应
     *
     * @param view
     */
    @OnClick(R.id.ll_payway)
    public void onClickPayWay(View view) {
        // Payment methods load lazily: an empty list triggers a fetch whose result arrives in
        // setPayWay; if the server returns no methods, every later tap fetches again.
        if (payWayList.size() == 0) {
            showDialog();
            mPresenter.getPayWay();
        } else {
            showPayDialog();
        }
    }

    /**
     * 显示付款方式的dialog
     */
    private void showPayDialog() {
        DialogUtils.showUnitBDialog(getContext(), payWayList, tv_payway, "请选择付款方式");
    }

    /**
     * 供应数量点击
     *
     * @param view
     */
    @OnClick(R.id.ll_count_unit)
    public void onClickCountUnit(View view) {
        // The picker writes the chosen label into tv_count_unit; onClickSubmit later turns that
        // label back into an id using list_count_unit.
        DialogUtils.showUnit1BDialog(getContext(), list_count_unit, tv_count_unit, "请选择单位");
    }

    /**
     * 供应价格点击
     *
     * @param view
     */
    @OnClick(R.id.ll_price_unit)
    public void onClickPriceUnit(View view) {
        DialogUtils.showUnit1BDialog(getContext(), list_price_unit, tv_price_unit, "请选择单位");
    }

    /**
     * 报价方式
     *
     * @param view
     */
    @OnClick(R.id.ll_bjfs)
    public void onClickBjfs(View view) {
        DialogUtils.showUnitBDialog(getContext(), list_bjfs, tv_bjfs, "请选择报价方式");
    }

    /**
     * 质量
     *
     * @param view
     */
    @OnClick(R.id.ll_level)
    public void onClickLevel(View view) {
        DialogUtils.showUnitBDialog(getContext(), list_quality, tv_quality, "请选择质量");
    }

    /**
     * 发货地点
     *
     * @param view
     */
    @OnClick(R.id.rl_send_addr)
    public void onClickSendAddr(View view) {
        // DELIVERY is the request id that onAddrRes checks when a place comes back.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    /**
     * 种植年份
     *
     * @param view
     */
    @OnClick(R.id.tv_grow_year)
    public void onClickGrowYear(View view) {
        DialogUtils.showSZNFDialog(getContext(), tv_grow_year);
    }

    /**
     * 生产日期
     *
     * @param view
     */
    @OnClick(R.id.rl_date)
    public void onClickDate(View view) {
        // The current moment, formatted with DateUtils.DATEFORMAT, is passed as the upper bound,
        // with the fixed start string as the lower bound.
        String nowdate = DateUtils.getDateStr(DateUtils.DATEFORMAT, new Date());
        DialogUtils.showTimeDialog(timePickerShow, tv_grow_date, "2010-01-01 00:00:00", nowdate);
    }


    /**
     * 提交按钮
     *
     * @param view
     */
    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        // Checks run in form order and stop at the first empty required field with a warning;
        // count unit, price unit, quality, year, date, detail address and comment are not checked.
        String count = et_count.getText().toString();
        if (TextUtil.isEmpty(count)) {
            ToastUtil.warn(getContext(), "供应数量必须填写");
            return;
        }
        String price = et_price.getText().toString();
        if (TextUtil.isEmpty(price)) {
            ToastUtil.warn(getContext(), "供应价格必须填写 ");
            return;
        }

        String bjfs = tv_bjfs.getText().toString();
        if (TextUtil.isEmpty(bjfs)) {
            ToastUtil.warn(getContext(), "报价方式必须填写 ");
            return;
        }

        String sendAddr = tv_send_addr.getText().toString();
        if (TextUtil.isEmpty(sendAddr)) {
            ToastUtil.warn(getContext(), "发货地必须填写");
            return;
        }

        if (TextUtil.isEmpty(tv_payway.getText().toString())) {
            ToastUtil.warn(getContext(), "付款方式必须填写");
            return;
        }

        // Each label is turned back into an id by DigestUtils using the list it was picked from,
        // so these lookups rely on those lists still holding the entries shown in the dialogs.
        params = new HashMap<>();

        params.put("payWayId", DigestUtils.getUnitBId(tv_payway.getText().toString(), payWayList));
        params.put("purchaseId", str_id);
        params.put("provisionCount", count);
        params.put("provisionCountUnitId", DigestUtils.getUnit1BId(tv_count_unit.getText().toString(), list_count_unit));
        params.put("price", price);
        params.put("priceUnitId", DigestUtils.getUnit1BId(tv_price_unit.getText().toString(), list_price_unit));
        params.put("offerWayId", DigestUtils.getUnitBId(tv_bjfs.getText().toString(), list_bjfs));
        // Only the shown place name was checked above; this code comes solely from onAddrRes.
        params.put("deliveryPlaceCode", str_place_code);

        // Optional fields are added only when non-empty, so the request leaves the key out instead
        // of sending an empty string.
        if (!TextUtil.isEmpty(tv_quality.getText().toString())) {
            params.put("commodityClassId", DigestUtils.getUnitBId(tv_quality.getText().toString(), list_quality));
        }
        if (!TextUtil.isEmpty(tv_grow_year.getText().toString())) {
            params.put("growYear", tv_grow_year.getText().toString());
        }
        if (!TextUtil.isEmpty(et_detail_addr.getText().toString())) {
            params.put("deliveryPlaceDetail", et_detail_addr.getText().toString());
        }
        if (!TextUtil.isEmpty(tv_grow_date.getText().toString())) {
            params.put("produceTime", tv_grow_date.getText().toString());
        }
        if (!TextUtil.isEmpty(et_comment.getText().toString())) {
            params.put("comment", et_comment.getText().toString());
        }

        // Each switch maps to 2 when selected and 1 otherwise; for example, logistics on and
        // invoice off sends provideLogistics 2 and provideInvoice 1.
        params.put("provideLogistics", sb_wuliu.isSelected() ? 2 : 1);
        params.put("provideInvoice", sb_fapiao.isSelected() ? 2 : 1);

        // With photos, submission waits for the upload: complete attaches the returned images and
        // calls requesSubmit, while onError shows the message and nothing is submitted.
        if (selectedPhotos.size() > 0) {  //上传图片
            DialogUtils.showProgressTextDialog(getContext(), "正在上传图片..");
            new MultiUploadImage(selectedPhotos, URLConfig.getInstance().getUpload(), getContext(), new MultiUploadImage.CompleteListener() {
                @Override
                public void complete(ImageBean[] res) {
                    // A null result still submits, just without an images entry.
                    if (res != null) {
                        params.put("images", res);
                    }
                    DialogUtils.canceDialog();
                    requesSubmit();
                }

                @Override
                public void starting(int index) {
                    DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
                }

                @Override
                public void onError(String msg) {
                    hideDiaog();
                    ToastUtil.warn(getContext(), msg);
                }
            }, null).start();
        } else {
            requesSubmit();
        }

    }

    /**
     * 提交
     */
    private void requesSubmit() {
        // params is turned into a JSON string when this call is made, so only its contents at that
        // moment are sent.
        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息");
        NetUtils.getReleasePrice(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // On success the app-level purchase() call runs before the dialog is hidden and
                // the activity finishes; on error the user stays on the form with the inputs
                // intact.
                App.getInstance().purchase();
                hideDiaog();
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                hideDiaog();
            }
        }, GsonUtil.BeanToGsonStr(params), getContext());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        // AddrEvents with any other requestID are ignored, so only the delivery selection updates
        // this form.
        if (event.requestID == CitySelectActivity.DELIVERY) {
            tv_send_addr.setText(event.name);
            str_place_code = event.code;
        }
    }

    /**
     * 图片响应通知结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        // A null list keeps the current selection; otherwise the same list object is cleared and
        // refilled, and the adapter is told to redraw.
        if (event.imgs != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);
            for (int i = 0; i < event.imgs.size(); i++) {
                String s = event.imgs.get(i);
                Log.d("imgs", "img:" + s);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showError(String msg) {
        hideDiaog();
        ToastUtil.warn(getContext(), msg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed and turned into the exit prompt; key-up
        // and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Confirming finishes the whole activity, discarding anything not yet submitted.
        new IosAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示")
                .setMsg("是否退出编辑?")
                .setPositiveButton("确定", new OnClickListener() {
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
        // Undoes the registration made in init, so no event reaches this view after it leaves the
        // window.
        EventBus.getDefault().unregister(this);
    }
}
