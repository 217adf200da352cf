/*
 * Connects a SelfSellActivity to its layout: the constructor looks up the required SelfSellView
 * and back button in the source view, stores the SelfSellView in the target's view field and
 * routes back-button clicks to the target's onClickBack through a debouncing listener. unbind
 * reverses each step and must run at most once.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.SelfSellView;

public class SelfSellActivity_ViewBinding<T extends SelfSellActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131755223;

  @UiThread
  public SelfSellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredViewAsType(source, R.id.selfsellview, "field 'view'", SelfSellView.class);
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
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;

    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
