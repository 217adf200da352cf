/*
 * Shows a screen whose tabs come from the category list fetched for the "id" intent extra, and
 * opens on the tab whose id matches that extra. onCreate reads the id once, wires a
 * ScrollIndicatorView and ViewPager through IndicatorViewPager while list_tag is still empty, and
 * then calls requestTitle. On success, list_tag is replaced with the returned list and the adapter
 * rebuilds its tabs and PlaceMarketDetailFragment pages. getSelectedIndex then picks the starting
 * tab, and the same response fills the title and time. StateLayout retries run requestTitle again,
 * and isActivie stops the callbacks from touching views after onDestroy.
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
import com.renleria.foodfluency.model.bean.MarketDetailTitleBean;
import com.renleria.foodfluency.model.net.HttpAsyncTask;
import com.renleria.foodfluency.model.net.NetUtils;
import com.renleria.foodfluency.model.net.utils.GsonUtil;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.ui.fragments.PlaceMarketDetailFragment;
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

/**
 * 产地行情第一层
 */
public class PlaceMarketDetailActivity extends BaseActivity {
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Both the tab strip and the pages index into this list, so it is changed only together with
     * notifyDataSetChanged.
     */
    List<MarketBean> list_tag = new ArrayList<>();
    int selected;
    String str_id;
    MyAdapter indcatorAdapter;
    private IndicatorViewPager indicatorViewPager;
    private boolean isActivie = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_market_detail);
        ViewColor.setColor(PlaceMarketDetailActivity.this, getResources().getColor(R.color.main_color));
        //初始化控件
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // Binding comes before initStateLayout and requestTitle, which use the bound views.
        unbinder = ButterKnife.bind(this);
        // Read once here, so retries reuse the same id for the request and for picking the
        // starting tab.
        str_id = getIntent().getStringExtra("id");
        // Nothing in this class assigns selected, so this logs its default of 0.
        L.d("selected","selected:"+selected);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        float unSelectSize = 14;
        float selectSize = 15;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff177f5e, 0xff353535).setSize(selectSize, unSelectSize));
        //其中this指的是继承自FragmentActivity的子类
        indicator.setScrollBar(new ColorBar(PlaceMarketDetailActivity.this, 0xff177f5e, 4));
        // Two pages on each side of the current one stay alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indcatorAdapter = new MyAdapter();
        // The adapter starts empty; tabs appear only after requestTitle fills list_tag.
        indicatorViewPager.setAdapter(indcatorAdapter);
        initStateLayout();
        requestTitle();
        // Until this is true, the request callbacks ignore results; onDestroy sets it back to
        // false.
        isActivie = true;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    private void initStateLayout() {
        stateLayout.showProgressView();
        // Error and empty taps both show progress and fetch again.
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

    //获取最顶部标签类别列表
    private void requestTitle() {
        NetUtils.getMarketCategoryList(new HttpAsyncTask.PostFormCompleteListener() {
            @Override
            public void onSuccess(String res) {
                if (isActivie) {
                    // An empty body shows the empty view. A non-empty body switches to content
                    // before parsing, and a null parse result then falls back to the empty view.
                    if (TextUtil.isEmpty(res)) {
                        stateLayout.showEmptyView();
                        return;
                    }
                    stateLayout.showContentView();
                    MarketDetailTitleBean model = GsonUtil.CommonJson(res, MarketDetailTitleBean.class);
                    if (model == null) {
                        stateLayout.showEmptyView();
                    } else {
                        // The tabs are replaced only when the list is non-empty; otherwise the old
                        // tabs remain.
                        if (model.getList() != null && model.getList().size() > 0) {
                            list_tag.clear();
                            list_tag.addAll(model.getList());
                            // The adapter is notified before setCurrentItem, so the pager already
                            // has the new page count when it jumps to the matched tab.
                            indcatorAdapter.notifyDataSetChanged();
                            indicatorViewPager.setCurrentItem(getSelectedIndex(), true);
                        }
                        if (!TextUtil.isEmpty(model.getName())) {
                            tv_title.setText(model.getName());
                        } else {
                            tv_title.setText("行情");
                        }

                        // A time of 0 or less hides tv_time entirely rather than leaving old text.
                        if (model.getTime() > 0) {
                            tv_time.setText(DateUtils.getDateStrSlashSpiltByLong(model.getTime()));
                        } else {
                            tv_time.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {
                if (isActivie) {
                    // The server's message is passed to the error view.
                    stateLayout.showErrorView(msg);
                }

            }
        }, PlaceMarketDetailActivity.this, str_id);
    }

    //获取被选中的标签index
    private int getSelectedIndex() {
        int index = 0;
        for (int i = 0; i < list_tag.size(); i++) {
            if (str_id.equals(list_tag.get(i).getId())) {
                index = i;
            }
        }
        return index;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so late responses skip all view updates.
        isActivie = false;
        super.onDestroy();
    }

    /**
     * For each position in list_tag, it supplies a tab view sized to that tab's text and a new
     * fragment that gets that tab's id.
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
                // The tab_top layout's root has to be a TextView for the cast below to work.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list_tag.get(position).getName());
            //字数不等宽
            int witdh = getTextWidth(textView);
            int padding = DensityUtils.dp2px(getApplicationContext(), 8);
            // The measured width is stretched by 1.3 and padded with 8dp. For example, 40px of
            // text with 8dp converting to 16px gives 68px.
            textView.setWidth((int) (witdh * 1.3f) + padding);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is built for each page request, and the tab's id is passed as its
            // "id" argument.
            PlaceMarketDetailFragment yearFragment = new PlaceMarketDetailFragment();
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
                // Right edge of the text's drawn bounds, which is the left offset plus the width;
                // a null view gives 0.
                iRet = rect.left + rect.width();
            }
            return iRet;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop its existing pages on notifyDataSetChanged and
            // build them again from the new list_tag.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
