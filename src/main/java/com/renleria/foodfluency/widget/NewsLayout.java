/*
 * Shows a tag label next to a title, taken from the layout_scroll layout that is inflated and
 * added as the only child.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;

public class NewsLayout extends LinearLayout {
    View mView;
    TextView tv_tag,tv_title;
    public NewsLayout(Context context) {
        super(context);
        initView();
    }

    public NewsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){
        mView= LayoutInflater.from(getContext()).inflate(R.layout.layout_scroll,null);
        if(getRootView()!=null){
            removeView(getRootView());
        }
        tv_tag=(TextView) mView.findViewById(R.id.tv_tag);
        tv_title=(TextView) mView.findViewById(R.id.tv_title);

        addView(mView);
    }

    /**
     * This overload takes a String, so calls with a String set the label text rather than the tag
     * object stored by View.setTag(Object).
     */
    public void setTag(String tag){
        tv_tag.setText(tag);
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }
}
