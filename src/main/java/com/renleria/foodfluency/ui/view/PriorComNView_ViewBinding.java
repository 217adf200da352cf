/*
 * Binds a PriorComNView's rv_list field to the EasyRecyclerView with id rv_list under the root
 * view, and clears it on unbind.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;

public class PriorComNView_ViewBinding<T extends PriorComNView> implements Unbinder {
  protected T target;

  @UiThread
  public PriorComNView_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, citing field 'rv_list', if the id is missing or the view is not an EasyRecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;

    // Cleared after the field, so any later unbind fails at the null check.
    this.target = null;
  }
}
