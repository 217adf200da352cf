/*
 * Connects HelpCenterView's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each required view, assigns it to the target's package-visible fields,
 * and attaches debounced click listeners that call onClickEmpty, onClickCommon and onClickSearch.
 * unbind reverses this: it nulls the fields, detaches the listeners and clears target, so a second
 * unbind throws.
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

public class HelpCenterView_ViewBinding<T extends HelpCenterView> implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Views with listeners are kept so unbind can detach them later.
   */
  private View tvEmptyView;

  private View tvCommonView;

  private View rlSearchView;

  @UiThread
  public HelpCenterView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the field in
    // the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_buy_food, "field 'rv'", EasyRecyclerView.class);
    View view;
    // tv_empty is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending, so
    // a rapid double tap triggers onClickEmpty once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common, "field 'tv_common' and method 'onClickCommon'");
    target.tv_common = Utils.castView(view, R.id.tv_common, "field 'tv_common'", TextView.class);
    tvCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommon(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // rl_search has a click handler but no field, so it is only looked up and wired.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClickSearch'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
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
    target.tv_title = null;
    target.tv_common = null;
    target.root = null;
    target.stateLayout = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // target.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    tvCommonView.setOnClickListener(null);
    tvCommonView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    this.target = null;
  }
}
