/*
 * Supplies single-headline rows for a scrolling news view from a list of NewsBean. getView
 * inflates an empty full-width row, and setItem binds a bean's title and a click that opens that
 * item's detail. getCount and getItem expose the list handed to the constructor.
 */
package com.renleria.foodfluency.widget.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.NewsBean;
import com.renleria.foodfluency.utils.JumpUtil;

import java.util.List;

public class ScrollNewsAdapter {
    Context mContext;
    private List<NewsBean> mDatas;


    public ScrollNewsAdapter(Context context, List<NewsBean> datas) {
        mContext = context;
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public NewsBean getItem(int pos) {
        return mDatas.get(pos);
    }

    public View getView(View parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_news1, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }


    public void setItem(View view, final NewsBean data) {
        TextView tv = ((TextView) view.findViewById(R.id.tv_content));
        tv.setText(data.getTitle());
        LinearLayout ll = ((LinearLayout) view.findViewById(R.id.ll));
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as a string and parsed only on click, so a non-numeric id
                // throws NumberFormatException then, not while binding.
                JumpUtil.go2NewsDetail1(mContext, Integer.parseInt(data.getId()));
            }
        });
    }
}
