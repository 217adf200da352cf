/*
 * Butter Knife binding for ProvideHomeSearchView. The constructor looks up the search box, back
 * icon and both flow layouts in the source view and assigns them to the target's fields. It then
 * wires the back icon, the clear text and the search button to onClickBack, onClickClear and
 * onClickSearch through debouncing click listeners. The clicked views are kept in fields so unbind
 * can remove their listeners. unbind then nulls every field and the target, and a second call
 * throws IllegalStateException.
 */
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

public class ProvideHomeSearchView_ViewBinding<T extends ProvideHomeSearchView> implements Unbinder {
  protected T target;

  private View view2131755838;

  private View view2131755223;

  private View view2131756001;

  @UiThread
  public ProvideHomeSearchView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when an id is absent from the inflated layout; the string
    // names the field or method in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    // iv_back is both a bound field and a click source, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.fl_histroy = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_histroy'", FlowLayout.class);
    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", FlowLayout.class);
    // tv_clear has only a click handler and no target field.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickClear'");
    view2131755838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickSearch'");
    view2131756001 = view;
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
    target.fl_hot = null;

    // Listeners are removed so that the views no longer reach the target after unbinding.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755838.setOnClickListener(null);
    view2131755838 = null;
    view2131756001.setOnClickListener(null);
    view2131756001 = null;

    this.target = null;
  }
}
