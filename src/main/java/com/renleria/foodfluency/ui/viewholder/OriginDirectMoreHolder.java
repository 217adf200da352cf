/*
 * Binds one product row in the full origin product list: it loads the logo through ImageLoader and
 * shows the name, the place and a price text built from price and unit.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class OriginDirectMoreHolder  extends BaseViewHolder<Product> {
    ImageView iv;
    TextView tv_name;
    TextView tv_price;
    TextView tv_place;
    public OriginDirectMoreHolder(ViewGroup parent) {
        super(parent, R.layout.item_origin_direct_more);
        iv=$(R.id.iv);
        tv_name=$(R.id.tv_name);
        tv_price=$(R.id.tv_price);
        tv_place=$(R.id.tv_place);
    }

    @Override
    public void setData(Product data) {
        super.setData(data);
        ImageLoader.load(data.getLogo(), iv);
        tv_name.setText(data.getName());
        tv_place.setText(data.getPlace());
        // Price and unit are joined as given; a missing unit is left out. For example, "12" and
        // "/kg" show "12/kg".
        StringBuilder sb = new StringBuilder();
        sb.append(data.getPrice());
        // Unlike setViewData in the detail holder, the unit is checked only for null, not with
        // TextUtil.isEmpty, so an empty unit is appended and adds nothing.
        if (data.getPriceUnit() != null) {
            sb.append(data.getPriceUnit());
        }
        tv_price.setText(sb.toString());
    }
}
