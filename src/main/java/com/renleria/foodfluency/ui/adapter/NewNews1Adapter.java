/*
 * Renders NewsBean items with the BaseQuickAdapter library: the item_new_news layout is used for
 * each row, and convert fills its title, view-count, update-time and image views from the bean at
 * that row.
 */
package com.renleria.foodfluency.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;

public class NewNews1Adapter extends BaseQuickAdapter<NewsBean, NewNews1Adapter.Holder> {
    public NewNews1Adapter() {
        super(R.layout.item_new_news);
    }



    /**
     * Empty subclass of the library holder, needed only as the adapter's holder type argument.
     */
    public class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(Holder helper, NewsBean data) {
        helper.setText(R.id.tv_title,data.getTitle());
        // A fixed suffix is appended to the count, so a count of 120 shows as 120阅读.
        helper.setText(R.id.tv_looktime,data.getLookTime()+"阅读");
        helper.setText(R.id.tv_time,data.getUpdateTime());
        ImageView iv=helper.getView(R.id.iv);
        ImageLoader.load(data.getImageUrl(),iv);
    }
}
