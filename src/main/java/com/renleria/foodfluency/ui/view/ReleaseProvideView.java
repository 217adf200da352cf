/*
 * Runs the screen for publishing a new supply listing or editing an existing one, filling its form
 * from the server when the launching intent carries an "id". Values picked on other screens come
 * back through EventBus subscribers, which is why the view registers in init and unregisters when
 * detached. These values are the category, the origin and delivery regions, the price/stock map,
 * the more-choice map and the photo list. On release, required fields are checked in a fixed order
 * and the form values are gathered into params. Any selected photos are uploaded first, then
 * release() posts params and shows a success dialog.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.ImageBean;
import com.renleria.foodfluency.model.bean.SerializableHashMap;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.CategoryEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.params.ProvideParams;
import com.renleria.foodfluency.model.bean.viewmodel.EditProvisionModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.ReleaseProvideContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.IosAlertDialog;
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

public class ReleaseProvideView extends RootView implements ReleaseProvideContract.View{

    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.gv_img)
    RecyclerView rv_img;
    @BindView(R.id.rl_morechoice)
    RelativeLayout rl_more_choice;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.et_detail_addr)
    EditText et_detail_addr;
    @BindView(R.id.et_hpxq)
    EditText et_hpxq;
    @BindView(R.id.bt_release)
    Button bt_release;
    @BindView(R.id.tv_delivery)
    TextView tv_delivery;
    @BindView(R.id.tv_origin)
    TextView tv_origin;

    /**
     * Built over selectedPhotos itself, so changing that list in place and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    PhotoAdapter photoAdapter;
    /**
     * Paths or URLs shown in the grid and handed to the picker, the preview and the uploader; for
     * an edited listing each entry is the getMin() URL of an ImageBean.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    // 价格库存参数
    HashMap<String,Object> priceStorageParmas;
    // 更多选择参数
    HashMap<String,Object> moreParams;
    private String name;
    Activity activity;
    String categoryId;
    /**
     * Set by onAddrRes or setViewContent; onClickRelease refuses to continue while either is
     * empty.
     */
    private String originCode, deliveryCode;
    List<String> imgList = new ArrayList<>();
    /**
     * Request body, replaced with a fresh map on every release attempt and filled before release()
     * serializes it.
     */
    HashMap<String,Object> params = new HashMap<>();
    /**
     * ImageBeans for images already on the server, kept index-aligned with the URL entries of
     * selectedPhotos and passed to the uploader.
     */
    List<ImageBean> list_imageBean = new ArrayList<>();
    ReleaseProvideContract.Presenter mPresenter;
    /**
     * Listing id from the intent extra "id"; when non-empty the form is prefilled and the id is
     * sent back with the release request.
     */
    String str_id;

    public ReleaseProvideView(Context context) {
        super(context);
        init();
    }

    public ReleaseProvideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, and binding must come
     * before initView, which uses rv_img. The context cast means this view must be created with an
     * Activity context.
     */
    private void init() {
        mContext=getContext();
        activity= (Activity) mContext;
        inflate(mContext, R.layout.view_release_provide,this);
        unbinder= ButterKnife.bind(this);
        initView();
        tv_title.setText("发布供应");
        // Registered only after the views are bound, because every subscriber writes to bound
        // views.
        EventBus.getDefault().register(this);
        mActive = true;
    }

    private void initView() {
        str_id= activity.getIntent().getStringExtra("id");
        // The adapter is created before requestData runs so that setViewContent can notify it.
        imgGridView();

        if (!TextUtil.isEmpty(str_id)){
            requestData(str_id);
        }
    }

    /**
     * Posts {"id": id} as JSON and fills the form from the parsed EditProvisionModel; on error the
     * progress dialog is only hidden and the form stays empty.
     */
    private void requestData(String id) {
        HashMap<String,String> params=new HashMap<>();
        params.put("id",id);
        showDialog();
        NetUtils.getUpdateProvide(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
               EditProvisionModel model= GsonUtil.CommonJson(res,EditProvisionModel.class);
                setViewContent(model);
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                hideDiaog();
            }
        },getContext(),GsonUtil.GsonString(params));

    }

    /**
     * Both maps are rebuilt from the model whatever their values are, so in edit mode the
     * price/stock check in onClickRelease passes without reopening that screen. Visible fields are
     * only overwritten when the model's value is non-empty.
     */
    private void setViewContent(EditProvisionModel model) {
        priceStorageParmas=new HashMap<>();
        priceStorageParmas.put("offerWayId",model.getOfferWayId());
        priceStorageParmas.put("provisionCount",model.getProvisionCount());
        priceStorageParmas.put("provisionCountUnitId",model.getProvisionCountUnitId());
        priceStorageParmas.put("validTime",model.getValidTime());
        priceStorageParmas.put("priceStrategy",model.getPriceStrategy());
        priceStorageParmas.put("offerWayName",model.getOfferWayName());
        priceStorageParmas.put("provisionCountUnitName",model.getProvisionCountUnitName());

        //更多选择
        moreParams=new HashMap<>();
        moreParams.put("packageFormat",model.getPackageFormat());
        moreParams.put("packageFormatUnitName",model.getPackageFormatUnitName());
        moreParams.put("packageFormatUnitId",model.getPackageFormatUnitId());
        moreParams.put("produceDate",model.getProduceDate());
        moreParams.put("growYear",model.getGrowYear());
        moreParams.put("level",model.getLevel());
        moreParams.put("levelName",model.getLevelName());
        moreParams.put("transportTypeId",model.getTransportTypeId());
        moreParams.put("transportTypeName",model.getTransportTypeName());
        moreParams.put("payWayName",model.getPayWayName());
        moreParams.put("payWayId",model.getPayWayId());
        moreParams.put("brandName",model.getBrandName());
        moreParams.put("brandId",model.getBrandId());

        // 分类
        if (!TextUtil.isEmpty(model.getCategoryName())){
            tv_category_name.setText(model.getCategoryName());
            // categoryId is taken only together with a non-empty category name, so a nameless
            // category still fails the release check.
            categoryId=model.getCategoryId();

        }
        // 标题
        if (!TextUtil.isEmpty(model.getName())){
            et_title.setText(model.getName());
        }
        // 原地
        if (!TextUtil.isEmpty(model.getOriginName())){
            tv_origin.setText(model.getOriginName());
            originCode=model.getOriginCode();
        }
        // 发货地
        if (!TextUtil.isEmpty(model.getDeliveryName())){
            tv_delivery.setText(model.getDeliveryName());
            deliveryCode=model.getDeliveryCode();
        }
        // 发货地详细地址
        if (!TextUtil.isEmpty(model.getDeliveryDetailAddress())){
            et_detail_addr.setText(model.getDeliveryDetailAddress());
        }
        // 货品详情
        if (!TextUtil.isEmpty(model.getProvisionInfoDetail())){
            et_hpxq.setText(model.getProvisionInfoDetail());
        }
        // 图片
        if (model.getImages() != null && model.getImages().size()>0){
            // Appends rather than replaces; a model with 3 images adds 3 beans and 3 matching
            // getMin() URLs at the same indices, which findImagebean later relies on.
            list_imageBean.addAll(model.getImages());
            for (int i=0;i<list_imageBean.size();i++){
                selectedPhotos.add(list_imageBean.get(i).getMin());
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

    private void imgGridView() {
        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        // Four columns, scrolling vertically.
        rv_img.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv_img.setAdapter(photoAdapter);

        rv_img.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items of view type 1 open the picker, capped at 9 photos, with the current
                // selection pre-checked; any other item opens the preview at that position with
                // deletion enabled.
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
     * The ORIGIN request code is what onAddrRes later uses to fill the origin field instead of the
     * delivery one.
     */
    @OnClick(R.id.rl_produce_addr)
    public void onClickProduceAddr(View v) {
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.ORIGIN);
    }

    /**
     * Back asks for confirmation instead of closing directly.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    /**
     * Navigation to the user's provision list and closing the activity live in the dismiss
     * listener, so they run however the dialog closes; the positive button's own listener does
     * nothing.
     */
    private void successDialog() {
        new IosAlertDialog(getContext()).builder()
                .setCancelable(true)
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


    /**
     * 退出
     */
    private void finish(){
        // Not cancelable, so the user must pick a button: "放弃发布" finishes the activity, while
        // "继续发布" has no listener of its own.
        new IosAlertDialog(getContext()).builder()
                .setCancelable(false)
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
                .setNegativeButton("继续发布",null)
                .show();
    }

    @OnClick(R.id.rl_send_addr)
    public void onClickSendAddr(View v) {
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    @OnClick(R.id.tv_phone_release)
    public void onClickPhoneRelease(View v) {
        JumpUtil.go2CallPhone(getContext());
    }


    /**
     * Wraps the current price/stock map, which is null before the first edit, in a serializable
     * holder so the next screen can prefill; onParmasRes stores a returned ProvideParams with
     * requestId 1 back into this map.
     */
    @OnClick(R.id.rl_price_storage)
    public void openPriceStorage(){
        ProvideParams parmas = new ProvideParams();
        parmas.params = new SerializableHashMap();
        parmas.params.setMap(priceStorageParmas);
        JumpUtil.go2PriceStorageActivity(getContext(),parmas);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: with no category and an
     * empty title, only "请选择分类" appears. Detail text, address and photos are optional.
     */
    @OnClick(R.id.bt_release)
    public void onClickRelease(View v) {
        if (TextUtil.isEmpty(categoryId)) {
            ToastUtil.warn(getContext(), "请选择分类");
        } else if (TextUtil.isEmpty(et_title.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写商品标题");
        } else if (priceStorageParmas == null) {
            ToastUtil.warn(getContext(), "请填写价格库存信息");
        } else if (TextUtil.isEmpty(originCode)) {
            ToastUtil.warn(getContext(), "请填写产地");
        } else if (TextUtil.isEmpty(deliveryCode)) {
            ToastUtil.warn(getContext(), "请填写发货地");
        }else {
            // A fresh map each attempt keeps an "images" entry from an earlier failed upload from
            // leaking into this request.
            params = new HashMap<>();
            DigestUtils.hash(params,priceStorageParmas);
            DigestUtils.hash(params,moreParams);
            L.d("id","id:"+str_id);
            // The id is included only in edit mode.
            if (!TextUtil.isEmpty(str_id)){
                params.put("id",str_id);
            }

            params.put("categoryId", categoryId);
            params.put("name", et_title.getText().toString());
            params.put("originCode", originCode);
            params.put("deliveryCode", deliveryCode);
            if (!TextUtil.isEmpty(et_hpxq.getText().toString())) {
                params.put("provisionInfoDetail", et_hpxq.getText().toString());
            }
            if (!TextUtil.isEmpty(et_detail_addr.getText().toString())) {
                params.put("deliveryDetailAddress", et_detail_addr.getText().toString());
            }
            // With photos, release() is called from the upload's complete callback so that
            // "images" is already in params; without photos it is called directly.
            if (selectedPhotos.size() > 0) {
                uploadImages();
            } else {
                showDialog();
                release();
            }
        }
    }

    /**
     * params is serialized when this is called, so every entry must be added beforehand. On error
     * the server message is shown and the form stays as it is for another try.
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
                ToastUtil.warn(getContext(), msg);
                hideDiaog();
            }
        }, GsonUtil.BeanToGsonStr(params), getContext());
    }

    /**
     * On complete, a non-null result array is stored under "images" and release continues; a null
     * result still releases, without images. On error the release stops after the warning.
     */
    private void uploadImages() {
        DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
        new MultiUploadImage(selectedPhotos, URLConfig.getInstance().getUpload(), getContext(), new MultiUploadImage.CompleteListener() {
            @Override
            public void complete(ImageBean[] res) {
                if (res != null) {
                    params.put("images",res);
                }
                DialogUtils.canceDialog();
                release();
            }

            @Override
            public void starting(int sum) {
                DialogUtils.showProgressTextDialog(getContext(), "正在上传图片...");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), msg);
                DialogUtils.canceDialog();
            }
        }, list_imageBean).start();
    }

    /**
     * Works like openPriceStorage for the more-choice map; onParmasRes stores any returned
     * ProvideParams whose requestId is not 1 here.
     */
    @OnClick(R.id.rl_morechoice)
    public void onMoreChoice(View v) {
        ProvideParams parmas = new ProvideParams();
        parmas.params = new SerializableHashMap();
        parmas.params.setMap(moreParams);
        JumpUtil.go2MoreChoiceActivity(getContext(),parmas);
    }

    @OnClick(R.id.rl_select)
    public void selectCategory(View view) {
        JumpUtil.go2ReleaseCategory(getContext());
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void setPresenter(ReleaseProvideContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    /**
     * requestId 1 replaces the price/stock map; any other value replaces the more-choice map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParmasRes(ProvideParams params){
        if (params.requestId==1){
            priceStorageParmas=params.params.getMap();
        }else {
            moreParams=params.params.getMap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryRes(CategoryEvent event){
        tv_category_name.setText(event.name);
        categoryId = event.code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent event){
        // Any requestID other than ORIGIN is treated as the delivery region.
        if (event.requestID == CitySelectActivity.ORIGIN) {
            tv_origin.setText(event.name);
            originCode = event.code;
        } else {
            tv_delivery.setText(event.name);
            deliveryCode = event.code;
        }
    }

    /**
     * A null image list is ignored. Otherwise the list is cleared and refilled in place, not
     * reassigned, because the adapter holds this same list instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event){
        if (event.imgs != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(event.imgs);
            list_imageBean= processListImage(selectedPhotos,list_imageBean);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private List<ImageBean> processListImage(List<String> imgs, List<ImageBean> beans) {
        List<ImageBean> res = new ArrayList<>();
        for (int i=0;i<imgs.size();i++){
            if (imgs.get(i).contains("http://")){
                ImageBean bean=findImagebean(imgs.get(i),beans);
                if (bean != null){
                    res.add(bean);
                }
            }else {
                res.add(new ImageBean());
            }
        }
        return res;
    }

    /**
     * Linear search that returns the first bean whose getMin() equals url, or null when there is
     * none.
     */
    private ImageBean findImagebean(String url, List<ImageBean> list) {
        int index=-1;
        for (int i=0;i<list.size();i++){
            if (url.equals(list.get(i).getMin())){
                index=i;
                break;
            }
        }
        return index==-1 ? null:list.get(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        isShutDown=false;
        super.onDetachedFromWindow();
        // Unregistering stops a detached view from receiving events and touching its released
        // views.
        EventBus.getDefault().unregister(this);
    }
}
