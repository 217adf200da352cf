/*
 * Binds the shelving view's recycler, root view, empty label and state layout into the target's
 * fields, and sends debounced clicks on the empty label to onClickEmpty(View). unbind() nulls
 * those fields and detaches the listener, and it can run only once.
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

public class ShelveingView_ViewBinding<T extends ShelveingView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener that was set on the empty label.
   */
  private View tvEmptyView;

  /**
   * Must run on the UI thread, after the source hierarchy holding all four ids has been inflated.
   */
  @UiThread
  public ShelveingView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_shelving, "field 'rv'", EasyRecyclerView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // One lookup serves both the tv_empty field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.root = null;
    target.tv_empty = null;
    target.stateLayout = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
