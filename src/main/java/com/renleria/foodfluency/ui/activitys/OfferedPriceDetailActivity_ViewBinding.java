/*
 * Attaches the OfferedPriceDetailView found at R.id.offeredpricedetial to
 * OfferedPriceDetailActivity.mView when constructed. unbind later removes that reference and the
 * binding's own reference to the activity.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.OfferedPriceDetailView;

public class OfferedPriceDetailActivity_ViewBinding<T extends OfferedPriceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfferedPriceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming field mView if the id is absent or the view is not an
    // OfferedPriceDetailView.
    target.mView = Utils.findRequiredViewAsType(source, R.id.offeredpricedetial, "field 'mView'", OfferedPriceDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;

    this.target = null;
  }
}
