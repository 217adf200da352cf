/*
 * Binds one origin group row: a name, a content text, a "more" area that opens the group by its
 * id, and up to three product slots. The number of slots shown follows the group's product list:
 * none for a null or empty list, one or two for lists of that size, and three for any larger list,
 * with items past the third left out. Each visible slot gets its name, its price joined with its
 * unit, and its logo through setViewData, plus a click that opens product detail with that
 * product's id and the product itself. Unused slots are made INVISIBLE rather than GONE, so they
 * still take their space in the row.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.Product;
import com.renleria.foodfluency.model.bean.viewmodel.OriginModel;
import com.renleria.foodfluency.model.cache.image.ImageLoader;
import com.renleria.foodfluency.model.net.utils.L;
import com.renleria.foodfluency.utils.JumpUtil;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

public class OriginDirectDetailHolder extends BaseViewHolder<OriginModel> {
    TextView tv_name;
    ImageView iv_more;
    RelativeLayout rl_more;
    TextView tv_content;
    LinearLayout ll_1;
    ImageView iv_1;
    TextView tv_1;
    LinearLayout ll_2;
    ImageView iv_2;
    TextView tv_2;
    LinearLayout ll_3;
    ImageView iv_3;
    TextView tv_3;
    TextView tv_price1;
    TextView tv_price2;
    TextView tv_price3;

    public OriginDirectDetailHolder(ViewGroup parent) {
        super(parent, R.layout.item_origin_direct_detail);
        tv_name = $(R.id.tv_name);
        iv_more = $(R.id.iv_more);
        rl_more = $(R.id.rl_more);
        tv_content = $(R.id.tv_content);
        ll_1 = $(R.id.ll_1);
        iv_1 = $(R.id.iv_1);
        tv_1 = $(R.id.tv_1);
        ll_2 = $(R.id.ll_2);
        iv_2 = $(R.id.iv_2);
        tv_2 = $(R.id.tv_2);
        ll_3 = $(R.id.ll_3);
        iv_3 = $(R.id.iv_3);
        tv_3 = $(R.id.tv_3);
        tv_price1 = $(R.id.tv_price1);
        tv_price2 = $(R.id.tv_price2);
        tv_price3 = $(R.id.tv_price3);

    }

    @Override
    public void setData(final OriginModel data) {
        super.setData(data);

        tv_name.setText(data.getName());
        tv_content.setText(data.getContent());
        // The id is captured as a string for the "more" click and replaced on each bind.
        final String id = data.getId() + "";
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2OriginDirectMore(getContext(), id);
            }
        });

        // A null list and an empty list are handled the same way: all three slots are hidden.
        if (data.getList() == null || data.getList().size() == 0) {
            ll_1.setVisibility(View.INVISIBLE);
            ll_2.setVisibility(View.INVISIBLE);
            ll_3.setVisibility(View.INVISIBLE);
            L.d("invisible", "invisible");
        } else {
            // Every branch sets the visibility of all three slots because a recycled holder may
            // still show slots from a longer list.
            if (data.getList().size() == 1) {
                ll_2.setVisibility(View.INVISIBLE);
                ll_3.setVisibility(View.INVISIBLE);
                ll_1.setVisibility(View.VISIBLE);
                ll_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads data.getList() at click time instead of keeping the
                        // product itself, so it opens whatever is first in the list when the click
                        // happens.
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(0).getId(), data.getList().get(0));
                    }
                });
                setViewData(data.getList().get(0), tv_1, tv_price1, iv_1);

            } else if (data.getList().size() == 2) {
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.INVISIBLE);
                ll_1.setVisibility(View.VISIBLE);
                ll_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(0).getId(), data.getList().get(0));
                    }
                });
                ll_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(1).getId(), data.getList().get(1));
                    }
                });

                setViewData(data.getList().get(0), tv_1, tv_price1, iv_1);
                setViewData(data.getList().get(1), tv_2, tv_price2, iv_2);

            } else {
                // Reached for three or more products; a list of five shows only its first three.
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.VISIBLE);
                ll_1.setVisibility(View.VISIBLE);
                ll_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(0).getId(), data.getList().get(0));
                    }
                });
                ll_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(1).getId(), data.getList().get(1));
                    }
                });
                ll_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.go2ProvideDetailActivity(getContext(), data.getList().get(2).getId(), data.getList().get(2));
                    }
                });


                setViewData(data.getList().get(0), tv_1, tv_price1, iv_1);
                setViewData(data.getList().get(1), tv_2, tv_price2, iv_2);
                setViewData(data.getList().get(2), tv_3, tv_price3, iv_3);
            }
        }
    }

    /**
     * Despite the parameter names, tv_1 receives the product name and tv_2 the price text. Price
     * and unit are each appended only when TextUtil.isEmpty says they are not empty, so price "8"
     * with an empty unit shows "8", and both empty give an empty text.
     */
    private void setViewData(Product model, TextView tv_1, TextView tv_2, ImageView iv) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(model.getPrice()))
            sb.append(model.getPrice());
        if (!TextUtil.isEmpty(model.getPriceUnit()))
            sb.append(model.getPriceUnit());
        tv_2.setText(sb.toString());
        ImageLoader.load(model.getLogo(), iv);
        tv_1.setText(model.getName());
    }
}
