/*
 * Connects CompanyAuth4Activity's views and click handlers to a source view, and disconnects them
 * again. The constructor assigns seven activity fields from required views and attaches a
 * DebouncingOnClickListener to seven views, each forwarding to one activity handler. Every clicked
 * view is held in a private field for unbind. unbind may run once: it nulls the seven fields,
 * detaches every listener and clears target.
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
import com.renleria.foodfluency.widget.checkbox.SmoothCheckBox;

public class CompanyAuth4Activity_ViewBinding<T extends CompanyAuth4Activity> implements Unbinder {
  /**
   * Activity being wired; null after unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Each View field keeps a view with a click listener, so unbind can detach that listener later.
   */
  private View view2131755265;

  private View view2131755266;

  private View view2131755262;

  private View view2131755264;

  private View view2131755241;

  private View view2131755223;

  private View view2131755260;

  @UiThread
  public CompanyAuth4Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_shouquan = Utils.findRequiredViewAsType(source, R.id.ll_shouquan, "field 'll_shouquan'", LinearLayout.class);
    target.ll_sfz = Utils.findRequiredViewAsType(source, R.id.ll_sfz, "field 'll_sfz'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    // The layout id is iv_shouqquan while the field is iv_shouquan; both the lookup and the cast
    // must use the id exactly as written in the layout.
    view = Utils.findRequiredView(source, R.id.iv_shouqquan, "field 'iv_shouquan' and method 'onClickIvSq'");
    target.iv_shouquan = Utils.castView(view, R.id.iv_shouqquan, "field 'iv_shouquan'", ImageView.class);
    view2131755265 = view;
    // Taps go to onClickIvSq through the debouncing listener, so a quick double tap triggers it
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvSq(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz, "field 'iv_sfz' and method 'onClickSfz'");
    target.iv_sfz = Utils.castView(view, R.id.iv_sfz, "field 'iv_sfz'", ImageView.class);
    view2131755266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSfz(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sb_paper = Utils.findRequiredViewAsType(source, R.id.sb_paper, "field 'sb_paper'", SmoothCheckBox.class);
    // Bound only for its click, with no activity field; this also holds for the five click-only
    // bindings below.
    view = Utils.findRequiredView(source, R.id.bt_upload_sq, "method 'onClickUploadSq'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUploadSq(v);
      }
    });
    // bt_upload_sfz leads to onClickAuth, which opens the sfz chooser.
    view = Utils.findRequiredView(source, R.id.bt_upload_sfz, "method 'onClickAuth'");
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper, "method 'onClickPaper'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPaper(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind before it touches cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_shouquan = null;
    target.ll_sfz = null;
    target.ll_submit = null;
    target.iv_shouquan = null;
    target.iv_sfz = null;
    target.tv_title = null;
    target.sb_paper = null;

    // Detaching the listeners removes their references to target, so the views no longer keep the
    // activity reachable.
    view2131755265.setOnClickListener(null);
    view2131755265 = null;
    view2131755266.setOnClickListener(null);
    view2131755266 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
