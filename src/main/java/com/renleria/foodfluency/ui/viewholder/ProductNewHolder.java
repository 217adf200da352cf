/*
 * Fills an item_new_product1 row from a Product with the same binding steps as the item_product
 * row: type badge, status overlay and colours, name, stock, a category-and-place line, label
 * badges, price and logo. The views are resolved once when the holder is created, and setData only
 * writes to them. Each check writes both of its outcomes, which matters because the list reuses
 * holders for different products.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.LabelB;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class ProductNewHolder extends BaseViewHolder<Product> {
    TextView tv_name;
    TextView tv_content;
    TextView tv_price;

    ImageView iv_youxuan;
    ImageView iv_shidi;
    PorterShapeImageView iv;
    ImageView iv_jian;
    ImageView iv_yishixiao;
    View v_shixiao;
    TextView tv_xianhuo;
    ImageView iv_selfsell;

    /**
     * Child views are looked up once here. The casts rely on the layout giving those ids the
     * matching view types.
     */
    public ProductNewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_new_product1);
        tv_name = (TextView) $(R.id.tv_name);
        tv_content = (TextView) $(R.id.tv_content);
        tv_price = (TextView) $(R.id.tv_price);
        iv_youxuan = (ImageView) $(R.id.iv_youxuan);
        iv_shidi = (ImageView) $(R.id.iv_shidi);
        iv = (PorterShapeImageView) $(R.id.iv);
        iv_jian = (ImageView) $(R.id.iv_jian);
        iv_yishixiao = (ImageView) $(R.id.iv_yishixiao);
        v_shixiao = $(R.id.v_shixiao);
        tv_xianhuo = (TextView) $(R.id.tv_xianhuo);
        iv_selfsell = (ImageView) $(R.id.iv_selfsell);
    }

    @Override
    public void setData(Product data) {
        super.setData(data);

        // iv_selfsell is visible for type 1 and gone for every other type.
        if (data.getType() == 1) {
            iv_selfsell.setVisibility(View.VISIBLE);
        } else {
            iv_selfsell.setVisibility(View.GONE);
        }

        // A null or unknown status reaches the final branch, which hides the overlay and v_shixiao
        // and restores textcolor35 and red. Status 2 uses ic_yishixiao with v_shixiao and
        // textcolor83 for both texts, while status 3 uses ic_sell_finish alone.
        if ("2".equals(data.getStatus())) {
            //供货过期了
            iv_yishixiao.setVisibility(View.VISIBLE);
            iv_yishixiao.setImageResource(R.mipmap.ic_yishixiao);
            v_shixiao.setVisibility(View.VISIBLE);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.textcolor83));
            tv_price.setTextColor(getContext().getResources().getColor(R.color.textcolor83));
        } else if ("3".equals(data.getStatus())) {
            iv_yishixiao.setVisibility(View.VISIBLE);
            iv_yishixiao.setImageResource(R.mipmap.ic_sell_finish);
            v_shixiao.setVisibility(View.GONE);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            tv_price.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            iv_yishixiao.setVisibility(View.GONE);
            v_shixiao.setVisibility(View.GONE);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.textcolor35));
            tv_price.setTextColor(getContext().getResources().getColor(R.color.red));
        }

        if (!TextUtil.isEmpty(data.getName())) {
            tv_name.setText(data.getName());
        } else {
            tv_name.setText("没有数据");
        }

        // Only emptiness is checked here, so any non-empty stock string gets the suffix. An empty
        // one becomes a single space.
        if (!TextUtil.isEmpty(data.getStock())) {
            tv_xianhuo.setText(data.getStock() + "现货");
        } else {
            tv_xianhuo.setText(" ");
        }

        // For example, category A and place B give A/B followed by the place suffix. With no
        // category, the line starts with the place.
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(data.getCategoryName())) {
            sb.append(data.getCategoryName() + "/");
        }
        // The badges follow the label count: zero or null hides both, one picks a badge by code
        // 110001 or 110002, and more than one shows both.
        if (data.getLabel() != null && data.getLabel().size() > 0) {
            if (data.getLabel().size() == 1) {
                if (((LabelB) data.getLabel().get(0)).getCode().equals("110001")) {
                    iv_shidi.setVisibility(View.VISIBLE);
                    iv_youxuan.setVisibility(View.GONE);
                } else if (((LabelB) data.getLabel().get(0)).getCode().equals("110002")) {
                    iv_shidi.setVisibility(View.GONE);
                    iv_youxuan.setVisibility(View.VISIBLE);
                } else {
                    iv_shidi.setVisibility(View.GONE);
                    iv_youxuan.setVisibility(View.GONE);
                }
            } else {
                iv_shidi.setVisibility(View.VISIBLE);
                iv_youxuan.setVisibility(View.VISIBLE);
            }
        } else {
            iv_shidi.setVisibility(View.GONE);
            iv_youxuan.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(data.getPlace())) {
            sb.append(data.getPlace() + "发货");
        }
        tv_content.setText(sb.toString());

        // The unit is appended only when it is non-empty, so an empty unit leaves just the price.
        // An empty price blanks the text.
        if (!TextUtil.isEmpty(data.getPrice())) {
            String pk = "";
            if (!TextUtil.isEmpty(data.getPriceUnit())) {
                pk = data.getPriceUnit();
            }
            tv_price.setText(data.getPrice() + pk);
        } else {
            tv_price.setText("");
        }
        // ImageLoader loads a non-empty logo into iv. Otherwise the local placeholder replaces
        // whatever the recycled view showed.
        if (!TextUtil.isEmpty(data.getLogo())) {
            ImageLoader.load(data.getLogo(), iv);
        } else {
            iv.setImageResource(R.mipmap.ic_holder_load);
        }
    }
}
