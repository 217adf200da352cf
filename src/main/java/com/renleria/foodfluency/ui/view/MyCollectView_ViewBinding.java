/*
 * Connects MyCollectView's fields and click handlers to the views found in a given source view.
 * rv, tv_empty, statelayout and root are looked up and assigned, and tv_empty, tv_del_all and
 * iv_back get debounced click listeners that call onClickEmpty, onClickDelAll and onClickBack.
 * Every lookup is required, so a missing id fails while binding rather than leaving a null field.
 * unbind reverses this once by nulling the fields and detaching the listeners.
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

public class MyCollectView_ViewBinding<T extends MyCollectView> implements Unbinder {
  protected T target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View view2131755486;

  private View view2131756051;

  private View view2131755223;

  @UiThread
  public MyCollectView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_miss_price, "field 'rv'", EasyRecyclerView.class);
    // tv_empty is both a field and a click target, so it is looked up once, then cast to TextView
    // and also kept for its listener.
    View view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEmpty(clickedView);
      }
    });
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // tv_del_all and iv_back are only click targets and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_del_all, "method 'onClickDelAll'");
    view2131756051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDelAll(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeated call
    // throws IllegalStateException instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.statelayout = null;
    target.root = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the target.
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131756051.setOnClickListener(null);
    view2131756051 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
