/*
 * Connects a ProvideViewNew to its views: the constructor looks up four bound fields by id in
 * source and routes tv_search clicks to onClickSearch through a debouncing listener. unbind undoes
 * all of it.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class ProvideViewNew_ViewBinding<T extends ProvideViewNew> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field is cleared.
   */
  private View tvSearchView;

  @UiThread
  public ProvideViewNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view is of another
    // type.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClickSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_title = null;
    target.rv_main = null;
    target.tv_search = null;
    target.stateLayout = null;

    // Removing the listener drops the click path back into the target.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
