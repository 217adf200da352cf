/*
 * Supplies a WheelView with one centred, single-line TextView per string in a list, reusing a
 * passed-in TextView and otherwise building a styled new one in obtain. Data-set observers
 * register with a DataSetObservable held by the adapter.
 */
package com.renleria.foodfluency.widget.wheelview.my;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleria.foodfluency.widget.wheelview.adapters.WheelViewAdapter;

import java.util.List;

/**
 * 文字滚轮适配器：每行一个居中的单行 TextView
 */
public class TextWheelAdapter implements WheelViewAdapter {
    private Context context;
    private List<String> list;
    private final DataSetObservable observable = new DataSetObservable();

    public TextWheelAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView tv = obtain(convertView);
        // The empty row keeps the styled TextView, so its padding and text size match the real
        // rows.
        tv.setText("");
        return tv;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices give null, and WheelView's onDraw skips null views.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView tv = obtain(convertView);
        tv.setText(list.get(index));
        return tv;
    }

    private TextView obtain(View convertView) {
        // Any view that is not a TextView is ignored, and a new one is built.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Not setSingleLine: a horizontally scrolling TextView that is never attached keeps its
        // centred text far off to the side.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.parseColor("#353535"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 8dp of padding on every side, e.g. 24 px at density 3.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
