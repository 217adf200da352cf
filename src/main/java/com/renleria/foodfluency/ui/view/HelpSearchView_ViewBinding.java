package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ClearEditText;
import com.renleria.foodfluency.widget.FlowLayout;

/**
 * Connects HelpSearchView's annotated fields and click handlers to views in its inflated layout.
 * The constructor finds each required view, assigns it to the target's package-visible fields, and
 * attaches debounced click listeners that call onClickBack, onClickClear and onClickSearch. unbind
 * nulls the fields, detaches the listeners and clears target; calling it a second time throws
 * IllegalStateException.
 */
public class HelpSearchView_ViewBinding<T extends HelpSearchView> implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  protected T target;

  private View ivBackView;

  private View tvClearView;

  private View btSearchView;

  @UiThread
  public HelpSearchView_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if et_search is missing or is not a ClearEditText.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    View view;
    // iv_back is both a field and a click source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.fl_histroy = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_histroy'", FlowLayout.class);
    // tv_clear and bt_search have click handlers but no fields, so they are only looked up and
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickClear'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickSearch'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.iv_back = null;
    target.fl_histroy = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;

    this.target = null;
  }
}
