/*
 * Backs the dropdown list with a private copy of string rows and one selected index. refreshData
 * replaces rows and selection, and select, which the popup calls on a tap, moves the mark; both
 * call notifyDataSetChanged so the ListView redraws. getView paints the selected row in the theme
 * colour on a light background and every other row in dark text with no background. An index of -1
 * or one outside the list marks no row.
 */
package com.renleria.foodfluency.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renleria.foodfluency.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择列表的适配器，选中行用主题色文字和浅色底标出。
 */
public class SpinerAdapter extends BaseAdapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * -1 means no row is selected, but the constructor sets it to 0, so the first row starts
     * marked.
     */
    private int selectedIndex = -1;

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    public SpinerAdapter(Context context, List<String> list) {
        this.context = context;
        refreshData(list, 0);
    }

    /**
     * Shows a copy of list with the row at selIndex marked.
     */
    public void refreshData(List<String> list, int selIndex) {
        // Copying means later edits to the caller's list only reach the adapter through another
        // refreshData; a null list becomes an empty one.
        this.list = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        selectedIndex = selIndex;
        notifyDataSetChanged();
    }

    void select(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its last colours, so text colour and background are both set on
        // every call.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.spineradapter_item, parent, false);
        }
        tv.setText(list.get(position));
        boolean selected = position == selectedIndex;
        tv.setTextColor(context.getResources().getColor(selected ? R.color.widgets3_button : R.color.widgets3_text_dark));
        // A background colour of 0 is fully transparent, which clears a highlight left on a
        // recycled row.
        tv.setBackgroundColor(selected ? context.getResources().getColor(R.color.widgets3_spiner_selected) : 0);
        return tv;
    }
}
