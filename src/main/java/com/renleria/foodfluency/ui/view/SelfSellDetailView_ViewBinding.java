/*
 * Connects a SelfSellDetailView to its layout. The constructor finds each required child view by
 * id, casts it to the declared type and stores it in the target's field. It then attaches
 * debounced click listeners that forward taps on five views to the target's handler methods. Those
 * five views are also kept here so unbind can detach their listeners. unbind must run only once,
 * after the constructor; it clears every field it set, removes the listeners and drops the target.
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
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class SelfSellDetailView_ViewBinding<T extends SelfSellDetailView> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * The five clickable views are held only so unbind can remove their listeners.
   */
  private View customerServiceView;

  private View sampleView;

  private View callView;

  private View backView;

  private View shareView;

  @UiThread
  public SelfSellDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the lookup's failure reports, so a layout missing this id or
    // holding a different view type fails here at bind time rather than later.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_storage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_looktime = Utils.findRequiredViewAsType(source, R.id.tv_looktime, "field 'tv_looktime'", TextView.class);
    target.tv_remark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tv_remark1'", TextView.class);
    target.tv_remark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tv_remark2'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", ExpandableTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_1 = Utils.findRequiredViewAsType(source, R.id.lv_1, "field 'lv_1'", ExpandListView.class);
    target.lv_2 = Utils.findRequiredViewAsType(source, R.id.lv_2, "field 'lv_2'", ExpandListView.class);
    target.lv_img = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'lv_img'", ExpandListView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_offerway = Utils.findRequiredViewAsType(source, R.id.tv_offerway, "field 'tv_offerway'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // Only a plain View is needed to attach a listener, so this lookup does no cast.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClickCustomerService'");
    customerServiceView = view;
    // The debouncing listener suppresses a repeat tap that arrives before the previous click is
    // re-enabled, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomerService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sample, "method 'onClickSample'");
    sampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClickPhone'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before the check so the null test and the clearing below act on
    // the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields the constructor assigned, so the target no longer holds views from
    // the layout it was bound to.
    target.rl_head = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_state = null;
    target.tv_storage = null;
    target.tv_place = null;
    target.tv_looktime = null;
    target.tv_remark1 = null;
    target.tv_remark2 = null;
    target.tv_info = null;
    target.tv_title = null;
    target.lv_1 = null;
    target.lv_2 = null;
    target.lv_img = null;
    target.tv_code = null;
    target.tv_offerway = null;
    target.stateLayout = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped; otherwise the views would keep the target reachable after unbind.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    sampleView.setOnClickListener(null);
    sampleView = null;
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last, so a second unbind call fails the null check above and throws.
    this.target = null;
  }
}
