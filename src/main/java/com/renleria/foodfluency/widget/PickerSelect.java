/*
 * Shows a titled single-column wheel of strings in a bottom dialog and reports the chosen string
 * when OK is pressed. The adapter, setSelected and the OK handler all read the same list reference
 * passed to the constructor. That list is not copied, so later changes to it show up in the wheel
 * and in the string that is returned. setSelected positions the wheel, OK dismisses and then hands
 * the string under the wheel to the SelectListener, and cancel only dismisses.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.timePicket.WheelAdapter;
import com.renleria.foodfluency.widget.timePicket.WheelView;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

import java.util.List;

/**
 * 单列文字选择器：底部弹出，带标题，确定后把选中的文字交给 SelectListener。
 */
public class PickerSelect {
    private Context context;
    private List<String> list;
    private Dialog dialog;
    private WheelView wheel;
    private SelectListener selectListener;

    public interface SelectListener {
        void onSelect(String str);
    }

    /**
     * list is stored as given and read on every adapter call, so it must not be null.
     */
    public PickerSelect(Context context, final List<String> list, String title) {
        this.context = context;
        this.list = list;
        View view = LayoutInflater.from(context).inflate(R.layout.pickerselect_view, null);
        ((TextView) view.findViewById(R.id.pickerselect_title)).setText(title);
        wheel = (WheelView) view.findViewById(R.id.pickerselect_wheel);
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                // Out-of-range indexes give null instead of throwing, so the wheel may ask for
                // items past either end.
                return index >= 0 && index < list.size() ? list.get(index) : null;
            }

            @Override
            public int getMaximumLength() {
                // Longest string length, with null entries counted as 0 and an empty list giving
                // 0: ["a", "abc", null] gives 3.
                int max = 0;
                for (String item : list) {
                    max = Math.max(max, item == null ? 0 : item.length());
                }
                return max;
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and zero decor padding let the layout's own background
            // reach the window edges, with no default dialog frame or inset around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            // Full screen width from ScreenUtil, with the height wrapping the content.
            window.setLayout(ScreenUtil.getInstance(context).getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        view.findViewById(R.id.pickerselect_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.pickerselect_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty list has nothing to pick, so OK then only closes the dialog; otherwise
                // the wheel's current index selects the string.
                if (selectListener != null && !list.isEmpty()) {
                    selectListener.onSelect(list.get(wheel.getCurrentItem()));
                }
            }
        });
    }

    /**
     * Moves the wheel to the given text; a text not in the list leaves the wheel where it is.
     */
    public void setSelected(String str) {
        // indexOf matches with equals, so when the list holds duplicates the first equal entry is
        // selected.
        int index = list.indexOf(str);
        if (index >= 0) {
            wheel.setCurrentItem(index);
        }
    }

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
