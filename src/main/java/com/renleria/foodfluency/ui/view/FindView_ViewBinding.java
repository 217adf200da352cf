/*
 * Binds and releases FindView's two ButterKnife-annotated fields, the news list and the state
 * layout, by looking each up by id in the given source view.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class FindView_ViewBinding<T extends FindView> implements Unbinder {
  protected T target;

  @UiThread
  public FindView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_find, "field 'rv'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.stateLayout = null;

    this.target = null;
  }
}
