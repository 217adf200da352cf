/*
 * Binds BuyFoodListListView's fields rv, tv_empty, stateLayout and root to views by id, and sends
 * debounced tv_empty clicks to onClickEmpty. unbind clears those fields and the listener, and
 * throws if it is called a second time.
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

public class BuyFoodListListView_ViewBinding<T extends BuyFoodListListView> implements Unbinder {
  protected T target;

  private View view2131755486;

  @UiThread
  public BuyFoodListListView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_buy_food, "field 'rv'", EasyRecyclerView.class);
    // tv_empty is both a bound field and a click target, so it is found once here and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // root is bound as a plain View, with no type check.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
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
