/*
 * Binds four views of the place-market fragment: the root view, the list rv, the StateLayout under
 * statelayout and the empty-state text tv_empty. All four are cleared on unbind, which runs once;
 * a second call throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PlaceMarketFragment_ViewBinding<T extends PlaceMarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceMarketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // root is fetched with no type check, since the field is a plain View.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // The typed lookups throw an exception naming the field if an id is missing or a view has
    // another type, so all four fields are non-null after the constructor.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.rv = null;
    target.stateLayout = null;
    target.tv_empty = null;

    // Cleared last; a second unbind then fails at the null check.
    this.target = null;
  }
}
