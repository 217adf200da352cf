/*
 * Gives a looping banner pager one page per image address. setImgs swaps in a new array and
 * notifies the pager, getRealCount reports how many images there are, and getView builds a new
 * full-size, center-cropped ImageView for a page and starts loading its image through ImageLoader.
 */
package com.renleria.foodfluency.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;
import com.renleria.foodfluency.widget.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Banner pages, one image per address given to setImgs.
 */
public class RollPagerAdapter extends LoopPagerAdapter {

    private Context mContext;
    /**
     * Starts as an empty array, not null, so getRealCount is 0 until setImgs is called.
     */
    private String[] imgs = new String[0];

    public RollPagerAdapter(RollPagerView viewPager, Context context) {
        super(viewPager);
        mContext = context;
    }

    public void setImgs(String[] imgs) {
        // A null argument becomes an empty array, so neither getRealCount nor getView needs a null
        // check. A non-null array is kept as given, not copied.
        this.imgs = imgs == null ? new String[0] : imgs;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is made on each call; no page view is reused.
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Indexes the array directly, so position must be below getRealCount.
        ImageLoader.load(imgs[position], view);
        return view;
    }

    @Override
    public int getRealCount() {
        return imgs.length;
    }
}
