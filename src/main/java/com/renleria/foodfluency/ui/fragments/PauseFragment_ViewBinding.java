/*
 * Binds the fragment's mView field to the PauseView with id pauseview in the inflated root, and
 * clears it again on unbind. The constructor runs on the UI thread after inflation.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.PauseView;

public class PauseFragment_ViewBinding<T extends PauseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PauseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws an exception naming field 'mView' if the id is missing or the view is not a
    // PauseView.
    target.mView = Utils.findRequiredViewAsType(source, R.id.pauseview, "field 'mView'", PauseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView = null;

    // With target cleared, any later unbind throws.
    this.target = null;
  }
}
