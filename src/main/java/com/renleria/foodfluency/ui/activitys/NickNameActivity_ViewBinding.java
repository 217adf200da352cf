/*
 * Binds a NickNameActivity. et_nick is filled from the layout, and debounced listeners on tv_save
 * and iv_back call onClickSave and onClickBack with the tapped view. Both clickable views are held
 * in private fields so unbind can detach them before clearing et_nick and the target.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public NickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up before any listener is set, so a missing or mistyped et_nick aborts binding before
    // a click handler exists.
    target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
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
    // Only the first unbind passes; that call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nick = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
