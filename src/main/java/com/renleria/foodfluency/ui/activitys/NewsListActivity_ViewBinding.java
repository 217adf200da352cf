/*
 * Connects NewsListActivity to its layout. The constructor looks up tabLayout and vp_category by
 * id, failing if either is missing, and gives the back button a debounced click that calls
 * onClickBack. unbind clears those fields and the click listener, and a second call throws.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renleria.foodfluency.R;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
  protected T target;

  /**
   * The back button is kept so unbind can remove its listener.
   */
  private View view2131755223;

  @UiThread
  public NewsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_bar_man, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp_category = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vp_category'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp_category = null;

    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
