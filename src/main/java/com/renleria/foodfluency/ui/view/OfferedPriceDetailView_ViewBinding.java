/*
 * Connects OfferedPriceDetailView's annotated fields and click handlers to the views inside a
 * given root, and undoes that in unbind. The constructor looks up each required id, casts it to
 * the expected widget type, and keeps the three clickable views so unbind can detach their
 * listeners. Clicks pass through DebouncingOnClickListener, which drops rapid repeat taps, before
 * reaching onClickCompany, onClickBack or onClickSubmit. unbind may run only once; a second call
 * throws.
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
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class OfferedPriceDetailView_ViewBinding<T extends OfferedPriceDetailView> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131755878;

  private View view2131755223;

  private View view2131755241;

  @UiThread
  public OfferedPriceDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain every id listed here.
    target.tv_price_time = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tv_price_time'", TextView.class);
    target.tv_package_format = Utils.findRequiredViewAsType(source, R.id.tv_package_format, "field 'tv_package_format'", TextView.class);
    target.iv_sdkc = Utils.findRequiredViewAsType(source, R.id.iv_sdkc, "field 'iv_sdkc'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    target.lv_parmas = Utils.findRequiredViewAsType(source, R.id.lv_params, "field 'lv_parmas'", ExpandListView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tv_detail_addr'", TextView.class);
    target.tv_recv_addr = Utils.findRequiredViewAsType(source, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_grow_year = Utils.findRequiredViewAsType(source, R.id.tv_grow_year, "field 'tv_grow_year'", TextView.class);
    target.tv_produce_date = Utils.findRequiredViewAsType(source, R.id.tv_produce_date, "field 'tv_produce_date'", TextView.class);
    target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", TextView.class);
    target.tv_fapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tv_fapiao'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ExpandableTextView.class);
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.lv_imgs = Utils.findRequiredViewAsType(source, R.id.lv_imgs, "field 'lv_imgs'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // The local view is reused for each clickable id; the field copy is the one unbind uses later.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClickCompany'");
    view2131755878 = view;
    // Each listener forwards the clicked view to the matching handler on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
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
    // Copying to a local and checking for null makes a second unbind throw instead of clearing
    // again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the bound views.
    target.tv_price_time = null;
    target.tv_package_format = null;
    target.iv_sdkc = null;
    target.iv_youxuan = null;
    target.lv_parmas = null;
    target.tv_category = null;
    target.tv_count = null;
    target.tv_detail_addr = null;
    target.tv_recv_addr = null;
    target.tv_origin = null;
    target.tv_level = null;
    target.tv_grow_year = null;
    target.tv_produce_date = null;
    target.tv_wuliu = null;
    target.tv_fapiao = null;
    target.tv_comment = null;
    target.iv_company = null;
    target.tv_company = null;
    target.tv_company_type = null;
    target.lv_imgs = null;
    target.tv_title = null;
    target.stateLayout = null;

    // Removing the listeners means the views no longer reach target through the handler objects.
    view2131755878.setOnClickListener(null);
    view2131755878 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
