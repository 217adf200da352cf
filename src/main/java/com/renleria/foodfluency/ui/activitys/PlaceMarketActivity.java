/*
 * Builds a screen of tabs over a ViewPager, with one PlaceMarketFragment page per category.
 * onCreate wires the indicator and adapter while list_tag is still empty, then calls requestTitle
 * to fetch data for the "id" intent extra. On success, list_tag is rebuilt as a leading "全部" tab
 * that carries that same id, followed by the returned categories, and the adapter is told to
 * rebuild its tabs and pages. StateLayout switches between progress, content, empty and error
 * views, and its retry taps call requestTitle again. The callbacks act only while mActivie is
 * true, and onDestroy clears it.
 */
package com.renleria.foodfluency.ui.activitys;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.model.bean.viewmodel.PlaceMarketModel;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.ui.fragments.PlaceMarketFragment;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;
import com.renleria.foodfluency.widget.statelayout.StateClickListener;
import com.renleria.foodfluency.widget.statelayout.StateLayout;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceMarketActivity extends BaseActivity {
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    PlaceMarketModel model;
    /**
     * Both the tab strip and the pages read this list by position, so it is changed only together
     * with a notifyDataSetChanged call.
     */
    List<MarketBean> list_tag = new ArrayList<>();
    List<View> mList;
    int selected;
    String str_id;
    MyAdapter indactorAdater;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_market);
        ViewColor.setColor(PlaceMarketActivity.this, getResources().getColor(R.color.main_color));
        //初始化控件
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // Binding has to happen before initStateLayout and requestTitle, because they use the
        // bound stateLayout, tv_title and tv_time.
        unbinder = ButterKnife.bind(this);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        float unSelectSize = 14;
        float selectSize = 15;
        // Selected tab text is size 15 and the other tabs are 14; the same green is also used for
        // the scroll bar below.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff177f5e, 0xff353535).setSize(selectSize, unSelectSize));
        //其中this指的是继承自FragmentActivity的子类
        indicator.setScrollBar(new ColorBar(this, 0xff177f5e, 4));
        // Keeps two pages on each side of the current one alive, so swiping between nearby
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter starts with an empty list_tag, so no tabs or pages exist until requestTitle
        // succeeds.
        indactorAdater = new MyAdapter();
        indicatorViewPager.setAdapter(indactorAdater);
        initStateLayout();
        requestTitle();
        mActivie = true;
    }

    private void initStateLayout() {
        stateLayout.showProgressView();
        // The error and empty states retry the same way, by showing progress and fetching again,
        // so either can be recovered with a tap.
        stateLayout.setStateClicListener(new StateClickListener() {
            @Override
            public void errorClick() {
                stateLayout.showProgressView();
                requestTitle();
            }

            @Override
            public void emptyClick() {
                stateLayout.showProgressView();
                requestTitle();
            }
        });
    }


    private void requestTitle() {
        stateLayout.showProgressView();
        // The id is read again from the intent on each retry; it is both the request parameter and
        // the id given to the leading tab.
        str_id = getIntent().getStringExtra("id");
        NetUtils.getMarketPlace(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (mActivie) {
                    // An empty body shows the error view with the "暂无数据" text, while a null parse
                    // result shows the empty view instead.
                    if (TextUtil.isEmpty(res)) {
                        stateLayout.showErrorView("暂无数据");
                        return;
                    }
                    model = GsonUtil.CommonJson(res, PlaceMarketModel.class);
                    if (model == null) {
                        stateLayout.showEmptyView();
                    } else {
                        stateLayout.showContentView();
                        // Tabs are rebuilt only when categories arrive; with none, the previous
                        // tabs stay. Example: intent id "5" with categories [A, B] gives three
                        // tabs: "全部" (id 5), A and B.
                        if (model.getCategory() != null && model.getCategory().size() > 0) {
                            list_tag.clear();
                            MarketBean bean = new MarketBean();
                            bean.setId(str_id);
                            bean.setName("全部");
                            list_tag.add(bean);
                            list_tag.addAll(model.getCategory());
                            // The adapter is notified first so the pager knows the new page count
                            // before it jumps to the first tab.
                            indactorAdater.notifyDataSetChanged();
                            selected = 0;
                            indicatorViewPager.setCurrentItem(selected, true);
                        }
                        if (!TextUtil.isEmpty(model.getName())) {
                            tv_title.setText(model.getName());
                        } else {
                            tv_title.setText("行情");
                        }
                        // A time of 0 or less leaves tv_time as it was, and so does a date string
                        // that formats to empty.
                        if (model.getTime() > 0) {
                            String date = DateUtils.getDateStrDotSpiltByLong(model.getTime());
                            if (!TextUtil.isEmpty(date)) {
                                tv_time.setText(date);
                            }
                        }

                    }
                }

            }

            @Override
            public void onError(String msg) {
                // Only the generic error view is shown; msg is not displayed.
                if (mActivie) {
                    stateLayout.showErrorView();
                }

            }
        }, PlaceMarketActivity.this, str_id);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so a response that arrives later skips all view updates.
        mActivie = false;
        super.onDestroy();
    }

    /**
     * For each position in list_tag, it supplies a tab view sized to that tab's text and a new
     * fragment that receives that tab's id.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {

            return list_tag.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The tab_top layout's root has to be a TextView, because convertView is cast to
                // one below.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list_tag.get(position).getName());
            //字数不等宽
            int witdh = getTextWidth(textView);
            int padding = DensityUtils.dp2px(getApplicationContext(), 8);
            // Text width is stretched by 1.3 and padded with 8dp. For example, text 40px wide with
            // 8dp converting to 16px gives 52 + 16 = 68px.
            textView.setWidth((int) (witdh * 1.3f) + padding);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A fresh fragment is made on every call. For position 0 its "id" argument is the
            // screen's own id, because of the leading tab.
            PlaceMarketFragment yearFragment = new PlaceMarketFragment();
            Bundle bundle = new Bundle();
            list_tag.get(position).getId();
            bundle.putString("id", list_tag.get(position).getId());
            yearFragment.setArguments(bundle);
            return yearFragment;
        }

        private int getTextWidth(TextView mTextView) {
            int iRet = 0;
            if (mTextView != null) {
                Rect rect = new Rect();
                String str = mTextView.getText().toString();
                Paint paint = mTextView.getPaint();
                paint.getTextBounds(str, 0, str.length(), rect);
                // Right edge of the drawn text bounds, which is the left offset plus the width; a
                // null view gives 0.
                iRet = rect.left + rect.width();
            }
            return iRet;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so after notifyDataSetChanged the
            // pages are rebuilt from the new list_tag instead of keeping fragments built from the
            // old one.
            return PagerAdapter.POSITION_NONE;
        }


    }
}
