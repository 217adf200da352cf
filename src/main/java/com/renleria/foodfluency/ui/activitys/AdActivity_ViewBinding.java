/*
 * Connects AdActivity to its layout. The constructor looks up each view in source, stores it in
 * the activity's fields, and sends clicks on ll_pass, iv_ad and tv_detail to onClickPass,
 * onClickAd and onClickDetail. The three clickable views are also kept here, so that unbind can
 * detach their listeners before it clears the activity's fields and the target. unbind may run
 * only once after construction.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class AdActivity_ViewBinding<T extends AdActivity> implements Unbinder {
  protected T target;

  private View llPassView;

  private View ivAdView;

  private View tvDetailView;

  @UiThread
  public AdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id, so a renamed
    // view fails at bind time rather than showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.ll_pass, "field 'll_pass' and method 'onClickPass'");
    target.ll_pass = Utils.castView(view, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    llPassView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a double tap does not jump twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPass(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClickAd'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onClickDetail'");
    target.tv_detail = Utils.castView(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also marks whether the bindings are live: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_pass = null;
    target.tv_time = null;
    target.iv_ad = null;
    target.tv_detail = null;

    // Removing each listener drops its captured reference to the activity, and nulling the view
    // field means this binding holds no views afterwards.
    llPassView.setOnClickListener(null);
    llPassView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    this.target = null;
  }
}
