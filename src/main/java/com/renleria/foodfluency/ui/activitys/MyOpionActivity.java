/*
 * Shows the user's intent orders in two tabs, one for sent lists and one for received lists.
 * onCreate fills mList before the adapter is attached, because the adapter reads mList for its
 * count and its pages. Tab labels come from names by position, so names must stay in the same
 * order as mList. Only the back button goes through ButterKnife, and no request is made here.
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
import com.renleria.foodfluency.ui.fragments.RecvOpionListFragment;
import com.renleria.foodfluency.ui.fragments.SendOpionListFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的意向单
 */
public class MyOpionActivity extends BaseActivity {

    List<Fragment> mList;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Index 0 labels the sent list and index 1 labels the received list, matching the order
     * fragments are added in initFragments.
     */
    String[] names = {"已发送的意向单", "已收到的意向单"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opion);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        initFragments();
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF177F5E, 0xFF353535).setSize(15, 14));
        indicator.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        //设置适配器
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        finish();
    }


    /**
     * Creates new fragment instances every time it is called, and onCreate calls it once per
     * activity instance.
     */
    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new SendOpionListFragment());
        mList.add(new RecvOpionListFragment());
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
                convertView = LayoutInflater.from(MyOpionActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Position 1 gives 1 % 2 = 1, which selects the label for the received list.
            textView.setText(names[position % names.length]);
            int padding = DensityUtils.dp2px(MyOpionActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces pages to be rebuilt, not reused, whenever the pager's data changes.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

    }
}
