/*
 * Inflates a fixed header layout for Product lists; setData ignores its argument, so the layout
 * shows the same on every bind.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class SelfStickHeader extends BaseViewHolder<Product> {

    public SelfStickHeader(ViewGroup parent) {
        super(parent, R.layout.item_menu_selfsell);
    }

    @Override
    public void setData(Product data) {

    }
}
