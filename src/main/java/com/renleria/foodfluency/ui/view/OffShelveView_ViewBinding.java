/*
 * Wires an OffShelveView to its inflated layout: the constructor looks up each required view by
 * id, stores it in the target's fields, and routes tv_empty clicks to onClickEmpty; unbind undoes
 * all of this.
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

public class OffShelveView_ViewBinding<T extends OffShelveView> implements Unbinder {
  protected T target;

  private View tvEmptyView;

  @UiThread
  public OffShelveView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_off_shelve, "field 'rv'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The tv_empty view is also held here so unbind can detach its click listener later.
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
