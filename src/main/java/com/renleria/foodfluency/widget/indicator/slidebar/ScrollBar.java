/*
 * Contract for an indicator bar that sizes itself from the tab, follows page scrolling, supplies
 * its view and tells where it sits.
 */
package com.renleria.foodfluency.widget.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    View getSlideView();

    Gravity getGravity();

    enum Gravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND
    }

}
