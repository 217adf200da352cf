/*
 * Connects AuthFailedActivity to its layout. tv_title and tv_msg are only looked up and stored,
 * while tv_seeauth, iv_back and tv_change get click listeners that forward to onClickSeeAuth,
 * onClickBack and onClickChange. The clickable views are held here so unbind can detach them;
 * unbind then clears the activity's fields and the target, and throws if already cleared.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class AuthFailedActivity_ViewBinding<T extends AuthFailedActivity> implements Unbinder {
  protected T target;

  private View tvSeeAuthView;

  private View ivBackView;

  private View tvChangeView;

  @UiThread
  public AuthFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seeauth, "field 'tv_seeauth' and method 'onClickSeeAuth'");
    target.tv_seeauth = Utils.castView(view, R.id.tv_seeauth, "field 'tv_seeauth'", TextView.class);
    tvSeeAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeAuth(p0);
      }
    });
    // iv_back and tv_change have click handlers but no field on the activity, so they are kept
    // only in this binding and never assigned to target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClickChange'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the three views that are fields on the activity are nulled here; iv_back and tv_change
    // are released through the listener fields below.
    target.tv_title = null;
    target.tv_msg = null;
    target.tv_seeauth = null;

    tvSeeAuthView.setOnClickListener(null);
    tvSeeAuthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;

    this.target = null;
  }
}
