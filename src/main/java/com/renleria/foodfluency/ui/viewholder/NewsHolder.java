/*
 * Binds a news item to a row showing its title, brief text, formatted date and logo, without the
 * read count shown by the other news row.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class NewsHolder extends BaseViewHolder<NewsBean> {

    TextView tv_title;
    TextView tv_content;
    TextView tv_time;
    ImageView iv;

    public NewsHolder(ViewGroup parent) {
        super(parent, R.layout.item_find);
        tv_title = $(R.id.tv_title);
        tv_content = $(R.id.tv_content);
        tv_time = $(R.id.tv_time);
        iv = $(R.id.iv);

    }

    @Override
    public void setData(NewsBean data) {
        super.setData(data);
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getBrief());
        // The long timestamp from getTime is turned into display text by
        // DateUtils.getDateStrByLong.
        tv_time.setText( DateUtils.getDateStrByLong(data.getTime()));
        // The logo is loaded with no empty check or placeholder, so an item without one depends on
        // ImageLoader's own handling.
        ImageLoader.load(data.getLogo() ,iv);
    }
}
