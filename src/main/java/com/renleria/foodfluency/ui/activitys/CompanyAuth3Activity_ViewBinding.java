/*
 * Connects CompanyAuth3Activity's views and click handlers to a source view, and disconnects them
 * again. The constructor finds each required view by id and assigns six of them to activity
 * fields. It also attaches a DebouncingOnClickListener to six views, each forwarding to the
 * matching activity method, and keeps those views in private fields so unbind can reach them
 * later. unbind must run at most once after construction: it nulls the activity's view fields,
 * removes every listener and clears target, so a second call throws.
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

public class CompanyAuth3Activity_ViewBinding<T extends CompanyAuth3Activity> implements Unbinder {
  /**
   * Activity whose fields and handlers are wired. It becomes null after unbind, and that null is
   * how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can detach that
   * listener without looking the view up again.
   */
  private View view2131755255;

  private View view2131755256;

  private View view2131755241;

  private View view2131755253;

  private View view2131755223;

  private View view2131755260;

  @UiThread
  public CompanyAuth3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_init = Utils.findRequiredViewAsType(source, R.id.ll_init, "field 'll_init'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    // One lookup serves two bindings: the view is cast into iv_content and also used as a click
    // source. The description string appears in the error if the id is missing from the layout, so
    // it names both uses.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content' and method 'onClickIvContent'");
    target.iv_content = Utils.castView(view, R.id.iv_content, "field 'iv_content'", ImageView.class);
    view2131755255 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onClickIvContent
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvContent(v);
      }
    });
    target.sb_paper = Utils.findRequiredViewAsType(source, R.id.sb_papger, "field 'sb_paper'", SmoothCheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reupload, "field 'tv_reupload' and method 'onClickReUpload'");
    target.tv_reupload = Utils.castView(view, R.id.tv_reupload, "field 'tv_reupload'", TextView.class);
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReUpload(v);
      }
    });
    // bt_submit is bound only for its click, and no activity field receives it; the same holds for
    // bt_upload, iv_back and tv_paper below.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload, "method 'onClickAuth'");
    view2131755253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuth(v);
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
    // Fails fast on a second call instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_init = null;
    target.ll_submit = null;
    target.iv_content = null;
    target.sb_paper = null;
    target.tv_title = null;
    target.tv_reupload = null;

    // Removing each listener drops the anonymous class's reference to target, so the view tree no
    // longer holds the activity through it.
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
