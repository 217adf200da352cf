/*
 * Wires the system message view by looking up its recycler, title and state layout by id into the
 * target's fields. It sends debounced clicks on the back icon and the empty label to onClickBack
 * and onClickEmpty. unbind() nulls those fields and removes both listeners, and a second call
 * throws IllegalStateException.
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

public class SystemMsgView_ViewBinding<T extends SystemMsgView> implements Unbinder {
  protected T target;

  /**
   * These two views are kept only so unbind can detach their listeners; neither is stored in a
   * field of target.
   */
  private View ivBackView;

  private View tvEmptyView;

  @UiThread
  public SystemMsgView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rv'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // view is reused for the second lookup, so ivBackView has to be saved before it is
    // overwritten.
    view = Utils.findRequiredView(source, R.id.tv_empty, "method 'onClickEmpty'");
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_title = null;
    target.stateLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    // Nulling target last makes a repeated unbind fail the check at its start.
    this.target = null;
  }
}
