/*
 * Wires PurchaseCategorySelectActivity's annotated fields and click handlers to the views under a
 * given root, and undoes that in unbind. The constructor looks up each required view by id and
 * assigns it to the target. It then attaches debouncing click listeners that forward taps on the
 * finish text to onClickComplete and taps on the back icon to onClickBack. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind works once; a second call finds
 * target null and throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class PurchaseCategorySelectActivity_ViewBinding<T extends PurchaseCategorySelectActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear its click listener.
     */
    private View view2131755225;

    private View view2131755223;

    @UiThread
    public PurchaseCategorySelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_all = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rv_all'", RecyclerView.class);
        target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
        target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
        View view;
        // One lookup serves both the tv_finish field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClickComplete'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        view2131755225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComplete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view2131755223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.rv_all = null;
        target.tv_add_title = null;
        target.rv_my = null;
        target.tv_finish = null;

        view2131755225.setOnClickListener(null);
        view2131755225 = null;
        view2131755223.setOnClickListener(null);
        view2131755223 = null;

        this.target = null;
    }
}
