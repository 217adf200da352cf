/*
 * Connects a ReleaseOpionView to the views inside a given root. The constructor looks up twelve
 * child views by id and stores them in the target's fields, then attaches debounced click
 * listeners to five more views, each forwarding its click to a handler on the target. unbind
 * reverses both steps and drops the target, so it can succeed only once per binding.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.HltSwitchButton;

/**
 * Holds the target and each view that got a click listener, so unbind can detach exactly the
 * listeners set here.
 */
public class ReleaseOpionView_ViewBinding<T extends ReleaseOpionView> implements Unbinder {
  protected T target;

  private View view2131756081;

  private View view2131756147;

  private View view2131756148;

  private View view2131755241;

  private View view2131755223;

  @UiThread
  public ReleaseOpionView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message built from the description string if the id is
    // absent or the view has another type, so a layout lacking any of these views stops binding at
    // that line.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_biaoti = Utils.findRequiredViewAsType(source, R.id.tv_biaoti, "field 'tv_biaoti'", TextView.class);
    target.tv_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tv_recv_addr = Utils.findRequiredViewAsType(source, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
    target.sb_wuliu = Utils.findRequiredViewAsType(source, R.id.sb_wuliu, "field 'sb_wuliu'", HltSwitchButton.class);
    target.sb_fapiao = Utils.findRequiredViewAsType(source, R.id.sb_fapiao, "field 'sb_fapiao'", HltSwitchButton.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // The click views are kept only in this binding's own fields, not on the target; the
    // description names the handler, so a missing id reports which method could not be wired.
    View view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    view2131756081 = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // released, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_unit, "method 'onClickPriceUnit'");
    view2131756147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recv_addr, "method 'onClickAddr'");
    view2131756148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddr(p0);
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
    // A second unbind finds target already null and throws instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_biaoti = null;
    target.tv_fenlei = null;
    target.et_count = null;
    target.tv_count_unit = null;
    target.et_price = null;
    target.tv_price_unit = null;
    target.tv_recv_addr = null;
    target.et_detail_addr = null;
    target.sb_wuliu = null;
    target.sb_fapiao = null;
    target.et_comment = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep it reachable from the views.
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131756147.setOnClickListener(null);
    view2131756147 = null;
    view2131756148.setOnClickListener(null);
    view2131756148 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    // Clearing target last is what makes the null check above reject a repeated call.
    this.target = null;
  }
}
