/*
 * Connects SelectCategoryActivity's annotated fields and click handlers to views in its layout,
 * and later undoes that connection. The constructor finds each required view in source, assigns it
 * to the target and puts debounced click listeners on tv_back and iv_back that call onClickBack
 * and onClicBack. The two clickable views are kept in fields so unbind can remove their listeners.
 * unbind nulls every bound field, and calling it a second time throws because target is already
 * null.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class SelectCategoryActivity_ViewBinding<T extends SelectCategoryActivity> implements Unbinder {
  protected T target;

  private View view2131755367;

  private View view2131755223;

  @UiThread
  public SelectCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", ExpandGridView.class);
    // tv_back is both a field and a click source, so one lookup serves both and the view is cast
    // to TextView afterwards.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickBack'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // iv_back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings may be cleared only once; the target reference is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.gv_category = null;
    target.tv_back = null;
    target.tv_title = null;
    target.stateLayout = null;

    // Removing the listeners drops their reference to target along with the view references held
    // here.
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
