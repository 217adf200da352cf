/*
 * Binds four views of the home layout onto a NewHomeFragment through ButterKnife and clears them
 * again. The constructor looks up each view by resource id in the given root and stores it in the
 * target's fields. unbind() nulls those fields and drops the target, so it may run only once per
 * binding.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if the id is missing from the source view or the view is not of the
   * stated class; the quoted field name goes into that error message.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so that a second unbind() meets a null target and
    // throws, rather than silently clearing fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.ll_title = null;
    target.statelayout = null;
    target.rl_content = null;

    this.target = null;
  }
}
