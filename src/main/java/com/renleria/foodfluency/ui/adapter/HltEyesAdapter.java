/*
 * Shows news items with alternating row backgrounds, a title shortened to 16 characters, read
 * count, update time and an image loaded from the item's image URL.
 */
package com.renleria.foodfluency.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class HltEyesAdapter extends BaseQuickAdapter<NewsBean, HltEyesAdapter.Holder> {
    public HltEyesAdapter() {
        super(R.layout.item_hlt_eyes);
    }

    @Override
    protected void convert(Holder helper, NewsBean data) {

        // mPos, inherited from the base adapter, picks the shade. When mPos+1 is even (mPos 1, 3,
        // …) the row is white; otherwise it is light gray.
        if ((mPos + 1) % 2 == 0) {
            helper.getView(R.id.root).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            helper.getView(R.id.root).setBackgroundColor(Color.parseColor("#e4e4e4"));
        }
        if (!TextUtil.isEmpty(data.getTitle())) {
            // A title longer than 16 characters keeps its first 16 and gains "...", so a
            // 20-character title shows 16 characters plus the dots. An empty title makes no
            // setText call at all.
            if (data.getTitle().length() <= 16) {
                helper.setText(R.id.tv_title, data.getTitle());
            } else {
                String str = data.getTitle().substring(0, 16);
                str += "...";
                helper.setText(R.id.tv_title, str);
            }
        }
        helper.setText(R.id.tv_looktime,data.getLookTime()+"阅读");
        helper.setText(R.id.tv_time, data.getUpdateTime());
        ImageView iv = helper.getView(R.id.iv);
        ImageLoader.load(data.getImageUrl(), iv);
    }

    public class Holder extends BaseViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
