/*
 * Looks up R.id.releaseprovideview, casts it to ReleaseProvideView and assigns it to
 * ReleaseProvideActivity.mView. unbind undoes this and drops the activity reference.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.ReleaseProvideView;

public class ReleaseProvideActivity_ViewBinding<T extends ReleaseProvideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseProvideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Binding fails with an IllegalStateException naming field mView if this id is missing or
    // holds another view type.
    target.mView = Utils.findRequiredViewAsType(source, R.id.releaseprovideview, "field 'mView'", ReleaseProvideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;

    this.target = null;
  }
}
