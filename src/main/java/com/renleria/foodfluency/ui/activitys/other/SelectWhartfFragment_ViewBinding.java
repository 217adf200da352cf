/*
 * Binds three views of the fragment from the given source view, the ExpandGridView gv_whartf, the
 * StateLayout stateLayout and the TextView tv_name; unbind nulls all three and the target, and
 * throws if run again.
 */
package com.renleria.foodfluency.ui.activitys.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class SelectWhartfFragment_ViewBinding<T extends SelectWhartfFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectWhartfFragment_ViewBinding(final T target, View source) {
    // source is whatever root view the caller passes; every id below must be inside it or the
    // lookup throws.
    this.target = target;

    target.gv_whartf = Utils.findRequiredViewAsType(source, R.id.gv_whartf, "field 'gv_whartf'", ExpandGridView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_whartf = null;
    target.stateLayout = null;
    target.tv_name = null;

    this.target = null;
  }
}
