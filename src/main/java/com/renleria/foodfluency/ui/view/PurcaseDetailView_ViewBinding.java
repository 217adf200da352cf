/*
 * Connects a PurcaseDetailView to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the target, failing with the given description
 * if a view is missing. The submit button, company row and back icon get debounced click listeners
 * that forward to onClickSubmit, onCompanyClick and onClickBack. unbind clears each field, removes
 * those three listeners and drops the target, so it can run only once and a second call throws
 * IllegalStateException.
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

public class PurcaseDetailView_ViewBinding<T extends PurcaseDetailView> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here so unbind can detach their listeners. The company row
   * and back icon have no field in the target, so this is the only reference to them.
   */
  private View btSubmitView;
  private View llCompanyView;
  private View ivBackView;

  @UiThread
  public PurcaseDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    target.lv_parmas = Utils.findRequiredViewAsType(source, R.id.lv_params, "field 'lv_parmas'", ExpandListView.class);
    target.tv_price_time = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tv_price_time'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_jtyq = Utils.findRequiredViewAsType(source, R.id.tv_jtyq, "field 'tv_jtyq'", ExpandableTextView.class);
    target.lv_imgs = Utils.findRequiredViewAsType(source, R.id.lv_imgs, "field 'lv_imgs'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // bt_submit is both a field and a click target, so it is fetched once as a plain View, cast
    // for the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickSubmit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    btSubmitView = view;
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
    // The company row is needed only for its click, so it is fetched without a cast and never
    // stored in the target.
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
    // A null target means unbind has already run.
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

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
