/*
 * Binds the login screen: the two text fields go into et_username and et_pwd, and the buttons
 * btn_login, forget_pwd and userRegister have their clicks sent to onClickLogin, onClickForgetPwd
 * and onClickeruserRegister on the fragment. The clicked views are kept here so unbind can clear
 * their listeners as well as the fragment's fields. unbind runs once; a second call throws
 * IllegalStateException.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * The three view fields are kept only so unbind can detach their click listeners; the fragment
   * has no fields for these buttons.
   */
  private View btnLoginView;

  private View forgetPwdView;

  private View userRegisterView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for the three button lookups, and each one is copied to its own
    // field before the next lookup.
    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onClickLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClickForgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd(p0);
      }
    });
    // The method name in this message has to match the one called below, since it is only used in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.userRegister, "method 'onClickeruserRegister'");
    userRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeruserRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_username = null;
    target.et_pwd = null;

    // Setting the listener to null drops the anonymous listener that captures target, so the
    // button no longer keeps the fragment reachable after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    userRegisterView.setOnClickListener(null);
    userRegisterView = null;

    // Target is cleared last, after the fields and listeners; this is what makes a second unbind
    // throw.
    this.target = null;
  }
}
