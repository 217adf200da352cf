/*
 * Connects TalksCompanyActivity's fields to views inside a source view: it looks up rv_main and
 * statelayout by id with a type check, and routes clicks on iv_back to target.onClickBack through
 * a DebouncingOnClickListener. unbind reverses all of this and can run only once.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class TalksCompanyActivity_ViewBinding<T extends TalksCompanyActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TalksCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rv_main = Utils.findRequiredViewAsType(source,R.id.rv_main,"field 'rv_main'",EasyRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source,R.id.statelayout,"field 'statelayout'",FrameLayout.class);
    backView= Utils.findRequiredView(source,R.id.iv_back,"method 'onClickBack'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.statelayout=null;
    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView=null;
    this.target = null;
  }
}
