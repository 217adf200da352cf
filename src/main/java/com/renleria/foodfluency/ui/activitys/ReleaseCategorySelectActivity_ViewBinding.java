/*
 * Connects ReleaseCategorySelectActivity's fields and click handlers to a layout's views, and
 * releases them in unbind. The header view is both a field and a click target that forwards to
 * onClickAll; the back view only forwards to onClickBack. Both clickable views are kept so unbind
 * can detach their listeners, and unbind fails if called a second time.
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

public class ReleaseCategorySelectActivity_ViewBinding<T extends ReleaseCategorySelectActivity> implements Unbinder {
  protected T target;

  private View headerView;

  private View backView;

  @UiThread
  public ReleaseCategorySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_parent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'lv_parent'", ListView.class);
    // Looked up once, then cast for the tv_header field and reused for the listener; a missing id
    // or a wrong view type makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_header, "field 'tv_header' and method 'onClickAll'");
    target.tv_header = Utils.castView(view, R.id.tv_header, "field 'tv_header'", TextView.class);
    headerView = view;
    // The debouncing listener ignores further clicks until the main thread has run its queue after
    // the first one, so a quick double tap posts a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    target.gv_child = Utils.findRequiredViewAsType(source, R.id.gv_child, "field 'gv_child'", GridView.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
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
    // target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_parent = null;
    target.tv_header = null;
    target.gv_child = null;
    target.tv_footer = null;

    // Listeners are detached before the fields are nulled, so the views stop referencing the
    // activity.
    headerView.setOnClickListener(null);
    headerView = null;
    backView.setOnClickListener(null);
    backView = null;
    this.target = null;
  }
}
