/*
 * Connects an OfferMsgView to its inflated layout. rv, tv_title and stateLayout are looked up by
 * id and stored in the target, while iv_back and tv_empty are found only so their clicks can be
 * routed to onClickBack and onClickEmpty. unbind clears the fields and detaches both click
 * listeners.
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

public class OfferMsgView_ViewBinding<T extends OfferMsgView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners; neither view is a field of the target.
   */
  private View ivBackView;

  private View tvEmptyView;

  @UiThread
  public OfferMsgView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rv'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // The same local variable is reused for the second clickable view after the back view has been
    // stored.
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
    // this.target is set to null last, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_title = null;
    target.stateLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
