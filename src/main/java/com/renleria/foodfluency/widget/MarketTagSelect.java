/*
 * Row view that shows a MarketBean's name with a state icon. The bean's status field both decides
 * the starting look (1 is selected, anything else is unselected) and is written back by select and
 * unselect, so the bean always matches the shown state.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MarketBean;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

/**
 * 菜场按文字标签选择控件
 */
public class MarketTagSelect {
    View mView;
    TextView tv_content;
    ImageView iv_state;
    Context context;
    MarketBean mBean;

    private boolean isSelected=false;
    public MarketTagSelect(Context context, MarketBean bean){
        this.context=context;
        this.mBean=bean;
        initView();

    }
    private void initView(){
        mView=LayoutInflater.from(context).inflate(R.layout.layout_market_tag,null);
        iv_state=(ImageView) mView.findViewById(R.id.iv_state);
        tv_content=(TextView) mView.findViewById(R.id.tv_content);

        // An empty name is replaced by a placeholder text instead of leaving the row blank.
        if(!TextUtil.isEmpty(mBean.getName())){
            tv_content.setText(mBean.getName());
        }else {
            tv_content.setText("错误数据");
        }

        if(mBean.getStatus()==1){
            select();
        }else {
            unselect();
        }

    }

    public MarketBean getMarketBean(){
        return mBean;
    }
    public View getView(){
        return mView;
    }

    /**
     * Marks the tag as selected, like select(), whatever its current state.
     */
    public void toggle(){
        select();
    }

    public void select(){
        isSelected=true;
        mBean.setStatus(1);
        tv_content.setTextColor(context.getResources().getColor(R.color.text_83));
        iv_state.setImageResource(R.mipmap.ic_market_selected);
    }

    public void unselect(){
        isSelected=false;
        mBean.setStatus(0);

        tv_content.setTextColor(context.getResources().getColor(R.color.textcolor35));
        iv_state.setImageResource(R.mipmap.ic_market_add);
    }
}
