/*
 * Connects ForgetPwdActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching activity field, and attaches click listeners that forward to
 * onClickCode, onClickBack and onClickRegister. It keeps its own references to the three clickable
 * views so that unbind can detach their listeners and clear every field it set. unbind can run
 * only once.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the same view is also stored in the
   * activity's bt_code field.
   */
  private View view2131755238;

  private View view2131755223;

  private View view2131755241;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    // bt_code has both a field and a click handler, so the view is looked up once and then cast;
    // the description string names both and appears in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'onClickCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", Button.class);
    view2131755238 = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding, so one burst of
    // taps does not send several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickRegister'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.et_pwd1 = null;
    target.bt_code = null;
    target.tv_title = null;

    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    this.target = null;
  }
}
