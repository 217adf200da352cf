/*
 * Connects a SendOpionListView to its inflated layout. It assigns the required views to the view's
 * fields by id and routes debounced taps on tv_empty to onClickEmpty. unbind clears those fields
 * and the listener, and can run only once.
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

public class SendOpionListView_ViewBinding<T extends SendOpionListView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View view2131755486;

  /**
   * Each lookup fails immediately if its id is absent or has the wrong type, and the error names
   * the quoted field.
   */
  @UiThread
  public SendOpionListView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_opion, "field 'rv'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    // Rapid repeat taps are filtered before onClickEmpty is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.root = null;
    target.stateLayout = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;

    this.target = null;
  }
}
