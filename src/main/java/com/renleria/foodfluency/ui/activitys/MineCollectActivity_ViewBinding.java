/*
 * Binds only the back button of MineCollectActivity: the constructor finds the view and attaches a
 * debounced click listener that calls onClickBack, and unbind detaches the listener and clears the
 * target. Calling unbind twice throws.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class MineCollectActivity_ViewBinding<T extends MineCollectActivity> implements Unbinder {
  protected T target;

  private View view2131755223;

  @UiThread
  public MineCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no back-button view.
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


    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
