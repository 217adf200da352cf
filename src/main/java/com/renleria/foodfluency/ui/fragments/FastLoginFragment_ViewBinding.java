/*
 * Binds the phone, code and code-button views into the fragment and routes clicks on the code
 * button, login button and register link to the fragment's handlers. unbind clears the fields and
 * removes the listeners.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class FastLoginFragment_ViewBinding<T extends FastLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View view2131755238;

  private View view2131755382;

  private View view2131755754;

  @UiThread
  public FastLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // bt_code is both a bound field and a click target, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'onClickCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", Button.class);
    view2131755238 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode(p0);
      }
    });
    // The login button and register link only get listeners and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClickLogin'");
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131755754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.bt_code = null;

    // Removing the listeners stops these views from calling into a fragment that is no longer
    // bound.
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755754.setOnClickListener(null);
    view2131755754 = null;

    this.target = null;
  }
}
