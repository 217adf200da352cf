/*
 * Connects CompanyDetailView's fields to the views found by id under source, and wires the back,
 * product-list and label clicks to that view's handler methods. The required lookups fail with an
 * exception naming the field if an id is missing from the layout. unbind reverses all of this: it
 * nulls every bound field, removes the three listeners and clears target, so a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.AlawaysMarqueeTextView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class CompanyDetailView_ViewBinding<T extends CompanyDetailView> implements Unbinder {
  /**
   * Cleared in unbind; a null target here means the bindings are already gone.
   */
  protected T target;

  /**
   * The views with click handlers are kept so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View labelView;

  private View backView;

  private View companyOtherView;

  @UiThread
  public CompanyDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_main_buiness = Utils.findRequiredViewAsType(source, R.id.tv_main_buiness, "field 'tv_main_buiness'", AlawaysMarqueeTextView.class);
    target.iv_strength = Utils.findRequiredViewAsType(source, R.id.iv_strength, "field 'iv_strength'", PorterShapeImageView.class);
    target.iv_proudct = Utils.findRequiredViewAsType(source, R.id.iv_proudct, "field 'iv_proudct'", PorterShapeImageView.class);
    target.iv_honour = Utils.findRequiredViewAsType(source, R.id.iv_honour, "field 'iv_honour'", PorterShapeImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ExpandableTextView.class);
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_strength = Utils.findRequiredViewAsType(source, R.id.ll_strength, "field 'll_strength'", LinearLayout.class);
    target.ll_honour = Utils.findRequiredViewAsType(source, R.id.ll_honour, "field 'll_honour'", LinearLayout.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // ll_company_label is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_company_label, "field 'll_label' and method 'onClickCompanyLabel'");
    target.ll_label = Utils.castView(view, R.id.ll_company_label, "field 'll_label'", LinearLayout.class);
    labelView = view;
    // DebouncingOnClickListener forwards clicks to the target's handler while filtering repeated
    // rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyLabel(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.iv_sdkc = Utils.findRequiredViewAsType(source, R.id.iv_sdkc, "field 'iv_sdkc'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    // iv_back has no field on the target; it is looked up only to attach the back handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_product, "method 'onClickCompanyOther'");
    companyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyOther(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_company_type = null;
    target.tv_main_buiness = null;
    target.iv_strength = null;
    target.iv_proudct = null;
    target.iv_honour = null;
    target.tv_comment = null;
    target.gv_product = null;
    target.rl_head = null;
    target.tv_title = null;
    target.ll_strength = null;
    target.ll_honour = null;
    target.ll_product = null;
    target.ll_root = null;
    target.ll_label = null;
    target.stateLayout = null;
    target.iv_sdkc = null;
    target.iv_youxuan = null;

    // Listeners are removed before the held views are dropped, so the views no longer call back
    // into the target after unbinding.
    labelView.setOnClickListener(null);
    labelView = null;
    backView.setOnClickListener(null);
    backView = null;
    companyOtherView.setOnClickListener(null);
    companyOtherView = null;

    this.target = null;
  }
}
