/*
 * Wires CitySelectActivity's views. The CitySelectView goes into citySelectView, and a debounced
 * listener on the back icon calls onClickBack. unbind nulls the field, detaches the listener and
 * clears target.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.city_select.CitySelectView;

public class CitySelectActivity_ViewBinding<T extends CitySelectActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public CitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.citySelectView = Utils.findRequiredViewAsType(source, R.id.cityselectview, "field 'citySelectView'", CitySelectView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded without the view, so this activity's onClickBack takes no
        // parameter.
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.citySelectView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
