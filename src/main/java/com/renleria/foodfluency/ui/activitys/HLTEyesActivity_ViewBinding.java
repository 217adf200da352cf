/*
 * Binds HLTEyesActivity to its layout: the constructor fills the rv_main and statelayout fields
 * from required views and forwards clicks on the back view to onClickBack. onClickBack takes no
 * argument, so the clicked view is dropped. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class HLTEyesActivity_ViewBinding<T extends HLTEyesActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back view's click listener.
   */
  private View view2131755223;

  @UiThread
  public HLTEyesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.statelayout = null;

    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    this.target = null;
  }
}
