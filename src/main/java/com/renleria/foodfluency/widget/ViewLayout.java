/*
 * Switches a screen among four mutually exclusive states (content, loading, empty and error) by
 * toggling the visibility of the given content view and three panels found inside the given root
 * view. The constructor hides all four, so nothing shows until one of the show methods runs. Each
 * show method hides the other three and starts or stops the progress wheel to match. When an
 * ErrorListener is set, tapping the error or empty panel switches to loading before calling the
 * listener, so a retry begins with the spinner already visible.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.dialog.ProgressWheel;

public class ViewLayout {
    Context mContext;
    ErrorListener errorListener;
    View mView;
    View contentView;

    /**
     * The view must contain error_content, progress_wheel, progress_content and empty_content.
     * contentView is passed and toggled separately from view.
     */
    public ViewLayout(Context context, View view, View contentView) {
        mContext = context;
        mView = view;
        this.contentView = contentView;
        init();
    }

    LinearLayout error_content;
    ProgressWheel progress_wheel;
    LinearLayout progress_content;
    LinearLayout empty_content;

    private void init() {
        error_content = (LinearLayout) mView.findViewById(R.id.error_content);
        progress_wheel = (ProgressWheel) mView.findViewById(R.id.progress_wheel);
        progress_wheel.setBarColor(mContext.getResources().getColor(R.color.main_color));
        progress_content = (LinearLayout) mView.findViewById(R.id.progress_content);
        empty_content = (LinearLayout) mView.findViewById(R.id.empty_content);
        contentView.setVisibility(View.GONE);
        error_content.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        empty_content.setVisibility(View.GONE);

        this.contentView = contentView;
        error_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing and the panel stays visible.
                if (errorListener != null) {
                    showProgressView();
                    errorListener.onErrorClick();
                }
            }
        });
        empty_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorListener != null) {
                    showProgressView();
                    errorListener.onErrorClick();
                }
            }
        });
    }

    //数据为空
    public void showEmptyView() {
        contentView.setVisibility(View.GONE);
        error_content.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        empty_content.setVisibility(View.VISIBLE);
        stopSpin();
    }

    //显示内容界面
    public void showContentView() {
        empty_content.setVisibility(View.GONE);
        error_content.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        stopSpin();
    }

    /**
     * The guards make stopping idempotent: calling this when the wheel is already stopped does
     * nothing.
     */
    private void stopSpin() {
        if (progress_wheel != null && progress_wheel.isSpinning()) {
            progress_wheel.stopSpinning();
        }
    }

    //显示加载界面
    public void showProgressView() {
        empty_content.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        error_content.setVisibility(View.GONE);
        progress_content.setVisibility(View.VISIBLE);
        // Checking isSpinning keeps an already turning wheel from being restarted when
        // showProgressView is called again, for example from repeated retry taps.
        if (progress_wheel != null && !progress_wheel.isSpinning()) {
            progress_wheel.spin();
        }
    }

    //显示错误界面
    public void showErrorView() {
        empty_content.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progress_content.setVisibility(View.GONE);
        error_content.setVisibility(View.VISIBLE);
        stopSpin();
    }

    /**
     * The listener can be set or replaced at any time, because the tap handlers read the field
     * when a tap happens, so a new listener takes effect at once.
     */
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public interface ErrorListener {
        void onErrorClick();
    }
}
