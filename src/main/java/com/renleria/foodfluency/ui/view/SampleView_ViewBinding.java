/*
 * Binds a SampleView's input fields, image, labels and three tappable views under its root view.
 * The receive-address text is both a field and a click target; submit and back are click targets
 * only. Each tap reaches its own target method with the tapped view. unbind nulls all nine fields,
 * removes the three listeners and clears the target, so it can run only once.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.shapeimage.mask.PorterShapeImageView;

public class SampleView_ViewBinding<T extends SampleView> implements Unbinder {
  protected T target;

  /**
   * The three View fields below hold the clickable views so unbind can remove each listener; only
   * tv_recv_addr also has a field on the target.
   */
  private View tvRecvAddrView;

  private View tvSubmitView;

  private View ivBackView;

  @UiThread
  public SampleView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the id is resolved once and the
    // quoted text covers both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_recv_addr, "field 'tv_recv_addr' and method 'onClickRecvAddr'");
    // castView checks the found view is a TextView and throws, naming the field, if it is not.
    target.tv_recv_addr = Utils.castView(view, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    tvRecvAddrView = view;
    // Set before the other lookups, so if a later lookup throws, this listener stays on
    // tv_recv_addr even though the constructor failed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecvAddr(p0);
      }
    });
    // The three EditTexts must be real EditText instances under these ids, or the typed lookup
    // throws.
    target.et_recv_person = Utils.findRequiredViewAsType(source, R.id.et_recv_person, "field 'et_recv_person'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
    // iv_img must be the app's PorterShapeImageView; a plain ImageView here would fail the type
    // check.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", PorterShapeImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Submit has no field on the target; only tvSubmitView keeps it, and only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickSubmit'");
    tvSubmitView = view;
    // Each ButterKnife debouncing listener ignores clicks until its re-enable post runs, which
    // keeps a fast double tap on submit from calling onClickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    // Back is bound last, so a missing iv_back fails only after the other two listeners are
    // already set.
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

    target.tv_recv_addr = null;
    target.et_recv_person = null;
    target.et_contact = null;
    target.et_detail_addr = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_title = null;
    target.tv_price = null;

    // Each listener captured target, so all three must be removed to release the SampleView from
    // its child views.
    tvRecvAddrView.setOnClickListener(null);
    tvRecvAddrView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
