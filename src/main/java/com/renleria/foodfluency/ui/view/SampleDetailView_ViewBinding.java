/*
 * Connects SampleDetailView's annotated fields and click handlers to the views under a source
 * root. The constructor looks up each required view by ID, casts it to the field's type and
 * attaches debounced click listeners for the company row and the back button. unbind reverses this
 * by setting every field to null and removing both listeners. A second unbind throws, because
 * target is already null by then.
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
import com.renleria.foodfluency.widget.ExpandListView;

public class SampleDetailView_ViewBinding<T extends SampleDetailView> implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The view that got a click listener is kept so unbind can remove that listener later.
   */
  private View view2131755878;

  private View view2131755223;

  @UiThread
  public SampleDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.lv_wuliu = Utils.findRequiredViewAsType(source, R.id.lv_wuliu, "field 'lv_wuliu'", ExpandListView.class);
    target.tv_recv_person = Utils.findRequiredViewAsType(source, R.id.tv_recv_person, "field 'tv_recv_person'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_recv_addr = Utils.findRequiredViewAsType(source, R.id.tv_recv_addr, "field 'tv_recv_addr'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_qcdb = Utils.findRequiredViewAsType(source, R.id.iv_qcdb, "field 'iv_qcdb'", ImageView.class);
    target.iv_sdyz = Utils.findRequiredViewAsType(source, R.id.iv_sdyz, "field 'iv_sdyz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClickCompany'");
    view2131755878 = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local variable before the check, so the null test and the clearing
    // act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_wuliu = null;
    target.tv_recv_person = null;
    target.tv_contact = null;
    target.tv_recv_addr = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_title = null;
    target.iv_qcdb = null;
    target.iv_sdyz = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // refer to the cleared view.
    view2131755878.setOnClickListener(null);
    view2131755878 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
