/*
 * Backs a screen of historical market prices built around a calendar. Month changes in the
 * calendar ask the presenter for that month's data through requestData, and the presenter answers
 * through setContent or showError. setContent caches the models in two index-aligned lists: price
 * entries and the calendar days they belong to. The calendar's event decorator then marks those
 * days. Selecting a date looks the day up in the cached lists to fill the price header and the
 * history list, with no new request. cur_month and cur_year record the last month requested, so
 * the retry buttons on the state layout reload the same month.
 */
package com.renleria.foodfluency.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.RootView;
import com.renleria.foodfluency.model.bean.MarketPriceBean;
import com.renleria.foodfluency.model.bean.viewmodel.HistroyMarketModel;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.presenter.contract.HistoryMarketContract;
import com.renleria.foodfluency.ui.adapter.MarketHistoryAdapter;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.StringUtils;
import com.renleria.foodfluency.widget.calendar.CalendarDay;
import com.renleria.foodfluency.widget.calendar.CalendarUtils;
import com.renleria.foodfluency.widget.calendar.EventDecorator;
import com.renleria.foodfluency.widget.calendar.MaterialCalendarView;
import com.renleria.foodfluency.widget.calendar.OnDateSelectedListener;
import com.renleria.foodfluency.widget.calendar.OnMonthChangedListener;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.DateUtil;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryMarketView extends RootView implements HistoryMarketContract.View {
    @BindView(R.id.calendar)
    MaterialCalendarView calendarView;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select_calendar)
    TextView tv_select_calendar;
    @BindView(R.id.tv_dayofweek)
    TextView tv_dayofweek;
    @BindView(R.id.tv_price_title)
    TextView tv_price_title;
    /**
     * Backing list of historyAdapter: it is cleared and refilled in place and then
     * notifyDataSetChanged is called, so the adapter keeps seeing this same instance.
     */
    List<MarketPriceBean> histroyList = new ArrayList<>();
    /**
     * list_markets and list_calendarDay are parallel. Index i of each comes from element i of the
     * last non-empty model, so a day's index in list_calendarDay selects its prices in
     * list_markets.
     */
    List<HistroyMarketModel> list_markets = new ArrayList<>();
    List<CalendarDay> list_calendarDay = new ArrayList<>();
    MarketHistoryAdapter historyAdapter;
    HistoryMarketContract.Presenter mPresenter;
    /**
     * Set once when the calendar is set up. It supplies the default header and is the reference
     * point for deciding which months get requested.
     */
    CalendarDay today;
    EventDecorator decorator;
    List<HistroyMarketModel> model;
    /**
     * cur_month is 1-based (1 to 12), unlike CalendarDay.getMonth(), and together with cur_year it
     * names the month the retry buttons reload.
     */
    int cur_month;
    int cur_year;
    /**
     * Lets only the first successful setContent fill the header for today, so later month loads do
     * not overwrite the date the user selected.
     */
    private boolean isFirst=true;

    public HistoryMarketView(Context context) {
        super(context);
        init();
    }

    public HistoryMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating must come before ButterKnife.bind because binding looks up views by id in the
     * inflated layout; initView then depends on those bound fields.
     */
    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.view_history_market, this);
        unbinder = ButterKnife.bind(this);
        initView();
        mActive = true;
    }

    private void initView() {
        // The progress state stays up until setContent or showError switches the state layout.
        showProgressView(stateLayout);
        tv_title.setText("历史行情");
        initStateLayout();
        initCalendarView();
        historyAdapter = new MarketHistoryAdapter(histroyList, getContext());
        lv_history.setAdapter(historyAdapter);
    }
    private void initCalendarView() {
        today = new CalendarDay(new Date());
        // getMonth() is zero-based, hence the +1; for a March date it returns 2 and cur_month
        // becomes 3.
        cur_month = today.getMonth() + 1;
        cur_year = today.getYear();
        setCalendarTitle(today.getCalendar());
        // The decorator starts with a reference to list_calendarDay (initially empty). setContent
        // later hands it the filled list and redraws the decorators.
        decorator = new EventDecorator(getResources().getColor(R.color.red), list_calendarDay);
        calendarView.addDecorator(decorator);
        calendarView.setCurrentDate(new Date());
        calendarView.setTileHeight(0);
        calendarView.setTopBarVisible();
        calendarView.setDateSelected(today, true);
        calendarView.setSelectionColor(getResources().getColor(R.color.main_color));
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                setCalendarTitle(date.getCalendar());
                // Data is requested only when CalendarDay.compareCalendarDay(today, date) returns
                // zero or more; otherwise only the title changes.
                if (CalendarDay.compareCalendarDay(today, date) >= 0) {
                    String month = "";
                    // Builds the two-digit, 1-based month string: getMonth() 2 gives "03", while
                    // getMonth() 9 skips the padding and gives "10".
                    if (date.getMonth() < 9) {
                        month = "0" + (date.getMonth() + 1);
                    } else {
                        month = "" + (date.getMonth() + 1);
                    }
                    cur_month = date.getMonth() + 1;
                    cur_year = date.getYear();
                    requestData(month, "" + date.getYear());
                }
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Selection uses only cached data: the header and the list come from whatever
                // setContent stored last.
                setCalendarTitle(date.getCalendar());
                setHeaderData(date);
            }
        });
    }

    private void initStateLayout() {
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                showProgressView(stateLayout);
                // Reloads the remembered month with the same padding rule, e.g. cur_month 3 sends
                // "03" and cur_month 11 sends "11". emptyClick below does the same.
                mPresenter.onRefresh((cur_month < 10 ? "0" : "") + cur_month, "" + cur_year);
            }

            @Override
            public void emptyClick() {
                showProgressView(stateLayout);
                mPresenter.onRefresh((cur_month < 10 ? "0" : "") + cur_month, "" + cur_year);
            }
        });
    }

    private void setCalendarTitle(Calendar calendar) {
        String name = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
        tv_select_calendar.setText(name);
        tv_dayofweek.setText(CalendarUtils.getDayOfWeekStr(calendar));
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    private void setHeaderData(CalendarDay date) {
        // Linear search for the selected day. It relies on CalendarDay.equals, and the first match
        // wins if a day appears twice.
        int pos = -1;
        for (int i = 0; i < list_calendarDay.size(); i++) {
            if (list_calendarDay.get(i).equals(date)) {
                pos = i;
                break;
            }
        }
        L.d("History", "index" + pos + " date:" + date.toString() + " list size:" + list_calendarDay.size());
        Date d = date.getDate();
        String strdate = DateUtils.getDateStr(DateUtils.DEFAULT_DATE_PATTERN, d);
        tv_price_title.setText("当日价格" + "(" + strdate + ")");
        // With no entry for that day, a placeholder replaces the price and the history list is
        // emptied.
        if (pos == -1) {
            tv_price.setText("暂无价格");
            histroyList.clear();
            historyAdapter.notifyDataSetChanged();
        } else {
            StringBuilder sb = new StringBuilder();
            // For min 2 and max 3 the text is "2-3", followed by the price unit only when that
            // unit is non-empty.
            sb.append(list_markets.get(pos).getMin() + "-" + list_markets.get(pos).getMax());
            if (!TextUtil.isEmpty(list_markets.get(pos).getPriceUnit())) {
                sb.append(list_markets.get(pos).getPriceUnit());
            }
            tv_price.setText(sb.toString());
            if (list_markets.get(pos).getList() != null && list_markets.get(pos).getList().size() > 0) {
                histroyList.clear();
                histroyList.addAll(list_markets.get(pos).getList());
                historyAdapter.notifyDataSetChanged();
            } else {
                histroyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setContent(final List<HistroyMarketModel> model) {
        hideDiaog();
        this.model = model;
        if (model == null) {
            showEmptyView(stateLayout);
        } else {
            showContentView(stateLayout);
            list_markets.clear();
            list_calendarDay.clear();
            if (model != null && model.size() > 0) {
                list_markets.addAll(model);
                list_calendarDay.addAll(covertTimesToCalendarDays(model));
                // Waits about 500 ms on a background thread, then returns to the UI thread to hand
                // the decorator the refreshed days and redraw.
                new AsyncTask<String, String, List<CalendarDay>>() {

                    @Override
                    protected List<CalendarDay> doInBackground(String... params) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return list_calendarDay;
                    }

                    @Override
                    protected void onPostExecute(List<CalendarDay> calendarDays) {
                        // Skips touching the calendar when the view is no longer active by the
                        // time the delay ends.
                        if (mActive) {
                            decorator.setDates(list_calendarDay);
                            calendarView.invalidateDecorators();
                        }
                    }
                }.execute();
            }
            if(isFirst){
                setHeaderData(today);//设置默认头部价格
                isFirst=false;
            }
        }
    }

    //转化行情数组
    private List<CalendarDay> covertTimesToCalendarDays(List<HistroyMarketModel> list) {
        // Converts each model's time in order, so the result stays index-aligned with the models
        // and with list_markets.
        List<CalendarDay> calendarDays = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            long time = list.get(i).getTime();
            CalendarDay calendarDay = convertLongToCalendarDay(time);
            calendarDays.add(calendarDay);
        }
        return calendarDays;
    }

    /**
     * The long is treated as milliseconds since the epoch, as java.util.Date expects.
     */
    private CalendarDay convertLongToCalendarDay(long times) {
        Date date = new Date(times);
        CalendarDay calendarDay = new CalendarDay(date);
        return calendarDay;
    }


    private void setClendarDecotractors(List<CalendarDay> list) {
    }


    /**
     * Shows a progress dialog before the presenter call. setContent and showError both dismiss it
     * through hideDiaog.
     */
    private void requestData(String month, String year) {
        DialogUtils.showProgressDialog(getContext());
        mPresenter.getContent(month, year);
    }

    @Override
    public void setPresenter(HistoryMarketContract.Presenter presenter) {
        // Rejects a null presenter through StringUtils.checkNotNull, since the retry handlers and
        // requestData call mPresenter without checking it.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showError(String msg) {
        // Shows the error state with the message, then dismisses any progress dialog still open
        // from requestData.
        showErrorView(stateLayout, msg);
        hideDiaog();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        ((Activity)getContext()).finish();
    }
    @Override
    protected void onDetachedFromWindow() {
        // Clears the history-market entry held by SPUtils before the normal detach runs.
        SPUtils.clearHistoryMarket(getContext());
        super.onDetachedFromWindow();
    }

}
