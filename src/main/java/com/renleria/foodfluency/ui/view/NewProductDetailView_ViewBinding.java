/*
 * Binds a NewProductDetailView's title, recycler list and state layout under its root, and routes
 * taps on iv_title_back to onClickView with the tapped view. unbind nulls the three fields,
 * removes the listener and clears the target; a second unbind throws.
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

public class NewProductDetailView_ViewBinding<T extends NewProductDetailView> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can take the listener off iv_title_back.
   */
  private View ivTitleBackView;

  @UiThread
  public NewProductDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field is named rv but the lookup uses id rv_transfer, so the layout must carry that id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_transfer, "field 'rv'", EasyRecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // The handler is onClickView, not onClickBack, and it receives the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClickView'");
    ivTitleBackView = view;
    // ButterKnife's debouncing listener swallows further clicks until its next main-thread post,
    // so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv = null;
    target.stateLayout = null;

    // Removing the listener drops the view's reference to the captured target.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    this.target = null;
  }
}
