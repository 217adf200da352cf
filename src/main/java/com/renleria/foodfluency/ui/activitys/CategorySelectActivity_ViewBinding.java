/*
 * Connects CategorySelectActivity's annotated fields and click methods to views in a layout for
 * ButterKnife. The constructor looks up each required view by id, casts it, and stores the two
 * clickable views. It then attaches debouncing click listeners that forward to onClickAll and
 * onClickBack, and unbind undoes all of this.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

/**
 * 品类选择
 */
public class CategorySelectActivity_ViewBinding<T extends CategorySelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listeners: view2131755233 holds tv_header and view2131755223
   * holds iv_back.
   */
  private View view2131755233;

  private View view2131755223;

  @UiThread
  public CategorySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_parent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'lv_parent'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_header, "field 'tv_header' and method 'onClickAll'");
    target.tv_header = Utils.castView(view, R.id.tv_header, "field 'tv_header'", TextView.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    target.gv_child = Utils.findRequiredViewAsType(source, R.id.gv_child, "field 'gv_child'", GridView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_parent = null;
    target.tv_header = null;
    target.gv_child = null;
    target.tv_footer = null;

    // Removing the listeners drops their references to target, so these views no longer reach the
    // activity after unbinding.
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
