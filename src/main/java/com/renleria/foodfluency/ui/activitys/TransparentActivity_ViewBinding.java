/*
 * Connects TransparentActivity's view fields and click handlers to the inflated layout, and
 * releases them again. The constructor looks up each required view by id, fills the fields, and
 * wraps each click in a DebouncingOnClickListener that calls the matching activity method.
 * unbind() clears the fields and listeners and throws if it is called a second time.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class TransparentActivity_ViewBinding<T extends TransparentActivity> implements Unbinder {
  protected T target;

  private View ivReleaseView;

  private View ivPurchaseView;

  private View ivProvideView;

  @UiThread
  public TransparentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_purchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'll_purchase'", LinearLayout.class);
    target.ll_provide = Utils.findRequiredViewAsType(source, R.id.ll_provide, "field 'll_provide'", LinearLayout.class);
    // iv_release is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClickCenter'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenter(p0);
      }
    });
    // iv_purchase and iv_provide are only click targets. Their views are kept so that unbind() can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_purchase, "method 'onClickPuchase'");
    ivPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPuchase(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_provide, "method 'onClickProvide'");
    ivProvideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvide(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's fields are null, which is why its animation listeners check them.
    target.ll_purchase = null;
    target.ll_provide = null;
    target.iv_release = null;

    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    ivPurchaseView.setOnClickListener(null);
    ivPurchaseView = null;
    ivProvideView.setOnClickListener(null);
    ivProvideView = null;

    this.target = null;
  }
}
