/*
 * Connects TracePresenterView's bound fields and click handlers to views looked up in a source
 * view, and undoes this in unbind. The constructor assigns rv, tv_title, root and stateLayout by
 * id and fails if a required view is absent. It attaches debouncing click listeners that forward
 * taps on tv_empty to onClickEmpty and on iv_back to onClickBack. The two view fields keep those
 * clicked views so unbind can later detach their listeners.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class TracePresenterView_ViewBinding<T extends TracePresenterView> implements Unbinder {
  protected T target;

  /**
   * This holds the tv_empty view so that unbind can remove its click listener.
   */
  private View view2131755486;

  /**
   * This holds the iv_back view for the same reason.
   */
  private View view2131755223;

  @UiThread
  public TracePresenterView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_opion, "field 'rv'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_empty, "method 'onClickEmpty'");
    view2131755486 = view;
    // DebouncingOnClickListener filters repeated taps before forwarding the click to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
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
    // Because target is nulled at the end of unbind, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_title = null;
    target.root = null;
    target.stateLayout = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
