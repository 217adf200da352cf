/*
 * Connects a CompanyProductView to the views of its inflated layout, and ButterKnife.bind in that
 * view creates it. The constructor finds each required view by id in source, stores it in the
 * target's fields, and attaches debounced click listeners that forward taps on the empty text and
 * the back button to onClickEmpty and onClickBack. unbind reverses all of this and can succeed
 * only once.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class CompanyProductView_ViewBinding<T extends CompanyProductView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set on each view.
   */
  private View tvEmptyView;
  private View ivBackView;
  
  @UiThread
  public CompanyProductView_ViewBinding(final T target, View source) {
    this.target = target;
    
    // The findRequired lookups throw if the id is absent from source; the quoted text names the
    // field or method in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_buy_food, "field 'rv'", EasyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }
  
  /**
   * Nulls the target's view fields and removes both click listeners; a second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.rv = null;
    target.tv_empty = null;
    target.stateLayout = null;
    target.root = null;
    target.tv_title = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    
    this.target = null;
  }
}
