/*
 * Binds FirstView's five ButterKnife-annotated fields, the banner pager, category grid, list and
 * the buy and sell rows, by id from the given source view, and clears them again in unbind.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.rollviewpager.RollPagerView;

public class FirstView_ViewBinding<T extends FirstView> implements Unbinder {
  protected T target;

  @UiThread
  public FirstView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, with the field name
    // in the message.
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.rollpager, "field 'rollPager'", RollPagerView.class);
    target.gv_home = Utils.findRequiredViewAsType(source, R.id.home_grid, "field 'gv_home'", ExpandGridView.class);
    target.list_home = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'list_home'", ExpandListView.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.home_ll_buy, "field 'll_buy'", LinearLayout.class);
    target.ll_sell = Utils.findRequiredViewAsType(source, R.id.home_ll_sell, "field 'll_sell'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null; the fields are cleared so
    // the view no longer holds the views found here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rollPager = null;
    target.gv_home = null;
    target.list_home = null;
    target.ll_buy = null;
    target.ll_sell = null;

    this.target = null;
  }
}
