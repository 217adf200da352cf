/*
 * Adapts the wheel from the wheelview package to a WheelAdapter of strings and to this package's
 * change listener. setAdapter copies every label once into a new TextWheelAdapter, so the wheel
 * shows a snapshot and new labels need another setAdapter call. addChangingListener wraps each
 * listener so it receives this subclass as the wheel, with the old and new item indexes unchanged.
 */
package com.renleria.foodfluency.widget.timePicket;

import android.content.Context;
import android.util.AttributeSet;

import com.renleria.foodfluency.widget.wheelview.my.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮：wheelview 的滚轮按 WheelAdapter 的文字逐行显示，当前行变化时通知 OnWheelChangedListener。
 */
public class WheelView extends com.renleria.foodfluency.widget.wheelview.WheelView {

    /**
     * Kept only for getAdapter; the rows on screen come from the copy made in setAdapter.
     */
    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        setViewAdapter(new TextWheelAdapter(getContext(), rows));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        super.addChangingListener(new com.renleria.foodfluency.widget.wheelview.OnWheelChangedListener() {
            @Override
            public void onChanged(com.renleria.foodfluency.widget.wheelview.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
