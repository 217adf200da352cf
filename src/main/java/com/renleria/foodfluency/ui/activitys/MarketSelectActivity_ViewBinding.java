/*
 * Wires MarketSelectActivity's views and click handlers from the inflated layout. The constructor
 * looks up each required view by id and stores it in the activity's fields. It attaches debounced
 * click listeners that forward to onClickComplete and onClickBack. unbind reverses all of this and
 * may be called only once.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.FlowLayoutMarket;

public class MarketSelectActivity_ViewBinding<T extends MarketSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back-button listener.
   */
  private View view2131755223;

  /**
   * Kept so unbind can detach the finish-button listener.
   */
  private View view2131755225;

  @UiThread
  public MarketSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has the wrong class, so a
    // layout change fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayoutMarket.class);
    target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", TextView.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClickComplete'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view2131755225 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete(p0);
      }
    });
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
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.flowLayout = null;
    target.tv_add_title = null;
    target.rv_my = null;
    target.tv_finish = null;

    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
