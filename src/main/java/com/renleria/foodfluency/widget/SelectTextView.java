/*
 * A text view that toggles between a selected and an unselected colour scheme when tapped, and
 * reports each new state to an OnSelectListener. Both constructors run init, which fixes the
 * padding, width and centring and starts the view unselected. Only select and unSelect change the
 * colours, and they keep isSelected in step with them.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.DensityUtils;

public class SelectTextView extends AppCompatTextView {
    private boolean isSelected;

    public interface OnSelectListener {
        void onSelect(boolean isSelect);
    }

    public SelectTextView(Context context) {
        super(context);
        init();
    }

    public SelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private OnSelectListener listener;

    public void setOnSelecListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void init() {
        // Padding here is in raw pixels while the width is 120dp converted to pixels, and both
        // override any values set through XML attrs.
        setPadding(0, 8, 0, 8);
        setWidth(DensityUtils.dp2px(getContext(), 120));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        unSelect();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so setOnSelecListener must run before
                // the first tap.
                if (isSelected) {
                    unSelect();
                    listener.onSelect(isSelected);
                } else {
                    select();
                    listener.onSelect(isSelected);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        if (isSelected) {
            select();
        } else {
            unSelect();
        }
    }

    private void unSelect() {
        isSelected = false;
        setTextColor(getResources().getColor(R.color.textcolor35));
        setBackgroundColor(getResources().getColor(R.color.divider_color));
    }

    private void select() {
        isSelected = true;
        setTextColor(getResources().getColor(R.color.background_white));
        setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
