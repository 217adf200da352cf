/*
 * Connects OfferedPriceView's annotated fields and its click handler to the views of the inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required id in
 * source and assigns the result to the target's field. tv_empty also gets a click listener that
 * calls onClickEmpty. An instance is what ButterKnife.bind returns in the view's init, stored as
 * its unbinder.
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

public class OfferedPriceView_ViewBinding<T extends OfferedPriceView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvEmptyView;

  @UiThread
  public OfferedPriceView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_offered_price, "field 'rv'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    // The debouncing listener forwards each accepted tap to target.onClickEmpty with the tapped
    // view.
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
    // A second unbind fails fast, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    // Removes the listener so the view no longer holds a path back to the target.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
