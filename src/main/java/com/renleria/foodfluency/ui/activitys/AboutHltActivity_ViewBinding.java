/*
 * Wires AboutHltActivity's views. The constructor looks up the version label for the activity's
 * field and puts a debounced listener on the back icon that calls onClickBack. unbind clears the
 * field and the listener. The layout must be in place before the constructor runs, and unbind
 * works only once.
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

public class AboutHltActivity_ViewBinding<T extends AboutHltActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public AboutHltActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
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
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_version = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
