/*
 * Shows one market's price detail in a recycler list whose two header views carry today's price
 * and a min/max price line chart with a per-period price list. lazyFetchData reads the market id
 * and calls requestRefresh, and requestData's response is parsed into a MarketDetailModel that
 * showContent spreads over the headers. The week, month and quarter tabs call requestPos, which
 * refetches only the chart series and redraws it through setChartData. list_pos is shared by the
 * chart data and the tap listener, which reads the bean at the tapped x index. Network callbacks
 * check isActivie before touching views.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseFragment;
import com.renleria.foodfluency.model.bean.MarketPosBean;
import com.renleria.foodfluency.model.bean.MarketPosListBean;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.bean.viewmodel.MarketDetailModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.adapter.MarketDetailAdapter;
import com.renleria.foodfluency.ui.adapter.PlaceMarketAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.rollviewpager.Util;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the two header views; it implements the load-more callback, but onLoadMore does nothing
 * and mPage is only reset by requestRefresh.
 */
public class PlaceMarketDetailFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    private int mPage;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.rv)
    EasyRecyclerView rv;
    PlaceMarketAdapter mAdapter;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private boolean isRefreshing = false;
    View marketheader;
    ImageView iv_history_market;
    TextView tv_today_price;
    TextView tv_state;
    TextView tv_today_date;
    View chartHeader;
    LineChart chart;
    ExpandableTextView tv_comment;
    TextView tv_week;
    TextView tv_quartor;
    TextView tv_month;
    LinearLayout ll_state;
    TextView tv_max;
    TextView tv_min;
    TextView tv_updown;
    TextView tv_date;
    TextView tv_correct;
    ExpandListView lv_item;
    /**
     * Chart points in display order; the x value of each chart entry is its index here, so it must
     * be replaced only together with a redraw.
     */
    private List<MarketPosBean> list_pos = new ArrayList<>();
    /**
     * Backing list owned by detailAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    List<MarketPriceBean> list_price;
    MarketDetailAdapter detailAdapter;
    /**
     * Market id from the fragment arguments, sent with every request and passed to the history and
     * correction screens.
     */
    String str_id;
    private List<NewsBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_place_market;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        isActivie = true;
        initRecyerView();
        initMarketHeader();
        initChartHeader();
        initStateLayout();

    }

    private void initStateLayout() {
        // Both the error and the empty view retry by showing progress and starting a full refresh.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }

            @Override
            public void emptyClick() {
                stateLayout.showProgressView();
                stateLayout.showProgressView();
                requestRefresh();
            }
        });
    }

    private void initMarketHeader() {
        // Inflated with no parent and handed to the adapter as a fixed header, so the same view
        // instance is reused on every bind.
        marketheader = LayoutInflater.from(getContext()).inflate(R.layout.layout_market_place_detail_header, null);
        iv_history_market = (ImageView) marketheader.findViewById(R.id.iv_history_market);
        tv_today_price = (TextView) marketheader.findViewById(R.id.tv_today_price);
        tv_state = (TextView) marketheader.findViewById(R.id.tv_state);
        tv_today_date = (TextView) marketheader.findViewById(R.id.tv_today_date);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return marketheader;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        iv_history_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2MarketHitoryActivity(getContext(), str_id);
            }
        });

    }

    /**
     * Builds the chart header: the range tabs, the tap-detail row, the per-period price list and
     * the correction link.
     */
    private void initChartHeader() {
        chartHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_market_place_detail_chart, null);
        chart = (LineChart) chartHeader.findViewById(R.id.chart_market);
        chart.setTouchEnabled(true);
        chart.enableScroll();
        tv_comment = (ExpandableTextView) chartHeader.findViewById(R.id.tv_comment);
        ll_comment = (LinearLayout) chartHeader.findViewById(R.id.ll_comment);
        tv_week = (TextView) chartHeader.findViewById(R.id.tv_week);
        tv_quartor = (TextView) chartHeader.findViewById(R.id.tv_quarter);
        tv_month = (TextView) chartHeader.findViewById(R.id.tv_month);
        ll_state = (LinearLayout) chartHeader.findViewById(R.id.ll_state);

        tv_max = (TextView) chartHeader.findViewById(R.id.tv_max);
        tv_min = (TextView) chartHeader.findViewById(R.id.tv_min);
        tv_updown = (TextView) chartHeader.findViewById(R.id.tv_updown);
        tv_date = (TextView) chartHeader.findViewById(R.id.tv_date);
        tv_correct = (TextView) chartHeader.findViewById(R.id.tv_correct);
        lv_item = (ExpandListView) chartHeader.findViewById(R.id.lv_item);
        tv_today_time = (TextView) chartHeader.findViewById(R.id.tv_today_time);

        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return chartHeader;
            }

            @Override
            public void onBindView(View headerView) {

                ((ViewGroup) headerView).requestDisallowInterceptTouchEvent(true);
            }
        });

        initChart();

        // Each range tab highlights itself, clears the other two and asks for that many days of
        // data: 7, 30 or 90.
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_week.setBackgroundResource(R.drawable.bg_tag_market_pos);
                tv_quartor.setBackgroundResource(R.color.background_white);
                tv_month.setBackgroundResource(R.color.background_white);
                requestPos(7);
            }
        });

        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_week.setBackgroundResource(R.color.background_white);
                tv_quartor.setBackgroundResource(R.color.background_white);
                tv_month.setBackgroundResource(R.drawable.bg_tag_market_pos);
                requestPos(30);
            }
        });

        tv_quartor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_week.setBackgroundResource(R.color.background_white);
                tv_quartor.setBackgroundResource(R.drawable.bg_tag_market_pos);
                tv_month.setBackgroundResource(R.color.background_white);
                requestPos(90);
            }
        });

        // The max/min/date detail row stays hidden until a chart point is selected.
        ll_state.setVisibility(View.GONE);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.d("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
                ll_state.setVisibility(View.VISIBLE);
                // Entries are created with x equal to their list index, so either line's tapped
                // point maps back to the same MarketPosBean. For example, tapping the third point
                // gives x = 2.0 and list_pos.get(2).
                int index = (int) e.getX();
                MarketPosBean bean = list_pos.get(index);

                tv_max.setText("最高价: " + bean.getMax() + bean.getPriceUnit());
                tv_min.setText("最低价: " + bean.getMin() + bean.getPriceUnit());
                tv_date.setText(DateUtils.getDateStrSlashSpiltByLong(bean.getTime()));
            }

            @Override
            public void onNothingSelected() {
                ll_state.setVisibility(View.GONE);
            }
        });

        list_price = new ArrayList<>();
        detailAdapter = new MarketDetailAdapter(list_price, getContext());

        lv_item.setAdapter(detailAdapter);

        tv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtil.go2CorrectMarketActivity(getContext(), str_id);

            }
        });

    }

    private void initChart() {

        // no description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // Passing null clears any existing highlight.
        chart.highlightValues(null);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);

        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(true);

        chart.getAxisRight().setEnabled(false);
        // add a nice and smooth animation
        chart.animateX(2500);

        Legend l = chart.getLegend();

        l.setForm(Legend.LegendForm.LINE);

    }

    /**
     * Builds one month-day label per point from each bean's time, in the same order as the
     * entries.
     */
    List<String> getXAxisxLabels(List<MarketPosBean> list) {

        List<String> labels = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            String str = DateUtils.getMonthDay(list.get(i).getTime());
            labels.add(str);

        }

        return labels;
    }


    private void setXaxisLabes(List<MarketPosBean> list) {

        XAxis xAxis = chart.getXAxis();
        // Forces one label slot per point so the labels line up with the entry indexes.
        xAxis.setLabelCount(list.size(), true);

        final List<String> xLabels = getXAxisxLabels(list);

        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // Labels are drawn only when there are at most 7 points; the 7-day range shows dates,
        // while the 30 and 90 day ranges hide them.
        if (xLabels.size() <= 7) {

            xAxis.setDrawLabels(true);

        } else {

            xAxis.setDrawLabels(false);

        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The axis asks for float positions; the value is truncated to an index, and
                // anything outside 0..size-1 gets a blank label. For example, with 7 labels, 6.0
                // gives the last date and 7.0 gives " ".
                int index = (int) value;

                if (index >= xLabels.size()) {
                    return " ";
                } else {
                    if (index >= 0 && index <= xLabels.size() - 1) {

                        return xLabels.get((int) value);
                    } else {

                        return " ";
                    }

                }
            }
        });
    }



    /**
     * Fixes the left axis to the server's price bounds, with extra room below the minimum equal to
     * a fifth of the range. For example, min 2.0 and max 3.0 give an axis from 1.8 to 3.0, with 5
     * forced labels.
     */
    private void setYXaxisLabels(List<MarketPosBean> list,double miniPrice,double maxPrice) {


        double delta = maxPrice - miniPrice;


        int step = 1;
        while (true) {
            if (step <= 5 && !(delta - step * 0.2 < 0)) {
                step++;

            } else {
                break;
            }

        }


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum((float) maxPrice);
        leftAxis.setAxisMinimum((float) (miniPrice - (maxPrice - miniPrice) / (5.0)));
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * Rebuilds both series from the list, with x as the index and the bean's min or max as y, then
     * applies the axis setup before attaching data.
     */
    private void setChartData(List<MarketPosBean> list,double miniPrice,double maxPrice) {
        chart.clear();
        ArrayList<Entry> values_min = new ArrayList<Entry>();
        ArrayList<Entry> values_max = new ArrayList<Entry>();

        for (int i = 0; i < list.size(); i++) {

            values_min.add(new Entry(i, (float) list.get(i).getMin()));
            values_max.add(new Entry(i, (float) list.get(i).getMax()));
        }
        setXaxisLabes(list);
        setYXaxisLabels(list,miniPrice,maxPrice);

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            // Dataset order follows the add order below: index 0 is the max line and index 1 the
            // min line.
            LineDataSet set_min = (LineDataSet) chart.getData().getDataSetByIndex(1);
            set_min.setValues(values_min);

            LineDataSet set_max = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set_max.setValues(values_max);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {

            // create a dataset and give it a type
            LineDataSet set_min = new LineDataSet(values_min, "最低价");
            LineDataSet set_max = new LineDataSet(values_max, "最高价");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // Point circles are drawn only up to 30 points; a 90-day series is drawn as bare
            // lines.
            if (values_min.size() > 30) {
                setLineProperity(set_min, R.color.main_color, false);
                setLineProperity(set_max, R.color.red, false);
            } else {
                setLineProperity(set_min, R.color.main_color, true);
                setLineProperity(set_max, R.color.red, true);
            }

            // The max set is added first, which is why the update branch reads it at index 0.
            dataSets.add(set_max);
            dataSets.add(set_min);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }

    }

    /**
     * lineColor is a color resource id, resolved here and used for both the line and its circles.
     */
    private void setLineProperity(LineDataSet set, int lineColor, boolean isDrawableCircles) {

        set.setDrawIcons(false);

        set.setMode(LineDataSet.Mode.LINEAR);
        set.setColor(getResources().getColor(lineColor));
        set.setDrawCircles(isDrawableCircles);
        set.setCircleColor(getResources().getColor(lineColor));

        // line thickness and point size
        set.setLineWidth(2.5f);
        set.setCircleRadius(3f);

        //set the filled area
        set.setDrawFilled(true);

        set.setDrawValues(false);

        // draw points as solid circles
        set.setDrawCircleHole(false);

        set.setValueTextSize(9f);

        // customize legend entry
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);

    }

    TextView tv_today_time;
    LinearLayout ll_comment;

    private void initRecyerView() {
        // Creates mAdapter, which initView needs before the header builders run. The divider is
        // half a dip high and is not drawn around the header views.
        mAdapter = new PlaceMarketAdapter(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerDecoration itemDecoration = new DividerDecoration(getContext().getResources().getColor(R.color.divider_color), Util.dip2px(getContext(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapterWithProgress(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    protected void lazyFetchData() {

        // Arguments must contain "id"; the id is read here, before any request that uses it.
        str_id = getArguments().getString("id");

        stateLayout.showProgressView();

        requestRefresh();

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Fills the headers from a parsed response. The chart and the price list are replaced only
     * when their lists are non-empty, so an empty section keeps the data it showed before.
     */
    public void showContent(MarketDetailModel model) {
        isRefreshing = false;

        mAdapter.clear();
        mList.clear();
        DialogUtils.canceDialog();

        DialogUtils.dismissNetError();

        if (isActivie) {

            MarketPriceBean today = model.getToday();

            if (today != null) {

                // Builds "min-max" followed by the unit, with a single space when the unit is
                // empty. For example, min 2.5 and max 3.0 give "2.5-3.0" plus the unit.
                StringBuffer todayPrice = new StringBuffer();
                todayPrice.append(today.getMin() + "-");
                todayPrice.append(today.getMax() + "");

                String priceUnit;
                if (!TextUtil.isEmpty(today.getPriceUnit())) {

                    priceUnit = today.getPriceUnit();
                } else {
                    priceUnit = " ";
                }
                todayPrice.append(priceUnit);

                tv_today_price.setText(todayPrice.toString());


                StringBuffer priceState = new StringBuffer();
                // The sign of the trend picks the rise, flat or fall label, and the absolute value
                // is shown after it. For example, a trend of -0.4 gives "降价0.4" plus the unit.
                double priceAbs = Math.abs(today.getTrend());

                if (today.getTrend() > 0) {
                    priceState.append("涨价" + priceAbs).append(priceUnit);
                } else if (today.getTrend() == 0) {
                    priceState.append("持平" + priceAbs + priceUnit);
                } else {
                    priceState.append("降价" + priceAbs + priceUnit);
                }

                tv_state.setText(priceState.toString());
            }


            if (!TextUtil.isEmpty(model.getReview())) {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getReview());
            } else {
                ll_comment.setVisibility(View.GONE);
            }


            if (model.getSpot() != null && model.getSpot().getList() != null && model.getSpot().getList().size() > 0) {


                list_pos.clear();

                list_pos.addAll(model.getSpot().getList());

                setChartData(list_pos,model.getSpot().getMinPrice(),model.getSpot().getMaxPrice());

            }

            if (model.getList() != null && model.getList().size() > 0) {

                list_price.clear();
                list_price.addAll(model.getList());
                detailAdapter.notifyDataSetChanged();

            }


            // A positive timestamp is split into a date part and a time part. Any result other
            // than exactly two parts falls back to the plain title and a blank update time.
            if (today != null && today.getTime() > 0) {

                String[] strs = DateUtils.getDateAndTime(today.getTime());

                if (strs != null && strs.length == 2) {

                    tv_today_date.setText("本期价格(" + strs[0] + ")");
                    tv_today_time.setText("【最后更新时间:" + strs[1] + "】");
                } else {

                    tv_today_date.setText("本期价格");
                    tv_today_time.setText(" ");
                }
            } else {

                tv_today_date.setText("本期价格");
                tv_today_time.setText(" ");
            }

        }
    }

    public void showError(String msg) {

        // Ignored once the view is destroyed. Otherwise it stops the dialog and the refresh
        // spinner and shows the message in the error view.
        if (isActivie) {
            DialogUtils.canceDialog();

            isRefreshing = false;
            EasyRecyclerUtils.setRefreshState(rv, false);

            if (stateLayout != null) {
                stateLayout.showErrorView(msg);

            }
        }

    }

    /**
     * 第一次进入处理
     */
    public void requestRefresh() {
        // Resets paging before the full detail request.
        mPage = 0;
        requestData();
    }

    /**
     * Refetches only the chart series for the chosen number of days, sent as a string, and leaves
     * the other header content as it is.
     */
    private void requestPos(int days) {

        DialogUtils.showProgressDialog(getContext());

        NetUtils.getMarketPos(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                // The dialog is closed before the activity check so it does not stay open when the
                // view has gone.
                DialogUtils.canceDialog();
                if (!isActivie) {
                    return;
                }
                if (TextUtil.isEmpty(res)) {
                    ToastUtil.error(getContext(), "暂无数据");
                } else {
                    // The list replaces list_pos only when it parses to a non-empty list;
                    // otherwise the old chart stays.
                    MarketPosListBean bean = GsonUtil.CommonJson(res, MarketPosListBean.class);
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {

                        list_pos.clear();

                        list_pos.addAll(bean.getList());

                        setChartData(list_pos,bean.getMinPrice(),bean.getMaxPrice());

                    }
                }

            }

            @Override
            public void onError(String msg) {
                DialogUtils.canceDialog();
                ToastUtil.error(getContext(), msg);
            }
        }, getContext(), str_id, days + "");

    }


    private void requestData() {

        //开始访问
        NetUtils.getNewMarketDetail(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {

                if (isActivie) {

                    // An empty response and one that fails to parse both lead to the empty view,
                    // whose click retries.
                    if (TextUtil.isEmpty(res)) {
                        stateLayout.showEmptyView();
                    } else {

                        MarketDetailModel model = GsonUtil.CommonJson(res, MarketDetailModel.class);

                        if (model == null) {

                            stateLayout.showEmptyView();
                        } else {
                            // The content view is shown before the headers are filled.
                            stateLayout.showContentView();
                            showContent(model);
                        }
                    }
                }


            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }
        }, getContext(), str_id);

    }

    /**
     * Repeats the detail request without resetting mPage or showing progress.
     */
    public void getContent() {

        requestData();
    }


    /**
     * Set to true when the view is created and to false when it is destroyed. Network callbacks check it before touching views
     * that may no longer be shown.
     */
    public boolean isActivie = true;

    @Override
    public void onDestroyView() {
        // Cleared before the view goes away so that callbacks arriving later skip their view
        // updates.
        isActivie = false;
        super.onDestroyView();
    }
}
