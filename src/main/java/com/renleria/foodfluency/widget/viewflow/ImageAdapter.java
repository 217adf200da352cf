/*
 * Fills a paging view with three fixed guide pages: getView inflates one layout per page and sets
 * the image and word at the same index of two parallel resource arrays, so IMAGES and WORDS must
 * keep the same length and order.
 */
package com.renleria.foodfluency.widget.viewflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;

/**
 * The guide's three pages, each a picture with a word on it.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * getCount reads only this array's length, so each image needs a word at the same index in
     * WORDS or getView would index past that array.
     */
    private static final int[] IMAGES = {R.drawable.viewflow_guide_page1, R.drawable.viewflow_guide_page2,
            R.drawable.viewflow_guide_page3};
    private static final int[] WORDS = {R.string.viewflow_guide_word1, R.string.viewflow_guide_word2,
            R.string.viewflow_guide_word3};

    private Context mContext;

    public ImageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return IMAGES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and both the image and the text are set on every
        // call, so no earlier page's content stays on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.viewflow_image_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.viewflow_iv_page)).setImageResource(IMAGES[position]);
        ((TextView) convertView.findViewById(R.id.viewflow_tv_page)).setText(WORDS[position]);
        return convertView;
    }
}
