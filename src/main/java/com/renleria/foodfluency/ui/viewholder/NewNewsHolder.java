/*
 * Binds a news item to a row showing its title, read count, formatted time and logo image.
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

public class NewNewsHolder extends BaseViewHolder<NewsBean> {

    TextView tv_title;
    TextView tv_looktime;
    TextView tv_time;
    ImageView iv;

    public NewNewsHolder(ViewGroup parent) {
        super(parent, R.layout.item_new_news);
        tv_title = $(R.id.tv_title);
        tv_looktime = $(R.id.tv_looktime);
        tv_time = $(R.id.tv_time);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(NewsBean data) {
        super.setData(data);
        tv_title.setText(data.getTitle());
        // The read count is followed by fixed text, so 120 shows as 120阅读.
        tv_looktime.setText(data.getLookTime()+"阅读");
        // The long timestamp from getTime is formatted into display text by
        // DateUtils.getDateStrByLong.
        tv_time.setText( DateUtils.getDateStrByLong(data.getTime()));
        // The logo goes straight to ImageLoader with no empty check or placeholder, unlike the
        // product rows.
        ImageLoader.load(data.getLogo() ,iv);
    }
}
