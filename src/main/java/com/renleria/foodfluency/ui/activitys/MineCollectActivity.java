/*
 * Shows a collections screen with two swipeable pages, one for supply items and one for articles,
 * under a scrolling tab strip. onCreate builds the fragment list first, then styles the indicator
 * and joins it to the ViewPager through IndicatorViewPager. The inner adapter reads the same mList
 * for the page count and the fragments, and reads names for the tab labels, so both arrays must
 * stay in the same order.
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
import com.renleria.foodfluency.ui.fragments.CollectNewsFragment;
import com.renleria.foodfluency.ui.fragments.CollectProvideFragment;
import com.renleria.foodfluency.utils.DensityUtils;
import com.renleria.foodfluency.utils.ViewColor;
import com.renleria.foodfluency.widget.indicator.IndicatorViewPager;
import com.renleria.foodfluency.widget.indicator.ScrollIndicatorView;
import com.renleria.foodfluency.widget.indicator.slidebar.ColorBar;
import com.renleria.foodfluency.widget.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseActivity {

    /**
     * Tab labels, indexed in step with mList.
     */
    String[] names = {"供应收藏", "文章收藏"};
    List<Fragment> mList;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        ViewColor.setColor(this, getResources().getColor(R.color.main_color));
        unbinder = ButterKnife.bind(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        // Must run before setAdapter, since getCount and getFragmentForPage read mList.
        initFragments();
        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);

        // The selected tab's text is one point larger and uses the first color; the others use the
        // second color.
        float unSelectSize = 14;
        float selectSize = 15;

        int selectColor = 0xff177f5e;
        int unSelectColor = 0xff353535;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xff177f5e, 4));

        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    private void initFragments() {
        mList = new ArrayList<>();
        mList.add(new CollectProvideFragment());
        mList.add(new CollectNewsFragment());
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
                // Reuses convertView when given; otherwise it inflates a tab whose root must be a
                // TextView for the cast below.
                convertView = LayoutInflater.from(MineCollectActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index in range if there are more pages than labels.
            textView.setText(names[position % names.length]);
            // 10 dp is converted to pixels for the horizontal padding.
            int padding = DensityUtils.dp2px(MineCollectActivity.this, 10);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
