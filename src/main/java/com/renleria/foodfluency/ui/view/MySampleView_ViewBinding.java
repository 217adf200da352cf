/*
 * Connects MySampleView's fields and click handlers to the views found in a given source view. rv,
 * tv_empty, tv_title, root and statelayout are looked up and assigned, and tv_empty and iv_back
 * get debounced click listeners that call onClickEmpty and onClickBack. Every lookup is required,
 * so a missing id fails while binding rather than leaving a null field. unbind works once: it
 * nulls the fields, detaches both listeners and clears target.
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

public class MySampleView_ViewBinding<T extends MySampleView> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131755486;

  private View view2131755223;

  @UiThread
  public MySampleView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_miss_price, "field 'rv'", EasyRecyclerView.class);
    // tv_empty is looked up once and used both as the TextView field and as a click target.
    View view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEmpty(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tv_empty = null;
    target.tv_title = null;
    target.root = null;
    target.statelayout = null;

    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;

    this.target = null;
  }
}
