/*
 * Wires CotactServiceActivity's views. The title label goes into tv_title, and three debounced
 * listeners connect the back icon to onClickBack, rl_zaixian to onClickZaixian and rl_dianhua to
 * onClickDianhua. Each clicked view is kept in a field so unbind can detach its listener. unbind
 * then nulls target, after which a second call throws.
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

public class CotactServiceActivity_ViewBinding<T extends CotactServiceActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rlZaixianView;

  private View rlDianhuaView;

  @UiThread
  public CotactServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // The lookup throws if the inflated layout has no rl_zaixian.
    view = Utils.findRequiredView(source, R.id.rl_zaixian, "method 'onClickZaixian'");
    rlZaixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The two row handlers take no view argument, unlike onClickBack, so p0 is dropped.
        target.onClickZaixian();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dianhua, "method 'onClickDianhua'");
    rlDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDianhua();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlZaixianView.setOnClickListener(null);
    rlZaixianView = null;
    // All three listeners are removed so none of them keeps a reference to the activity after
    // unbinding.
    rlDianhuaView.setOnClickListener(null);
    rlDianhuaView = null;

    this.target = null;
  }
}
