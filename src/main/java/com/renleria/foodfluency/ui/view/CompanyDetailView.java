/*
 * Shows one company's detail page as an Android view that inflates its own layout, binds its child
 * views, and reads the company id from the "id" extra of the hosting Activity's intent. It starts
 * on the progress state and waits for the presenter. The presenter then calls setContent, which
 * fills the header text, three certificate galleries, labels, comment and the supply-product grid,
 * or calls showError. The list fields are shared between setContent and the click listeners and
 * adapter, so those handlers show whatever the most recent setContent stored. The Context must be
 * an Activity, because it is cast for the intent, for finish() and for starting the photo preview.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.CompanyDetailModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.CompanyDetailContract;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.AlawaysMarqueeTextView;
import com.renleria.foodfluency.widget.CompanyTagDialog;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.photopicker.PhotoPreview;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailView extends RootView implements CompanyDetailContract.View {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.tv_main_buiness)
    AlawaysMarqueeTextView tv_main_buiness;
    @BindView(R.id.iv_strength)
    PorterShapeImageView iv_strength;
    @BindView(R.id.iv_proudct)
    PorterShapeImageView iv_proudct;
    @BindView(R.id.iv_honour)
    PorterShapeImageView iv_honour;
    @BindView(R.id.tv_comment)
    ExpandableTextView tv_comment;
    @BindView(R.id.gv_product)
    GridView gv_product;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_sdkc)
    ImageView iv_sdkc;
    @BindView(R.id.iv_youxuan)
    ImageView iv_youxuan;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_strength)
    LinearLayout ll_strength;
    @BindView(R.id.ll_honour)
    LinearLayout ll_honour;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_company_label)
    LinearLayout ll_label;
    /**
     * Set from the model in setContent and read by the label-dialog click; it stays null until
     * content arrives, and can also be null if the model had no labels.
     */
    List<LabelB> list_label;

    @BindView(R.id.statelayout)
    StateLayout stateLayout;

    /**
     * Assigned in setPresenter; the retry handlers in initStateLayout call it, so it must be set
     * before the user can tap retry.
     */
    CompanyDetailContract.Presenter mPresenter;


    /** 供应商明细*/
    List<Product> list_product = new ArrayList<>();

    /**
     * These hold the local image paths for the honour, product and strength galleries. The preview
     * listeners pass the field itself, so a tap after a later setContent sees the refilled list.
     */
    ArrayList<String> list_honhur = new ArrayList<>();
    ArrayList<String> productList = new ArrayList<>();
    ArrayList<String> strengthList = new ArrayList<>();

    /**
     * Read once in init and used by the product-list click; the retry handlers read the intent
     * again instead.
     */
    String str_companyId;


    /**
     * Runs only init, so with this constructor the focus setup, the title and the state-layout
     * progress and retry handling are not applied.
     */
    public CompanyDetailView(Context context) {
        super(context);
        init();
    }

    /**
     * This is the constructor used when the view is inflated from XML; it also runs initView,
     * which starts the progress state.
     */
    public CompanyDetailView(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
        initView();
    }

    /**
     * Inflating must come before ButterKnife.bind, because binding looks up the children of this
     * view by id and fails if they are missing. Setting mActive to true makes isActive report
     * true, so setContent will apply data.
     */
    private void init() {
        mContext = getContext();
        str_companyId = ((Activity) mContext).getIntent().getStringExtra("id");
        /**关联布局*/
        inflate(mContext, R.layout.view_company_detail, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
    }

    /**
     * Gives the root layout focus in touch mode, so focus starts on the root layout rather than on
     * any other child view.
     */
    private void initView(){
        ll_root.setFocusable(true);
        ll_root.setFocusableInTouchMode(true);
        ll_root.requestFocus();
        tv_title.setText("企业详情");
        initStateLayout();
    }

    /**
     * The progress view stays up until setContent or showError replaces it. The error and empty
     * retries do the same thing: show progress again, re-read the id from the intent and ask the
     * presenter to reload.
     */
    private void initStateLayout() {
        showProgressView(stateLayout);
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                String id = ((Activity)mContext).getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                String id = ((Activity)mContext).getIntent().getStringExtra("id");
                mPresenter.getContent(id);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        ((Activity)mContext).finish();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Hides any dialog first, and then applies data only while mActive is true. A null model
     * switches to the empty state and leaves every field untouched.
     */
    @Override
    public void setContent(CompanyDetailModel model) {
        hideDiaog();
        if (mActive) {
            DialogUtils.dismissNetError();
            if(model == null){
                showEmptyView(stateLayout);
            } else {
                showContentView(stateLayout);
                tv_name.setText(model.getName());

                // A blank type shows a placeholder after the label, while a blank main business
                // below shows the prefix alone.
                if (TextUtil.isEmpty(model.getType())){
                    tv_company_type.setText("企业类型: " + "暂无");
                } else
                    tv_company_type.setText("企业类型: " + model.getType());

                if (TextUtil.isEmpty(model.getMainBusiness())){
                    tv_main_buiness.setText("主营: ");
                } else
                    tv_main_buiness.setText("主营: " + model.getMainBusiness());


                /** 荣誉证书*/
                list_honhur.clear();
                // For each gallery the local paths go to the shared field and the ids to a new
                // final local list captured by the listener. Both are passed to PhotoPreview,
                // which opens at index 0 with delete hidden; setId (1, 2 or 3) tells the three
                // galleries apart. For example, three honour images give three paths and three
                // ids, and the thumbnail loads only the path at index 0.
                if (model.getHonorImages() != null && model.getHonorImages().size() > 0) {
                    for (int i = 0; i < model.getHonorImages().size(); i++) {
                        list_honhur.add(model.getHonorImages().get(i).getLocalPath());
                    }

                    final ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < model.getHonorImages().size(); i++) {
                        list.add(model.getHonorImages().get(i).getId());
                    }

                    iv_honour.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           PhotoPreview.builder()
                                    .setPhotos(list_honhur)
                                    .setYuantuList(list)
                                    .setId(1)
                                    .setCurrentItem(0)
                                    .setShowDeleteButton(false)
                                    .start((Activity) getContext());
                        }
                    });
                    ImageLoader.load(model.getHonorImages().get(0).getLocalPath(), iv_honour);
                } else {
                    // A null or empty honour list hides the whole honour section instead of
                    // showing an empty thumbnail.
                    ll_honour.setVisibility(GONE);

                }

                /** 提供的证书*/
                productList.clear();
                // Product certificates follow the same steps as the honour gallery, with preview
                // id 2.
                if (model.getProductImages() != null && model.getProductImages().size() > 0) {
                    for (int i = 0; i < model.getProductImages().size(); i++) {
                        productList.add(model.getProductImages().get(i).getLocalPath());
                    }

                    final ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < model.getProductImages().size(); i++) {
                        list.add(model.getProductImages().get(i).getId());
                    }

                    iv_proudct.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreview.builder()
                                    .setPhotos(productList)
                                    .setYuantuList(list)
                                    .setId(2)
                                    .setCurrentItem(0)
                                    .setShowDeleteButton(false)
                                    .start((Activity) getContext());
                        }
                    });
                    ImageLoader.load(model.getProductImages().get(0).getLocalPath(), iv_proudct);
                } else {
                    ll_product.setVisibility(GONE);

                }

                /** 其他证书*/
                strengthList.clear();
                // Strength images use the same steps with preview id 3; an empty list hides
                // ll_strength.
                if (model.getStrengthImages() != null && model.getStrengthImages().size() > 0) {
                    for (int i = 0; i < model.getStrengthImages().size(); i++) {
                        strengthList.add(model.getStrengthImages().get(i).getLocalPath());
                    }

                    final ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < model.getStrengthImages().size(); i++) {
                        list.add(model.getStrengthImages().get(i).getId());
                    }

                    iv_strength.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreview.builder()
                                    .setPhotos(strengthList)
                                    .setYuantuList(list)
                                    .setId(3)
                                    .setCurrentItem(0)
                                    .setShowDeleteButton(false)
                                    .start((Activity) getContext());
                        }
                    });
                    ImageLoader.load(model.getStrengthImages().get(0).getLocalPath(), iv_strength);
                } else {
                    ll_strength.setVisibility(GONE);

                }

                /** 企业标签*/
                if (model.getLabel() == null || model.getLabel().size() == 0) {
                    ll_label.setVisibility(GONE);
                }
                list_label = model.getLabel();
                ViewUtils.showCompanyLabel(model.getLabel(), iv_sdkc, iv_youxuan);

                /** 企业其他信息*/
                if (TextUtil.isEmpty(model.getComment())) {
                    tv_comment.setText("暂无");
                } else
                    tv_comment.setText(model.getComment());


                /** 供应商明细*/
                list_product.clear();
                if (model.getSupplyListModels() != null && model.getSupplyListModels().size() > 0) {
                    list_product.addAll(model.getSupplyListModels());
                }
                gv_product.setAdapter(new OhterAdapter());
                gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        JumpUtil.go2ProvideDetailActivity(getContext(),list_product.get(position).getId(), list_product.get(position));
                    }
                });
            }
        }
    }

    @Override
    public void setPresenter(CompanyDetailContract.Presenter presenter) {
        // StringUtils.checkNotNull is used here to reject a null presenter.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
        showErrorView(stateLayout, msg);
    }

    @OnClick(R.id.ll_company_product)
    public void onClickCompanyOther(View view) {
        JumpUtil.go2CompanyProductActivity(getContext(), str_companyId, "");
    }

        @OnClick(R.id.ll_company_label)
        public void onClickCompanyLabel(View view){
            new CompanyTagDialog(getContext()).show(list_label);
        }

        @Override
        protected void onDetachedFromWindow () {
            isShutDown = false;
            super.onDetachedFromWindow();

        }

        /**
         * 供应商信息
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
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_company_detail, null);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                    holder.iv_item_img = (ImageView) convertView.findViewById(R.id.iv_item_img);
                    convertView.setTag(holder);

                } else {
                    holder = (Holder) convertView.getTag();
                }
                StringBuilder sb = new StringBuilder();
                sb = sb.append(list_product.get(position).getPrice());
                if (!TextUtil.isEmpty(list_product.get(position).getPriceUnit())) {
                    sb.append(list_product.get(position).getPriceUnit());
                }
                holder.tv_price.setText(sb.toString());
                holder.tv_name.setText(list_product.get(position).getName());
                if (!TextUtil.isEmpty(list_product.get(position).getLogo())) {
                    ImageLoader.load(list_product.get(position).getLogo(), holder.iv_item_img);
                } else {
                    holder.iv_item_img.setImageDrawable(null);
                }
                return convertView;
            }

            class Holder {
                TextView tv_name;
                TextView tv_price;
                ImageView iv_item_img;
            }
        }

}
