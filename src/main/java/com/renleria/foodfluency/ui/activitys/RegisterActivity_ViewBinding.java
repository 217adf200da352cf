/*
 * Connects RegisterActivity's annotated fields and click handlers to the views of a layout, and
 * later disconnects them. The constructor looks up each view by id and assigns it to the
 * activity's fields. It also attaches click listeners that forward to onClickCode, onClickPaper,
 * onClickBack and onClickRegister. The four clickable views are kept so unbind can detach their
 * listeners, and unbind may run only once.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; paperView, backView and registerView play the
   * same role.
   */
  private View btCodeView;

  private View paperView;

  private View backView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type; the description string goes into that error message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    // bt_code is both a field and a click target, so it is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'bt_code' and method 'onClickCode'");
    target.bt_code = Utils.castView(view, R.id.bt_code, "field 'bt_code'", Button.class);
    btCodeView = view;
    // The debouncing listener ignores further clicks until the main thread has run its queue after
    // the first one, which limits double code requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paper, "method 'onClickPaper'");
    paperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaper(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClickRegister'");
    registerView = view;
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
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.et_pwd1 = null;
    target.bt_code = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listener that captured it.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    paperView.setOnClickListener(null);
    paperView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    this.target = null;
  }
}
