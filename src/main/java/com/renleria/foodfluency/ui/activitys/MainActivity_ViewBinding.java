/*
 * Binds MainActivity's five tab text views, routes clicks on each to onClickTab with the clicked
 * view cast to TextView, and routes iv_release clicks to onClickRelease. Every view that gets a
 * listener is also kept in its own field here, so unbind can detach the listeners after it has
 * nulled the activity's fields. unbind is allowed once; a second call throws.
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

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.tv_home, which unbind nulls before detaching listeners.
   */
  private View tvHomeView;

  private View tvProvideView;

  private View tvPurchaseView;

  private View tvFindView;

  private View tvMyView;

  /**
   * iv_release has no activity field, so this is its only reference.
   */
  private View ivReleaseView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_home is missing; the same view then serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClickTab'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view for onClickTab's TextView parameter, throwing with both
        // method names if that fails; since it is the bound view, onClickTab's identity check
        // finds it.
        target.onClickTab(Utils.castParam(p0, "doClick", 0, "onClickTab", 0, TextView.class));
      }
    });
    // The same pattern repeats for each tab; five listeners share onClickTab, which tells tabs
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_provide, "field 'tv_provide' and method 'onClickTab'");
    target.tv_provide = Utils.castView(view, R.id.tv_provide, "field 'tv_provide'", TextView.class);
    tvProvideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(Utils.castParam(p0, "doClick", 0, "onClickTab", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClickTab'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(Utils.castParam(p0, "doClick", 0, "onClickTab", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tv_find' and method 'onClickTab'");
    target.tv_find = Utils.castView(view, R.id.tv_find, "field 'tv_find'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(Utils.castParam(p0, "doClick", 0, "onClickTab", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tv_my' and method 'onClickTab'");
    target.tv_my = Utils.castView(view, R.id.tv_my, "field 'tv_my'", TextView.class);
    tvMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(Utils.castParam(p0, "doClick", 0, "onClickTab", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onClickRelease'");
    ivReleaseView = view;
    // Debounced like the tabs: a click in the same frame as another debounced click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_home = null;
    target.tv_provide = null;
    target.tv_purchase = null;
    target.tv_find = null;
    target.tv_my = null;

    // Each listener captures target, so detaching them releases the activity from the views.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvProvideView.setOnClickListener(null);
    tvProvideView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    tvMyView.setOnClickListener(null);
    tvMyView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;

    this.target = null;
  }
}
