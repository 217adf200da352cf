/*
 * A custom Android view for a product detail screen: it inflates its layout, binds child views,
 * and reads a serializable "product" extra from the host Activity's intent. A presenter supplied
 * through setPresenter delivers a SelfDetailViewModel to setContent. setContent fills the header
 * fields, splits the supply key/value map across two lists, sets the description and image list,
 * and stores the phone, share link, product id and sample status in fields. The click handlers for
 * phone, sample, chat and share read those fields, so what they do depends on whether setContent
 * has already run with data. mActive is set in init and cleared on detach, and setContent ignores
 * data while it is false.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.StatusBean;
import com.renleria.foodfluency.model.bean.viewmodel.SelfDetailViewModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.SelfSellDetailContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timePicket.IOSAlertDialog;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 自营详情
 */
public class SelfSellDetailView extends RootView implements SelfSellDetailContract.View,UMShareListener {


    /**
     * Set from the header's id in setContent and passed to the sample screen; it stays null if no
     * header ever arrived.
     */
    String str_id;
    /**
     * Updated only when the header name is non-empty; share() uses it as the link description and
     * assigns a default when it is empty.
     */
    String str_name;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Holds the view's own Context cast in init, so the view must be created with an Activity
     * context or the cast throws ClassCastException.
     */
    Activity activity;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_remark1)
    TextView tv_remark1;
    @BindView(R.id.tv_remark2)
    TextView tv_remark2;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_storage)
    TextView tv_storage;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_looktime)
    TextView tv_looktime;
    SelfSellDetailContract.Presenter mPresenter;
    @BindView(R.id.lv_1)
    ExpandListView lv_1;
    @BindView(R.id.lv_2)
    ExpandListView lv_2;
    /**
     * Both lists hold only supply keys; the adapters look up each value in supplyParams when a row
     * is drawn.
     */
    List<String> list1 = new ArrayList<>();
    List<String> list2 = new ArrayList<>();
    HashMap<String, String> supplyParams;

    @BindView(R.id.tv_info)
    ExpandableTextView tv_info;

    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_offerway)
    TextView tv_offerway;

    /**
     * Parallel lists built from list_img, so index i in each describes the same image; both go to
     * the photo preview together.
     */
    ArrayList<String> list_content = new ArrayList<>();
    ArrayList<String> list_id = new ArrayList<>();
    @BindView(R.id.lv_img)
    ExpandListView lv_img;
    List<Image1Bean> list_img;
    /**
     * Stays null until setContent receives data, and may be null even then; onClickSample treats
     * null as "sample not supported".
     */
    StatusBean mStatus;

    int isUser;
    Product mProduct;
    List<Product> list_product = new ArrayList<>();

    /**
     * Number dialed by onClickPhone; setContent falls back to the company_phone string resource
     * when the server sends none.
     */
    String phone;
    String str_share;


    public SelfSellDetailView(Context context) {
        super(context);
        init();
    }

    public SelfSellDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated children
     * by id. The intent extras are read through the Activity cast above.
     */
    private void init() {
        mContext = getContext();
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_sellself_detail, this);
        unbinder = ButterKnife.bind(this);
        // Null if the extra is absent; it is forwarded unchanged to the sample screen.
        mProduct = (Product) activity.getIntent().getSerializableExtra("product");
        tv_title.setText("直营详情");

        initView();

        // Must be true before any presenter callback, otherwise setContent discards the data.
        mActive = true;
    }


    /**
     * Set to true in onDetachedFromWindow.
     */
    private boolean isFinish = false; // 是否销毁

    /**
     * In touch mode, requestFocus succeeds only on views that are focusable in touch mode, so both
     * flags are set before the call.
     */
    private void initView() {
        iv_head.setFocusable(true);
        iv_head.setFocusableInTouchMode(true);
        iv_head.requestFocus();
        initStateLayout();
    }

    private void initStateLayout() {
        // 初始化整个加载状态的布局
        // 加载、空、错误状态切换
        showProgressView(stateLayout);
        // Both the error and empty states retry the same way: show progress, then ask the
        // presenter again with the "id" extra, read fresh from the intent each time.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.getContent(activity.getIntent().getStringExtra("id") );
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.getContent(activity.getIntent().getStringExtra("id") );
            }
        });

    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Does nothing after detach. Null data shows the empty state; otherwise the content state is
     * shown and every section below is refreshed.
     */
    @Override
    public void setContent(SelfDetailViewModel data) {
        if (mActive) {
            if (data == null) {

                showEmptyView(stateLayout);
            } else {
                //自营详情

                if(TextUtils.isEmpty(data.getPhone())){
                   phone = getResources().getString(R.string.company_phone);
                }else {
                    phone = data.getPhone();
                }
                //分享
                str_share = data.getShare();
                // The state switches to content before the fields are filled; all of it happens in
                // this one call, so no partial screen is drawn in between.
                showContentView(stateLayout);
                if (data.getHead() != null) {
                    // When the header is missing, str_id and the text fields keep their earlier
                    // values; only the image is reset.
                    setViewContent(data.getHead());
                    str_id = data.getHead().getId();
                    // The code label is written only when non-empty, whereas the offer-way label
                    // below is always written and shows a blank value when empty.
                    if (!TextUtil.isEmpty(data.getHead().getCode())) {
                        tv_code.setText("货品编号:" + data.getHead().getCode());
                    }
                    if (!TextUtils.isEmpty(data.getHead().getOfferWayName()
                    )) {
                        tv_offerway.setText("报价方式:" + data.getHead().getOfferWayName()
                        );
                    } else {
                        tv_offerway.setText("报价方式: ");
                    }
                    setHeadImage(data.getHead().getLogo());

                    // Replaces the fixed title set in init; an empty name leaves the previous
                    // title in place.
                    if (!TextUtil.isEmpty(data.getHead().getName())) {
                        tv_title.setText(data.getHead().getName());
                    }
                } else {
                    setHeadImage(null);
                }

                // Called even when the supply map is null, so both supply lists are cleared and
                // rebuilt empty.
                setSupplyView(data.getSupply());

                if (!TextUtil.isEmpty(data.getInfo()
                )) {
                    tv_info.setText(data
                            .getInfo());
                }

                setListImgs(data.getImages());

                mStatus = data.getStatus();
            }
        }
    }

    /**
     * Empty or null URLs show the placeholder resource instead of calling the loader.
     */
    private void setHeadImage(String url) {
        if (!TextUtil.isEmpty(url)) {
            ImageLoader.load(url, iv_head);
        } else {
            iv_head.setImageResource(R.mipmap.ic_holder_load);
        }
    }


    /**
     * Each field is written only when its value is non-empty, so empty values leave whatever text
     * the layout or an earlier call set. The name is the exception: it is hidden instead.
     */
    private void setViewContent(Product bean) {

        if (!TextUtil.isEmpty(bean.getName())) {
            str_name = bean.getName();
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(bean.getName());
        } else {
            tv_name.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(bean.getPrice())) {
            tv_price.setText(bean.getPrice());
        }
        if (!TextUtil.isEmpty(bean.getRemark1())) {
            tv_remark1.setText(bean.getRemark1());
        }
        if (!TextUtil.isEmpty(bean.getRemark2())) {
            tv_remark2.setText(bean.getRemark2());
        }
        // Stock status codes 1 to 4 map to in stock, pre-sale, restocking and sold out; any other
        // value leaves the label unchanged.
        if (bean.getStockStatus() == 1) {
            tv_state.setText("现货");
        } else if (bean.getStockStatus() == 2) {
            tv_state.setText("预售");
        } else if (bean.getStockStatus() == 3) {
            tv_state.setText("补货");
        } else if (bean.getStockStatus() == 4) {
            tv_state.setText("售罄");
        }
        if (!TextUtil.isEmpty(bean.getStock())) {
            // Amount and unit are joined with no separator, for example "100" and "kg" give
            // "100kg".
            tv_storage.setText(bean.getStock() + bean.getStockUnit());
        }
        if (!TextUtil.isEmpty(bean.getPlace())) {
            tv_place.setText("发货地:" + bean.getPlace());
        }

        // Always written, unlike the optional fields above.
        tv_looktime.setText("已有" + bean.getLookTime() + "人查看");

    }

    /**
     * Splits the map's keys into two lists, with the first floor(size/2) keys in list1 and the
     * rest in list2. For example, 5 keys put indices 0 and 1 in list1 and indices 2 to 4 in list2.
     * Key order follows HashMap iteration, not the server's order.
     */
    private void setSupplyView(HashMap<String, String> params) {
        // Null is replaced by an empty map so the adapters' supplyParams.get calls never run on
        // null.
        supplyParams = params == null ? new HashMap<>() : params;
        list1.clear();
        list2.clear();
        if (supplyParams.size() > 0) {
            int list1size = supplyParams.size() / 2;
            Set<String> sets = supplyParams.keySet();
            String[] setArray = new String[supplyParams.size()];
            sets.toArray(setArray);
            for (int i = 0; i < list1size; i++) {
                list1.add(setArray[i]);
            }
            for (int i = list1size; i < sets.size(); i++) {
                list2.add(setArray[i]);
            }

        }

        // Fresh adapters are set on every call, so each list rebuilds from the cleared and
        // refilled lists.
        lv_1.setAdapter(new Adapter1());
        lv_2.setAdapter(new Adapter2());
    }

    /**
     * Builds the paths list from getLocalPath and the id list from getId, in the same order. The
     * adapter then shows one image per entry, and tapping a row opens the preview at that position
     * with deleting disabled.
     */
    private void setListImgs(List<Image1Bean> list) {
        if (list == null) {
            list_img = new ArrayList<>();
        } else {
            list_img = list;
        }
        list_content.clear();
        list_id.clear();

        for (int i = 0; i < list_img.size(); i++) {
            list_content.add(list_img.get(i).getLocalPath());
        }
        for (int i = 0; i < list_img.size(); i++) {
            list_id.add(list_img.get(i).getId());
        }

        // The listener reads list_content and list_id when clicked, so it always sees the lists
        // from the latest setContent.
        lv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PhotoPreview.builder()
                        .setPhotos(list_content)
                        .setYuantuList(list_id)
                        .setId(1)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start((Activity) getContext());
            }
        });
        lv_img.setAdapter(new ImageAdapter());
    }


    @Override
    public void setPresenter(SelfSellDetailContract.Presenter presenter) {

        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @OnClick(R.id.rl_kefu)
    public void onClickCustomerService(View view) {
        openKefu();
    }

    /**
     * Uses the stored user name as both the visitor's nickname and name. The chat screen opens
     * only if the chat client reports an earlier login; otherwise a toast is shown.
     */
    private void openKefu() {
        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName(SPUtils.getName(getContext())).name(SPUtils.getName(getContext()
        ));
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Intent intent = new IntentBuilder(getContext())
                    .setVisitorInfo(info)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .build();
            getContext().startActivity(intent);
        } else {
            ToastUtil.getShortToast(getContext(), "未登录到客服系统");
        }
    }

    /**
     * Runs only when DigestUtils.isLoginAuth passes. A null status or a samples value of 2 means
     * the product offers no sample, and 1 means the user already took one. Any other value opens
     * the sample screen with the product, str_id and "1".
     */
    @OnClick(R.id.tv_sample)
    public void onClickSample(View v) {


        if (DigestUtils.isLoginAuth(getContext())) {
            if (mStatus == null) {
                ToastUtil.warn(getContext(), "该商品不支持拿样");
                return;
            }
            if (mStatus.getSamples() == 1) {
                ToastUtil.warn(getContext(), "你已经拿过该样品了");
                return;
            }
            if (mStatus.getSamples() == 2) {
                ToastUtil.warn(getContext(), "该商品不支持拿样");
                return;
            }

            JumpUtil.go2SampleActivity(getContext(), mProduct, str_id, "1");

        }

    }

    /**
     * Returns at once when the stored friend-phone flag is 1. Otherwise, once login passes, it
     * shows a progress dialog and requests a number for id with type "4". On success it shows a
     * confirmation dialog that dials the returned number; on error it records an event and shows
     * the message.
     */
    private void callPhone(String id) {
        if (SPUtils.getFirendPhone(getContext()
        ) == 1) {
            ToastUtil.warn(getContext(), getContext().getResources().getString(R.string
                    .friendphone));
            return;
        }
        if (DigestUtils.isLoginAuth(getContext())) {
            showDialog();
            NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {
                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    // This local variable shadows the phone field, so the dialog dials the number
                    // parsed from the response rather than the one from setContent.
                    String phone = GsonUtil.CommonJson(res, String.class);

                    new IOSAlertDialog(getContext()).builder().setCancelable(true).setTitle("温馨提示")
                            .setView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone, null)).setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtil.go2CallActivity(getContext(), phone);
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();

                }

                @Override
                public void onError(String msg) {
                    TdUtils.onEvent(getContext(), "phone", "电话转接故障次数");
                    ToastUtil.warn(getContext(), msg);
                    DialogUtils.canceDialog();
                }
            }, getContext(), id, "4");
        }

    }


    /**
     * Dials the phone field directly, with no network call or confirmation, so it holds the
     * setContent value or its fallback only after data has arrived.
     */
    @OnClick(R.id.rl_phone)
    public void onClickPhone(View view) {

        JumpUtil.go2CallActivity(getContext(), phone);

    }

    @Override
    public void showError(String msg) {
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        ((Activity) mContext).finish();

    }

    /**
     * Clearing mActive makes any presenter response that arrives after the view leaves the window
     * be ignored by setContent.
     */
    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        isFinish = true;
        mActive = false;
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tv_share)
    public void onClickShare(View view) {
        share();
    }

    /**
     * Empty link and name are replaced in the fields themselves, so the defaults persist for later
     * shares. This view is the share callback, and its four callback methods do nothing.
     */
    private void share() {
        L.d("FirstView", "share........");
        if (TextUtil.isEmpty(str_share)) {
            str_share = "http://www.shop.example";
        }
        if (TextUtil.isEmpty(str_name)) {
            str_name = "自营信息分享";
        }
        ShareAction shareAction = new ShareAction((Activity) getContext()).setDisplayList(SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE)
                .withMedia(new UMWeb(str_share, "示例商城直营信息",
                        str_name, new
                        UMImage(getContext(), R.drawable.ic_share_defalut)))
                .setCallback(this);
        shareAction.open();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }


    /**
     * Draws one row per key in list1, with the value looked up in supplyParams; a missing or empty
     * value shows "暂无". A new row view is inflated only when there is no recycled view, and its
     * holder is kept in the view's tag.
     */
    class Adapter1 extends BaseAdapter {


        @Override
        public int getCount() {
            return list1.size();
        }

        @Override
        public Object getItem(int position) {
            return list1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                // Inflated with a null parent, so the item layout's root layout parameters are not
                // applied.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_supply, null);
                holder.tv_key = (TextView) view.findViewById(R.id.tv_key);
                holder.tv_value = (TextView) view.findViewById(R.id.tv_value);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            holder.tv_key.setText(list1.get(position));
            String value = supplyParams.get(list1.get(position));
            if (!TextUtil.isEmpty(value)) {
                holder.tv_value.setText(value);
            } else {
                holder.tv_value.setText("暂无");
            }

            return view;
        }

        class Holder {
            TextView tv_key;
            TextView tv_value;
        }
    }

    /**
     * Same row logic as Adapter1, over the second half of the keys in list2.
     */
    class Adapter2 extends BaseAdapter {


        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_supply, null);
                holder.tv_key = (TextView) view.findViewById(R.id.tv_key);
                holder.tv_value = (TextView) view.findViewById(R.id.tv_value);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            holder.tv_key.setText(list2.get(position));
            String value = supplyParams.get(list2.get(position));
            if (!TextUtil.isEmpty(value)) {
                holder.tv_value.setText(value);
            } else {
                holder.tv_value.setText("暂无");
            }


            return view;
        }

        class Holder {
            TextView tv_key;
            TextView tv_value;
        }
    }

    /**
     * One row per entry in list_img, loading each image from its local path.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_img.size();
        }

        @Override
        public Object getItem(int position) {
            return list_img.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                holder.iv = (ImageView) view.findViewById(R.id.iv_image);
                // Bounds are adjusted only when a row view is first created; recycled views keep
                // the adjustment already applied.
                ImageUtils.adjustBounds(holder.iv, getContext());
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            ImageLoader.load(list_img.get(position).getLocalPath(), holder.iv);

            return view;
        }

        class Holder {
            ImageView iv;
        }
    }

}
