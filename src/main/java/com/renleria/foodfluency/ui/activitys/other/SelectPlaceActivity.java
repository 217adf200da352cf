/*
 * Hosts two tabbed pages for choosing a place, an import-wharf page and a domestic-origin page, in
 * a ViewPager with a scrolling tab indicator. onCreate binds views, builds the fragment list,
 * styles the indicator and then hands IndicatorViewPager an adapter over that list. Tab labels in
 * names line up by index with the fragments in mList. Picking a place is handled inside the
 * fragments, and iv_back simply closes the screen.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPlaceActivity extends BaseActivity {
    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;

    List<Fragment> mList;
    /**
     * names[i] labels page mList[i], so the order here must match the order in initFragments.
     */
    String[] names = {"进口码头", "国内产地"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        unbinder = ButterKnife.bind(this);
        tv_title.setText("地区");

        // Must run before the adapter is set below, because getCount and getFragmentForPage read
        // mList.
        initFragments();
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

        float unSelectSize = 14;
        float selectSize = 15;
        // The selected tab uses the first color at size 15 and unselected tabs use the second
        // color at size 14, and the bar beneath uses the selected color.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff177f5e, 0xff353535).setSize(selectSize, unSelectSize));
        indicator.setScrollBar(new ColorBar(this, 0xff177f5e, 4));

        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private void initFragments() {
        mList = new ArrayList<>();

        SelectWhartfFragment whartfFragment = new SelectWhartfFragment();
        mList.add(whartfFragment);

        SelectAreaFragment areaFragment = new SelectAreaFragment();
        mList.add(areaFragment);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPlaceActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside names even if the position exceeds its length.
            textView.setText(names[position % names.length]);
            int paddingH = DensityUtils.dp2px(SelectPlaceActivity.this, 10);
            textView.setPadding(paddingH, 0, paddingH, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as changed on
         * notifyDataSetChanged, so pages are taken again from getFragmentForPage.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
