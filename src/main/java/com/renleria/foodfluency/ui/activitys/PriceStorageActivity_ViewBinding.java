/*
 * Connects PriceStorageActivity.mView to the PriceStorageView found by R.id.pricestorageview under
 * source. unbind reverses that by nulling mView, then drops its reference to the activity.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.PriceStorageView;

public class PriceStorageActivity_ViewBinding<T extends PriceStorageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PriceStorageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.pricestorageview, "field 'mView'", PriceStorageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;

    this.target = null;
  }
}
