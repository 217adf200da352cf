/*
 * Binds fourteen views of a MarketDetailView, mostly TextViews plus a header RelativeLayout, an
 * ExpandListView and an ImageView, to same-named fields on the target. It also hooks iv_back to
 * onClickBack with the clicked view. unbind nulls the same fields in the same order, removes the
 * back listener and then clears the target. Because the target is cleared, a second unbind throws
 * instead of running again.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandListView;

public class MarketDetailView_ViewBinding<T extends MarketDetailView> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back listener; no target field points at this view.
   */
  private View ivBackView;

  @UiThread
  public MarketDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws an exception naming its field if the id is missing or the class
    // does not match. If that happens, the constructor stops with the earlier fields already set
    // and no listener installed.
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    // lv_market must be the app's ExpandListView, so a plain ListView under this id would make the
    // lookup throw.
    target.lv_market = Utils.findRequiredViewAsType(source, R.id.lv_market, "field 'lv_market'", ExpandListView.class);
    // Field names match their ids one for one in this binding, so renaming an id in the layout
    // means changing both the id string here and the field.
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price_class = Utils.findRequiredViewAsType(source, R.id.tv_price_class, "field 'tv_price_class'", TextView.class);
    target.tv_detail_dir = Utils.findRequiredViewAsType(source, R.id.tv_detail_dir, "field 'tv_detail_dir'", TextView.class);
    // iv_down is bound only as a field; no click handler is attached here.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores clicks arriving before its re-enable post, so one
    // rapid double tap calls onClickBack once.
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

    // Nulling the fields lets the target drop its views while it stays alive; touching any of them
    // after unbind throws a NullPointerException.
    target.tv_min = null;
    target.rl_head = null;
    target.tv_max = null;
    target.tv_date = null;
    target.tv_num = null;
    target.tv_review = null;
    target.lv_market = null;
    target.tv_jj = null;
    target.tv_unit = null;
    target.tv_price_unit = null;
    target.tv_title = null;
    target.tv_price_class = null;
    target.tv_detail_dir = null;
    target.iv_down = null;

    // Removing the listener drops the view's reference to the anonymous class and, through it, to
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
