/*
 * Wires a ProvideView to its inflated layout: the constructor finds the title row, recycler view,
 * search text and state layout by id and stores them in the target's fields. It also puts a
 * debounced click listener on the search text that calls the target's onClickSearch. unbind undoes
 * this by clearing each field and the listener, then dropping the target, so it can run only once
 * and a second call throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class ProvideView_ViewBinding<T extends ProvideView> implements Unbinder {
  protected T target;

  private View tvSearchView;

  @UiThread
  public ProvideView_ViewBinding(final T target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRecyclerView.class);
    // The search view is also kept in its own field so unbind can remove its listener after the
    // target's field has been cleared.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClickSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_title = null;
    target.rv_main = null;
    target.tv_search = null;
    target.stateLayout = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
