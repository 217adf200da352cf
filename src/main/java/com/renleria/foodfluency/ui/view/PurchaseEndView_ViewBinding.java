/*
 * Connects PurchaseEndView's bound fields and its tv_empty click handler to views found by id
 * under the given source view; unbind clears them again. Each lookup is required, so a missing
 * view fails with the quoted field description.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PurchaseEndView_ViewBinding<T extends PurchaseEndView> implements Unbinder {
  protected T target;

  private View view2131755486;

  @UiThread
  public PurchaseEndView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_end, "field 'rv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The tv_empty view is kept so that unbind can remove its click listener.
    view2131755486 = view;
    // Taps are forwarded to onClickEmpty through ButterKnife's debouncing listener, which filters
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.stateLayout = null;
    target.root = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;

    this.target = null;
  }
}
