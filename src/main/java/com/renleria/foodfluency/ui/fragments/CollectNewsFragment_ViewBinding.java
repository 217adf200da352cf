/*
 * Binds the fragment's two views by id when constructed, and clears them again in unbind using the
 * Butter Knife Unbinder contract.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class CollectNewsFragment_ViewBinding<T extends CollectNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing from the layout or the view has a
    // different type.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.statelayout = null;

    this.target = null;
  }
}
