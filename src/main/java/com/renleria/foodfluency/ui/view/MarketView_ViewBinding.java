/*
 * Binds a MarketView's state layout, main recycler list and title under its root view, and sends
 * clicks on the ib_back view to onClickBack, which takes no argument. unbind clears the three
 * fields, removes that listener and nulls the target, so it may run only once.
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

public class MarketView_ViewBinding<T extends MarketView> implements Unbinder {
  protected T target;

  /**
   * This binding uses id ib_back, where the other market screens use iv_back; a layout with only
   * iv_back would fail the lookup.
   */
  private View ibBackView;

  @UiThread
  public MarketView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Throws, with the quoted description, if ib_back is missing from the source view.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
    ibBackView = view;
    // ButterKnife's debouncing listener suppresses repeated taps until its re-enable post runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateLayout = null;
    target.rv_main = null;
    target.tv_title = null;

    // Detaches the listener, which captured target, before the reference here is dropped.
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    this.target = null;
  }
}
