/*
 * Shows the details of a sample request in two stages. At construction, init inflates and binds
 * the layout, opens a loading dialog and fills the product header from the Product carried by the
 * launching intent. Later the presenter calls setContent with a SampleModel, which closes the
 * dialog, fills the recipient lines and loads the logistics entries into mList. The inner
 * MyAdapter reads mList by position to draw the shipping timeline; showError only closes the
 * dialog.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.SampleModel;
import com.renleria.foodfluency.model.bean.viewmodel.Traces;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.presenter.contract.SampleDetailContract;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SampleDetailView extends RootView implements SampleDetailContract.View {
    @BindView(R.id.lv_wuliu)
    ExpandListView lv_wuliu;
    @BindView(R.id.tv_recv_person)
    TextView tv_recv_person;//收货人
    @BindView(R.id.tv_contact)
    TextView tv_contact;//联系方式
    @BindView(R.id.tv_recv_addr)
    TextView tv_recv_addr;//收货地区

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_qcdb)
    ImageView iv_qcdb;
    @BindView(R.id.iv_sdyz)
    ImageView iv_sdyz;


    SampleDetailContract.Presenter mPresenter;

    String productId;
    Product product;
    Activity activity;
    /**
     * MyAdapter reads this list on every getCount and getView call instead of copying it, so
     * setContent clears and refills it before setting a new adapter.
     */
    List<Traces> mList = new ArrayList<>();

    public SampleDetailView(Context context) {
        super(context);
        init();
    }

    public SampleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The cast requires the view to be created with an Activity context; any other Context
        // type throws ClassCastException here.
        activity = (Activity) mContext;
        // Inflation must come before ButterKnife.bind, because binding looks up the required child
        // IDs and throws if the layout is not there yet.
        inflate(mContext, R.layout.view_sample_detail, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;

        // The loading dialog opened here stays up until the presenter answers through setContent
        // or showError, both of which close it.
        initView();
        tv_title.setText("拿样详情");
        // The launching intent must carry a Product under the "product" key, since setProductView
        // reads its fields without a null check.
        setProductView((Product) activity.getIntent().getSerializableExtra("product"));
    }

    private void initView() {
        showDialog();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Each field is written only when non-empty, so missing data leaves the layout's default text
     * in place. The summary line joins the parts in a fixed order; for example, category "Tea",
     * minimum count "10", unit "kg" and place "Fujian" give "Tea/10kg起订/Fujian发货".
     */
    private void setProductView(Product data) {
        product = data;
        if (!TextUtil.isEmpty(data.getName()))
            tv_name.setText(data.getName());

        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(data.getCategoryName()))
            sb.append(data.getCategoryName() + "/");
        // The product label decides what the two badge image views show.
        ViewUtils.showProductLabel(data.getLabel(), iv_sdyz, iv_qcdb); //设置产品标签
        productId = data.getId();

        if (!TextUtil.isEmpty(data.getMinCount())) {
            sb.append(data.getMinCount());
            // The unit is appended only inside the minimum-count branch, so a unit without a count
            // never appears.
            if (!TextUtil.isEmpty(data.getMinCountUnit()))
                sb.append(data.getMinCountUnit());
            sb.append("起订/");
        }

        if (!TextUtil.isEmpty(data.getPlace()))
            sb.append(data.getPlace() + "发货");
        tv_content.setText(sb.toString());


        if (!TextUtil.isEmpty(data.getPrice())) {
            // The empty default keeps "null" out of the text when there is no unit: price "25"
            // with unit "/kg" gives "25/kg", and without a unit it gives "25".
            String priceUnit = "";
            if (!TextUtil.isEmpty(data.getPriceUnit()))
                priceUnit = data.getPriceUnit();

            tv_price.setText(data.getPrice() + priceUnit);
        }

        if (!TextUtil.isEmpty(data.getLogo()))
            ImageLoader.load(data.getLogo(), iv_img);
    }

    @OnClick(R.id.ll_company)
    public void onClickCompany(View v) {

    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        activity.finish();
    }

    /**
     * Adapter for the logistics timeline; the item id is simply the position in mList.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MyAdapter.Holder holder;
            // A Holder is created once per inflated row and kept in the view tag, so recycled rows
            // skip the findViewById lookups.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_wuliu, null);
                holder = new Holder();

                holder.circle = view.findViewById(R.id.circle);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.line_top = view.findViewById(R.id.line_top);

                view.setTag(holder);
            } else {
                holder = (MyAdapter.Holder) view.getTag();
            }

            // Both branches set the size, background, text colour and top-line visibility, so a
            // recycled row that last showed position 0 does not keep its highlight.
            if (position == 0) {
                //第一条为最新，用主题色突出显示
                holder.circle.setMinimumWidth(DensityUtils.dp2px(getContext(), 11));
                holder.circle.setMinimumHeight(DensityUtils.dp2px(getContext(), 11));
                holder.circle.setBackgroundResource(R.drawable.circle_main_color);
                holder.tv_content.setTextColor(getResources().getColor(R.color.main_color));
                // The connector above the first point is hidden so the timeline starts at its
                // circle.
                holder.line_top.setVisibility(View.INVISIBLE);
            } else {
                holder.line_top.setVisibility(View.VISIBLE);
                holder.circle.setMinimumWidth(DensityUtils.dp2px(getContext(), 9));
                holder.circle.setMinimumHeight(DensityUtils.dp2px(getContext(), 9));
                holder.circle.setBackgroundResource(R.drawable.circle_gray);
                holder.tv_content.setTextColor(getResources().getColor(R.color.textcolor35));
            }

            holder.tv_content.setText(mList.get(position).getAcceptstation());
            holder.tv_time.setText(mList.get(position).getAccepttime());
            return view;
        }

        class Holder {
            public View circle;
            public TextView tv_content;
            public TextView tv_time;
            public View line_top;
        }
    }

    @Override
    public void setContent(SampleModel bean) {
        // The dialog is closed first so it also closes when the model has no logistics.
        hideDiaog();
        tv_recv_addr.setText("收货地址: " + bean.getAddress());
        tv_contact.setText("联系方式: " + bean.getPhone());
        tv_recv_person.setText("收货人: " + bean.getContacts());
        // Clearing happens before the null check, so a model without logistics leaves mList empty
        // and no new adapter is set.
        mList.clear();
        if (bean.getLogistics() == null)
            return;
        mList.addAll(bean.getLogistics());
        // A fresh adapter is set on each call instead of notifying an existing one.
        lv_wuliu.setAdapter(new MyAdapter());

    }

    @Override
    public void setPresenter(SampleDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Only the loading dialog is closed; msg is not displayed.
        hideDiaog();

    }
}
