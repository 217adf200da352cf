/*
 * Connects TransferListView's bound fields and its empty-view click handler to views looked up in
 * a source view, and clears them again in unbind. tv_empty is both a field and a click target, so
 * one lookup is cast into the field and also receives a debouncing listener that forwards taps to
 * onClickEmpty. rv, root and stateLayout are required views, so binding fails if any of them is
 * missing.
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

public class TransferListView_ViewBinding<T extends TransferListView> implements Unbinder {
  protected T target;

  /**
   * This keeps the tv_empty view so that unbind can detach its click listener.
   */
  private View view2131755486;

  @UiThread
  public TransferListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rv'", EasyRecyclerView.class);
    View view;
    // A single lookup serves both the tv_empty field and the onClickEmpty binding, which is why
    // the error description names both.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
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
    // target is set to null at the end of this method, so a second call to unbind throws this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;

    this.target = null;
  }
}
