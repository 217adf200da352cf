/*
 * Binds RecvOpionListView's rv, tv_empty, root and statelayout by id, failing on a missing or
 * mistyped view. It also routes taps on tv_empty to onClickEmpty. unbind clears every field,
 * detaches that listener and drops the target reference, and calling it a second time throws.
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

public class RecvOpionListView_ViewBinding<T extends RecvOpionListView> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.tv_empty so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View tvEmptyView;

  @UiThread
  public RecvOpionListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_opion, "field 'rv'", EasyRecyclerView.class);
    View tvEmpty = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(tvEmpty, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = tvEmpty;
    // ButterKnife's debouncing listener filters rapid repeat taps, so one burst of taps calls
    // onClickEmpty, and so starts a refresh, only once.
    tvEmptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.statelayout = null;

    // Removing the listener drops its reference to the target, so the view no longer holds it
    // after unbind.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
