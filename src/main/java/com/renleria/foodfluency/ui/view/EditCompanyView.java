/*
 * Android screen for editing a company profile: text fields for name, type, phone, main business
 * and introduction, an address picker, and three photo grids (honour, product and strength
 * photos). The presenter fills it through setCompanyInfo and setCompanyType. Photo picker, photo
 * preview and city selection results come back as EventBus events, matched to a grid or field by
 * request id. Submitting validates the form, fills params, then runs three uploads chained through
 * their callbacks (strength, then honour, then product), each adding its images to params; only
 * the last one calls submit() to post params as JSON. Each grid keeps a string list of what it
 * shows plus a parallel ImageBean list for images already held remotely.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.renleria.foodfluency.model.bean.UnitB;
import com.renleria.foodfluency.model.bean.event.AddrEvent;
import com.renleria.foodfluency.model.bean.event.ImageEvent;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyInfoBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.MultiUploadImage;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.URLConfig;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.presenter.contract.EditCompanyContract;
import com.renleria.foodfluency.ui.activitys.CitySelectActivity;
import com.renleria.foodfluency.ui.adapter.PhotoAdapter;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.PickerSelect;
import com.renleria.foodfluency.widget.ScrollGridLayoutManager;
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
 * mContext, unbinder, mActive, showDialog and hideDiaog are not declared here and are used as
 * members inherited from RootView.
 */
public class EditCompanyView extends RootView implements EditCompanyContract.View {


