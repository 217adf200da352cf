/*
 * Presents the user's purchase requests under two tabs, with a back button and a release link.
 * Both click listeners are set by hand at the end of onCreate instead of through annotations, and
 * the release link opens the purchase release screen with no login check. mList is filled before
 * the adapter is attached, because the adapter answers page count and pages straight from that
 * list.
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

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.base.BaseActivity;
import com.renleria.foodfluency.ui.fragments.PurchaseEndFragment;
import com.renleria.foodfluency.ui.fragments.PurchaseStartFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseActivity extends BaseActivity {

    List<Fragment> mList;
    /**
     * Two titles for the two fragments, so the modulo lookup in getViewForTab only ever reads
     * index 0 or 1.
     */
    String[] names = {"进行中", "已结束"};
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase);
        // Sets the screen's colour from main_color before the pager and tabs are built.
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        initFragments();

        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

        float unSelectSize = 14;
        float selectSize = 15;

        int selectColor = 0xFF177F5E;
        int unSelectColor = 0xFF353535;
        // Tab text goes from size 14 and opaque dark grey to size 15 and opaque green as a tab
        // becomes selected.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF177F5E, 4));

        // With only two pages, a limit of 2 keeps both pages alive the whole time.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Neither tv_release nor iv_back is checked for null, so a layout lacking either id makes
        // onCreate fail with a NullPointerException.
        TextView tv_release = (TextView) findViewById(R.id.tv_release);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2ReleasePurchaseActivity(MyPurchaseActivity.this);
            }
        });
    }

    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new PurchaseStartFragment());
        mList.add(new PurchaseEndFragment());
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
            // A tab_top view is inflated only when no view is offered for reuse; its root must be
            // a TextView for the cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyPurchaseActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(names[position % names.length]);
            // 10 dp is converted to pixels for the screen density and used as horizontal padding
            // only.
            int padding = DensityUtils.dp2px(MyPurchaseActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page reports as changed after notifyDataSetChanged, so the pager rebuilds
            // pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
