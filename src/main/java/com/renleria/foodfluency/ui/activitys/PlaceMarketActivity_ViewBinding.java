/*
 * Binds a PlaceMarketActivity. A StateLayout and two TextViews (tv_title, tv_time) are looked up
 * under source and stored on the activity. A debounced listener on iv_back forwards taps, with the
 * tapped view, to onClickBack. unbind undoes this in order: fields first, then the listener, then
 * the target reference.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PlaceMarketActivity_ViewBinding<T extends PlaceMarketActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public PlaceMarketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any of these lookups throws IllegalStateException if the id is absent or holds another view
    // type. So once the constructor returns, none of the three fields is null.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateLayout = null;
    target.tv_title = null;
    target.tv_time = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
