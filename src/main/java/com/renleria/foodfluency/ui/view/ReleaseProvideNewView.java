/*
 * Builds the screen for publishing a supply listing. If the launching intent carries an id, it
 * first fills the form from the server. It then checks the input and posts it. init inflates and
 * binds the layout, registers with EventBus and sets the default modes. Category, delivery place,
 * extra parameters and picked images arrive later as EventBus events, while unit and price-way
 * lists arrive from the presenter through the setX callbacks. onClickRelease gathers input into
 * the shared params map and either uploads selectedPhotos first or calls release directly. Unit
 * ids are not stored when picked; they are found at submit by matching the shown text against the
 * loaded lists.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.SerializableHashMap;
import com.renleria.foodfluency.model.bean.Unit1B;
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.params.PriceStrategy;
import com.renleria.foodfluency.model.bean.params.ProvideParams;
import com.renleria.foodfluency.model.bean.viewmodel.EditProvisionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.ReleaseProvideNewContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.checkbox.SmoothCheckBox;
import com.renleria.foodfluency.widget.photopicker.PhotoPicker;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.photopicker.RecyclerItemClickListener;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's View. setPresenter must have run before a unit or price-way row is tapped
 * while its list is empty, since those paths call mPresenter directly.
 */
public class ReleaseProvideNewView extends RootView implements ReleaseProvideNewContract.View {
    /**
     * Its visibility, set only by selectFYiJia and selectYijia, decides in onClickRelease whether
     * a full price strategy or just the -1 price marker is sent.
     */
    @BindView(R.id.ll_fyj)
    LinearLayout ll_fyj;
    @BindView(R.id.tv_fyj)
    TextView tv_fyj;
    @BindView(R.id.tv_yj)
    TextView tv_yj;
    @BindView(R.id.tv_price_descript)
    TextView tv_price_descript;

