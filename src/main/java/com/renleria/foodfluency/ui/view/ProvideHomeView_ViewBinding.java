/*
 * Butter Knife binding for ProvideHomeView. The constructor assigns the drop-down menu, search
 * icon, search label, back icon and state layout from the source view to the target. It also
 * routes clicks on the back icon to onClickBack through a debouncing listener. unbind nulls those
 * fields, removes the back icon's listener and clears the target; calling it a second time throws
 * IllegalStateException.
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

public class ProvideHomeView_ViewBinding<T extends ProvideHomeView> implements Unbinder {
  protected T target;

  private View view2131755223;

  @UiThread
  public ProvideHomeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mMenu'", DropDownMenu.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The back icon is looked up once for both its field and its click handler, and the view is
    // stored so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenu = null;
    target.iv_search = null;
    target.tv_search = null;
    target.iv_back = null;
    target.stateLayout = null;

    // Only the back icon gets a listener here, so it is the only one that needs detaching.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
