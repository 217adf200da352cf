/*
 * Connects NewProductView's rv and stateLayout fields to the views with ids rv_sell_food and
 * statelayout; findRequiredViewAsType throws if either view is missing or has the wrong type.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class NewProductView_ViewBinding<T extends NewProductView> implements Unbinder {
  protected T target;

  @UiThread
  public NewProductView_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_sell_food, "field 'rv'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.stateLayout = null;

    this.target = null;
  }
}
