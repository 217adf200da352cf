/*
 * Binds the news list fragment's refresh list rv_main and its container statelayout, and clears
 * both on unbind. A second unbind throws IllegalStateException.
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

public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if rv_main is missing or is not an
    // EasyRefreshLayout.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
    // Here the id statelayout is checked only as a FrameLayout, so any FrameLayout subclass in the
    // layout is accepted.
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.statelayout = null;

    this.target = null;
  }
}
