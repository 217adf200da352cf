package com.renleria.foodfluency.widget.indicator;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Fragment pager adapter for a list of pages: subclasses give getItem and getCount. Pages that
 * leave the pager are removed and their state kept, so a new adapter over a new list starts clean.
 */
public abstract class FragmentListPageAdapter extends FragmentStatePagerAdapter {

    public FragmentListPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
