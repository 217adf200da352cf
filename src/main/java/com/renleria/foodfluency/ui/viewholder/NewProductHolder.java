/*
 * Binds a product to a small row showing its title and an image loaded from its local path.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class NewProductHolder extends BaseViewHolder<Product> {

    ImageView iv_new_product;
    TextView tv_name;


    public NewProductHolder(ViewGroup parent) {
        super(parent, R.layout.item_newproduct);

        iv_new_product = $(R.id.iv_new_product);
        tv_name = $(R.id.tv_name);
    }

    @Override
    public void setData(Product data) {
        // The title and local path go straight to the views, with no empty check, no placeholder
        // image and no super.setData call.
        tv_name.setText(data.getTitle());
        ImageLoader.load(data.getLocalPath(),iv_new_product);
    }
}
