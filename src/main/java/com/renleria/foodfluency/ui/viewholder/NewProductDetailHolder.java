/*
 * Binds a product to a list row. Products whose status is "2" show iv_yishixiao and the v_shixiao
 * overlay and get textcolor83 name and price text. The summary line holds only category and
 * shipping place. The price and logo follow the same empty checks as the other product rows.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class NewProductDetailHolder extends BaseViewHolder<Product> {


    TextView tv_name;
    TextView tv_content;
    TextView tv_price;
    ImageView iv_youxuan;
    ImageView iv_shidi;
    ImageView iv_yishixiao;


    View v_shixiao;

    PorterShapeImageView iv;

    public NewProductDetailHolder(ViewGroup parent) {
        super(parent, R.layout.item_product);

        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
        tv_price = $(R.id.tv_price);
        iv_youxuan = $(R.id.iv_youxuan);
        iv_shidi = $(R.id.iv_shidi);
        iv_yishixiao = $(R.id.iv_yishixiao);
        v_shixiao = $(R.id.v_shixiao);
        iv = $(R.id.iv);

    }

    @Override
    public void setData(Product data) {
        super.setData(data);

        // "2".equals also handles a null status, which takes the else branch. Both branches set
        // visibility and colours because rows are recycled, and without the else a row reused for
        // another status would keep the status-2 look.
        if("2".equals(data.getStatus())){
            iv_yishixiao.setVisibility(View.VISIBLE);
            v_shixiao.setVisibility(View.VISIBLE);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.textcolor83));
            tv_price.setTextColor(getContext().getResources().getColor(R.color.textcolor83));
        }else{
            iv_yishixiao.setVisibility(View.GONE);
            v_shixiao.setVisibility(View.GONE);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            tv_price.setTextColor(getContext().getResources().getColor(R.color.red));
        }

        if(!TextUtil.isEmpty(data.getName())){
            tv_name.setText(data.getName());
        }else{
            tv_name.setText("");
        }
        StringBuilder sb = new StringBuilder();
        if(!TextUtil.isEmpty(data.getCategoryName())){
            sb.append(data.getCategoryName()+"/");
        }
        // With category 水果 and place 山东 the summary is 水果/山东发货, and with no place it ends in a
        // slash.
        if(!TextUtil.isEmpty(data.getPlace())){
            sb.append(data.getPlace()+"发货");
        }
        tv_content.setText(sb.toString());
        // If the price is empty, the text view is cleared. The unit is added only alongside
        // a price.
        if(!TextUtil.isEmpty(data.getPrice())){
            String priceUnit = "";
            if(!TextUtil.isEmpty(data.getPriceUnit())){
                priceUnit=data.getPriceUnit();
            }
            tv_price.setText(data.getPrice()+priceUnit);
        }else{
            tv_price.setText("");
        }

        // The placeholder resource is set when there is no logo, so a reused row does not keep the
        // previous product's image.
        if(!TextUtil.isEmpty(data.getLogo())){
            ImageLoader.load(data.getLogo(),iv);
        }else{
            iv.setImageResource(R.mipmap.ic_holder_load);
        }
    }
}
