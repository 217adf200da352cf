/*
 * Connects HistoryMarketView to its layout. The constructor finds each required child by id, casts
 * it to the field's type, stores it on the target and routes clicks on the back button to
 * onClickBack. unbind reverses all of this once. A second call throws, because target is nulled at
 * the end of the first call.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.calendar.MaterialCalendarView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class HistoryMarketView_ViewBinding<T extends HistoryMarketView> implements Unbinder {
  protected T target;

  private View ivBack;

  @UiThread
  public HistoryMarketView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", MaterialCalendarView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_select_calendar = Utils.findRequiredViewAsType(source, R.id.tv_select_calendar, "field 'tv_select_calendar'", TextView.class);
    target.tv_dayofweek = Utils.findRequiredViewAsType(source, R.id.tv_dayofweek, "field 'tv_dayofweek'", TextView.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBack = view;
    // Clicks go through DebouncingOnClickListener, so doClick forwards them to onClickBack rather
    // than handling them here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound/unbound flag, so unbinding twice is reported instead of silently
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.tv_price = null;
    target.lv_history = null;
    target.stateLayout = null;
    target.tv_title = null;
    target.tv_select_calendar = null;
    target.tv_dayofweek = null;
    target.tv_price_title = null;

    // The back button's listener is removed and the reference dropped, so the view no longer holds
    // on to the target.
    ivBack.setOnClickListener(null);
    ivBack = null;

    this.target = null;
  }
}
