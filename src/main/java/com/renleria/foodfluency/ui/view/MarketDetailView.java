/*
 * Displays one market item's details. These are a price header with a min/max range, unit, trend,
 * review and publish date, plus an optional list of detail rows. The view takes its title from the
 * launching Activity's intent and shows a progress dialog until the presenter calls setContent or
 * showError. setContent fills the header, chooses a rising, flat or falling style from the trend's
 * sign, and feeds the detail rows to the inner adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.MarketItemB;
import com.renleria.foodfluency.model.bean.viewmodel.MarketDetailB;
import com.renleria.foodfluency.presenter.contract.MarketDetailContract;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarketDetailView extends RootView implements MarketDetailContract.View {
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.tv_max)
    TextView tv_max;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.lv_market)
    ExpandListView lv_market;
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_price_unit)
    TextView tv_price_unit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price_class)
    TextView tv_price_class;
    @BindView(R.id.tv_detail_dir)
    TextView tv_detail_dir;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    /**
     * Backing list for MyAdapter, refilled in place by setContent before a new adapter is
     * attached.
     */
    List<MarketItemB> list_market = new ArrayList<>();
    Activity activity;
    MarketDetailContract.Presenter mPresenter;

    public MarketDetailView(Context context) {
        super(context);
        init();
    }

    public MarketDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // The cast requires this view to be created with an Activity context; initView and
        // onClickBack both use that Activity.
        activity = (Activity) mContext;
        inflate(mContext, R.layout.view_market_detail, this);
        unbinder = ButterKnife.bind(this);
        mActive = true;
        initView();
    }

    private void initView() {
        showDialog();
        // The title comes from the "title" string extra of the Activity's intent.
        String title = activity.getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        activity.finish();
    }

    @Override
    public void setContent(MarketDetailB bean) {
        hideDiaog();
        if (mActive) {
            tv_min.setText(bean.getHead().getMinPrice());
            tv_max.setText(bean.getHead().getMaxPrice());
            tv_price_unit.setText(bean.getHead().getPriceUnit());
            tv_unit.setText(bean.getHead().getPriceUnit());
            if(bean.getHead()!=null && !TextUtil.isEmpty(bean.getHead().getPriceDetail())){
                tv_price_class.setText(bean.getHead().getPriceDetail());
            }else{
                tv_price_class.setText("");
            }
            // The sign of the trend picks the label, colour and arrow icon. Zero hides the number
            // and unit, and either non-zero case shows them again.
            if (bean.getHead().getTrend() > 0) {
                tv_num.setVisibility(View.VISIBLE);
                tv_unit.setVisibility(View.VISIBLE);
                tv_jj.setText("上涨");
                tv_jj.setTextColor(getResources().getColor(R.color.red));
                tv_num.setTextColor(getResources().getColor(R.color.red));
                tv_unit.setTextColor(getResources().getColor(R.color.red));
                iv_down.setImageResource(R.mipmap.ic_up);
            } else if (bean.getHead().getTrend() == 0) {
                tv_jj.setText("持平");
                iv_down.setImageResource(R.mipmap.ic_line);
                tv_unit.setVisibility(View.GONE);
                tv_jj.setTextColor(getResources().getColor(R.color.textcolor35));
                tv_num.setVisibility(View.GONE);
            } else if (bean.getHead().getTrend() < 0) {
                tv_jj.setText("降价");
                tv_num.setVisibility(View.VISIBLE);
                tv_unit.setVisibility(View.VISIBLE);
                tv_jj.setTextColor(getResources().getColor(R.color.main_color));
                tv_unit.setTextColor(getResources().getColor(R.color.main_color));
                tv_num.setTextColor(getResources().getColor(R.color.main_color));
                iv_down.setImageResource(R.mipmap.ic_down);
            }
            // Shows the size of the change without its sign, e.g. a trend of -3 shows "3", with
            // the direction carried by the label and icon.
            tv_num.setText("" + Math.abs(bean.getHead().getTrend()));
            tv_review.setText(bean.getHead().getReview());
            String time = bean.getHead().getPublishTime();
            Date date = null;
            // An empty publish time shows a single space. Otherwise the time is parsed and
            // reformatted with DEFAULT_DATE_PATTERN.
            if (TextUtil.isEmpty(time)) {
                tv_date.setText(" ");
            } else {
                try {
                    date = DateUtils.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String str = DateUtils.getDateStr(DateUtils.DEFAULT_DATE_PATTERN, date);
                tv_date.setText(str);
            }
            // A null or empty detail list hides both the list and its heading. Otherwise the rows
            // are copied into list_market and a fresh MyAdapter is set.
            if (bean.getDetail() == null || bean.getDetail().size() == 0) {
                lv_market.setVisibility(View.GONE);
                tv_detail_dir.setVisibility(View.GONE);
            } else {
                lv_market.setVisibility(View.VISIBLE);
                tv_detail_dir.setVisibility(View.VISIBLE);
                list_market.clear();
                list_market.addAll(bean.getDetail());
                lv_market.setAdapter(new MyAdapter());
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Sets the inherited isShutDown flag to false before the normal detach runs.
        isShutDown = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void setPresenter(MarketDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        hideDiaog();
        // Dismisses the dialog and shows the network error through DialogUtils, using rl_head as
        // the anchor view.
        DialogUtils.showNetError(msg, getContext(), rl_head);

    }

    /**
     * Adapter over list_market: each row shows the item's name and its content text, and an item's
     * id is its position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_market.size();
        }

        @Override
        public Object getItem(int position) {
            return list_market.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Inflates a row only when no recycled view is offered and caches its two TextViews in
            // a Holder tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_market_detail, null);
                holder = new Holder();
                holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            } else {
                holder = (Holder)convertView.getTag();
            }
            holder.tv_price.setText(list_market.get(position).getContent());
            holder.tv_name.setText(list_market.get(position).getName());
            return convertView;
        }

        class Holder {
            public TextView tv_name;
            public TextView tv_price;
        }
    }
}
