/*
 * Binds the back button of ChoiceNewsActivity. The constructor finds iv_back in the source view,
 * throwing if it is absent, and routes its clicks to onClickBack. unbind detaches that listener
 * and clears the target; a second call throws.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class ChoiceNewsActivity_ViewBinding<T extends ChoiceNewsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public ChoiceNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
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


    // Clearing the listener drops the anonymous class, which holds a reference to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
