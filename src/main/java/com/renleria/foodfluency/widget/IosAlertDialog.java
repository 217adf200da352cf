/*
 * Wraps a Dialog built from an inflated layout. builder() inflates the view, finds its parts and
 * sets up the window. The chained setters fill in text, colours and listeners and record which
 * parts were given. show() turns those records into visibility, adds a default button when none
 * was set and opens the dialog.
 */
package com.renleria.foodfluency.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.timeselector.Utils.ScreenUtil;

/**
 * 仿iOS提示框：标题、内容或自定义视图和一个或两个按钮。按钮先执行自己的监听再关闭对话框，监听为 null 时只关闭。
 * 其余方法都要在 builder() 之后调用。
 */
public class IosAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private ViewGroup content;
    private TextView btn_neg;
    private TextView btn_pos;
    private View img_line;
    /**
     * Recorded by the setters and applied only in setLayout, so the order of setter calls does not
     * affect what is visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.iosalertdialog_view, null);
        txt_title = (TextView) view.findViewById(R.id.iosalert_title);
        txt_msg = (TextView) view.findViewById(R.id.iosalert_msg);
        content = (ViewGroup) view.findViewById(R.id.iosalert_content);
        btn_neg = (TextView) view.findViewById(R.id.iosalert_neg);
        btn_pos = (TextView) view.findViewById(R.id.iosalert_pos);
        img_line = view.findViewById(R.id.iosalert_line);

        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, so only the inflated layout's own background shows and not the dialog's
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width, centred.
            window.setLayout((int) (ScreenUtil.getInstance(context).getScreenWidth() * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    /**
     * Shows the given view below the title, replacing any view set before.
     */
    public IosAlertDialog setView(View view) {
        content.removeAllViews();
        // A view can have only one parent, and addView would throw if the view were still attached
        // elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setVisibility(View.VISIBLE);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setTitleColor(int color) {
        txt_title.setTextColor(color);
        return this;
    }

    public IosAlertDialog setMsgColor(int color) {
        txt_msg.setTextColor(color);
        return this;
    }

    public IosAlertDialog setPosTextColor(int color) {
        btn_pos.setTextColor(color);
        return this;
    }

    public IosAlertDialog setNegTextColor(int color) {
        btn_neg.setTextColor(color);
        return this;
    }

    /**
     * Calling this again replaces both the text and the earlier listener.
     */
    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss comes after the listener, so the listener runs while the dialog is still
                // open; any dismiss listener runs after this.
                dialog.dismiss();
            }
        });
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public IosAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Runs on every dismissal, whether from either button or from a cancel.
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Without any button a single "确定" closes the dialog.
     */
    private void setLayout() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            // This sets showPosBtn, so the next line makes the default button visible.
            setPositiveButton("确定", null);
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider between the buttons shows only when both buttons are there.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // setLayout runs on each show, so setters called between shows take effect on the next
        // one.
        setLayout();
        dialog.show();
    }
}
