/*
 * Keeps a ScrollIndicatorView and a ViewPager in step. Pager scroll and selection events move the
 * strip's bar and selected tab, and a tapped tab turns the pager with animation. An
 * IndicatorFragmentPagerAdapter supplies both the tab views and the fragments by wrapping its own
 * FragmentStatePagerAdapter. It also keeps a back reference to the IndicatorViewPager it is set
 * on, so its notifyDataSetChanged rebuilds the tabs as well as the pages.
 */
package com.renleria.foodfluency.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ties a ScrollIndicatorView to a ViewPager: the strip follows the pager, and a tapped tab turns
 * the pager to its page. One adapter gives both the tabs and the pages.
 */
public class IndicatorViewPager {

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwarded on every step of a swipe, so the bar and the tab transitions follow
                // the finger.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        indicator.setOnTabClickListener(new ScrollIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                setCurrentItem(position, true);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        if (this.adapter != null) {
            // Detaches the old adapter so its later notifyDataSetChanged calls no longer rebuild
            // this strip.
            this.adapter.owner = null;
        }
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setTabs(adapter);
        // The page is read back from the pager, so the strip matches the item the pager shows.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        // The pager clamps an out-of-range item, so the strip takes the page the pager actually
        // settled on.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    private void dataChanged() {
        indicatorView.setTabs(adapter);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * Gives each position a tab view and a fragment page.
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        /**
         * The adapter handed to the ViewPager, whose callbacks forward to this object's abstract
         * methods.
         */
        private final PagerAdapter pagerAdapter;
        /**
         * Set by setAdapter while this adapter is attached, and null otherwise.
         */
        private IndicatorViewPager owner;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /**
         * By default, existing pages stay in place across notifyDataSetChanged. Returning
         * POSITION_NONE for a page makes the pager recreate it.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Rebuilds the pages and the tabs from the current data.
         */
        public void notifyDataSetChanged() {
            // Pages are refreshed before the tabs, so both read the same data.
            pagerAdapter.notifyDataSetChanged();
            if (owner != null) {
                owner.dataChanged();
            }
        }
    }
}
