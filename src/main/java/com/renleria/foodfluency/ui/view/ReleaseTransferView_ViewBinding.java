/*
 * Connects ReleaseTransferView to its layout. Twelve fields are looked up by id and cast to their
 * declared types, and eight views get click listeners that forward to the target's matching
 * onClick methods. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind then clears the target's fields and the references held here; a second call
 * throws because target is already null.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

/**
 * Each instance is tied to the single target passed to its constructor until unbind runs.
 */
public class ReleaseTransferView_ViewBinding<T extends ReleaseTransferView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can clear the listener set on this view; the fields below follow the
   * same pattern.
   */
  private View view2131755223;

  private View view2131756154;

  private View view2131756193;

  private View view2131756194;

  private View view2131756196;

  private View view2131755825;

  private View view2131756081;

  private View view2131755241;

  @UiThread
  public ReleaseTransferView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the view is stored in its own field.
    View view;
    target.tv_dest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tv_dest'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_send_addr = Utils.findRequiredViewAsType(source, R.id.tv_send_addr, "field 'tv_send_addr'", TextView.class);
    target.tv_usecar_time = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tv_usecar_time'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_package = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tv_package'", TextView.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_cotact, "field 'et_contact'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    // The debouncing listener forwards a click to the target and suppresses rapid repeat clicks,
    // such as a double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_addr, "method 'onClickSendAddr'");
    view2131756154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendAddr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dest, "method 'onClickDest'");
    view2131756193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_car_time, "method 'onClickUseCarTime'");
    view2131756194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUseCarTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onClickType'");
    view2131756196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_package, "method 'onClickPackage'");
    view2131755825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPackage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    view2131756081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields drops its references to the layout's views.
    target.tv_dest = null;
    target.rv_img = null;
    target.tv_send_addr = null;
    target.tv_usecar_time = null;
    target.tv_category = null;
    target.tv_package = null;
    target.tv_count_unit = null;
    target.et_count = null;
    target.et_contact = null;
    target.et_phone = null;
    target.et_remarks = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131756154.setOnClickListener(null);
    view2131756154 = null;
    view2131756193.setOnClickListener(null);
    view2131756193 = null;
    view2131756194.setOnClickListener(null);
    view2131756194 = null;
    view2131756196.setOnClickListener(null);
    view2131756196 = null;
    view2131755825.setOnClickListener(null);
    view2131755825 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;

    // Clearing target marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
