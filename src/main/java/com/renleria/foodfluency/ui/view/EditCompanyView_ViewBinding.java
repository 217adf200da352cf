/*
 * Connects EditCompanyView's fields and click handlers to its layout. The constructor looks up
 * each required view by id, assigns it to the matching field on the target, and attaches click
 * listeners that call onBack, onClickSubmit, onClickCompanyType and onClickAddr. The four clicked
 * views are kept in fields so unbind can detach their listeners later. unbind clears every bound
 * field and listener and then the target, so a second call throws IllegalStateException.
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

public class EditCompanyView_ViewBinding<T extends EditCompanyView> implements Unbinder {
  protected T target;

  /**
   * These fields hold the views that received click listeners, kept only so unbind can remove
   * them.
   */
  private View view2131755223;

  private View view2131755241;

  private View view2131755835;

  private View view2131755978;

  @UiThread
  public EditCompanyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails here with an exception naming the field in the
    // given description.
    target.rv_rongyu = Utils.findRequiredViewAsType(source, R.id.rv_rongyu, "field 'rv_rongyu'", RecyclerView.class);
    target.rv_chanpin = Utils.findRequiredViewAsType(source, R.id.rv_chanpin, "field 'rv_chanpin'", RecyclerView.class);
    target.rv_shili = Utils.findRequiredViewAsType(source, R.id.rv_shili, "field 'rv_shili'", RecyclerView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.tv_companny_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_companny_type'", TextView.class);
    target.et_company_info = Utils.findRequiredViewAsType(source, R.id.et_company_info, "field 'et_company_info'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_service = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'et_service'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131755223 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap does
    // not call the handler twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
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
    view = Utils.findRequiredView(source, R.id.rl_company_type, "method 'onClickCompanyType'");
    view2131755835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "method 'onClickAddr'");
    view2131755978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddr(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_rongyu = null;
    target.rv_chanpin = null;
    target.rv_shili = null;
    target.tv_addr = null;
    target.et_company_name = null;
    target.tv_companny_type = null;
    target.et_company_info = null;
    target.et_phone = null;
    target.et_service = null;
    target.tv_title = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener classes.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755835.setOnClickListener(null);
    view2131755835 = null;
    view2131755978.setOnClickListener(null);
    view2131755978 = null;

    this.target = null;
  }
}
