/*
 * Binds a ReleaseSellFoodView to its layout. Five required views are written into the target's
 * fields, and four views get debounced click listeners that call the target's handlers. The
 * listener-holding views are kept in private fields so unbind can detach them. unbind nulls the
 * target fields and the target, and a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class ReleaseSellFoodView_ViewBinding<T extends ReleaseSellFoodView> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View categoryView;

  private View countUnitView;

  private View submitView;

  private View backView;

  @UiThread
  public ReleaseSellFoodView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has another class.
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    View view;
    // Only click listeners are attached here, so these views are held in private fields and
    // nowhere else.
    view = Utils.findRequiredView(source, R.id.rl_categroy, "method 'onClickCateogry'");
    categoryView = view;
    // The debounced listener ignores a second click that arrives before it re-enables on the next
    // main-thread pass, so one tap submits or navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCateogry(p0);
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

    target.tv_category = null;
    target.tv_title = null;
    target.tv_count_unit = null;
    target.et_count = null;
    target.et_remarks = null;

    // Clearing the listeners drops the anonymous listeners' hold on the target.
    categoryView.setOnClickListener(null);
    categoryView = null;
    countUnitView.setOnClickListener(null);
    countUnitView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
