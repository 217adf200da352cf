/*
 * Connects a SelfBuyDetailView to its inflated layout. The constructor looks up each required
 * child of source by id, casts it to the field's type and stores it on the target, and wires three
 * clickable views to the target's handler methods. unbind reverses all of this, so it must come
 * after construction and can run only once; a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class SelfBuyDetailView_ViewBinding<T extends SelfBuyDetailView> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners are kept here so unbind can detach them. The target has no
   * fields for ll_company or iv_back, so these are the only references the binding holds to those
   * two views.
   */
  private View btSubmitView;

  private View llCompanyView;

  private View ivBackView;

  @UiThread
  public SelfBuyDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
    // source or the view has a different type, so a layout mismatch fails at bind time instead of
    // showing up later as a null. lv_parmas is filled from R.id.lv_params, and tv_company is
    // filled from R.id.tv_company_name.
    target.lv_parmas = Utils.findRequiredViewAsType(source, R.id.lv_params, "field 'lv_parmas'", ExpandListView.class);
    target.tv_price_time = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tv_price_time'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_jtyq = Utils.findRequiredViewAsType(source, R.id.tv_jtyq, "field 'tv_jtyq'", ExpandableTextView.class);
    target.lv_imgs = Utils.findRequiredViewAsType(source, R.id.lv_imgs, "field 'lv_imgs'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // bt_submit needs both a field and a handler, so the view is found once and then cast
    // separately. The description string names both uses so the error message covers either one.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickSubmit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    btSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a quick double tap calls onClickSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.iv_sdkc = Utils.findRequiredViewAsType(source, R.id.iv_sdkc, "field 'iv_sdkc'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    // ll_company is bound only for its click handler, so no target field is assigned here.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onCompanyClick'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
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
    // this.target is nulled at the end of this method, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_parmas = null;
    target.tv_price_time = null;
    target.tv_classname = null;
    target.iv_company = null;
    target.tv_company = null;
    target.tv_company_type = null;
    target.tv_jtyq = null;
    target.lv_imgs = null;
    target.tv_title = null;
    target.bt_submit = null;
    target.rl_head = null;
    target.stateLayout = null;
    target.iv_sdkc = null;
    target.iv_youxuan = null;

    // Each anonymous listener captures target. Clearing the listeners keeps the target from
    // staying reachable through these views after unbind.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
