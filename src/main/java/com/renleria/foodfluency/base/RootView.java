package com.renleria.foodfluency.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renleria.foodfluency.model.net.okhttp.OkHttpUtils;
import com.renleria.foodfluency.utils.DialogUtils;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

import butterknife.Unbinder;

/**
 * Base of the custom screen views: a FrameLayout that inflates its layout into itself. mActive is
 * set by the view once it is built and cleared when it leaves the window; the bound views stay
 * bound so that late answers find them. showDialog and hideDiaog drive the shared progress dialog
 * of DialogUtils.
 */
public class RootView extends FrameLayout {

    protected Context mContext;
    protected Unbinder unbinder;
    protected boolean mActive;
    /**
     * When true, leaving the window also cancels the requests in flight.
     */
    protected boolean isShutDown;

    public RootView(Context context) {
        super(context);
        mContext = context;
    }

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * A dialog left open by another screen is dropped first, since it cannot show on this one.
     */
    public void showDialog() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog current = new DialogUtils().getDialog();
        if (current != null && ownerOf(current.getContext()) != ownerOf(context)) {
            DialogUtils.canceDialog();
        }
        DialogUtils.showProgressDialog(context);
    }

    public void hideDiaog() {
        DialogUtils.canceDialog();
    }

    public void showProgressView(StateLayout stateLayout) {
        stateLayout.showProgressView();
    }

    public void showContentView(StateLayout stateLayout) {
        stateLayout.showContentView();
    }

    public void showEmptyView(StateLayout stateLayout) {
        stateLayout.showEmptyView();
    }

    public void showErrorView(StateLayout stateLayout, String msg) {
        stateLayout.showErrorView(msg);
    }

    private static Context ownerOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    protected void onDetachedFromWindow() {
        mActive = false;
        if (isShutDown) {
            OkHttpUtils.shutDownHttpConn();
        }
        super.onDetachedFromWindow();
    }
}
