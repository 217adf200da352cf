/*
 * Connects ReleaseProvideView's annotated fields and click handlers to the views of its inflated
 * layout. Each required view is found in source by id, cast to the field's type and stored on
 * target. Each clickable view gets a debouncing listener that forwards to its handler and is also
 * kept in a private field. unbind uses those fields to detach the listeners, nulls every bound
 * field and then the target, and a second call throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class ReleaseProvideView_ViewBinding<T extends ReleaseProvideView> implements Unbinder {
  protected T target;

  /**
   * These private fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131756171;

  private View view2131755223;

  private View view2131756154;

  private View view2131755895;

  private View view2131756169;

  private View view2131755309;

  private View view2131756172;

  private View view2131756164;

  @UiThread
  public ReleaseProvideView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rl_select is both a bound field and a click target, so the same found view is cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rl_select' and method 'selectCategory'");
    target.rl_select = Utils.castView(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    view2131756164 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // handler such as onClickRelease is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategory(p0);
      }
    });
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'rv_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_morechoice, "field 'rl_more_choice' and method 'onMoreChoice'");
    target.rl_more_choice = Utils.castView(view, R.id.rl_morechoice, "field 'rl_more_choice'", RelativeLayout.class);
    view2131756172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreChoice(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
    target.et_hpxq = Utils.findRequiredViewAsType(source, R.id.et_hpxq, "field 'et_hpxq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_release, "field 'bt_release' and method 'onClickRelease'");
    target.bt_release = Utils.castView(view, R.id.bt_release, "field 'bt_release'", Button.class);
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease(p0);
      }
    });
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    // Views bound only for a click handler are never stored on target; the private field is the
    // only reference kept.
    view = Utils.findRequiredView(source, R.id.rl_produce_addr, "method 'onClickProduceAddr'");
    view2131756171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduceAddr(p0);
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
    view = Utils.findRequiredView(source, R.id.rl_send_addr, "method 'onClickSendAddr'");
    view2131756154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendAddr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_release, "method 'onClickPhoneRelease'");
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_storage, "method 'openPriceStorage'");
    view2131756169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openPriceStorage takes no View, so the clicked view is not forwarded.
        target.openPriceStorage();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_select = null;
    target.rv_img = null;
    target.rl_more_choice = null;
    target.et_title = null;
    target.tv_title = null;
    target.tv_category_name = null;
    target.et_detail_addr = null;
    target.et_hpxq = null;
    target.bt_release = null;
    target.tv_delivery = null;
    target.tv_origin = null;

    // Removing each listener drops the anonymous listener's reference to target along with it.
    view2131756164.setOnClickListener(null);
    view2131756164 = null;
    view2131756172.setOnClickListener(null);
    view2131756172 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131756171.setOnClickListener(null);
    view2131756171 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131756154.setOnClickListener(null);
    view2131756154 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;
    view2131756169.setOnClickListener(null);
    view2131756169 = null;

    this.target = null;
  }
}
