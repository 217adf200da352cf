/*
 * Shows the user's supply listings as three swipeable tabs, with a back button and a button to
 * release a new supply. onCreate binds the click handlers, fills mList, styles the scroll
 * indicator and then gives IndicatorViewPager an adapter. That adapter reads mList and names
 * straight from the activity, so initFragments must run before setAdapter. The release handler
 * opens the release screen only when SPUtils reports a login, and otherwise shows a warning toast.
 */
package com.renleria.foodfluency.ui.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.ui.fragments.OffShelveFragment;
import com.renleria.foodfluency.ui.fragments.PauseFragment;
import com.renleria.foodfluency.ui.fragments.ShelveingFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.SPUtils;
import com.renleria.foodfluency.utils.ToastUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的供应
 */

public class MyProvideActivity extends BaseActivity {
    /**
     * Pages in tab order: the page at index i is shown under the title names[i], so the two arrays
     * must stay in the same order.
     */
    List<Fragment> mList;
    /**
     * Tab titles; getViewForTab reads them by position modulo the array length, so three titles
     * over three fragments give each tab its own title.
     */
    String[] names = {"上架中", "已下架", "已失效"};
    private IndicatorViewPager indicatorViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_provide);
        // Attaches the @OnClick handlers for the back and release views declared below.
        unbinder = ButterKnife.bind(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // Must come before setAdapter, because the adapter answers getCount and getFragmentForPage
        // from mList.
        initFragments();

        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

        // A tab moving toward selection changes text size from 14 to 15 and colour from the opaque
        // dark grey to the opaque green set below.
        float unSelectSize = 14;
        float selectSize = 15;

        int selectColor = 0xFF177F5E;
        int unSelectColor = 0xFF353535;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // The sliding bar under the tabs uses the same green as the selected text.
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));

        // ViewPager keeps this many pages on each side of the current one, so with three pages all
        // of them stay alive and switching tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new ShelveingFragment());
        mList.add(new OffShelveFragment());
        mList.add(new PauseFragment());
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View View) {
        finish();
    }

    @OnClick(R.id.bt_release)
    public void onClickRelease(View View) {
        // Login state is read again on every click, so a login made elsewhere takes effect without
        // recreating this screen.
        if(SPUtils.getIsLogin(this))
            JumpUtil.go2ReleaseProvideActivity(this);
        else
            ToastUtil.warn(this,"请先登录");

    }

    /**
     * Supplies IndicatorViewPager with both the tab views and the page fragments, all taken from
     * the outer activity's fields.
     */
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
            // A non-null convertView is a tab view handed back for reuse; only when it is null is
            // tab_top inflated, and the cast below requires that layout's root to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyProvideActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(names[position % names.length]);
            // 10 dp is converted to pixels for the screen density and applied as left and right
            // padding only.
            int padding = DensityUtils.dp2px(MyProvideActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
         * pages are rebuilt instead of kept in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
