/*
 * Binds DirectPurcaseDetailView's annotated fields to the views with the matching ids in the given
 * source view, and routes clicks on three of those views to the target's handler methods. Each
 * lookup fails with an exception when an id is absent or its view has another type. unbind
 * reverses the constructor: it clears the fields, detaches the listeners and drops the target.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class DirectPurcaseDetailView_ViewBinding<T extends DirectPurcaseDetailView> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners later.
   */
  private View viewBtSubmit;

  private View viewIvBack;

  private View viewTvCustomerService;

  @UiThread
  public DirectPurcaseDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    target.lv_parmas = Utils.findRequiredViewAsType(source, R.id.lv_params, "field 'lv_parmas'", ExpandListView.class);
    target.tv_price_time = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'tv_price_time'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_jtyq = Utils.findRequiredViewAsType(source, R.id.tv_jtyq, "field 'tv_jtyq'", ExpandableTextView.class);
    target.lv_imgs = Utils.findRequiredViewAsType(source, R.id.lv_imgs, "field 'lv_imgs'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // One lookup serves both the bt_submit field and its click handler; castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickSubmit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", TextView.class);
    viewBtSubmit = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClickCustomerService'");
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomerService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_parmas = null;
    target.tv_price_time = null;
    target.tv_classname = null;
    target.tv_jtyq = null;
    target.lv_imgs = null;
    target.tv_title = null;
    target.bt_submit = null;
    target.rl_head = null;
    target.stateLayout = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;

    this.target = null;
  }
}
