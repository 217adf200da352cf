/*
 * Connects BusinessMsgView's annotated fields and click handlers to its inflated views. The
 * constructor looks up rv_transfer, tv_title and statelayout by id and type. It sends iv_back
 * clicks to onClickBack and tv_empty clicks to onClickEmpty through debouncing listeners. unbind
 * undoes all of this and can succeed only once.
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

public class BusinessMsgView_ViewBinding<T extends BusinessMsgView> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131755223;

  private View view2131755486;

  @UiThread
  public BusinessMsgView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain all three views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rv'", EasyRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty, "method 'onClickEmpty'");
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_title = null;
    target.stateLayout = null;

    // Removes each click listener before dropping the reference to its view.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;

    this.target = null;
  }
}
