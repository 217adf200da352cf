/*
 * Connects a PlaceProvideView to the views of its inflated layout: the constructor finds each
 * annotated field by id and casts it to the field's type, and it hooks four views to the matching
 * click handlers through DebouncingOnClickListener. The views that got listeners are held here so
 * that unbind can remove the listeners, set the target's fields to null and drop the target.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PlaceProvideView_ViewBinding<T extends PlaceProvideView> implements Unbinder {
  protected T target;

  /**
   * The four views with click listeners, kept only so unbind can detach them.
   */
  private View view2131755486;

  private View view2131755223;

  private View view2131755784;

  private View view2131756074;

  @UiThread
  public PlaceProvideView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, naming
    // the field or method in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_miss_price, "field 'rv'", EasyRecyclerView.class);
    View view;
    // tv_empty is both a field and a click target, so it is found once as a View, then cast for
    // the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place, "method 'onClickPlace'");
    view2131755784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClickCategory'");
    view2131756074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, because the last step of this method
    // clears it.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.tv_title = null;
    target.ll_menu = null;
    target.tv_place = null;
    target.tv_category = null;
    target.stateLayout = null;

    // Removing the listeners stops these views from keeping a reference to the target after
    // unbind.
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755784.setOnClickListener(null);
    view2131755784 = null;
    view2131756074.setOnClickListener(null);
    view2131756074 = null;

    this.target = null;
  }
}
