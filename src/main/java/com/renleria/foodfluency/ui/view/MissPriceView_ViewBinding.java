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

/**
 * Connects MissPriceView's bound fields and its onClickEmpty handler to views found in the source
 * layout, and undoes this in unbind. The constructor looks up each id as a required view, casting
 * it where a type is given, and routes tv_empty clicks through a DebouncingOnClickListener to
 * onClickEmpty. tvEmptyView keeps that view so unbind can remove the listener after clearing the
 * target's fields.
 */
public class MissPriceView_ViewBinding<T extends MissPriceView> implements Unbinder {
  protected T target;

  private View tvEmptyView;

  @UiThread
  public MissPriceView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_miss_price, "field 'rv'", EasyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    this.target = null;
  }
}