    /**
     * These two toggles only change their look here; the validity state itself lives in
     * isLongTime.
     */
    @BindView(R.id.tv_longtime)
    TextView tv_longtime;
    @BindView(R.id.tv_shorttime)
    TextView tv_shorttime;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_count)
    EditText et_count;
    /**
     * Holds only the unit name the user sees; getCountUintId turns it back into an id at submit
     * time.
     */
    @BindView(R.id.tv_count_unit)
    TextView tv_count_unit;

    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.gv_img)
    RecyclerView rv_img;
    /**
     * Built over selectedPhotos in imgGridView. Every change to that list in this class is made in
     * place and followed by notifyDataSetChanged.
     */
    PhotoAdapter photoAdapter;
    @BindView(R.id.tv_bjway)
    TextView tv_bjWay;
    /**
     * Sent as anonymous "1" when checked and "0" otherwise.
     */
    @BindView(R.id.cb_any)
    SmoothCheckBox cb_any;
    @BindView(R.id.rl_morechoice)
    RelativeLayout rl_more_choice;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.et_provision_count)
    EditText et_provision_count;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;
    @BindView(R.id.tv_provision_count_unit)
    TextView tv_provision_count_unit;

    @BindView(R.id.tv_valid_time)
    TextView tv_valid_time;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.bt_release)
    Button bt_release;

    /**
     * Free-text detail, sent as provisionInfoDetail only when non-empty.
     */
    @BindView(R.id.et_hpxq)
    EditText et_hpxq;
    /**
     * 编辑供应需要获取的参数
     **/
    HashMap<String, Object> moreParams;//高级选择

    /**
     * Set only by setPresenter and used for the lazy loads of unit and price-way lists.
     */
    ReleaseProvideNewContract.Presenter mPresenter;
    Activity activity;
    /**
     * Rebuilt on every showPriceWayDialog call, so it always lists the current priceWay names.
     */
    PickerSelect priceWayDialog;
    /**
     * Set when a price way is picked in its dialog or loaded in setViewContent. payWayId is
     * required and sent only in the ll_fyj branch of onClickRelease.
     */
    String payWayId, payWayName;

    /**
     * Filled by setPriceWay. While it is empty, onClickBjWay asks the presenter instead of opening
     * the picker.
     */
    private List<UnitB> priceWay = new ArrayList<>();
    /**
     * One list backs both the order-count unit and the supply-count unit; an empty list means it
     * has not been fetched yet.
     */
    List<Unit1B> list_count_unit = new ArrayList<>();
    List<Unit1B> list_price_unit = new ArrayList<>();

    /**
     * Stays true unless selectShortTime ran last; when it is false, onClickRelease requires a day
     * count.
     */
    private boolean isLongTime = true;

    private ArrayList<String> selectedPhotos = new ArrayList<>();//图片路径，可以直接获取
    List<String> imgList = new ArrayList<>();
    /**
     * Created once in initValidTimeDialog and reused by the short-time toggle and the rl_delivery
     * row.
     */
    PickerSelect dialog_time;

    /**
     * Set from the loaded model or from an AddrEvent for the DELIVERY request; onClickRelease
     * stops while it is empty.
     */
    private String deliveryCode;



    /**
     * Both constructors end in init, so the view is set up the same way whether it is built in
     * code or inflated from XML.
     */
    public ReleaseProvideNewView(Context context) {
        super(context);
        init();
    }

    public ReleaseProvideNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The cast requires the hosting context to be an Activity, which is needed for the intent
        // read in initView and for the finish calls.
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_release_provide_new, this);
        // Binding must follow inflate so the @BindView fields exist for every call below.
        unbinder = ButterKnife.bind(this);
        initView();
        tv_title.setText("发布供应");
        // Pairs with the unregister in onDetachedFromWindow; category, address, image and
        // parameter events reach the subscriber methods only while registered.
        EventBus.getDefault().register(this);
        mActive = true;
        // These set the defaults: long-term validity and ll_fyj hidden. When setViewContent runs
        // for an edit, it sets both again from the loaded data.
        selectLongTime();
        selectYijia();
        initValidTimeDialog();
    }

    private void initView() {
        // An id extra marks the edit of an existing supply; str_id keeps it, and onClickRelease
        // adds it to params as id.
        str_id = activity.getIntent().getStringExtra("id");
        // The adapter must exist before requestData, because setViewContent calls
        // photoAdapter.notifyDataSetChanged.
        imgGridView();
        if (!TextUtil.isEmpty(str_id)) {
            requestData(str_id);
        }
    }

    /**
     * Posts the id as JSON and fills the form from the returned EditProvisionModel. Both outcomes
     * close the dialog opened by showDialog, and on error the form stays as it was.
     */
    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();

        NetUtils.getUpdateProvide(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                EditProvisionModel model = GsonUtil.CommonJson(res, EditProvisionModel.class);
                setViewContent(model);
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                hideDiaog();
            }
        }, getContext(), GsonUtil.GsonString(params));
    }

    private void setViewContent(EditProvisionModel model) {
        // Rebuilds moreParams from the model, so a release that never visits the more-choice
        // screen still carries the loaded extra fields. brokenRate and waterContent become strings
        // by appending an empty string.
        moreParams = new HashMap<>();
        moreParams.put("packageFormat", model.getPackageFormat());
        moreParams.put("packageFormatUnitName", model.getPackageFormatUnitName());
        moreParams.put("packageFormatUnitId", model.getPackageFormatUnitId());
        moreParams.put("produceDate", model.getProduceDate());
        moreParams.put("growYear", model.getGrowYear());
        moreParams.put("originCode", model.getOriginCode());
        moreParams.put("originName", model.getOriginName());
        moreParams.put("brokenRate", model.getBrokenRate() + "");
        moreParams.put("waterContent", model.getWaterContent() + "");
        moreParams.put("brandName", model.getBrandName());
        moreParams.put("brandId", model.getBrandId());

        if (!TextUtil.isEmpty(model.getName())) {
            et_title.setText(model.getName());
        }

        // Loaded images go into list_imageBean as server beans and into selectedPhotos as their
        // getMin urls. processListImage later matches the two by that url.
        if (model.getImages() != null && model.getImages().size() > 0) {
            list_imageBean.addAll(model.getImages());
            for (int i = 0; i < list_imageBean.size(); i++) {
                selectedPhotos.add(list_imageBean.get(i).getMin());
            }
            photoAdapter.notifyDataSetChanged();
        }

        if (!TextUtil.isEmpty(model.getCategoryName())) {
            tv_category_name.setText(model.getCategoryName());
            categoryId = model.getCategoryId();
        }
        List<PriceStrategy> priceList = model.getPriceStrategy();
        if (priceList != null && priceList.size() > 0) {
            // A first price of "-1" is the same marker onClickRelease writes when ll_fyj is
            // hidden, so it restores that mode. Any other price restores the price, count and unit
            // fields, taken from entry 0 only.
            if (priceList.get(0).getPrice().equals("-1")) {
                selectYijia();
            } else {
                selectFYiJia();

                payWayName=model.getPayWayName();
                payWayId=model.getPayWayId();
                if (!TextUtil.isEmpty(payWayName)) {
                    tv_bjWay.setText(payWayName);
                }
                et_count.setText(priceList.get(0).getMoq());
                tv_count_unit.setText(priceList.get(0).getMoqUnitName());
                tv_price_unit.setText(priceList.get(0).getPriceUnitName());
                et_price.setText(priceList.get(0).getPrice());

            }
        }
        // An empty validTime means long-term. Otherwise the number gets the same day suffix the
        // picker uses, which onClickRelease strips off again.
        if (TextUtil.isEmpty(model.getValidTime())) {
            selectLongTime();
        } else {
            selectShortTime();
            tv_valid_time.setText(model.getValidTime() + "天");
        }
        if (!TextUtil.isEmpty(model.getDeliveryName())) {
            tv_delivery.setText(model.getDeliveryName());
            deliveryCode = model.getDeliveryCode();
        }
        if(!TextUtil.isEmpty(model.getDeliveryDetailAddress())){
            et_detail_addr.setText(model.getDeliveryDetailAddress());
        }
        if(!TextUtil.isEmpty(model.getProvisionInfoDetail())){
            et_hpxq.setText(model.getProvisionInfoDetail());
        }

    }


    /**
     * Sets up a four-column vertical staggered grid. Tapping the add item, view type 1, opens the
     * picker with up to 9 photos and the current selection. Tapping any other item opens a preview
     * at that position with deletion enabled.
     */
    private void imgGridView() {

        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        rv_img.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        rv_img.setAdapter(photoAdapter);
        rv_img.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the add-photo item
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
     * The back button never closes the screen directly; finish asks the user first.
     */
    @OnClick(R.id.tv_back)
    public void onClickBack(View view) {
        finish();
    }

    private void successDialog() {
        // The positive button's handler is empty. Leaving the screen is tied to the dismiss
        // listener, which opens the my-provide screen and finishes the activity.
        new IosAlertDialog(getContext()).builder().setCancelable(true)
                .setTitle(getResources().getString(R.string.tips))
                .setMsg(getResources().getString(R.string.provide_success))
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.main_color))
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        JumpUtil.go2MyProvideActivity(getContext());
                        activity.finish();
                    }
                })
                .setPositiveButton("知 道 了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })

                .show();

    }

    private void finish() {
        // This confirm dialog cannot be cancelled. The positive button finishes the hosting
        // activity, and the negative button has no listener.
        new IosAlertDialog(getContext()).builder().setCancelable(false)
                .setTitle(getResources().getString(R.string.provide_title))
                .setMsg(getResources().getString(R.string.provide_msg))
                .setTitleColor(getResources().getColor(R.color.textcolor35))
                .setMsgColor(getResources().getColor(R.color.textcolor35))
                .setPosTextColor(getResources().getColor(R.color.textcolor35))
                .setPositiveButton("放弃发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                })
                .setNegativeButton("继续发布", null)
                .show();
    }

    /**
     * Checks the input in a fixed order and stops at the first failure with a toast, so only one
     * warning shows per tap. params is recreated on every attempt, so nothing from an earlier
     * failed attempt is kept.
     */
    @OnClick(R.id.bt_release)
    public void onClickRelease(View view) {
        if (TextUtil.isEmpty(categoryId)) {
            ToastUtil.warn(getContext(), "请选择分类");
            return;
        }
        if(TextUtil.isEmpty(deliveryCode)){
            ToastUtil.warn(getContext(),"请填写发货地");
            return;
        }
        params = new HashMap<>();
        DigestUtils.hash(params, moreParams);
        L.d("id", "id:" + str_id);
        if (!TextUtil.isEmpty(str_id)) {
            params.put("id", str_id);
        }
        params.put("categoryId", categoryId);


        if (!TextUtil.isEmpty(et_title.getText().toString())) {
            params.put("name", et_title.getText().toString());
        }
        // Exactly one PriceStrategy is sent in every case: the full fields when ll_fyj is visible,
        // and only price "-1" otherwise.
        List<PriceStrategy> list = new ArrayList<>();

        if (ll_fyj.getVisibility() == View.VISIBLE) {

            // The price way is the id picked in its dialog or loaded for editing. The unit ids are
            // looked up from the text shown in their views, matched against the loaded lists.
            if (TextUtil.isEmpty(payWayId)) {
                ToastUtil.warn(getContext(), "请选择报价方式");
                return;
            }
            if (TextUtil.isEmpty(et_price.getText().toString())) {
                ToastUtil.warn(getContext(), "请填写起订价");
                return;
            }

            if (TextUtil.isEmpty(tv_price_unit.getText().toString())) {
                ToastUtil.warn(getContext(), "请选择起订价单位");
                return;
            }
            if (TextUtil.isEmpty(et_count.getText().toString())) {
                ToastUtil.warn(getContext(), "请填写起订量");
                return;
            }
            if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
                ToastUtil.warn(getContext(), "请选择起订量单位");
                return;
            }
            params.put("payWayId", payWayId);

            PriceStrategy priceStrategy = new PriceStrategy();
            priceStrategy.setPrice(et_price.getText().toString());
            priceStrategy.setMoq(et_count.getText().toString());
            // These lookups return null when the shown unit name is not in the loaded list. For
            // example, a unit shown by the edit load before any unit list was fetched gives an
            // empty list and so a null id.
            priceStrategy.setPriceUnitId(getPriceUnitId());
            priceStrategy.setMoqUnitId(getCountUintId());
            list.add(priceStrategy);

        } else {
            PriceStrategy priceStrategy = new PriceStrategy();
            priceStrategy.setPrice("-1");
            list.add(priceStrategy);
        }
        params.put("priceStrategy", list);
        //如果是短期时效
        if (!isLongTime) {
            if (TextUtil.isEmpty(tv_valid_time.getText().toString())) {
                ToastUtil.warn(getContext(), "限时供应请选择天数");
                return;
            }
            // For example, the picker's third entry, 3 followed by the day suffix, is sent as 3.
            String str = tv_valid_time.getText().toString().replace("天", "");
            params.put("validTime", str);
        }

        if (TextUtil.isEmpty(deliveryCode)) {
            ToastUtil.warn(getContext(), "请选择发货地");
            return;
        }
        params.put("deliveryCode", deliveryCode);

        // The supply count is optional, but once it is given, its unit name must resolve to an id
        // in list_count_unit.
        if (!TextUtils.isEmpty(et_provision_count.getText().toString())) {
            if (TextUtil.isEmpty(getProvisionCountUnitId())) {
                ToastUtil.warn(getContext(), "请选择供应量单位");
                return;
            }
            params.put("provisionCount", et_provision_count.getText().toString());
            params.put("provisionCountUnitId", getProvisionCountUnitId());
        }

        if (!TextUtil.isEmpty(et_hpxq.getText().toString())) {
            params.put("provisionInfoDetail", et_hpxq.getText().toString());
        }

        if(!TextUtil.isEmpty(et_detail_addr.getText().toString())){
            params.put("deliveryDetailAddress",et_detail_addr.getText().toString());
        }

        if (cb_any.isChecked()) {
            params.put("anonymous", "1");
        } else {
            params.put("anonymous", "0");
        }
        // With photos, uploadImages runs first and calls release when it completes; without
        // photos, release runs at once.
        if (selectedPhotos.size()>0) {
            uploadImages();
        } else {
            showDialog();
            release();
        }

    }

    /**
     * Serializes the whole params map to JSON. Success leads to successDialog and out of the
     * screen; an error shows the message and leaves the form for another try.
     */
    private void release() {

        DialogUtils.showProgressTextDialog(getContext(), "正在发布信息...");
        NetUtils.releaseProvide(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                hideDiaog();
                successDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(),msg);
                hideDiaog();
            }
        },GsonUtil.BeanToGsonStr(params),getContext());
    }

    /**
     * Shared by onClickRelease, uploadImages and release. onClickRelease must fill it before the
     * other two run.
     */
    HashMap<String, Object> params = new HashMap<>();

    /**
     * Uploads selectedPhotos to the configured upload URL, passing along list_imageBean, which
     * processListImage builds from those same paths. On completion, a non-null result is stored as
     * images and release goes on. On error, the dialog closes and nothing is released.
     */
    private void uploadImages() {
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
                // Shows the upload dialog again as each file starts.
                DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                DialogUtils.canceDialog();
            }
        }, list_imageBean).start();
    }


    @OnClick(R.id.rl_morechoice)
    public void onMoreChoice(View view) {
        // Wraps the current moreParams in a SerializableHashMap for the more-choice screen. A
        // later ProvideParams event handled by onParmasRes can replace it.
        ProvideParams parmas = new ProvideParams();
        parmas.params = new SerializableHashMap();
        parmas.params.setMap(moreParams);
        JumpUtil.go2MoreChoiceActivity(getContext(), parmas);
    }

    @OnClick(R.id.rl_select)
    public void onClickSendAddr(View view) {
        // The DELIVERY request code is what onAddrRes checks, so address events for other requests
        // leave this form alone.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    @OnClick(R.id.rl_category)
    public void selectCategory(View view) {
        JumpUtil.go2ReleaseCategory(getContext());
    }

    /**
     * On the first tap, this only asks the presenter. setPriceUnit then fills the list and a
     * default name but does not open the picker, so a second tap is needed to choose.
     */
    @OnClick(R.id.rl_price_unit)
    public void onClickPriceUnit(View view) {
        if (list_price_unit.size() > 0) {
            showPriceUnitDialog();
        } else {
            DialogUtils.showProgressDialog(getContext());
            mPresenter.getPriceUnit();
        }

    }

    /**
     * Shares list_count_unit with the rl_unit row, so loading from either row fills both unit
     * fields.
     */
    @OnClick(R.id.rl_unit_3)
    public void onClickProvisionCountUnit() {
        if (list_count_unit.size() > 0) {
            showProvisionCountUnit();
        } else {
            DialogUtils.showProgressDialog(getContext());

            mPresenter.getCountUnit();
        }
    }

    @OnClick(R.id.rl_unit)
    public void onClickCountUnit(View view) {
        if (list_count_unit.size() > 0) {
            showCountUnitDialog();
        } else {
            DialogUtils.showProgressDialog(getContext());
            mPresenter.getCountUnit();

        }
    }


    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Unlike the unit callbacks, this opens the picker at once, since the load is only started
     * from onClickBjWay.
     */
    @Override
    public void setPriceWay(List<UnitB> list) {
        hideDiaog();
        priceWay.clear();
        priceWay.addAll(list);
        showPriceWayDialog();
    }

    /**
     * Expects a non-empty list. Entry 0 fills only an empty unit field, so units loaded for editing
     * stay.
     */
    @Override
    public void setCountUnit(List<Unit1B> list) {
        hideDiaog();
        list_count_unit.clear();
        list_count_unit.addAll(list);
        if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
            tv_count_unit.setText(list_count_unit.get(0).getUnitName());
        }
        if (TextUtil.isEmpty(tv_provision_count_unit.getText().toString())) {
            tv_provision_count_unit.setText(list_count_unit.get(0).getUnitName());
        }
    }

    /**
     * Keeps the setCountUnit rule: entry 0 fills the price unit only when its field is empty, so a
     * list must be non-empty in that case.
     */
    @Override
    public void setPriceUnit(List<Unit1B> list) {
        hideDiaog();
        list_price_unit.clear();
        list_price_unit.addAll(list);
        if (TextUtil.isEmpty(tv_price_unit.getText().toString())) {
            tv_price_unit.setText(list.get(0).getUnitName());
        }

    }

    @Override
    public void setPresenter(ReleaseProvideNewContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * Only closes the dialog; the message is not shown to the user.
     */
    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    /**
     * Set from the edit load or from a CategoryEvent; onClickRelease requires it before anything
     * else.
     */
    String categoryId;


    /**
     * The id extra from the launching intent; when it is non-empty it is sent as id.
     */
    String str_id;


    /**
     * Events with requestId 1 are ignored. Any other event replaces moreParams as a whole with the
     * returned map instead of merging into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParmasRes(ProvideParams params) {
        if (params.requestId != 1) {
            moreParams = params.params.getMap();

        }
    }

    /**
     * The first tap fetches the list through the presenter, and setPriceWay then opens the picker;
     * later taps reuse priceWay.
     */
    @OnClick(R.id.rl_bjway)
    public void onClickBjWay(View view) {
        if (priceWay.size() == 0) {
            showDialog();
            mPresenter.getPriceWay();
        } else {
            showPriceWayDialog();
        }
    }

    /**
     * Preselects the shown way, or the first name when none is shown. After a pick, payWayId is
     * resolved by name through getPriceWayId, so duplicate names resolve to the first match.
     */
    private void showPriceWayDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < priceWay.size(); i++) {
            list.add(priceWay.get(i).getName());
        }
        priceWayDialog = new PickerSelect(getContext(), list, "请选择报价方式");
        if (TextUtil.isEmpty(tv_bjWay.getText().toString())) {
            priceWayDialog.setSelected(list.get(0));
        } else {
            priceWayDialog.setSelected(tv_bjWay.getText().toString());
        }
        priceWayDialog.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_bjWay.setText(str);

                payWayName=str;
                payWayId=getPriceWayId();

            }
        });
        priceWayDialog.show();
    }

    /**
     * Offers seven fixed choices, 1 to 7 with the day suffix, and preselects the first. Picking
     * only writes tv_valid_time and does not change isLongTime.
     */
    private void initValidTimeDialog() {
        list_time=new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list_time.add((i + 1) + "天");
        }
        dialog_time = new PickerSelect(getContext(), list_time, "请选择时间");
        dialog_time.setSelected(list_time.get(0));
        dialog_time.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_valid_time.setText(str);
            }
        });
    }


    /**
     * Opens the day picker without switching to short-time mode. A day picked this way is sent
     * only if isLongTime is false at release.
     */
    @OnClick(R.id.rl_delivery)
    public void onClickValidTime(View view) {
        dialog_time.show();
    }

    /**
     * Clears and disables the day text so a stale value is not shown; the day is read only when
     * isLongTime is false.
     */
    private void selectLongTime() {
        isLongTime = true;
        tv_valid_time.setText("");
        tv_valid_time.setEnabled(false);
        tv_longtime.setBackgroundResource(R.drawable.select_text_bg);
        tv_shorttime.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_longtime.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_shorttime.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
    }

    /**
     * Leaves any earlier day text in place; onClickShortTime opens the picker right after this.
     */
    private void selectShortTime() {
        isLongTime = false;
        tv_valid_time.setEnabled(true);
        tv_shorttime.setBackgroundResource(R.drawable.select_text_bg);
        tv_longtime.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_shorttime.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_longtime.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
    }


    @OnClick(R.id.tv_longtime)
    public void onlongtimeClick(View view) {
        selectLongTime();
    }

    @OnClick(R.id.tv_shorttime)
    public void onClickShortTime(View view) {
        selectShortTime();
        dialog_time.show();
    }

    @OnClick(R.id.tv_fyj)
    public void onFeiYiJiaClick(View view) {
        selectFYiJia();
    }

    /**
     * Showing ll_fyj makes onClickRelease require and send the price way, price, count and both
     * units.
     */
    private void selectFYiJia() {
        ll_fyj.setVisibility(View.VISIBLE);
        tv_price_descript.setText("非议价");
        tv_fyj.setBackgroundResource(R.drawable.select_text_bg);
        tv_yj.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_fyj.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_yj.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
    }

    /**
     * Hiding ll_fyj makes onClickRelease send only the -1 price marker; the hidden fields keep
     * their text.
     */
    private void selectYijia() {
        ll_fyj.setVisibility(View.GONE);
        tv_price_descript.setText("议价");
        tv_yj.setBackgroundResource(R.drawable.select_text_bg);
        tv_fyj.setBackgroundResource(R.drawable.unselect_text_bg);
        tv_yj.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
        tv_fyj.setTextColor(getContext().getResources().getColor(R.color.text_unselect_color));
    }

    @OnClick(R.id.tv_yj)
    public void onYiJiaClick(View view) {
        selectYijia();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event) {
        tv_category_name.setText(event.name);
        categoryId = event.code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event) {
        // Only the DELIVERY request updates this form.
        if (event.requestID != CitySelectActivity.DELIVERY) {
            return;
        }
        tv_delivery.setText(event.name);
        deliveryCode = event.code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {

        // A null imgs leaves everything unchanged. Otherwise selectedPhotos is replaced in place,
        // keeping the adapter's list, and list_imageBean is rebuilt to follow the new paths.
        if (event.imgs != null) {

            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);

            list_imageBean = processListImage(selectedPhotos, list_imageBean);


            photoAdapter.notifyDataSetChanged();
        }
    }

    List<ImageBean> list_imageBean = new ArrayList<>();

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
     * Linear search by getMin that returns the first match, or null when nothing matches.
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

    /**
     * Unregisters from EventBus so the detached view stops receiving events; this pairs with the
     * register in init.
     */
    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fresh picker over the current names each time and preselects the shown unit, or the
     * first one. A pick only changes the text; the id is looked up at release.
     */
    private void showPriceUnitDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_price_unit.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_price_unit.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_price_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    /**
     * Same flow as showPriceUnitDialog, but over list_count_unit for the supply-count unit field.
     */
    private void showProvisionCountUnit() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_provision_count_unit.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_provision_count_unit.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_provision_count_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    /**
     * Same flow, over list_count_unit, for the order-count unit field.
     */
    private void showCountUnitDialog() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择单位");
        if (TextUtil.isEmpty(tv_count_unit.getText().toString())) {
            dialog_count.setSelected(list.get(0));
        } else {
            dialog_count.setSelected(tv_count_unit.getText().toString());
        }

        dialog_count.setSelectListener(new PickerSelect.SelectListener() {
            @Override
            public void onSelect(String str) {
                tv_count_unit.setText(str);
            }
        });
        dialog_count.show();
    }

    /**
     * Maps the shown name back to its id by list position and returns null when the name is not in
     * priceWay.
     */
    private String getPriceWayId() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < priceWay.size(); i++) {
            list.add(priceWay.get(i).getName());
        }
        int selected = list.indexOf(tv_bjWay.getText().toString());
        return selected == -1 ? null : priceWay.get(selected).getId();
    }

    /**
     * Same position lookup as getCountUintId but for the supply-count field; both search
     * list_count_unit.
     */
    private String getProvisionCountUnitId() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        int selected = list.indexOf(tv_provision_count_unit.getText().toString());
        return selected == -1 ? null : list_count_unit.get(selected).getId();
    }

    private String getCountUintId() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_count_unit.size(); i++) {
            list.add(list_count_unit.get(i).getUnitName());
        }
        int selected = list.indexOf(tv_count_unit.getText().toString());
        return selected == -1 ? null : list_count_unit.get(selected).getId();
    }

    /**
     * Returns null when the shown price unit is not among the loaded names, for example before the
     * price units were fetched.
     */
    private String getPriceUnitId() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < list_price_unit.size(); i++) {
            list.add(list_price_unit.get(i).getUnitName());
        }
        int selected = list.indexOf(tv_price_unit.getText().toString());

        return selected == -1 ? null : list_price_unit.get(selected).getId();
    }

    /**
     * The seven day labels built by initValidTimeDialog.
     */
    List<String> list_time;
    /**
     * Hands off to JumpUtil's phone-call flow instead of the form.
     */
    @OnClick(R.id.tv_phone_release)
    public void onClickPhoneRelease(View view) {
        JumpUtil.go2CallPhone(getContext());
    }
}
