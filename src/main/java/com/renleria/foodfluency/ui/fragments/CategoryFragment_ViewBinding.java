/*
 * Binds the fragment's tab strip and pager: tablayout to the SlidingTabLayout with id tablayout,
 * and vp_category to the ViewPager with id vp_category. Both fields are set back to null on
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.renleria.foodfluency.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.foodfluency.R;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is missing or the view has
    // another type, so after the constructor returns, both fields are non-null.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vp_category = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vp_category'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Both fields are cleared so the fragment no longer holds these views once its layout is gone.
    target.tablayout = null;
    target.vp_category = null;

    this.target = null;
  }
}
