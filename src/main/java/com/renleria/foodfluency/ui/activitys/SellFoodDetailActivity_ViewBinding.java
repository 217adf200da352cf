/*
 * Binds three views of the activity, the ExpandListView lv and the TextViews tv_title and
 * tv_comment, and routes clicks on R.id.iv_back to onClickBack. unbind reverses each step in turn
 * and then drops the target; a second call throws.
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
import com.renleria.foodfluency.widget.ExpandListView;

public class SellFoodDetailActivity_ViewBinding<T extends SellFoodDetailActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public SellFoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming its field, if the id is missing or the type differs, so
    // binding stops at the first bad view.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ExpandListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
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

    target.lv = null;
    target.tv_title = null;
    target.tv_comment = null;

    // Removing the listener releases the activity it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
