/*
 * Binds SelectAreaFragment's five view fields to their ids in the source view and routes tv_back
 * clicks through a DebouncingOnClickListener to onClickBack(). Only tv_back gets a listener. Its
 * view is kept so that unbind() can remove it. unbind() clears the fields and the listener and
 * throws IllegalStateException if it is called again.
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

public class SelectAreaFragment_ViewBinding<T extends SelectAreaFragment> implements Unbinder {
  protected T target;

  private View tvBackView;

  @UiThread
  public SelectAreaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gv_hot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gv_hot'", ExpandGridView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_back is both a field and the back-click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickBack'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.gv_area = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'gv_area'", ExpandGridView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind() fail instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_hot = null;
    target.tv_name = null;
    target.tv_back = null;
    target.gv_area = null;
    target.stateLayout = null;

    // The listener is detached so the view no longer holds the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
