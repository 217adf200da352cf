/*
 * Exposes the category text view and image view of one item_category row as public fields looked
 * up on itemView; it does not override setData.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.ProvideHot;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class CategoryHolder extends BaseViewHolder<ProvideHot> {
    public TextView tv_category=(TextView) itemView.findViewById(R.id.tv_category);
    public ImageView iv_category=(ImageView) itemView.findViewById(R.id.iv_category);
    public CategoryHolder(ViewGroup parent) {
        super(parent, R.layout.item_category);
    }
}
