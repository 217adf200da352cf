/*
 * Connects PersonInfoActivity to its layout. The constructor looks up the four views the activity
 * reads and the six views it reacts to, keeping each clickable view so unbind can detach its
 * listener. Each listener only forwards the click to the matching activity method, and unbind
 * undoes all of it exactly once.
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
import com.renleria.foodfluency.widget.shapeimage.mask.PorterCircularImageView;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  private View rlSexView;
  private View rlImgHeadView;
  private View ivBackView;
  private View rlNickView;
  private View rlChangePwdView;
  private View tvFinishView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field for the activity.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", PorterCircularImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClickSex'");
    rlSexView = view;
    // The debouncing listener ignores a click that follows too closely after an accepted one, so
    // one quick double tap opens the sex list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSex(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img_head, "method 'onClickHead'");
    rlImgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHead(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClickNick'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onClickChangePwd'");
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChangePwd(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClickFinish'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFinish(clickedView);
      }
    });
  }

  /**
   * Clears the activity's view fields and every click listener so that the views no longer reach
   * the activity. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_sex = null;
    target.iv_head = null;
    target.tv_nick = null;

    // Removing each listener before dropping the reference stops a view that is still held
    // elsewhere from calling into a finished activity.
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlImgHeadView.setOnClickListener(null);
    rlImgHeadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;

    this.target = null;
  }
}
