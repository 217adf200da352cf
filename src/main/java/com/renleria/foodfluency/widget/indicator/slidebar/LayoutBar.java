/*
 * Indicator bar whose slide view is inflated once from a layout resource. Its size is the layout's
 * own width and height when positive. Otherwise getHeight and getWidth fall back to the tab size
 * they are given and write it into the view's layout params. onPageScrolled is empty, so the bar
 * never changes as pages move.
 */
package com.renleria.foodfluency.widget.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {

    protected int width;
    protected int height;
    protected View view;
    protected int layoutId;
    protected Context context;
    protected Gravity gravity;
    /**
     * The inflated view's own params object, so size fallbacks written here reach the view.
     */
    private ViewGroup.LayoutParams layoutParams;

    public LayoutBar(Context context, int res) {
        this(context, res, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int res, Gravity gravity) {
        this.context = context;
        this.layoutId = res;
        // A throwaway parent with attachToRoot false lets the root's layout_width and
        // layout_height become LayoutParams, which the next lines read and would otherwise find
        // null.
        this.view = LayoutInflater.from(context).inflate(layoutId,new LinearLayout(context),false);
        this.layoutParams = view.getLayoutParams();
        height = view.getLayoutParams().height;
        width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // Non-positive covers match_parent (-1), wrap_content (-2) and zero. For example,
        // match_parent with tabHeight 48 returns 48 and sets the params height to 48. The field
        // keeps its original value, so every call re-applies the current tab height.
        if (height <= 0) {
            layoutParams.height = tabHeight;
            return tabHeight;
        } else {
            return height;
        }
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width <= 0) {
            layoutParams.width = tabWidth;
            return tabWidth;
        } else {
            return width;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

}
