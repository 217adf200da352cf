/*
 * Wires a ChangePwdActivity to its layout. The constructor looks up three text fields, the code
 * button and the title in the source view and stores them on the target. It also attaches click
 * listeners that forward to the target's onClickCode, onClickBack and onClickRegister. unbind
 * undoes this: it nulls those fields, detaches the listeners and drops the target.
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

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  /**
   * These View fields keep the clicked views only so unbind can remove their listeners later.
   */
  private View btCodeView;

  private View ivBackView;

  private View btSubmitView;

  @UiThread
  public ChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, naming the field in the message.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    // bt_code is looked up once as a plain View, then cast for the field, so one instance carries
    // both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'onClickCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", Button.class);
    btCodeView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickRegister'");
    btSubmitView = view;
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
    // A second call to unbind throws here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_code = null;
    target.et_pwd = null;
    target.et_pwd1 = null;
    target.bt_code = null;
    target.tv_title = null;

    // Each listener is cleared before its view reference is dropped, so the view stops holding an
    // anonymous listener that references the target.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    this.target = null;
  }
}
