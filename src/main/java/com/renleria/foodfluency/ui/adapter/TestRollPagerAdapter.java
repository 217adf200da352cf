/*
 * Feeds a RollPagerView through LoopPagerAdapter with a fixed real page count of four. getView
 * builds no page view for any position.
 */
package com.renleria.foodfluency.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;

public class TestRollPagerAdapter extends LoopPagerAdapter {

    public TestRollPagerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        return null;
    }

    @Override
    public int getRealCount() {
        return 4;
    }
}
