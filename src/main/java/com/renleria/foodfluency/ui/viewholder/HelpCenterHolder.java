/*
 * Binds one help-center entry by showing only its title in the row's text view; no other field is
 * displayed and no click handling is set here.
 */
package com.renleria.foodfluency.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.viewmodel.HelpCenterM;
import com.renleria.foodfluency.widget.easyrecyclerview.adapter.BaseViewHolder;

public class HelpCenterHolder extends BaseViewHolder<HelpCenterM> {
    TextView tv_content=(TextView)$(R.id.tv_content);
    public HelpCenterHolder(ViewGroup parent) {
        super(parent, R.layout.item_help_center);
    }
    @Override
    public void setData(HelpCenterM data) {
        tv_content.setText(data.getTitle());
    }
}
