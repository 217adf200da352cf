/*
 * Renders the detail page of one supply listing and handles the page's action buttons. init
 * inflates the layout, binds views with ButterKnife, reads the passed product from the hosting
 * Activity's intent and shows the progress state. The presenter later calls setContent (or
 * showError), which fills the header, status badges, price tiers, company block, supply
 * attributes, images and related products. setContent also stores ids, status and the expired and
 * sold-out flags in fields. The click handlers read those fields to choose between a toast, a
 * NetUtils request and a JumpUtil navigation. The context must be an Activity, because init and
 * several handlers cast it.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.CompanyBean;
import com.renleria.foodfluency.model.bean.Image1Bean;
import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.model.bean.PriceBean;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.ProvideBean;
import com.renleria.foodfluency.model.bean.ProvideDetailStatus;
import com.renleria.foodfluency.model.bean.viewmodel.ProvideHomeBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.ProvideDetailContract;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.DigestUtils;
import com.renleria.foodfluency.utils.ImageUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.TdUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.ProductTagDialog;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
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
 * Serves as the contract view the presenter drives and as the UMShareListener passed to
 * ShareAction in share(); mContext, unbinder, mActive and isShutDown are inherited, not declared
 * here.
 */
public class ProvideDetailView extends RootView  implements  ProvideDetailContract.View,UMShareListener {

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    ProvideDetailContract.Presenter mPresenter;
    @BindView(R.id.iv_shixiao)
    ImageView iv_shixiao;
    /**
     * Copied from the response in setContent; onClickPhone requests a call only when it is 0, and
     * any other value shows a toast instead.
     */
    int isUser;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_storage)
    TextView tv_storage;
    @BindView(R.id.tv_offerway)
    TextView tv_offerway; // 报价方式
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.tv_price3)
    TextView tv_price3;

    @BindView(R.id.tv_place)
    TextView tv_place;    // 来源
    @BindView(R.id.tv_time)
    TextView tv_time;     // 时间
    @BindView(R.id.tv_looktime)
    TextView tv_looktime;  // 查看次数
    @BindView(R.id.iv_sdyz)
    ImageView iv_sdyz;    // 商品认证
    @BindView(R.id.iv_qcdb)
    ImageView iv_qcdb;
    @BindView(R.id.tv_product_num)
    TextView tv_product_num;



    @BindView(R.id.tv_company_name)
    TextView tv_company_name; // 公司名
    @BindView(R.id.tv_company_type)
    TextView tv_company_type; // 公司类型
    @BindView(R.id.iv_company)
    ImageView iv_company; // 公司logo
    @BindView(R.id.iv_sdkc)
    ImageView iv_sdkc;  // 实地考察
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;  // 优选


    @BindView(R.id.tv_info)
    ExpandableTextView tv_info; // 详细信息

    @BindView(R.id.lv_1)
    ExpandListView lv_1;
    @BindView(R.id.lv_2)
    ExpandListView lv_2;
    /**
     * Two halves of the supply attribute keys, rebuilt by setSupplyView and shown by Adapter1 and
     * Adapter2; the values are looked up in supplyParams by key.
     */
    List<String> list1 = new ArrayList<>();
    List<String> list2 = new ArrayList<>();

    @BindView(R.id.lv_img)
    ExpandListView lv_img;
    /**
     * list_content and list_id are built in the same loop order from list_img, so index i in the
     * photo preview matches image i in the list.
     */
    ArrayList<String> list_content = new ArrayList<>();     // 图片资源
    ArrayList<String> list_id = new ArrayList<>();     // 图片id
    /**
     * Assigned in setListImgs and never null afterwards; ImageAdapter reads it, so that adapter is
     * created only after the assignment.
     */
    List<Image1Bean> list_img;


    /**
     * Key-to-value map of supply attributes; a null response is replaced by an empty map, so the
     * adapters can call get on it.
     */
    HashMap<String,String> supplyParams;


    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_sample)
    ImageView iv_sample;


    @BindView(R.id.gv_product)
    ExpandGridView gv_product;
    List<Product> list_product = new ArrayList<>();



    @BindView(R.id.tv_intent)
    TextView tv_intent;   // 意向

    /**
     * Null until setContent runs; the collect, sample and intention handlers check for null before
     * reading it.
     */
    ProvideDetailStatus mStatus;    // 收藏、意向、拿样状态


    Activity activity;

    @BindView(R.id.tv_sample)
    TextView tv_sample; // 拿样状态

    /**
     * Filled by setContent; share() puts defaults into str_name and str_share when they are empty,
     * and str_id is the listing id sent to the collect, cancel and call requests.
     */
    String str_name;
    String str_share;
    String str_id;
    String str_biaoti;
    String str_fenlei;

    @BindView(R.id.ll_company)
    LinearLayout ll_company;  // 公司模块


    /**
     * Both flags are reset and then set again on each setContent; the sample, intention and phone
     * handlers test them before anything else.
     */
    boolean isOutDate = false;  // 标记商品是否失效
    boolean isSellFinish =false;   // 标记供应是否售罄
    @BindView(R.id.ll_sample)
    LinearLayout ll_sample;
    @BindView(R.id.ll_intention)
    LinearLayout ll_intention;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;

    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_product_label)
    RelativeLayout ll_product_label;

    /**
     * list_label is shown by the label dialog; companyId is set only when the company block is
     * filled, so onClickCompany sends whatever value it last held.
     */
    List<LabelB> list_label;
    String companyId;



    /**
     * Both constructors run the same init, so the view works whether it is created in code or
     * inflated from XML.
     */
    public ProvideDetailView(Context context) {
        super(context);
        init();
    }

    public ProvideDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order matters: views must be bound before initView touches them, and mActive turns true
     * only at the end, so callbacks gated on it wait until setup is done.
     */
    private void init() {
        mContext = getContext();
        // Throws ClassCastException if the view is hosted in a context that is not an Activity.
        activity = ((Activity) mContext);
        inflate(mContext, R.layout.view_provide_detail, this);
        unbinder = ButterKnife.bind(this);
        // Null when the intent has no "product" extra; it is only forwarded to the sample page.
        mProduct = ((Product) activity.getIntent().getSerializableExtra("product"));
        initView();
        mActive = true;
    }



    Product mProduct;  // 由上个页面传入的商品


    private void initView() {
        // Gives iv_head focus so the initial focus lands on the header image rather than on a
        // child further down.
        iv_head.setFocusable(true);
        iv_head.setFocusableInTouchMode(true);
        iv_head.requestFocus();
        initSupplyView();
        initStateLayout();
    }

    /**
     * Shows progress until setContent or showError replaces it; the error and empty retry both
     * show progress again and reload through the presenter using the intent's "id" extra.
     */
    private void initStateLayout() {
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                mPresenter.getContent(activity.getIntent().getStringExtra("id"));
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.getContent(activity.getIntent().getStringExtra("id"));

            }

        });

    }


    private void initSupplyView() {

    }


    /**
     * Lets the presenter skip delivering results once the view is no longer active.
     */
    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Runs only while active. A null bean switches the state layout to empty; otherwise it shows
     * content and fills every section in turn from the bean's parts.
     */
    @Override
    public void setContent(ProvideHomeBean data) {
        if (mActive) {
            // Clears any network-error dialog left from a failed earlier load before the new
            // result is shown.
            DialogUtils.dismissNetError();
            if (data == null) {
                showEmptyView(stateLayout);
            }else {
                showContentView(stateLayout);
                isUser = data.getIsUser();

                // 头像
                setHeadImage(data.getHead());

                // 顶部
                ProvideBean provide = data.getProvision();
                // These ids and the title are kept for later requests and navigation; provide is
                // read directly here, so the bean is expected to carry a provision.
                str_id = provide.getId();
                str_biaoti = provide.getName();
                // Status codes used below: collection 1 means collected; intention 1 sets the
                // intent label; samples 1 means taken, 2 means not available, and any other value
                // means available.
                mStatus = data.getStatus();
                str_share = data.getShare();

                // The product code replaces the layout's text only when the provision has a
                // non-empty code.
                if (data.getProvision() != null && !TextUtil.isEmpty(data.getProvision().getCode())){
                    tv_product_num.setText(data.getProvision().getCode());
                }

                 // 收藏
                if (mStatus.getCollection() == 1) {   // 已收藏
                    iv_collect.setImageResource(R.mipmap.ic_collected);
                    tv_collect.setText("已收藏");
                }else { // 未收藏
                    iv_collect.setImageResource(R.mipmap.ic_collect_gray);
                    tv_collect.setText("未收藏");
                }

                // 意向
                if (mStatus.getIntention() == 1) {
                    // When intention is not 1, the label keeps its layout text.
                    tv_intent.setText("已填");

                }

                // 拿样
                if (mStatus.getSamples() == 1) {
                    tv_sample.setText("已拿样");
                } else if (mStatus.getSamples() == 2){
                    iv_sample.setImageResource(R.mipmap.ic_sample_gray);
                    tv_sample.setText("不能拿样");
                }   else {
                    iv_sample.setImageResource(R.mipmap.ic_nayang);
                    tv_sample.setText("支持拿样");
                }


                // 设置失效与否
                isOutDate = false;
                // Resetting both flags first means a reload of a listing that is no longer expired
                // or sold out does not keep the old blocking state.
                isSellFinish = false;
                // Status "2" sets isOutDate and greys the sample icon, "3" sets isSellFinish, and
                // each shows its own badge image; any other status hides the badge.
                if (provide.getStatus().equals("2")){ // 失效
                    iv_shixiao.setVisibility(VISIBLE);
                    iv_shixiao.setImageResource(R.mipmap.ic_shixiao);
                    isOutDate = true;
                    iv_sample.setImageResource(R.mipmap.ic_sample_gray);
                }else if(provide.getStatus().equals("3")){  // 售罄
                    iv_shixiao.setVisibility(VISIBLE);
                    isSellFinish = true;
                    iv_shixiao.setImageResource(R.mipmap.ic_sell_finish_d);
                }else { // 正常
                    iv_shixiao.setVisibility(GONE);
                }


                // 商品认证
                list_label = data.getProvision().getLabel();
                // A null or empty label list hides the label row, but the list is still handed to
                // ViewUtils to set the two label icons.
                if (data.getProvision().getLabel() == null || data.getProvision().getLabel().size() == 0){ // 发现有人传值为null 特判下。。。
                    ll_product_label.setVisibility(GONE);
                }
                ViewUtils.showProductLabel(data.getProvision().getLabel(),iv_sdyz,iv_qcdb);


                setViewContent(provide);

                // 报价
                setPriceView(data.getPrice());


                // 公司信息
                if (data.getAnonymous() == 1 ){
                    // When anonymous is 1 the company block is hidden and setCompanyView is
                    // skipped, so companyId is not updated.
                    ll_company.setVisibility(GONE);
                }else {
                    ll_company.setVisibility(VISIBLE);
                    setCompanyView(data.getCompany());  // 公司
                }
                // Runs whether or not the company is anonymous; it also sets str_fenlei, which the
                // intention page receives.
                setSupplyView(data.getSupply());  // 供应信息


                // 详细信息
                if (!TextUtil.isEmpty(data.getInfo())) {
                    // Falls back to a fixed placeholder text when the info is empty.
                    tv_info.setText(data.getInfo());
                }else {
                    tv_info.setText("暂无信息");
                }

                // 配图
                setListImgs(data.getImages());

                // 您可能感兴趣
                setOther(data.getOther());

            }
        }
    }

    /**
     * Opens a dialog listing the labels saved by the last setContent.
     */
    @OnClick(R.id.ll_product_label)
    public void onClickLabel(View v){
        ProductTagDialog dialog = new ProductTagDialog(getContext());
        dialog.show(list_label);
    }

    /**
     * Navigates with companyId, which setCompanyView fills.
     */
    @OnClick(R.id.ll_company)
    public void onClickCompany(View v){
        JumpUtil.go2CompanyDetailActivity(getContext(),companyId);
    }

    /**
     * An empty path leaves the layout's default head image in place.
     */
    private void setHeadImage(String path){
        if (! TextUtil.isEmpty(path)) {

            ImageLoader.load(path, iv_head);
        }
    }
    /**
     * Every field except the offer way and view count is set only when non-empty, so an empty
     * value keeps the layout's text; str_name is captured here for sharing.
     */
    private void setViewContent(ProvideBean bean) {

        // 商品名
        if (! TextUtil.isEmpty(bean.getName())){
            str_name = bean.getName();
            tv_name.setText(bean.getName());
        }

        // 现货数量
        if (!TextUtil.isEmpty(bean.getStock())){
            tv_storage.setText(bean.getStock()+"现货");
        }

        // 报价方式
        if (! TextUtil.isEmpty(bean.getOfferWayName())){
            tv_offerway.setText(bean.getOfferWayName());
        }else {
            // With no offer-way name the whole price row is hidden, even though setPriceView still
            // fills the tier views later.
            ll_price.setVisibility(GONE);
        }

        // 来源
        if (! TextUtil.isEmpty(bean.getPlace())){
            tv_place.setText(bean.getPlace());
        }

        // 时间
        if (! TextUtil.isEmpty(bean.getTime())){
            // The time string is passed to DateUtils to format as a date before display.
            tv_time.setText(DateUtils.getDateStrByLong(bean.getTime()));
        }

        // 查看次数
        if (! TextUtil.isEmpty(bean.getLookTime())){ // 已有n次查看
            // For example, a look time of "12" displays as 已有12次查看; an empty value displays as
            // zero views.
            tv_looktime.setText("已有" +bean.getLookTime()+ "次查看 ");
        }else {
            tv_looktime.setText("已有0次查看 ");
        }

    }

    /**
     *   报价 (价格为-1 时显示 议价)
     */
    private void setPriceView(List<PriceBean> list){

        // Up to three price tiers fill rows 1 to 3 in order; a null or empty list hides all six
        // tier views.
        if (list != null && list.size() != 0) {


            if (list.size() == 1) { // 隐藏 2、3 模块


                // A single tier with price -1 is shown as negotiable: only the quantity slot shows
                // text, and the price and other rows are hidden. Parsing needs a numeric price
                // string.
                double getPrice = Double.parseDouble(list.get(0).getPrice());

                if (getPrice == -1) {  // 议价：只显示数量位置的 议价
                    tv_num1.setText("议价");
                    tv_price1.setVisibility(GONE);
                    tv_num1.setVisibility(VISIBLE);

                    tv_num2.setVisibility(GONE);
                    tv_price2.setVisibility(GONE);

                    tv_num3.setVisibility(GONE);
                    tv_price3.setVisibility(GONE);
                } else {
                    // For example, moq "100", unit "kg", price "5" and unit name "元/kg" display as
                    // "100kg起订" and "5元/kg".
                    tv_num1.setText(list.get(0).getMoq() + list.get(0).getMoqUnitName() + "起订");
                    tv_price1.setText(list.get(0).getPrice() + list.get(0).getPriceUnitName());

                    // 显示             隐藏         隐藏
                    tv_price1.setVisibility(VISIBLE);
                    tv_num1.setVisibility(VISIBLE);

                    tv_num2.setVisibility(GONE);
                    tv_price2.setVisibility(GONE);

                    tv_num3.setVisibility(GONE);
                    tv_price3.setVisibility(GONE);
                }
            }
            // With two tiers, the first row reads as a minimum order and the second is prefixed
            // "≥", for example "≥500kg".
            if (list.size() == 2) { // 隐藏 3 模块

                tv_num1.setText(list.get(0).getMoq()+list.get(0).getMoqUnitName()+"起订");
                tv_price1.setText(list.get(0).getPrice()+list.get(0).getPriceUnitName());

                tv_num2.setText("≥"+list.get(1).getMoq()+list.get(1).getMoqUnitName());
                tv_price2.setText(list.get(1).getPrice()+list.get(1).getPriceUnitName());
                // 显示             显示        隐藏
                tv_price1.setVisibility(VISIBLE);
                tv_num1.setVisibility(VISIBLE);

                tv_num2.setVisibility(VISIBLE);
                tv_price2.setVisibility(VISIBLE);

                tv_num3.setVisibility(GONE);
                tv_price3.setVisibility(GONE);

            }
            // With three tiers, the middle row shows the plain quantity and only the last row gets
            // the "≥" prefix.
            if (list.size() == 3) {
                tv_num1.setText(list.get(0).getMoq()+list.get(0).getMoqUnitName()+"起订");
                tv_price1.setText(list.get(0).getPrice()+list.get(0).getPriceUnitName());

                tv_num2.setText(list.get(1).getMoq()+list.get(1).getMoqUnitName());
                tv_price2.setText(list.get(1).getPrice()+list.get(1).getPriceUnitName());

                tv_num3.setText("≥"+list.get(2).getMoq()+list.get(2).getMoqUnitName());
                tv_price3.setText(list.get(2).getPrice()+list.get(2).getPriceUnitName());
                // 显示         显示        显示
                tv_price1.setVisibility(VISIBLE);
                tv_num1.setVisibility(VISIBLE);

                tv_num2.setVisibility(VISIBLE);
                tv_price2.setVisibility(VISIBLE);

                tv_num3.setVisibility(VISIBLE);
                tv_price3.setVisibility(VISIBLE);
            }
        }else {
            // Null or empty list: every quantity and price view is hidden.
            tv_price1.setVisibility(GONE);
            tv_num1.setVisibility(GONE);

            tv_num2.setVisibility(GONE);
            tv_price2.setVisibility(GONE);

            tv_num3.setVisibility(GONE);
            tv_price3.setVisibility(GONE);
        }

    }

    /**
     * 供应公司
     * @param company
     */
    private void setCompanyView(CompanyBean company){
        // Shows the logo, name and type, and stores the id for onClickCompany.
        ImageLoader.load(company.getLogo(),iv_company);
        companyId = company.getId();
        tv_company_name.setText(company.getName());
        tv_company_type.setText(company.getType());
        // With one label, its code picks the iv_sdkc or iv_youxuan badge; with two or more labels
        // both badges show; with none both are hidden.
        if (company.getLabel() != null && company.getLabel().size() > 0) {
            if (company.getLabel().size() == 1) {
                if (((LabelB) company.getLabel().get(0)).getCode().equals("220001")) { // 实地考察
                    iv_sdkc.setVisibility(VISIBLE);
                    iv_youxuan.setVisibility(GONE);
                } else if (((LabelB) company.getLabel().get(0)).getCode().equals("220002")) {    // 优选
                    iv_sdkc.setVisibility(GONE);
                    iv_youxuan.setVisibility(VISIBLE);

                }
            } else {
                iv_sdkc.setVisibility(VISIBLE);
                iv_youxuan.setVisibility(VISIBLE);
            }
        } else {
            iv_sdkc.setVisibility(GONE);
            iv_youxuan.setVisibility(GONE);
        }
    }

    /**
     * 供应信息
     * @param supply
     */
    private void setSupplyView(HashMap<String,String> supply ){

        // A null map becomes an empty one, so the lookups below and in the adapters can call get
        // on it.
        supplyParams =  supply == null ? new HashMap<>() : supply;
        // The value under this key is passed to the intention page as the category.
        str_fenlei = supplyParams.get("货品分类");
        list1.clear();
        list2.clear();
        if (supplyParams.size() > 0) {


            // Splits the keys by position in the key set's iteration order. For example, 5 keys
            // give list1size 2, so list1 takes keys 0 and 1 and list2 takes keys 2, 3 and 4.
            int list1size = supplyParams.size() / 2;


            Set<String> sets = supplyParams.keySet();
            String[] setArray = new String[supplyParams.size()];
            sets.toArray(setArray);

            for (int i = 0;i < list1size ;i++) {
                list1.add(setArray[i]);
            }
            for (int i = list1size;i < sets.size(); i++) {
                list2.add(setArray[i]);

            }
        }

        // New adapters are set on every call so both lists show the rebuilt key lists.
        lv_1.setAdapter(new Adapter1());
        lv_2.setAdapter(new Adapter2());

    }


    /**
     *  配图
     *
     * @param list
     */
    private void setListImgs(List<Image1Bean> list){
        // A null list becomes empty, so the adapter and the loops below see zero images.
        if (list == null) {
            list_img = new ArrayList<>();
        }else {
            list_img  = list;
        }
        list_content.clear();    // 图片预览时传递用的
        list_id.clear();  // 图片预览时传递用的
        for (int i = 0;i<list_img.size();i++){
            list_content.add(list_img.get(i).getLocalPath());
        }
        for (int i = 0;i<list_img.size();i++){
            list_id.add(list_img.get(i).getId());
        }
        // A tap opens the preview at the tapped position over all image paths and ids, with
        // deleting disabled.
        lv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PhotoPreview.builder()
                        .setPhotos(list_content)    // 全部能放大的图片
                        .setYuantuList(list_id)
                        .setId(1)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start((Activity) getContext());
            }
        });
        lv_img.setAdapter(new ImageAdapter());
    }

    // 您可能感兴趣的
    private void setOther(List<Product> list){
        // The list is cleared first so a reload never appends to earlier related products.
        list_product.clear();
        if (list != null && list.size() > 0) {
            list_product.addAll(list);
        }
        gv_product.setAdapter(new OhterAdapter());
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current activity finishes before the clicked product's detail opens, so
                // tapping related items replaces this page instead of stacking pages.
                activity.finish();
                JumpUtil.go2ProvideDetailActivity(getContext(), list_product.get(position).getId(),list_product.get(position));
            }
        });
    }


    @Override
    public void setPresenter(ProvideDetailContract.Presenter presenter) {
        // Stores the presenter after passing it through StringUtils.checkNotNull.
        mPresenter = StringUtils.checkNotNull(presenter);
    }


    /*
    收  藏
     */

    @OnClick(R.id.ll_collect)
    public void onClickCollect(View v) {

        // Requires a stored login flag; a null mStatus means no content has loaded yet, so the
        // click is ignored.
        if (SPUtils.getIsLogin(getContext())) {
            if (mStatus == null) {
                return;
            }
            if (mStatus.getCollection() == 1) {
                requestCancelCollect();
            } else {
                requestCollect();
            }
        } else {
            ToastUtil.warn(getContext(), "请先登录");
        }
    }

    /**
     * Sends str_id with "1" to NetUtils.collect. On success the icon, label and mStatus change
     * only if the view is still active, so mStatus keeps the next click toggling the right way.
     */
    private void requestCollect() {
        showDialog();
        NetUtils.collect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                hideDiaog();
                if (mActive) {
                    iv_collect.setImageResource(R.mipmap.ic_collected);
                    tv_collect.setText("已收藏");
                    ToastUtil.info(getContext(), "收藏成功");
                    mStatus.setCollection(1);

                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.info(getContext(), "收藏失败");
                hideDiaog();
            }
        }, getContext(), str_id, "1");
    }

    /**
     * The counterpart of requestCollect: on success it restores the grey icon and sets collection
     * to 0, so the next click collects again.
     */
    public void requestCancelCollect() {
        showDialog();
        NetUtils.cancleCollect(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                iv_collect.setImageResource(R.mipmap.ic_collect_gray);
                tv_collect.setText("未收藏");
                ToastUtil.info(getContext(), "已取消收藏");
                mStatus.setCollection(0);
                hideDiaog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.info(getContext(), "取消收藏失败");
                hideDiaog();
            }
        }, getContext(), str_id, "1");
    }



    // 拿样
    @OnClick(R.id.ll_sample)
    public void onClickSample(View v){
        // Runs only after DigestUtils.isLoginAuth passes. The checks run in order (expired, sold
        // out, no status, already taken, not available), and only a listing that passes every
        // check opens the sample page.
        if (DigestUtils.isLoginAuth(getContext())){
            if (isOutDate){
                ToastUtil.warn(getContext(), "信息已失效");
            }else if (isSellFinish) {
                ToastUtil.warn(getContext(), "该商品已售罄");
            }else if (mStatus == null) {
                ToastUtil.warn(getContext(), "该商品不支持拿样");
            }else if (mStatus.getSamples() == 1) {
                ToastUtil.warn(getContext(), "你已经拿过该样品了");
            }else if (mStatus.getSamples() == 2) {
                ToastUtil.warn(getContext(), "该商品不支持拿样");

            }else {
                // Passes the intent's product, the listing id and "0" to the sample page.
                JumpUtil.go2SampleActivity(getContext(), mProduct, str_id, "0");
            }

        }
    }
    // 意向单
    @OnClick(R.id.ll_intention)
    public void onClickIntention(View v){
        // Same gate order as onClickSample; a null mStatus shows the already-filled message, and
        // only a pass through every check opens the intention page with title, id and category.
        if (DigestUtils.isLoginAuth(getContext())){
            if (isOutDate){
                ToastUtil.warn(getContext(), "信息已失效");
            }else if (isSellFinish) {
                ToastUtil.warn(getContext(), "该商品已售罄");
            }else if (mStatus == null) {
                ToastUtil.warn(getContext(), "你已经填写过意向单");
            } else if (mStatus.getIntention() == 1) {
                ToastUtil.warn(getContext(), "你已经填写过意向单");
            } else {
                JumpUtil.go2OpionActivity(getContext(), str_biaoti, str_id, str_fenlei);
            }
        }

    }
    // 转接电话
    @OnClick(R.id.ll_phone)
    public void onClickPhone(View v){
        // No login check here; callPhone does it after the expired, sold-out and own-listing
        // checks.
        if (isOutDate){
            ToastUtil.warn(getContext(), "信息已失效");
        }else if (isSellFinish) {
            ToastUtil.warn(getContext(), "该商品已售罄");
        }else {
            if (isUser == 0) {
                callPhone(str_id);
            } else {
                ToastUtil.info(getContext(), "您联系的是你自己的供应信息 ！");
            }
        }

    }

    /**
     * A stored friend-phone flag of 1 only shows the string resource; otherwise, once login
     * passes, the server returns the number as a JSON string, which opens the call screen.
     */
    private void callPhone(String id){
        if (SPUtils.getFirendPhone(getContext()) == 1) {
            ToastUtil.warn(getContext(),getContext().getResources().getString(R.string.friendphone));
        }else if (DigestUtils.isLoginAuth(getContext())) {
            showDialog();
            NetUtils.callPhone(new HttpAsyncTask.PostFormCompleteListener() {

                @Override
                public void onSuccess(String res) {
                    DialogUtils.canceDialog();
                    String phone =  GsonUtil.CommonJson(res, String.class);
                    JumpUtil.go2CallActivity(getContext(), phone);
                }

                @Override
                public void onError(String msg) {
                    // Failures are counted as a tracking event before the server message is shown.
                    TdUtils.onEvent(getContext(), "phone", "电话转接故障次数");
                    ToastUtil.warn(getContext(),msg);
                    DialogUtils.canceDialog();
                }
            }, getContext(), id, "1");
        }
    }

    /**
     * Switches to the error state with the message and closes any progress dialog a pending
     * request opened.
     */
    @Override
    public void showError(String msg) {
        showErrorView(stateLayout,msg);
        hideDiaog();
    }

    /*
    分享
     */
    @OnClick(R.id.iv_share)
    public void onClickShare(View v){
        share();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v){
        ((Activity)mContext).finish();

    }


    /**
     * Empty link and title fall back to fixed defaults, and those defaults are stored in the
     * fields, so later shares reuse them.
     */
    private void share() {
        L.d("FirstView", "share........");
        if (TextUtil.isEmpty(str_share)) {
            str_share = "http://www.example-market.example";
        }
        if (TextUtil.isEmpty(str_name)) {
            str_name = "供应信息分享";
        }
        // Opens the share panel for the listed platforms with a web link, a fixed description and
        // the default share image, and reports back to this view's callbacks.
        ShareAction shareAction = new ShareAction((Activity) getContext()).setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.MORE).withMedia(new UMWeb(str_share, "示例平台供应信息", str_name, new UMImage(getContext(), R.drawable.ic_share_defalut))).setCallback(this);
        shareAction.open();
    }

    private boolean isFinish =false;
    /**
     * Sets isFinish and clears the inherited isShutDown before the normal detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        isShutDown = false;
        isFinish = true;
        super.onDetachedFromWindow();
    }


    /**
     * The four share callbacks are empty, so the share outcome does not change this view.
     */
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
     * Shows list1's keys with their supplyParams values, using a fixed placeholder when a value is
     * empty; rows are reused through the Holder tag.
     */
    class Adapter1 extends BaseAdapter{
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_supply, null);
                holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
                holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.tv_key.setText(list1.get(position));
            String  value =  supplyParams.get(list1.get(position));
            if (! TextUtil.isEmpty(value)){
                holder.tv_value.setText(value);
            }else {
                holder.tv_value.setText("暂无");
            }

            return convertView;
        }

        class Holder{
            TextView tv_key;
            TextView tv_value;
        }
    }
    /**
     * Identical to Adapter1 but over list2, the second half of the keys.
     */
    class Adapter2 extends BaseAdapter{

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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_supply, null);
                holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
                holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.tv_key.setText(list2.get(position));
            String  value = supplyParams.get(list2.get(position));
            if (! TextUtil.isEmpty(value)){
                holder.tv_value.setText(value);
            }else {
                holder.tv_value.setText("暂无");
            }
            return convertView;
        }

        class Holder{
            TextView tv_key;
            TextView tv_value;
        }

    }

    /**
     * Loads each image's local path into a reused row; count and items come from list_img.
     */
    class ImageAdapter extends BaseAdapter{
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
                // Bounds are adjusted only when a row is first inflated; reused rows keep that
                // setting.
                ImageUtils.adjustBounds(holder.iv,getContext());
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }
            ImageLoader.load(list_img.get(position).getLocalPath(),holder.iv);
            return convertView;
        }

        class Holder{
            ImageView iv;
        }
    }


    /**
     * Grid of related products showing place, price, name and logo for each entry in list_product.
     */
    class OhterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_product.size();
        }

        @Override
        public Object getItem(int position) {
            return list_product.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_product, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
                holder.iv_item_img = (ImageView) convertView.findViewById(R.id.iv_item_img);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_place.setText(list_product.get(position).getPlace() + "发货");

            String price = list_product.get(position).getPrice();
            String priceunit = list_product.get(position).getPriceUnit();
            // The price unit is appended only when both price and unit are non-empty; otherwise
            // the bare price is shown.
            if (!TextUtil.isEmpty(price) && !TextUtil.isEmpty(priceunit)) {
                holder.tv_price.setText(list_product.get(position).getPrice() + list_product.get(position).getPriceUnit());
            } else {
                holder.tv_price.setText(list_product.get(position).getPrice());
            }

            holder.tv_name.setText(list_product.get(position).getName());

            // With no logo, a placeholder is set explicitly, so a reused cell does not keep
            // another product's image.
            if (!TextUtil.isEmpty(list_product.get(position).getLogo())) {
                ImageLoader.load(list_product.get(position).getLogo(), holder.iv_item_img);
            } else {
                holder.iv_item_img.setImageResource(R.mipmap.ic_holder_load);
            }
            return convertView;
        }
        class Holder {
            TextView tv_name;
            TextView tv_price;
            TextView tv_place;
            ImageView iv_item_img;
        }
    }
}
