package com.renleria.foodfluency.widget.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * A plain bar of one colour under the selected tab, as wide as the tab and height px high.
 */
public class ColorBar implements ScrollBar {

    private View view;
    private int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The bar looks the same at every offset; the indicator moves it.
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }
}
