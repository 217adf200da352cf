/*
 * Binds SelfBuyActivity: it looks up the SelfBuyView field and the back icon, and routes taps on
 * the icon to onClickBack. unbind reverses both of these.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.ui.view.SelfBuyView;

public class SelfBuyActivity_ViewBinding<T extends SelfBuyActivity> implements Unbinder {
  protected T target;

  /**
   * The back-icon view is kept so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public SelfBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.selfbuyview, "field 'view'", SelfBuyView.class);
    View view;
    // The back icon is required; findRequiredView throws if R.id.iv_back is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive right after one
    // has been handled, so a burst of taps calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view = null;

    // Removing the listener drops the anonymous listener's reference to the target activity before
    // the stored view is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
