/*
 * Fills PauseView's annotated fields with the views found by id in source and routes clicks on
 * tv_empty to onClickEmpty; unbind undoes both. Each lookup is required, so a layout missing any
 * of these ids fails when binding rather than later.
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

public class PauseView_ViewBinding<T extends PauseView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvEmptyView;

  @UiThread
  public PauseView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_off_shelve, "field 'rv'", EasyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    // A debouncing listener, so rapid repeat taps do not trigger several refreshes.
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.stateLayout = null;
    target.root = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
