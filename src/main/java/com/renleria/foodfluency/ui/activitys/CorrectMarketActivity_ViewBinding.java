/*
 * Wires CorrectMarketActivity to its layout: the constructor looks up each required view, stores
 * it in the target's fields, and attaches debouncing click listeners that forward to onClickSubmit
 * and onClickBack. The two clicked views are also kept here so unbind can detach their listeners
 * and then clear every reference it set.
 */
package com.renleria.foodfluency.ui.activitys;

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
import com.renleria.foodfluency.widget.ExpandGridView;

public class CorrectMarketActivity_ViewBinding<T extends CorrectMarketActivity> implements Unbinder {
  protected T target;

  private View view2131755241;

  private View view2131755223;

  @UiThread
  public CorrectMarketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.gv_list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", ExpandGridView.class);
    View view;
    // One lookup serves both the bt_submit field and its click handler; castView checks the view's
    // type before it is assigned.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClickSubmit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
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
    // The local copy is checked first, so calling unbind a second time throws
    // IllegalStateException instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.gv_list = null;
    target.bt_submit = null;
    target.et_remarks = null;

    // Listeners are removed through the views stored here, because iv_back has no field on the
    // target to reach it by.
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
