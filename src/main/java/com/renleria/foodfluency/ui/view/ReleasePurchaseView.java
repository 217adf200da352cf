/*
 * Builds the form for publishing a purchase request and sends it to the server. Presenter calls
 * (setCountUnit, setPackageFormat) fill the unit pickers. Other screens return the category, the
 * two locations and the photos as EventBus events, which update fields on this view. On submit,
 * onClickSubmit gathers the fields into one parameter map. If photos were chosen, it first uploads
 * them through MultiUploadImage and adds the results to the map before calling
 * NetUtils.releasePurchase; otherwise it posts directly. The view registers with EventBus in init
 * and unregisters in onDetachedFromWindow, so events only arrive between those two calls.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.ReleasePurchaseContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.photopicker.RecyclerItemClickListener;
import com.renleria.foodfluency.widget.timePicket.TimePickerShow;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The form's state is split between the bound widgets (text the user typed or picked) and plain
 * fields (ids and codes that events deliver), and onClickSubmit reads both.
 */
public class ReleasePurchaseView extends RootView implements ReleasePurchaseContract.View {
    /**
     * Built once in imgGridView over selectedPhotos; onImageRes calls notifyDataSetChanged on it
     * after refilling that list.
     */
    PhotoAdapter photoAdapter;

    @BindView(R.id.et_count)
    EditText   et_count;
    @BindView(R.id.et_package)
    EditText   et_package;
    @BindView(R.id.et_title)
    EditText   et_title;
    @BindView(R.id.et_price1)
    EditText   et_price1;
    @BindView(R.id.et_price2)
    EditText   et_price2;
    @BindView(R.id.et_jtxq)
    EditText   et_jtxq;

    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;
    @BindView(R.id.tv_produce_addr)
    TextView tv_produce_addr;
    @BindView(R.id.tv_sanzhuang)
    TextView tv_sanzhuang;
    @BindView(R.id.tv_valid_time)
    TextView tv_valid_time;
    @BindView(R.id.tv_package_unit)
    TextView tv_package_unit;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_pinlei)
    TextView tv_pinlei;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    /**
     * Filled only by setCountUnit; the list order maps a displayed unit name back to its id in
     * getCountUnitId.
     */
    List<Unit1B> list_count_unit  = new ArrayList<>();
    /**
     * Holds the package-format units from setPackageFormat; showPriceUnitDialog lists them and
     * getPriceUnitId resolves the chosen name to an id.
     */
    List<Unit1B> list_price_unit  = new ArrayList<>();
    /**
     * Set only by onCategoryRes; onClickSubmit refuses to send while this is empty.
     */
    String       categoryId;
    /**
     * Receive-address code from onAddrRes; it is sent as reciveAddressCode only when non-empty.
     */
    String       str_recvCode;
    /**
     * Origin code from onAddrRes; it is sent as originCode only when non-empty.
     */
    String       str_produceCode;
    PickerSelect dialog_time;
    List<String> list_time  = new ArrayList<>();
    TimePickerShow timePickerShow;
    /**
     * onImageRes clears and refills this same list instead of reassigning it, so PhotoAdapter and
     * the picker builders keep working with the object they were given.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    ReleasePurchaseContract.Presenter mPresenter;
    String str_validTime;

    /**
     * Both constructors run init, so the view is set up the same way whether it is created in code
     * or from XML.
     */
    public ReleasePurchaseView(Context context) {
        super(context);
        init();
    }

    public ReleasePurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind can find the annotated
     * views, and initView touches those views. EventBus registration happens here so that results
     * from the category, city and photo screens reach the subscriber methods below.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_release_purchase, this);
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        initView();
        timePickerShow = new TimePickerShow(getContext());
        showDialog();
        mActive = true;
    }

    /**
     * Starts with the package-unit option highlighted and bulk unhighlighted, matching et_package
     * being editable. Both price fields are normalised through StringUtils.processNumStr when they
     * lose focus.
     */
    private void initView() {
        tv_title.setText("发布采购");
        imgGridView();
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_package_unit.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        et_price1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is rewritten only on focus loss, so typing is not interrupted; an empty
                // field is left untouched.
                if (!hasFocus) {
                    if (et_price1.getText() != null && !TextUtils.isEmpty(et_price1.getText().toString())) {
                        et_price1.setText(StringUtils.processNumStr(et_price1.getText().toString()));
                    }
                }
            }
        });
        et_price2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_price2.getText() != null && !TextUtils.isEmpty(et_price2.getText().toString())) {
                        et_price2.setText(StringUtils.processNumStr(et_price2.getText().toString()));
                    }
                }
            }
        });
    }

    /**
     * Shown after a successful publish. Navigation to the user's purchase list and closing the
     * screen are tied to the dismiss listener, not to the button, whose own click handler is
     * empty.
     */
    private void successDialog() {
        new IosAlertDialog(getContext()).builder()
                .setCancelable(true)
                .setTitle(getResources().getString(R.string.tips))
                .setMsg(getResources().getString(R.string.purchase_success))
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.main_color))
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        JumpUtil.go2MyPurchaseActivity(getContext());
                        ((Activity) mContext).finish();
                    }
                })
                .setPositiveButton("知 道 了",
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        })
                .show();
    }

    /**
     * Private confirmation for the back button, not an Activity override. The dialog cannot be
     * cancelled. "放弃发布" closes the host Activity, and "继续发布" has a null listener, so the user
     * stays on the form.
     */
    private void finish() {
        new IosAlertDialog(getContext()).builder().setCancelable(false)
                .setTitle(getResources().getString(R.string.provide_title))
                .setMsg(getResources().getString(R.string.pruchase_msg))
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.textcolor35))
                .setPositiveButton("放弃发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) getContext()).finish();
                    }
                })
                .setNegativeButton("继续发布", null).show();
    }

    private void imgGridView() {
        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        // Four columns of thumbnails.
        rv_img.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv_img.setAdapter(photoAdapter);
        rv_img.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cells whose adapter view type is 1 open the picker (capped at 9 photos, with the
                // current selection pre-checked); any other cell opens a preview at its position
                // with deletion enabled. onImageRes refreshes the grid when an ImageEvent arrives.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setPreviewEnabled(true)
                            .setSelected(selectedPhotos)
                            .start((Activity) getContext());
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start((Activity) getContext());
                }
            }
        }));
    }

    /**
     * The chosen category comes back through onCategoryRes.
     */
    @OnClick(R.id.tv_pinlei)
    public void onClickPinLei(View view) {
        JumpUtil.go2ReleaseCategory(getContext());
    }

    @OnClick(R.id.tv_count_unit)
    public void onClickCountUnit(View view) {
        showCountUnitDialog();
    }

    /**
     * Lists the names from list_count_unit. It pre-selects the current label, or the first unit
     * when the label is empty. A pick updates both the count unit and the price label; for
     * example, choosing "kg" shows "元/kg".
     */
    private void showCountUnitDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
            // With no units loaded yet, the picker opens empty and nothing is pre-selected.
            if (!list.isEmpty()) {
                dialog_count.setSelected(list.get(0));
            }
        } else {
            dialog_count.setSelected(tv_count_unit.getText().toString());
        }
        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_count_unit.setText(str);
                tv_price_unit.setText("元/" + str);
            }
        });
        dialog_count.show();
    }

    /**
     * Rebuilds nine options on every click: "1天" to "7天", then "10天" and "15天". The first option
     * is pre-selected whatever is currently shown.
     */
    @OnClick(R.id.tv_valid_time)
    public void onClickValidTime(View view) {
        list_time = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list_time.add((i + 1) + "天");
        }
        list_time.add(10 + "天");
        list_time.add(15 + "天");
        dialog_time = new PickerSelect(getContext(), list_time, "请选择时间");
        dialog_time.setSelected(list_time.get(0));
        dialog_time.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_valid_time.setText(str);
            }
        });
        dialog_time.show();
    }

    @OnClick(R.id.ll_call_service)
    public void onClickPhoneRelease(View view) {
        JumpUtil.go2CallPhone(getContext());
    }

    /**
     * Switches from bulk back to a sized package. It re-enables the field and clears the bulk text
     * so that it is not sent as a package size, then opens the unit picker.
     */
    @OnClick(R.id.tv_package_unit)
    public void onClicPackageUnit(View view) {
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_package_unit.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        et_package.setEnabled(true);
        if (et_package.getText().toString().equals("散装")) {
            et_package.setText("");
        }
        showPriceUnitDialog();
    }

    /**
     * Same pattern as showCountUnitDialog, but over list_price_unit, and only tv_package_unit is
     * updated.
     */
    private void showPriceUnitDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_package_unit.getText().toString())) {
            if (!list.isEmpty()) {
                dialog_count.setSelected(list.get(0));
            }
        } else {
            dialog_count.setSelected(tv_package_unit.getText().toString());
        }
        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_package_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    /**
     * Fills in the bulk text and locks the field; onClickSubmit turns that exact text into
     * packageFormat "-1" with no unit id.
     */
    @OnClick(R.id.tv_sanzhuang)
    public void onClickSanzhuang(View view) {
        tv_package_unit.setBackground(getResources().getDrawable(R.drawable.text_border_unselect_bg));
        tv_sanzhuang.setBackground(getResources().getDrawable(R.drawable.text_border_select_bg));
        et_package.setText("散装");
        et_package.setEnabled(false);
    }

    @OnClick(R.id.ll_produce)
    public void onClickProduce(View view) {
        // The request code tells onAddrRes which address row the returned city belongs to.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.ORIGIN);
    }

    @OnClick(R.id.ll_recv_addr)
    public void onClickRecvAddr(View view) {
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    /**
     * Only the category and the count are required. Every other field is added to params only when
     * non-empty, so blank inputs become missing keys rather than empty strings.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        if (TextUtil.isEmpty(categoryId)) {
            ToastUtil.warn(getContext(), "请选择采购品类");
        } else if (TextUtil.isEmpty(et_count.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写采购数量");
        } else {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("categoryId", categoryId);
            params.put("requestCount", et_count.getText().toString());
            // getCountUnitId returns null when the label matches no loaded unit, and that null is
            // stored as the value.
            params.put("requestCountUnitId", getCountUnitId());

            // For example, "10天" has its last character removed and is sent as effectiveDay "10".
            if (!TextUtil.isEmpty(tv_valid_time.getText().toString())) {
                StringBuilder buffer = new StringBuilder(20);
                buffer.append(tv_valid_time.getText().toString());
                buffer.deleteCharAt(tv_valid_time.getText().length() - 1);// 去掉末尾的单位"天"
                params.put("effectiveDay", buffer.toString());
            }
            if (!TextUtils.isEmpty(et_title.getText().toString())) {
                params.put("name", et_title.getText().toString());
            }

            // Bulk sends "-1" without a unit. Any other text is sent as typed, together with the
            // id looked up from tv_package_unit's label, which may be null.
            String packge = et_package.getText().toString();
            if (!TextUtil.isEmpty(packge)) {
                if (packge.equals("散装")) {
                    params.put("packageFormat", "-1");
                } else {
                    params.put("packageFormat", packge);
                    params.put("packageFormatUnitId", getPriceUnitId());
                }
            }

            if (!TextUtil.isEmpty(et_price1.getText().toString())) {
                params.put("expectedPriceStart", et_price1.getText().toString());
            }

            if (!TextUtil.isEmpty(et_price2.getText().toString())) {
                params.put("expectedPriceEnd", et_price2.getText().toString());
            }

            if (!TextUtil.isEmpty(str_produceCode)) {
                params.put("originCode", str_produceCode);
            }

            if (!TextUtil.isEmpty(str_recvCode)) {
                params.put("reciveAddressCode", str_recvCode);
            }

            if (!TextUtil.isEmpty(et_jtxq.getText().toString())) {
                params.put("requestInfoDetail", et_jtxq.getText().toString());
            }

            // With photos, the images are uploaded first and the publish call runs inside the
            // upload's complete callback. Without photos, the same publish call runs immediately.
            // Both paths handle success and error the same way.
            if (selectedPhotos.size() > 0) {
                DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
                new MultiUploadImage(selectedPhotos, URLConfig.getInstance().getUpload(), getContext(), new MultiUploadImage.CompleteListener() {
                    @Override
                    public void complete(ImageBean[] res) {
                        // If the upload result is null, the request is still published, just
                        // without an images entry.
                        if (res != null) {
                            params.put("images", res);
                        }
                        // params is final so this callback can add the uploaded images to the map
                        // built above.
                        DialogUtils.showProgressTextDialog(getContext(), "正在发布中...");
                        NetUtils.releasePurchase(new HttpAsyncTask.PostFormCompleteListener() {
                            @Override
                            public void onSuccess(String res) {
                                hideDiaog();
                                successDialog();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.warn(getContext(), msg);
                                hideDiaog();
                            }
                        }, GsonUtil.BeanToGsonStr(params), getContext());
                    }

                    @Override
                    public void starting(int index) {
                        DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
                    }

                    // If the upload fails, the publish call is skipped entirely; the user sees the
                    // message and the form stays filled.
                    @Override
                    public void onError(String msg) {
                        ToastUtil.warn(getContext(), msg);
                        hideDiaog();
                    }
                }, null).start();
            } else {
                DialogUtils.showProgressTextDialog(getContext(), "正在发布中...");
                NetUtils.releasePurchase(new HttpAsyncTask.PostFormCompleteListener() {
                    @Override
                    public void onSuccess(String res) {
                        hideDiaog();
                        successDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.warn(getContext(), msg);
                        hideDiaog();
                    }
                }, GsonUtil.BeanToGsonStr(params), getContext());
            }
        }
    }

    /**
     * Goes through the confirmation dialog instead of closing at once.
     */
    @OnClick(R.id.fl_back)
    public void onClickBack(View view) {
        finish();
    }

    /**
     * Unregistering here stops the category, address and photo events from reaching a view that is
     * no longer attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports the flag that init sets to true.
     */
    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * A null or empty list is ignored, leaving the previous units in place. Otherwise it replaces
     * the list, selects the first unit and updates the price label to match, for example "元/" plus
     * that unit's name.
     */
    @Override
    public void setCountUnit(List<Unit1B> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        hideDiaog();
        list_count_unit.clear();
        list_count_unit.addAll(list);
        tv_count_unit.setText(list.get(0).getUnitName());
        tv_price_unit.setText("元/" + list.get(0).getUnitName());
    }

    /**
     * Same replacement rule as setCountUnit, except that it does not hide the progress dialog.
     */
    @Override
    public void setPackageFormat(List<Unit1B> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        list_price_unit.clear();
        list_price_unit.addAll(list);
        tv_package_unit.setText(list_price_unit.get(0).getUnitName());
    }

    @Override
    public void setPresenter(ReleasePurchaseContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Only hides the progress dialog; msg is not shown to the user here.
     */
    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    /**
     * Delivered on the main thread, so the label can be updated directly; the code is what submit
     * sends as categoryId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event) {
        tv_pinlei.setText(event.name);
        categoryId = event.code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        // Any requestID other than ORIGIN is treated as the receive address.
        if (event.requestID == CitySelectActivity.ORIGIN) {
            tv_produce_addr.setText(event.name);
            str_produceCode = event.code;
        } else {
            tv_recv_addr.setText(event.name);
            str_recvCode = event.code;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        // A null image list is ignored; an empty one clears the selection.
        if (event.imgs != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans for the first unit whose name equals the package-unit label. It returns null when the
     * list is empty or nothing matches, for example before setPackageFormat has run.
     */
    private String getPriceUnitId() {
        int index = -1;
        for (int i = 0; i < list_price_unit.size(); i++) {
            if (list_price_unit.get(i).getUnitName().equals(tv_package_unit.getText().toString())) {
                index = i;
                break;
            }
        }
        return index < 0 ? null : list_price_unit.get(index).getId();
    }

    /**
     * Resolves the count-unit label through indexOf on the names, so with duplicate names the
     * first match wins. It returns null when the label matches no loaded unit.
     */
    private String getCountUnitId() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        int selected = list.indexOf(tv_count_unit.getText().toString());
        return selected < 0 ? null : list_count_unit.get(selected).getId();
    }
}
