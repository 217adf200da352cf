/*
 * Binds a CountryMarketView's header layout, two recycler lists, title, date and expandable
 * comment text to views under its root, and routes clicks on iv_back to onClickBack with the
 * clicked view. unbind nulls those six fields, removes the listener and clears the target, after
 * which a further unbind throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;

public class CountryMarketView_ViewBinding<T extends CountryMarketView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener it installed.
   */
  private View ivBackView;

  @UiThread
  public CountryMarketView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups run in order; if one throws, the fields before it stay assigned and no back
    // listener is set.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_comment must be an ExpandableTextView, not a plain TextView, or the typed lookup throws.
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ExpandableTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks until its next main-thread post, so
    // onClickBack runs once per quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, unlike the CategoryMarketView binding, whose handler
        // takes no argument.
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_head = null;
    target.rvList = null;
    target.tv_title = null;
    target.tv_comment = null;
    target.tv_date = null;
    target.rv_menu = null;

    // Detaching the listener releases its captured reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
