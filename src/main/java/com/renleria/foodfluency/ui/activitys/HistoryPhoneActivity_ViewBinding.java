/*
 * Connects HistoryPhoneActivity's back view to onClickBack and later detaches it; the activity
 * gets no view fields, only the listener.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class HistoryPhoneActivity_ViewBinding<T extends HistoryPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The only view reference, kept so unbind can remove the listener.
   */
  private View ivBackView;

  @UiThread
  public HistoryPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    // The listener captures target, so it keeps the activity reachable until unbind clears it.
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
