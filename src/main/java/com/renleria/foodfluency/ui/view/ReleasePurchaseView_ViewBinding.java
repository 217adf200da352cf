/*
 * Connects a ReleasePurchaseView to the views of its inflated layout. The constructor looks up
 * each required child by id, writes it into the target's fields, and attaches debounced click
 * listeners that forward to the target's handler methods. Views that only carry a listener are
 * kept in private fields so that unbind can later detach those listeners. unbind reverses the work
 * by nulling every target field, removing each listener and dropping the target, and it may
 * succeed only once per binding.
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

public class ReleasePurchaseView_ViewBinding<T extends ReleasePurchaseView> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on this view; the same view is also written to
   * target.tv_package_unit.
   */
  private View packageUnitView;

  /**
   * Also written to target.tv_sanzhuang. The listener-holding fields below refer to views the
   * target has no field for.
   */
  private View sanzhuangView;

  private View pinleiView;

  private View countUnitView;

  private View validTimeView;

  private View phoneReleaseView;

  private View produceView;

  private View recvAddrView;

  private View submitView;

  private View backView;

  /**
   * Must run on the main thread, after the target's layout has been inflated into source, because
   * each lookup searches source by id.
   */
  @UiThread
  public ReleasePurchaseView_ViewBinding(final T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when the
    // id is missing or the view has another class. A layout change therefore fails here rather
    // than leaving a null field.
    target.tv_pinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'tv_pinlei'", TextView.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.tv_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tv_valid_time'", TextView.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_price1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'et_price1'", EditText.class);
    target.et_price2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'et_price2'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", EditText.class);
    // Reused for each view that receives a click listener; the value is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // The description names both the field and the method because this one view serves both roles;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_package_unit, "field 'tv_package_unit' and method 'onClicPackageUnit'");
    target.tv_package_unit = Utils.castView(view, R.id.tv_package_unit, "field 'tv_package_unit'", TextView.class);
    packageUnitView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the next main-thread pass, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter, so it keeps the target
        // reachable until unbind clears the listener.
        target.onClicPackageUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sanzhuang, "field 'tv_sanzhuang' and method 'onClickSanzhuang'");
    target.tv_sanzhuang = Utils.castView(view, R.id.tv_sanzhuang, "field 'tv_sanzhuang'", TextView.class);
    sanzhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSanzhuang(p0);
      }
    });
    target.tv_produce_addr = Utils.findRequiredViewAsType(source, R.id.tv_produce_addr, "field 'tv_produce_addr'", TextView.class);
    target.tv_recv_addr = Utils.findRequiredViewAsType(source, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    target.et_jtxq = Utils.findRequiredViewAsType(source, R.id.et_jtxq, "field 'et_jtxq'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Click-only binding: no target field is assigned, so the view is held only in pinleiView.
    view = Utils.findRequiredView(source, R.id.rl_pinllei, "method 'onClickPinLei'");
    pinleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPinLei(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    countUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_valid_time, "method 'onClickValidTime'");
    validTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_release, "method 'onClickPhoneRelease'");
    phoneReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_produce, "method 'onClickProduce'");
    produceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduce(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recv_addr, "method 'onClickRecvAddr'");
    recvAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecvAddr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the view references that the constructor wrote into the target, in the same order.
    target.tv_pinlei = null;
    target.tv_count_unit = null;
    target.tv_valid_time = null;
    target.tv_price_unit = null;
    target.et_count = null;
    target.et_price1 = null;
    target.et_price2 = null;
    target.et_title = null;
    target.et_package = null;
    target.tv_package_unit = null;
    target.tv_sanzhuang = null;
    target.tv_produce_addr = null;
    target.tv_recv_addr = null;
    target.et_jtxq = null;
    target.rv_img = null;
    target.tv_title = null;

    // Removing each listener breaks the link from the view back to the target held by the
    // anonymous listener.
    packageUnitView.setOnClickListener(null);
    packageUnitView = null;
    sanzhuangView.setOnClickListener(null);
    sanzhuangView = null;
    pinleiView.setOnClickListener(null);
    pinleiView = null;
    countUnitView.setOnClickListener(null);
    countUnitView = null;
    validTimeView.setOnClickListener(null);
    validTimeView = null;
    phoneReleaseView.setOnClickListener(null);
    phoneReleaseView = null;
    produceView.setOnClickListener(null);
    produceView = null;
    recvAddrView.setOnClickListener(null);
    recvAddrView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the guard at the top rejects any later unbind call.
    this.target = null;
  }
}
