/*
 * Connects a SettingActivity to its layout: the constructor finds each required view, assigns the
 * bound fields and attaches debouncing click listeners that call the matching target methods.
 * bt_login and rl_del are both stored as fields and wired to click handlers; iv_back and
 * rl_newversion are wired only. Each clickable view is also kept here so unbind can detach its
 * listener.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * view2131755382, view2131755380, view2131755223 and view2131755379 hold bt_login, rl_del,
   * iv_back and rl_newversion in that order, for unbind.
   */
  private View view2131755382;

  private View view2131755380;

  private View view2131755223;

  private View view2131755379;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClickLogin'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rl_del' and method 'onClickDel'");
    target.rl_del = Utils.castView(view, R.id.rl_del, "field 'rl_del'", RelativeLayout.class);
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The back button is only wired to a handler, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_newversion, "method 'onClickNewVersion'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewVersion(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind throws rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, then listeners, then the target, so no click can reach a
    // half-released activity.
    target.tv_title = null;
    target.bt_login = null;
    target.tv_length = null;
    target.rl_del = null;
    target.tv_version = null;

    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;

    this.target = null;
  }
}
