/*
 * Binds HelpCenterActivity to its layout: it assigns the required HelpCenterView to mView and
 * forwards clicks on the back view to onClickBack. unbind clears mView, detaches that listener and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.HelpCenterView;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  private View view2131755223;

  @UiThread
  public HelpCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or is of another type, fails here with the field name in the
    // message, rather than later as a null.
    target.mView = Utils.findRequiredViewAsType(source, R.id.helpcenterview, "field 'mView'", HelpCenterView.class);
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

    target.mView = null;

    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    this.target = null;
  }
}
