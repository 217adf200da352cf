/*
 * Shows the call history as two tabs, calls made and calls received, in a pager under a scrolling
 * tab indicator. onCreate fills mList with the two fragments before MyAdapter is set, and
 * MyAdapter reads mList for the page count and pages and reads names for the tab titles, so both
 * arrays must keep the same order. The back button closes the screen.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.ui.fragments.CallInFragment;
import com.renleria.foodfluency.ui.fragments.CallOutFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录: calls made and calls received as two tabs.
 */
public class HistoryPhoneActivity extends BaseActivity {

    List<Fragment> mList;
    private IndicatorViewPager indicatorViewPager;
    /**
     * The order must match mList: index 0 is CallOutFragment, index 1 is CallInFragment.
     */
    String[] names = {"呼出", "呼入"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_phone);
        unbinder = ButterKnife.bind(this);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // mList must be filled before the adapter is set, since getCount and getFragmentForPage
        // read it and would throw on a null list.
        initFragments();
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF177F5E, 0xFF353535).setSize(15, 14));
        indicator.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));
        // Keeps both tabs alive while switching.
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new CallOutFragment());
        mList.add(new CallInFragment());
    }

    /**
     * This handler is wired by the ButterKnife.bind call in onCreate; BaseActivity.onDestroy
     * unbinds it after finish.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows mList alone, so a fragment added there also needs a title in
            // names.
            return mList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // The root of tab_top is cast to TextView below, so that layout's root must be a
                // TextView or the cast throws.
                convertView = LayoutInflater.from(HistoryPhoneActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // With two names, position 0 gets "呼出" and position 1 gets "呼入"; the modulo keeps the
            // index in range, so a third page at position 2 would repeat "呼出".
            textView.setText(names[position % names.length]);
            int padding = DensityUtils.dp2px(HistoryPhoneActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The same fragment instances from mList are handed out each time; no new fragment is
            // made per call.
            return mList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on a data change, so all
            // pages are rebuilt rather than kept.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

    }

}
