/*
 * Connects MsgCenterActivity to its layout. The constructor looks up seven display views into the
 * activity's fields. It then attaches debounced click listeners to four views, each forwarding to
 * the matching @OnClick method. The clickable views are kept in fields only so unbind can detach
 * their listeners later. unbind clears every field and may run once, because a second call throws.
 * The R.id.tv_baojia view is stored in the field spelled tv_baojjia.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class MsgCenterActivity_ViewBinding<T extends MsgCenterActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these four fields holds one view that received a click listener. Their only use is to
   * let unbind remove that listener.
   */
  private View view2131755223;

  private View view2131755293;

  private View view2131755298;

  private View view2131755303;

  @UiThread
  public MsgCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shengyi = Utils.findRequiredViewAsType(source, R.id.tv_shengyi, "field 'tv_shengyi'", TextView.class);
    target.iv_shengyi = Utils.findRequiredViewAsType(source, R.id.iv_shengyi, "field 'iv_shengyi'", ImageView.class);
    target.tv_baojjia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tv_baojjia'", TextView.class);
    target.iv_baojia = Utils.findRequiredViewAsType(source, R.id.iv_baojia, "field 'iv_baojia'", ImageView.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    target.iv_system = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'iv_system'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while a previous click is still
    // being dispatched. A quick double tap therefore calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shengyi, "method 'onClickShengyi'");
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShengyi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offer, "method 'onClickOffer'");
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onClickSystem'");
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSystem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_shengyi = null;
    target.iv_shengyi = null;
    target.tv_baojjia = null;
    target.iv_baojia = null;
    target.tv_system = null;
    target.iv_system = null;

    // Listeners are detached before the references are dropped, so the views no longer call into a
    // released activity.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;

    // Cleared last, which marks these bindings as released.
    this.target = null;
  }
}
