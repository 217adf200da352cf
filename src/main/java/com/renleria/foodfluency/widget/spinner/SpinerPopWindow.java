/*
 * Shows a SpinerAdapter's rows in a wrap-content popup list. A tap runs in a fixed order: the
 * adapter marks the row, the popup dismisses itself, then the item listener gets the position, so
 * the listener sees the popup closed and the adapter already updated. The list shows nothing until
 * setAdatper gives it an adapter.
 */
package com.renleria.foodfluency.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renleria.foodfluency.R;

/**
 * 下拉选择弹窗：一列文字，点一行后标为选中、关闭弹窗并回调 IOnItemSelectListener。
 */
public class SpinerPopWindow extends PopupWindow {
    private ListView listView;
    private SpinerAdapter adapter;
    private SpinerAdapter.IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        // Inflated without a parent, so the root's layout params are ignored; the popup's size
        // comes from setWidth and setHeight.
        View view = LayoutInflater.from(context).inflate(R.layout.spinerpopwindow_view, null);
        listView = (ListView) view.findViewById(R.id.spiner_list);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    adapter.select(position);
                }
                dismiss();
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The adapter kept here is the one a tap marks; while it is null the click handler skips
     * marking.
     */
    public void setAdatper(SpinerAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }
}
