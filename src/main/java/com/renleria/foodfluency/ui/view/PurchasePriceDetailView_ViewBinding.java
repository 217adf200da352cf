/*
 * Binds the view fields and click handlers of a PurchasePriceDetailView to the views found under a
 * source view, and releases them again. The constructor looks up each required view by resource id
 * and checks its type. It stores each view on the target. For the company row, phone button and
 * back icon, it attaches debouncing listeners that call the target's onClickCompany, onClickPhone
 * and onClickBack. Those three views are kept so their listeners can be removed later. unbind
 * clears the target's fields, detaches the three listeners and drops the target, so it works only
 * once; a second call throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PurchasePriceDetailView_ViewBinding<T extends PurchasePriceDetailView> implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings have been cleared, which the
   * guard in unbind checks.
   */
  protected T target;

  /**
   * This and the next two fields keep the clickable views only so unbind can remove the listeners
   * set on them.
   */
  private View view2131755878;

  private View view2131756137;

  private View view2131755223;

  @UiThread
  public PurchasePriceDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_send_addr = Utils.findRequiredViewAsType(source, R.id.tv_send_addr, "field 'tv_send_addr'", TextView.class);
    target.tv_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tv_detail_addr'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_grow_year = Utils.findRequiredViewAsType(source, R.id.tv_grow_year, "field 'tv_grow_year'", TextView.class);
    target.tv_produce_date = Utils.findRequiredViewAsType(source, R.id.tv_produce_date, "field 'tv_produce_date'", TextView.class);
    target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", TextView.class);
    target.tv_fapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tv_fapiao'", TextView.class);
    target.lv_imgs = Utils.findRequiredViewAsType(source, R.id.lv_imgs, "field 'lv_imgs'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_sdkc = Utils.findRequiredViewAsType(source, R.id.iv_sdkc, "field 'iv_sdkc'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // The local view is reused for each clickable view, and the quoted text names the handler
    // method in any lookup error.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClickCompany'");
    view2131755878 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click in quick succession, so
    // a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phone, "method 'onClickPhone'");
    view2131756137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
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
    // Guards against a second unbind, because the fields and listeners below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_company = null;
    target.tv_company = null;
    target.tv_company_type = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_send_addr = null;
    target.tv_detail_addr = null;
    target.tv_class = null;
    target.tv_grow_year = null;
    target.tv_produce_date = null;
    target.tv_wuliu = null;
    target.tv_fapiao = null;
    target.lv_imgs = null;
    target.tv_title = null;
    target.iv_sdkc = null;
    target.iv_youxuan = null;
    target.stateLayout = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, each of
    // which references target.
    view2131755878.setOnClickListener(null);
    view2131755878 = null;
    view2131756137.setOnClickListener(null);
    view2131756137 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    // Clearing target makes any later unbind fail at the guard above.
    this.target = null;
  }
}
