/*
 * Connects OpionListDetailView to its inflated layout and disconnects it again. The constructor
 * looks up each required child by id and assigns it to the matching field of the target. It then
 * attaches debounced click listeners to the back and submit views, which forward to onClickBack
 * and onClickPhone. unbind nulls those fields, removes both listeners and clears target, so a
 * second unbind throws.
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
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class OpionListDetailView_ViewBinding<T extends OpionListDetailView> implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View submitView;

  @UiThread
  public OpionListDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_recv_addr = Utils.findRequiredViewAsType(source, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    target.tv_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tv_detail_addr'", TextView.class);
    target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", TextView.class);
    target.tv_fapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tv_fapiao'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ExpandableTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.iv_opion_text = Utils.findRequiredViewAsType(source, R.id.iv_opion_text, "field 'iv_opion_text'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls onClickBack only once. The submit button gets the same protection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickPhone'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_company_type = null;
    target.tv_company = null;
    target.tv_category = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_recv_addr = null;
    target.tv_detail_addr = null;
    target.tv_wuliu = null;
    target.tv_fapiao = null;
    target.tv_comment = null;
    target.tv_title = null;
    target.stateLayout = null;
    target.iv_opion_text = null;

    // The listeners are removed because the anonymous classes hold the target. Without this, the
    // views would keep it reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
