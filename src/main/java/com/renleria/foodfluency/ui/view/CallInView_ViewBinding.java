/*
 * Binds CallInView's annotated fields to views looked up by id in a source view and wires the
 * tv_empty click to onClickEmpty; unbind undoes both. findRequiredView reports the field name when
 * an id is missing, and the DebouncingOnClickListener ignores rapid repeat taps.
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

public class CallInView_ViewBinding<T extends CallInView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's fields are
   * cleared.
   */
  private View view2131755486;

  @UiThread
  public CallInView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_opion, "field 'rv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    // Forwards each tap to the target's onClickEmpty with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;

    this.target = null;
  }
}
