/*
 * Binds PurchasePriceView's rv, tv_empty and root fields and its empty-view and back-icon click
 * handlers to views found under a source view. tv_empty is looked up once, cast to TextView for
 * the field, and given the listener that calls onClickEmpty. unbind nulls the three fields,
 * removes both listeners and drops the target, so a second call throws IllegalStateException.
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

public class PurchasePriceView_ViewBinding<T extends PurchasePriceView> implements Unbinder {
  protected T target;

  private View view2131755486;

  private View view2131755223;

  @UiThread
  public PurchasePriceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_purchase_price, "field 'rv'", EasyRecyclerView.class);
    // The lookup is done once because tv_empty is both a bound field and a click target; castView
    // then checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    // root is kept as a plain View, so no type check is made.
    target.root = Utils.findRequiredView(source, R.id.rl_head, "field 'root'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;

    // Removing the listeners means the views no longer reference target through the anonymous
    // listeners.
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
