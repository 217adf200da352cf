/*
 * Fills a search result row from a Product. It builds one summary line from category, minimum
 * order and shipping place, and shows price and logo when they are present.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

/**
 * Search result row. Each field is filled from the product, or cleared when the product lacks it.
 */
public class SearchResHolder extends BaseViewHolder<Product> {

    TextView tv_name = $(R.id.tv_name);
    TextView tv_content = $(R.id.tv_content);
    TextView tv_price = $(R.id.tv_price);
    ImageView iv_youxuan = $(R.id.iv_youxuan);
    ImageView iv_shidi = $(R.id.iv_shidi);
    PorterShapeImageView iv = $(R.id.iv);

    public SearchResHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_res);
    }

    @Override
    public void setData(Product data) {
        super.setData(data);
        if (!TextUtil.isEmpty(data.getName())){
            tv_name.setText(data.getName());
        } else {
            tv_name.setText("");
        }
        // Each part is added only if its value is non-empty, and a present part keeps its trailing
        // slash. Category Rice, minimum 10 with unit kg and place X give Rice/10kg起订/X发货, while
        // category alone gives Rice/.
        StringBuilder sb =new StringBuilder();
        if (!TextUtil.isEmpty(data.getCategoryName())){
            sb.append(data.getCategoryName()+"/");
        }
        if (!TextUtil.isEmpty(data.getMinCount())){
            sb.append(data.getMinCount());
            if (!TextUtil.isEmpty(data.getMinCountUnit())){
                sb.append(data.getMinCountUnit());
            }
            sb.append("起订/");
        }
        if (!TextUtil.isEmpty(data.getPlace())){
            sb.append(data.getPlace()+"发货");
        }
        tv_content.setText(sb.toString());
        if (!TextUtil.isEmpty(data.getPrice())){
            String priceStr="";
            // The unit is appended only when present, so a price of 12 with no unit shows 12.
            if (!TextUtil.isEmpty(data.getPriceUnit())){
                priceStr = data.getPriceUnit();
            }
            tv_price.setText(data.getPrice()+priceStr);
        } else {
            tv_price.setText("");
        }
        if (!TextUtil.isEmpty(data.getLogo())){
            ImageLoader.load(data.getLogo(),iv);
        } else {
            // Clearing the drawable stops a logo loaded for an earlier product from showing on a
            // reused row.
            iv.setImageDrawable(null);
        }

    }


}
