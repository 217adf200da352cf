/*
 * Connects CompanyAuth2Activity's annotated fields and click methods to views in its layout, and
 * undoes that in unbind. The constructor looks up each id in source, assigns the four view fields
 * on target and attaches a DebouncingOnClickListener that forwards to the matching method. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind may run
 * only once, since it clears target and throws on a second call.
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

public class CompanyAuth2Activity_ViewBinding<T extends CompanyAuth2Activity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the iv_content view so its listener can be removed in unbind; the view fields below do
   * the same for bt_upload, tv_reupload, iv_back, bt_company3 and bt_company4.
   */
  private View view2131755255;

  private View view2131755253;

  private View view2131755256;

  private View view2131755223;

  private View view2131755257;

  private View view2131755258;

  @UiThread
  public CompanyAuth2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type, and the description
    // string names the field in that error.
    target.ll_init = Utils.findRequiredViewAsType(source, R.id.ll_init, "field 'll_init'", LinearLayout.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    View view;
    // iv_content is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'iv_content' and method 'onClickContent'");
    target.iv_content = Utils.castView(view, R.id.iv_content, "field 'iv_content'", ImageView.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // bt_upload has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.bt_upload, "method 'onClickAuth'");
    view2131755253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reupload, "method 'onClickReUpload'");
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_company3, "method 'onClickCompany3'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_company4, "method 'onClickCompany4'");
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany4(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.ll_init = null;
    target.ll_submit = null;
    target.iv_content = null;
    target.tv_title = null;

    // Removing each listener breaks the reference from the view back to target.
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;

    this.target = null;
  }
}
