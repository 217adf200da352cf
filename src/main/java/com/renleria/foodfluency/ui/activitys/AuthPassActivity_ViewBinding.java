/*
 * Connects AuthPassActivity to its layout. tv_title is the only view stored on the activity, and
 * six views get debounced click listeners that forward to the back, release-purchase,
 * release-provide, see, home and complete handlers. Each clickable view is held in its own field
 * so unbind can remove its listener. unbind then clears tv_title and the target, and a second call
 * throws because target is already null.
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

public class AuthPassActivity_ViewBinding<T extends AuthPassActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvReleasePurchaseView;

  private View tvReleaseProvideView;

  private View tvSeeView;

  private View tvHomeView;

  private View tvCompleteView;

  @UiThread
  public AuthPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in one step; a missing id or a view of another type throws with the given
    // description.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    // Each listener captures target, which is why unbind has to detach every one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_purchase, "method 'onClickReleasePurchase'");
    tvReleasePurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReleasePurchase(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release_provide, "method 'onClickRelaseProvide'");
    tvReleaseProvideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelaseProvide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onClickSee'");
    tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSee(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClickHome'");
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClickComplete'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so it doubles as the bound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    // Listeners are detached in the order they were attached, and each view field is nulled right
    // after, so the binding holds no views once unbind returns.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReleasePurchaseView.setOnClickListener(null);
    tvReleasePurchaseView = null;
    tvReleaseProvideView.setOnClickListener(null);
    tvReleaseProvideView = null;
    tvSeeView.setOnClickListener(null);
    tvSeeView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    this.target = null;
  }
}
