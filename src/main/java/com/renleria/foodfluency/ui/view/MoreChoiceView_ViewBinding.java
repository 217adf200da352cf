/*
 * Connects MoreChoiceView's annotated fields and click methods to the views inside a given source
 * view. The constructor looks up each required id, casts it to the field's type, and attaches
 * click listeners that forward to the matching onClick method. Every view that carries a listener
 * is also kept in a field so unbind can detach it. unbind nulls the bound fields and listeners and
 * then the target, so a second call throws IllegalStateException. MoreChoiceView gets this object
 * through ButterKnife.bind in init and keeps it as unbinder.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class MoreChoiceView_ViewBinding<T extends MoreChoiceView> implements Unbinder {
  /**
   * The view being bound; it stays set until unbind clears it.
   */
  protected T target;

  /**
   * Eight fields, one per click method, holding the clicked views so unbind can remove their
   * listeners.
   */
  private View view2131755450;

  private View view2131755828;

  private View view2131755420;

  private View view2131755223;

  private View view2131756019;

  private View view2131756025;

  private View view2131756027;

  private View view2131755833;

  @UiThread
  public MoreChoiceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    target.et_broken = Utils.findRequiredViewAsType(source, R.id.et_broken, "field 'et_broken'", EditText.class);
    target.et_water = Utils.findRequiredViewAsType(source, R.id.et_water, "field 'et_water'", EditText.class);
    target.tv_sznf = Utils.findRequiredViewAsType(source, R.id.tv_sznf, "field 'tv_sznf'", TextView.class);
    target.tv_scrq = Utils.findRequiredViewAsType(source, R.id.tv_scrq, "field 'tv_scrq'", TextView.class);
    // R.id.tv_unit1 serves as both the tv_package field and the source of onClickPackage, so it is
    // found once, then cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_unit1, "field 'tv_package' and method 'onClickPackage'");
    target.tv_package = Utils.castView(view, R.id.tv_unit1, "field 'tv_package'", TextView.class);
    view2131755450 = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPackage(p0);
      }
    });
    target.tv_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tv_pinpai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sanzhuang, "field 'tv_sanzhuang' and method 'onClickSanzhuang'");
    target.tv_sanzhuang = Utils.castView(view, R.id.tv_sanzhuang, "field 'tv_sanzhuang'", TextView.class);
    view2131755828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSanzhuang(p0);
      }
    });
    target.et_package = Utils.findRequiredViewAsType(source, R.id.et_package, "field 'et_package'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    // iv_back, rl_origin, rl_produce, rl_scrq and rl_pinpai have no field in the target; only
    // their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_origin, "method 'onClickOrigin'");
    view2131756019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrigin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_produce, "method 'onClickProduce'");
    view2131756025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduce(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scrq, "method 'onClickScrq'");
    view2131756027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScrq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pinpai, "method 'onClickPinPai'");
    view2131755833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPinPai(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_origin = null;
    target.et_broken = null;
    target.et_water = null;
    target.tv_sznf = null;
    target.tv_scrq = null;
    target.tv_package = null;
    target.tv_pinpai = null;
    target.tv_sanzhuang = null;
    target.et_package = null;
    target.tv_title = null;
    target.submit = null;

    // Removing each listener drops the view's reference to the handler that calls into target, so
    // views that outlive the target do not keep it reachable.
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755828.setOnClickListener(null);
    view2131755828 = null;
    view2131755420.setOnClickListener(null);
    view2131755420 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131756019.setOnClickListener(null);
    view2131756019 = null;
    view2131756025.setOnClickListener(null);
    view2131756025 = null;
    view2131756027.setOnClickListener(null);
    view2131756027 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;

    this.target = null;
  }
}
