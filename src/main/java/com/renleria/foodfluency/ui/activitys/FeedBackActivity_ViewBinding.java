/*
 * Binds FeedBackActivity's title and feedback fields and routes debounced clicks on bt_submit and
 * iv_back to onClickSubmit and onClickBack. The clicked views are held here so unbind can remove
 * their listeners; unbind then clears the target's fields and its own target, and a repeat call
 * throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View view2131755241;

  private View view2131755223;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of another type, so the layout must
    // contain both ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    View view;
    // bt_submit is looked up only for its click handler; the activity has no field for it, so
    // nothing is assigned.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_feedback = null;

    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
