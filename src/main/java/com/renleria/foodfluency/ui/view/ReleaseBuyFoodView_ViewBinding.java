/*
 * Connects ReleaseBuyFoodView to its layout. The constructor fills the view's annotated fields
 * from the source hierarchy and attaches click listeners that forward to its handler methods, and
 * unbind reverses both. The constructor runs once per target before unbind, and unbind may run
 * only once.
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

public class ReleaseBuyFoodView_ViewBinding<T extends ReleaseBuyFoodView> implements Unbinder {
  /**
   * Held until unbind so the fields cleared there belong to the same view that was bound; null
   * after unbinding.
   */
  protected T target;

  /**
   * Kept so unbind can reach the rl_category view again and remove its listener; the next three
   * fields do the same for the other clickable views.
   */
  private View view2131756140;

  private View view2131756081;

  private View view2131755241;

  private View view2131755223;

  @UiThread
  public ReleaseBuyFoodView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws at once instead of
    // leaving a null field.
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'onClickCateogry'");
    view2131756140 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been reset
    // on the main thread, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCateogry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    view2131756081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_category = null;
    target.tv_title = null;
    target.tv_count_unit = null;
    target.et_count = null;
    target.et_remarks = null;

    // Removing the listeners breaks the link from the views back to the target, so the view tree
    // no longer keeps the target reachable.
    view2131756140.setOnClickListener(null);
    view2131756140 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