    @BindView(R.id.rv_rongyu)
    RecyclerView rv_rongyu;
    @BindView(R.id.rv_chanpin)
    RecyclerView rv_chanpin;
    @BindView(R.id.rv_shili)
    RecyclerView rv_shili;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.tv_company_type)
    TextView tv_companny_type;
    @BindView(R.id.et_company_info)
    EditText et_company_info;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_service)
    EditText et_service;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Filled in init by casting the context, so inflating this view with a context that is not an
     * Activity throws ClassCastException there.
     */
    Activity activity;


    /**
     * Each list is handed to its PhotoAdapter and picker at construction or launch and is only
     * ever cleared and refilled, never reassigned, so they all keep referring to the same object.
     */
    private ArrayList<String> list_rongyu = new ArrayList<>();
    private ArrayList<String> list_chanpin = new ArrayList<>();
    private ArrayList<String> list_shili = new ArrayList<>();

    List<UnitB> list_company_type = new ArrayList<>();

    /**
     * Beans matching the string lists' remote entries; unlike the string lists these are
     * reassigned by onImageRes, so code must read the field each time rather than keep a
     * reference.
     */
    List<ImageBean> list_chanpinbean = new ArrayList<>();

    List<ImageBean> list_rongyuBean = new ArrayList<>();

    List<ImageBean> list_shiliBean = new ArrayList<>();

    PhotoAdapter adapter_rongyu;
    PhotoAdapter adapter_chanpin;
    PhotoAdapter adapter_shili;

    EditCompanyContract.Presenter mPresenter;

    /**
     * Passed to the picker and preview via setId and compared with ImageEvent.requestId, so each
     * result reaches the grid that opened it.
     */
    public static final int HONHUR = 1;
    public static final int PRODUCT = 2;
    public static final int POWER = 3;
    String typeId;
    /**
     * Address code sent as addressCode; set either from the server data together with the place
     * name or from an AddrEvent.
     */
    String str_placeCode;

    /**
     * Request body for the whole submit chain: cleared at each submit, filled with form fields,
     * then extended by each upload callback before submit() serializes it.
     */
    HashMap<String, Object> params = new HashMap<>();

    public EditCompanyView(Context context) {
        super(context);
        init();
    }

    public EditCompanyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the layout is inflated before ButterKnife binds, the bound views exist before
     * initView uses them, and EventBus registration comes before any picker result can be posted.
     */
    private void init() {
        mContext = getContext();

        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_eidt_company, this);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        mActive = true;
    }

    private void initView() {
        tv_title.setText("编辑企业资料");
        initRongyuView();
        initChanPinView();
        initShiliView();
        // The loading dialog stays up until setCompanyInfo or showError calls hideDiaog.
        showDialog();
    }

    private void initRongyuView() {
        adapter_rongyu = new PhotoAdapter(getContext(), list_rongyu);

        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(4, 1);
        // Scrolling is turned off on the grid's layout manager, leaving the grid to be shown at
        // its full content height inside the page.
        manager.setScrollEnabled(false);

        rv_rongyu.setLayoutManager(manager);

        rv_rongyu.setAdapter(adapter_rongyu);

        rv_rongyu.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell
                if (adapter_rongyu.getItemViewType(position) == 1) {
                    // Picker starts with the current list preselected and a limit of 9 photos; its
                    // result comes back as an ImageEvent with id HONHUR and is handled in
                    // onImageRes.
                    PhotoPicker.builder().setPhotoCount(9)
                            .setShowCamera(true).setPreviewEnabled(false).setId(HONHUR)
                            .setSelected(list_rongyu).start((Activity) getContext());

                } else {
                    // Any other cell opens a preview of the whole list at the tapped position with
                    // deletion allowed; the edited list returns through onImageRes as well.
                    PhotoPreview.builder()
                            .setPhotos(list_rongyu)
                            .setId(HONHUR)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)

                            .start((Activity) getContext());
                }
            }
        }));
    }


    /**
     * Same wiring as the honour grid, but for product photos under request id PRODUCT.
     */
    private void initChanPinView() {
        adapter_chanpin = new PhotoAdapter(getContext(), list_chanpin);

        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(4, 1);
        manager.setScrollEnabled(false);

        rv_chanpin.setLayoutManager(manager);

        rv_chanpin.setAdapter(adapter_chanpin);

        rv_chanpin.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter_chanpin.getItemViewType(position) == 1) {
                    PhotoPicker.builder().setPhotoCount(9)
                            .setId(PRODUCT).setShowCamera(true).setPreviewEnabled(false)
                            .setSelected(list_chanpin).start((Activity) getContext());
                } else {
                    PhotoPreview.builder()
                            .setPhotos(list_chanpin)
                            .setId(PRODUCT)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)

                            .start((Activity) getContext());
                }
            }
        }));
    }

    /**
     * Same wiring as the honour grid, but for strength photos under request id POWER.
     */
    private void initShiliView() {
        adapter_shili = new PhotoAdapter(getContext(), list_shili);

        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(4, 1);
        manager.setScrollEnabled(false);
        rv_shili.setLayoutManager(manager);

        rv_shili.setAdapter(adapter_shili);

        rv_shili.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter_shili.getItemViewType(position) == 1) {
                    PhotoPicker.builder().setPhotoCount(9)
                            .setShowCamera(true).setId(POWER).setPreviewEnabled(false)
                            .setSelected(list_shili).start((Activity) getContext());
                } else {
                    PhotoPreview.builder()
                            .setPhotos(list_shili)
                            .setCurrentItem(position)
                            .setId(POWER)
                            .setShowDeleteButton(true)

                            .start((Activity) getContext());
                }
            }
        }));

    }

    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        ((Activity) ((Activity) getContext())).finish();
    }


    @Override
    public boolean isActive() {
        return this.mActive;
    }

    @Override
    public void setCompanyInfo(CompanyInfoBean companyInfoBean) {
        hideDiaog();
        if (companyInfoBean != null) {
            list_chanpin.clear();
            list_rongyu.clear();
            list_shili.clear();
            list_chanpinbean.clear();
            List<ImageBean> list_temp = companyInfoBean.getProductImages();
            if (list_temp != null && list_temp.size() > 0) {
                list_chanpinbean.addAll(list_temp);
                for (int i = 0; i < list_temp.size(); i++) {
                    list_chanpin.add(list_temp.get(i).getMin());
                }
                adapter_chanpin.notifyDataSetChanged();
            }
            list_rongyuBean.clear();
            List<ImageBean> list_rongyutemp = companyInfoBean.getHonorImages();
            if (list_rongyutemp != null && list_rongyutemp.size() > 0) {
                list_rongyuBean.addAll(list_rongyutemp);
                for (int i = 0; i < list_rongyutemp.size(); i++) {
                    list_rongyu.add(list_rongyutemp.get(i).getMin());
                }
                adapter_rongyu.notifyDataSetChanged();
            }

            list_shiliBean.clear();
            List<ImageBean> list_shilitemp = companyInfoBean.getStrengthImages();
            if (list_shilitemp != null && list_shilitemp.size() > 0) {
                list_shiliBean.addAll(list_shilitemp);
                for (int i = 0; i < list_shilitemp.size(); i++) {
                    list_shili.add(list_shilitemp.get(i).getMin());
                }
                adapter_shili.notifyDataSetChanged();
            }

            if (!TextUtil.isEmpty(companyInfoBean.getPlace())) {
                tv_addr.setText(companyInfoBean.getPlace());
                // The place code is only taken when a place name is present, so the shown address
                // and the code sent stay from the same source.
                str_placeCode = companyInfoBean.getPlaceCode();
            }
            if (!TextUtil.isEmpty(companyInfoBean.getName())) {
                et_company_name.setText(companyInfoBean.getName());
            }
            if (!TextUtil.isEmpty(companyInfoBean.getType())) {
                tv_companny_type.setText(companyInfoBean.getType());
            }
            if (!TextUtil.isEmpty(companyInfoBean.getComment())) {
                et_company_info.setText(companyInfoBean.getComment());
            }
            if (!TextUtil.isEmpty(companyInfoBean.getMainBusiness())) {
                et_service.setText(companyInfoBean.getMainBusiness());
            }
            if (!TextUtil.isEmpty(companyInfoBean.getPhone())) {
                et_phone.setText(companyInfoBean.getPhone());
            }

        }
    }

    @Override
    public void setCompanyType(List<UnitB> list) {
        list_company_type.clear();
        list_company_type.addAll(list);
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit(View view) {
        if (TextUtil.isEmpty(et_company_name.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写公司名称");
            return;
        }
        if (TextUtil.isEmpty(tv_companny_type.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写企业类型");
            return;
        }
        if (TextUtil.isEmpty(et_phone.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写联系电话");
            return;
        }
        if (TextUtil.isEmpty(et_service.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写主营业务");
            return;
        }
        if (TextUtil.isEmpty(et_company_info.getText().toString())) {
            ToastUtil.warn(getContext(), "请填写企业介绍");
            return;
        }
        params.clear();
        params.put("name", et_company_name.getText().toString());
        // May be null when the displayed type text matches no loaded option, for example if the
        // types were not loaded before the type was filled from server data.
        params.put("typeId", getCompanyTypeId());
        params.put("phone", et_phone.getText().toString());
        params.put("mainBusiness", et_service.getText().toString());
        params.put("comment", et_company_info.getText().toString());
        if (!TextUtil.isEmpty(str_placeCode)) {
            params.put("addressCode", str_placeCode);
        }
        // Starts the upload chain; the request itself is sent only from the product upload's
        // completion callback.
        uploadShili();

    }

    private void uploadShili() {
        DialogUtils.showProgressTextDialog(getContext(), "正在上传实力照片..");
        // Each upload receives the displayed strings and the matching bean list, and reports an
        // ImageBean array that is stored in params only when non-null.
        MultiUploadImage uploadImage = new MultiUploadImage(list_shili, URLConfig.getInstance().getUpload()
                , mContext, new MultiUploadImage.CompleteListener() {
            @Override
            public void starting(int all) {

            }

            @Override
            public void complete(ImageBean[] img) {
                if (img != null) {
                    params.put("strengthImages", img);
                }
                // The dialog text is switched here because uploadRongyu does not open a dialog of
                // its own.
                DialogUtils.showProgressTextDialog(getContext(), "正在上传荣誉照片..");
                uploadRongyu();

            }

            // An error ends the whole chain: the dialog closes and neither the later uploads nor
            // submit() run.
            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), "上传实力照片失败");
                DialogUtils.canceDialog();
            }
        }, list_shiliBean);
        uploadImage.start();
    }

    private void uploadRongyu() {
        MultiUploadImage uploadImage = new MultiUploadImage(list_rongyu, URLConfig.getInstance().getUpload()
                , mContext, new MultiUploadImage.CompleteListener() {
            @Override
            public void starting(int all) {

            }

            @Override
            public void complete(ImageBean[] img) {
                if (img != null) {
                    params.put("honorImages", img);
                }

                // Product photos are uploaded next, and their callback is what finally submits.
                uploadChanpin();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.warn(getContext(), "上传荣誉照片失败");
                DialogUtils.canceDialog();
            }
        }, list_rongyuBean);
        uploadImage.start();
    }

    private void uploadChanpin() {
        DialogUtils.showProgressTextDialog(getContext(), "正在上传产品照片...");
        MultiUploadImage uploadImage = new MultiUploadImage(list_chanpin, URLConfig.getInstance().getUpload()
                , mContext, new MultiUploadImage.CompleteListener() {
            @Override
            public void starting(int all) {

            }

            @Override
            public void complete(ImageBean[] img) {
                if (img != null) {
                    params.put("productImages", img);
                }
                submit();
            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.warn(getContext(), "上传产品照片失败");
            }
        }, list_chanpinbean);
        uploadImage.start();
    }

    /**
     * Sends params as JSON; on success the hosting activity is finished only while the context is
     * still present, on error the server's message is shown and the form stays for another try.
     */
    private void submit() {
        DialogUtils.showProgressTextDialog(getContext(), "正在提交信息...");
        NetUtils.editCompany(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String str) {
                DialogUtils.canceDialog();
                if (getContext() != null) {
                    ToastUtil.info(getContext(), "提交信息成功");
                    ((Activity) getContext()).finish();
                }
            }

            @Override
            public void onError(String str) {
                ToastUtil.info(mContext, str);
                DialogUtils.canceDialog();
            }
        }, GsonUtil.BeanToGsonStr(params), getContext());
    }

    @OnClick(R.id.rl_company_type)
    public void onClickCompanyType(View view) {
        showCompanyType();
    }

    @OnClick(R.id.rl_addr)
    public void onClickAddr(View view) {
        // The chosen city comes back as an AddrEvent tagged with DELIVERY and is applied in
        // onAddrRes.
        JumpUtil.go2CitySelectActivity(getContext(), CitySelectActivity.DELIVERY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrRes(AddrEvent addrEvent) {
        if (addrEvent.requestID == CitySelectActivity.DELIVERY) {
            tv_addr.setText(addrEvent.name);
            str_placeCode = addrEvent.code;
        }
    }

    /**
     * Builds the option names from the loaded types and preselects the current text, or the first
     * option when the field is empty; with no types loaded the picker opens with an empty list.
     */
    private void showCompanyType() {
        if (list_company_type != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < list_company_type.size(); i++) {
                list.add(list_company_type.get(i).getName());
            }
            PickerSelect dialog_count = new PickerSelect(getContext(), list, "请选择公司类型");
            if (TextUtil.isEmpty(tv_companny_type.getText().toString())) {
                if (!list.isEmpty()) {
                    dialog_count.setSelected(list.get(0));
                }
            } else {
                dialog_count.setSelected(tv_companny_type.getText().toString());
            }

            dialog_count.setSelectListener(new PickerSelect.SelectListener() {
                @Override
                public void onSelect(String data) {
                    tv_companny_type.setText(data);
                }
            });
            dialog_count.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRes(ImageEvent event) {
        if (event.requestId == HONHUR) {
            if (event.imgs != null) {
                list_rongyu.clear();
                list_rongyu.addAll(event.imgs);
                list_rongyuBean = processListImage(list_rongyu, list_rongyuBean);
                adapter_rongyu.notifyDataSetChanged();
            }
        } else if (event.requestId == PRODUCT) {
            if (event.imgs != null) {
                list_chanpin.clear();
                list_chanpin.addAll(event.imgs);
                list_chanpinbean = processListImage(list_chanpin, list_chanpinbean);
                adapter_chanpin.notifyDataSetChanged();
            }
        } else if (event.requestId == POWER) {
            if (event.imgs != null) {
                list_shili.clear();
                list_shili.addAll(event.imgs);
                list_shiliBean = processListImage(list_shili, list_shiliBean);
                adapter_shili.notifyDataSetChanged();
            }
        }
    }

    // Keeps the beans of already uploaded (remote) images; local paths get an empty bean
    private List<ImageBean> processListImage(List<String> list_string, List<ImageBean> list_bean) {
        List<ImageBean> list = new ArrayList<>();
        for (int i = 0; i < list_string.size(); i++) {
            if (list_string.get(i).contains("http://")) {
                ImageBean bean = findImagebean(list_string.get(i), list_bean);
                if (bean != null) {
                    list.add(bean);
                }
            } else {
                list.add(new ImageBean());
            }
        }


        return list;
    }


    /**
     * Returns the first bean whose getMin equals the URL, or null; a bean with a null min never
     * matches because equals is called on the URL.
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
     * Maps the displayed type name back to its id by exact name match against the loaded options,
     * taking the first match; returns null when nothing matches or no types are loaded.
     */
    private String getCompanyTypeId() {
        int index = -1;
        for (int i = 0; i < list_company_type.size(); i++) {
            if (list_company_type.get(i).getName().equals(tv_companny_type.getText().toString())) {
                index = i;
                break;
            }
        }
        return index == -1 ? null : list_company_type.get(index).getId();
    }


    @Override
    public void setPresenter(EditCompanyContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);//解除注册，与 init 中的注册对应
        super.onDetachedFromWindow();
    }


}
