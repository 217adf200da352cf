/*
 * Binds PurchaseView's rv_purchase and stateLayout by id, with findRequiredViewAsType failing on a
 * missing or mistyped view. unbind nulls both fields and the target reference.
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

public class PurchaseView_ViewBinding<T extends PurchaseView> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseView_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_purchase = Utils.findRequiredViewAsType(source, R.id.rv_purchase, "field 'rv_purchase'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_purchase = null;
    target.stateLayout = null;

    this.target = null;
  }
}
