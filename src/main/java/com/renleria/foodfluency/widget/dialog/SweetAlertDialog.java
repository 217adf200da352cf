/*
 * Dialog whose look is fixed by the type passed to the constructor. PROGRESS_TYPE starts the
 * ProgressWheel, and every other type makes the button row visible instead; only types 1 to 3 add
 * a coloured circular mark. The setters fill the title, content and button texts and store the
 * listeners, each returning this so calls can be chained before or after show(). Each button looks
 * up its listener at click time.
 */
package com.renleria.foodfluency.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.timeselector.Utils.TextUtil;

/**
 * 提示框。type：0 普通，1 错误，2 成功，3 警告（各带一个彩色圆形图标和确定按钮），5 加载中（转圈加标题，无按钮）。
 * 按钮有监听时只调用监听，由监听决定是否关闭；没有监听时直接关闭。
 */
public class SweetAlertDialog extends Dialog {
    /**
     * No constant exists for type 0; any value not matched in the constructor, such as 4, gets the
     * button row without an icon.
     */
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private TextView iconView;
    private ProgressWheel progressWheel;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int type) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sweetalertdialog_view, null);
        iconView = (TextView) view.findViewById(R.id.sweetalert_icon);
        progressWheel = (ProgressWheel) view.findViewById(R.id.sweetalert_progress);
        titleView = (TextView) view.findViewById(R.id.sweetalert_title);
        contentView = (TextView) view.findViewById(R.id.sweetalert_content);
        confirmButton = (TextView) view.findViewById(R.id.sweetalert_confirm);
        cancelButton = (TextView) view.findViewById(R.id.sweetalert_cancel);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window wraps the content, and the transparent background leaves only the
            // layout's own shape visible.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (type == PROGRESS_TYPE) {
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();
        } else {
            view.findViewById(R.id.sweetalert_buttons).setVisibility(View.VISIBLE);
            if (type == ERROR_TYPE) {
                showIcon("×", Color.parseColor("#F27474"));
            } else if (type == SUCCESS_TYPE) {
                showIcon("√", Color.parseColor("#5CB85C"));
            } else if (type == WARNING_TYPE) {
                showIcon("!", Color.parseColor("#F0AD4E"));
            }
        }

        // The listener is read when clicked, so setConfirmClickListener may be called after
        // show().
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Same rule as confirm; the cancel button can only be clicked once setCancelText has made
        // it visible.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    private void showIcon(String mark, int color) {
        // A new oval filled with the type's colour, set behind the mark text.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        iconView.setBackground(circle);
        iconView.setText(mark);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * May be called while showing; the text changes in place.
     */
    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        // GONE when TextUtil.isEmpty reports the text empty, so the title takes no room; later
        // non-empty text shows it again.
        titleView.setVisibility(TextUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Same rule as the title: empty content is removed from the layout.
        contentView.setVisibility(TextUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // Changes only the text; the button's visibility stays as the type set it.
        confirmButton.setText(text);
        return this;
    }

    /**
     * Also shows the cancel button.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        // Nothing here hides the cancel button again once shown.
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // Replaces any earlier listener; passing null brings back dismiss-on-click.
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
