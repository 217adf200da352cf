/*
 * Builds and fills rows for a scrolling news view, each row showing up to two headlines from one
 * ScrollNewsBean. A caller inflates an empty row with getView and then binds it with setItem, so
 * one row view can be bound again to a different bean. getCount and getItem give indexed access to
 * the list passed to the constructor, which is held by reference.
 */
package com.renleria.foodfluency.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.ScrollNewsBean;
import com.renleria.foodfluency.utils.JumpUtil;

import java.util.List;

public class NewsAdapter {
    Context mContext;
    private List<ScrollNewsBean> mDatas;


    public NewsAdapter(Context context, List<ScrollNewsBean> datas) {
        mContext = context;
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public ScrollNewsBean getItem(int pos) {
        return mDatas.get(pos);
    }

    public View getView(View parent) {

        // Inflating with a null root drops the root layout params from the XML, so full-width,
        // wrap-height params are set explicitly next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_news, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return view;
    }

    public void setItem(View view, final ScrollNewsBean data) {
        LinearLayout ll_1 = ((LinearLayout) view.findViewById(R.id.ll_1));
        LinearLayout ll = ((LinearLayout) view.findViewById(R.id.ll));
        // A count of exactly 1 hides the second headline block; any other count, including 0,
        // shows it.
        if (data.getCount() == 1) {
            ll_1.setVisibility(View.GONE);
        } else {
            ll_1.setVisibility(View.VISIBLE);
        }
        TextView title1 = ((TextView) view.findViewById(R.id.tv_tag));
        // Null or empty values skip setText, leaving whatever text the view already shows.
        if (!TextUtils.isEmpty(data.getTag1()))
            title1.setText(data.getTag1());
        TextView tv1 = ((TextView) view.findViewById(R.id.tv_title));
        if (!TextUtils.isEmpty(data.getName1()))
            tv1.setText(data.getName1());

        TextView title = ((TextView) view.findViewById(R.id.tv_tag1));
        if (!TextUtils.isEmpty(data.getTag2()))
            title.setText(data.getTag2());

        TextView tv = ((TextView) view.findViewById(R.id.tv_title1));
        if (!TextUtils.isEmpty(data.getName2()))
            tv.setText(data.getName2());

        // The first block opens the detail for id1 and the second for id2. Each setItem call
        // replaces both listeners with ones that capture the new bean.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewDetailActivity(mContext, data.getId1());
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.go2NewDetailActivity(mContext, data.getId2());
            }
        });

    }


}
