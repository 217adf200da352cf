/*
 * Fills SelfBuyView's eight @BindView fields from its own inflated layout and nulls them in
 * unbind, which throws if called a second time.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.sticky.StickyHeadContainer;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class SelfBuyView_ViewBinding<T extends SelfBuyView> implements Unbinder {
  protected T target;

  @UiThread
  public SelfBuyView_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.stickyContainer, "field 'stickyContainer'", StickyHeadContainer.class);
    // R.id.tv_menu_category and the three ids below also appear in the menu header. That header is
    // inflated after ButterKnife.bind runs and is not a child of source, so these lookups find the
    // copies in the sticky container.
    target.tv_menu_category_stciky = Utils.findRequiredViewAsType(source, R.id.tv_menu_category, "field 'tv_menu_category_stciky'", TextView.class);
    target.tv_menu_place_sticky = Utils.findRequiredViewAsType(source, R.id.tv_menu_place, "field 'tv_menu_place_sticky'", TextView.class);
    target.ll_menu_category_sticky = Utils.findRequiredViewAsType(source, R.id.ll_menu_category, "field 'll_menu_category_sticky'", LinearLayout.class);
    target.ll_menu_place_sticky = Utils.findRequiredViewAsType(source, R.id.ll_menu_place, "field 'll_menu_place_sticky'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only annotated fields are nulled. The plain fields SelfBuyView sets itself, such as
    // tv_menu_category and ll_menu_category, keep their values.
    target.rv = null;
    target.stateLayout = null;
    target.tv_title = null;
    target.stickyContainer = null;
    target.tv_menu_category_stciky = null;
    target.tv_menu_place_sticky = null;
    target.ll_menu_category_sticky = null;
    target.ll_menu_place_sticky = null;

    this.target = null;
  }
}
