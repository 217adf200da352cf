/*
 * Binds TracePriceActivity.view to the TracePresenterView with id tracepriceview inside a source
 * view, and on unbind clears both that field and its own target reference.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.TracePresenterView;

public class TracePriceActivity_ViewBinding<T extends TracePriceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TracePriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source,R.id.tracepriceview,"field 'view'", TracePresenterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;
    this.target = null;
  }
}
