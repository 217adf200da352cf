/*
 * Binds PurchaseHomeView's drop-down menu, search icon and text, back button, title and state
 * layout to views found by id in the source view, and clears those references in unbind. Only the
 * back button gets a click listener, so it is the one view kept for unbinding.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.DropDownMenu;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PurchaseHomeView_ViewBinding<T extends PurchaseHomeView> implements Unbinder {
  protected T target;

  private View view2131755223;

  @UiThread
  public PurchaseHomeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mMenu'", DropDownMenu.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The description names both handlers and is what the lookup reports if iv_back is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back', method 'onClickBakc', and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBakc(p0);
        target.onClickBack(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenu = null;
    target.iv_search = null;
    target.tv_search = null;
    target.iv_back = null;
    target.tv_title = null;
    target.stateLayout = null;

    // Removing the listener drops the back button's reference to the target.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
