/*
 * Connects MyView's layout to its fields and tap handlers. The constructor looks up each required
 * id in source and assigns the five view fields on the target. It wraps each clickable view in a
 * DebouncingOnClickListener that calls the matching MyView method, and keeps a reference to each
 * clickable view so unbind can detach the listener later. unbind works once per binding: it nulls
 * the target's fields, removes every listener it set, then clears target, so a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.shapeimage.CircularImageView;

public class MyView_ViewBinding<T extends MyView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the following View fields hold the clickable views only so that unbind can remove
   * their listeners; each is assigned once in the constructor.
   */
  private View tvAuthView;

  private View ivHeadView;

  private View llMsgView;

  private View tvEditCompanyView;

  private View rlHistoryPhoneView;

  private View rlPhoneView;

  private View rlAboutView;

  private View rlKefuView;

  private View rlShareView;

  private View rlMyProvideView;

  private View rlMyPurchaseView;

  private View rlMypriceView;

  private View llHelpView;

  private View rlToastView;

  private View rlMyOpionView;

  private View rlServiceView;

  private View rlFeedbackView;

  private View rlSettingView;

  private View rlSampleView;

  private View rlCollectView;

  /**
   * Runs on the UI thread. Every lookup is required: if an id is missing from the layout or has
   * the wrong type, Utils throws, and the quoted description names the field or method involved.
   */
  @UiThread
  public MyView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view; the copy kept in a field is what lets unbind reach that view
    // later.
    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_auth is both a bound field and a click target, so it is found as a plain View, then cast
    // for the field, then kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tv_auth' and method 'onClickAuth'");
    target.tv_auth = Utils.castView(view, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    tvAuthView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one, so a quick double tap makes one onClickAuth call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuth(p0);
      }
    });
    // Same pattern for the avatar: it is bound as a CircularImageView and its taps go to
    // onClickHead.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClickHead'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", CircularImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead(p0);
      }
    });
    // tv_toast and iv_msg are fields only and get no listener here.
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    // From here on the ids are click-only: the view is not stored on the target, only kept in this
    // class for unbind.
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClickMsg'");
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_company, "method 'onClickEditCompany'");
    tvEditCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_phone, "method 'onClickHistoryPhone'");
    rlHistoryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistoryPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClickPhone'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClickAbout'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "method 'onClickKefu'");
    rlKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKefu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_provide, "method 'onClickMyProvide'");
    rlMyProvideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyProvide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_purchase, "method 'onClickMyPurchase'");
    rlMyPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPurchase(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myprice, "method 'onClickMyPrice'");
    rlMypriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClickHelp'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp(p0);
      }
    });
    // Taps go to onClickTvToast, whose routing for status "1" depends on str_company, unlike
    // onClickAuth.
    view = Utils.findRequiredView(source, R.id.rl_toast, "method 'onClickTvToast'");
    rlToastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvToast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_opion, "method 'onClickMyOpion'");
    rlMyOpionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyOpion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClickMyService'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClickFeedBack'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClickSetting'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sample, "method 'onClickSample'");
    rlSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onClickCollect'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is null once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's bound fields; after this MyView no longer holds references to these
    // views.
    target.tv_phone = null;
    target.tv_auth = null;
    target.iv_head = null;
    target.tv_toast = null;
    target.iv_msg = null;

    // Each stored clickable view loses its listener, so the views no longer reach the anonymous
    // listeners or the target those listeners capture.
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    tvEditCompanyView.setOnClickListener(null);
    tvEditCompanyView = null;
    rlHistoryPhoneView.setOnClickListener(null);
    rlHistoryPhoneView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlKefuView.setOnClickListener(null);
    rlKefuView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlMyProvideView.setOnClickListener(null);
    rlMyProvideView = null;
    rlMyPurchaseView.setOnClickListener(null);
    rlMyPurchaseView = null;
    rlMypriceView.setOnClickListener(null);
    rlMypriceView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    rlToastView.setOnClickListener(null);
    rlToastView = null;
    rlMyOpionView.setOnClickListener(null);
    rlMyOpionView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlSampleView.setOnClickListener(null);
    rlSampleView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;

    // Cleared last, so that a later unbind call fails the check at the top and throws.
    this.target = null;
  }
}
