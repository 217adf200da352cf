/*
 * Binds a ProvideManageActivity. Three views (tv_title, tv, and the LinearLayout at
 * R.id.ll_my_provide, stored as ll_provide) fill activity fields. Three clickable views get
 * debounced listeners that call back, openMyPrice and onClickSubmit with the tapped view. Each
 * clickable view is kept in its own private field, so unbind can remove all three listeners after
 * nulling the activity fields, then drop the target.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class ProvideManageActivity_ViewBinding<T extends ProvideManageActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View llMyPriceView;

  private View tvSubmitView;

  @UiThread
  public ProvideManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The field name ll_provide differs from the id ll_my_provide. The description string names
    // the field, so a lookup error reports ll_provide.
    target.ll_provide = Utils.findRequiredViewAsType(source, R.id.ll_my_provide, "field 'll_provide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // ll_my_price has no activity field; it is bound only for its click, which goes to
    // openMyPrice.
    view = Utils.findRequiredView(source, R.id.ll_my_price, "method 'openMyPrice'");
    llMyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call the private click views are already null, so this check must come before
    // the listener removals.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv = null;
    target.ll_provide = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMyPriceView.setOnClickListener(null);
    llMyPriceView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
