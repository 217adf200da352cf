/*
 * Binds one news item to a row, showing its title, brief text and formatted time, and loading its
 * logo into the image view through ImageLoader.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.utils.DateUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class FindHolder extends BaseViewHolder<NewsBean> {
    TextView tv_title=$(R.id.tv_title);
    TextView tv_content=$(R.id.tv_content);
    LinearLayout ll_1=$(R.id.ll_1);
    TextView tv_time=$(R.id.tv_time);
    ImageView iv=$(R.id.iv);
    public FindHolder(ViewGroup parent) {
        super(parent, R.layout.item_find);
    }

    @Override
    public void setData(NewsBean data) {
        super.setData(data);
        tv_title.setText(data.getTitle());
        tv_content.setText(data.getBrief());
        tv_time.setText(DateUtils.getDateStrByLong(data.getTime()));
        // The logo is requested on every bind, so a recycled holder asks for the current item's
        // image.
        ImageLoader.load(data.getLogo(),iv);
    }
}
