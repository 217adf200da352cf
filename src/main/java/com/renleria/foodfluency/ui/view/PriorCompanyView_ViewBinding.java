/*
 * Connects a PriorCompanyView to its inflated layout. The constructor finds each required child
 * under source, stores most of them in the target's fields, and attaches click listeners that
 * forward taps to the target's handler methods. unbind undoes this: it nulls the target's view
 * fields, removes every listener it attached, and drops its own reference to the target. The
 * constructor must run before unbind, and unbind may run only once, because a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class PriorCompanyView_ViewBinding<T extends PriorCompanyView> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one view that was given a listener, so unbind can detach it
   * later. For iv_back, iv_menuhide, ll_shaixuan and ll_youxuan, no target field is set, so these
   * fields are the only references the binding keeps.
   */
  private View view2131755381;

  private View view2131755380;

  private View view2131755383;

  private View view2131755385;

  private View view2131755384;

  private View view2131755387;

  private View view2131755386;

  private View view2131755382;

  private View view2131755388;

  /**
   * Runs on the UI thread only. Every lookup is required: if an id is missing or a view has the
   * wrong class, IllegalStateException is thrown with the quoted description. Fields and listeners
   * set before the failing lookup stay in place.
   */
  @UiThread
  public PriorCompanyView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", EasyRecyclerView.class);
    // popmenu is fetched without a type, so it is stored as a plain View with no class check.
    target.popmenu = Utils.findRequiredView(source, R.id.popmenu, "field 'popmenu'");
    // A view that is both a field and a click target is found once. castView checks it as a
    // LinearLayout for the field, and the same object is kept in view2131755381 and given the
    // listener.
    View view = Utils.findRequiredView(source, R.id.ll_place, "field 'll_place' and method 'onClickPlace'");
    target.ll_place = Utils.castView(view, R.id.ll_place, "field 'll_place'", LinearLayout.class);
    view2131755381 = view;
    // DebouncingOnClickListener drops further taps on any debounced view until its shared enabled
    // flag is reset on the main thread. A fast double tap on ll_place therefore reaches
    // onClickPlace only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlace(p0);
      }
    });
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.frame_menu = Utils.findRequiredViewAsType(source, R.id.frame_menu, "field 'frame_menu'", FrameLayout.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_type, "field 'll_company_type' and method 'onClickCompanyType'");
    target.ll_company_type = Utils.castView(view, R.id.ll_company_type, "field 'll_company_type'", LinearLayout.class);
    view2131755383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyType(p0);
      }
    });
    target.tv_youxuan = Utils.findRequiredViewAsType(source, R.id.tv_youxuan, "field 'tv_youxuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tv_tuijian' and method 'onClickTuijian'");
    target.tv_tuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTuijian(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuixin, "field 'tv_zuixin' and method 'onClickZuiXin'");
    target.tv_zuixin = Utils.castView(view, R.id.tv_zuixin, "field 'tv_zuixin'", TextView.class);
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZuiXin(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty' and method 'onClickEmpty'");
    target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    // From here on, views are bound to a method only, and the description string names just that
    // method for the exception message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menuhide, "method 'onClickHideMenu'");
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shaixuan, "method 'showMenu'");
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youxuan, "method 'onClickYouxuan'");
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYouxuan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because the target is copied to a local and checked first, a repeated unbind throws instead
    // of running again on cleared state.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 15 fields assigned in the constructor are nulled, so the target keeps no views after
    // unbinding.
    target.rv = null;
    target.popmenu = null;
    target.ll_place = null;
    target.tv_shaixuan = null;
    target.ll_menu = null;
    target.frame_menu = null;
    target.tv_company_type = null;
    target.ll_company_type = null;
    target.tv_youxuan = null;
    target.tv_tuijian = null;
    target.tv_zuixin = null;
    target.tv_title = null;
    target.tv_empty = null;
    target.rl_head = null;
    target.stateLayout = null;

      // Each removal releases an anonymous listener that captured target; otherwise the views
      // would keep the target reachable. All nine views are detached, though not in constructor
      // order.
      view2131755381.setOnClickListener(null);
    view2131755381 = null;
      view2131755383.setOnClickListener(null);
    view2131755383 = null;
      view2131755385.setOnClickListener(null);
    view2131755385 = null;
      view2131755384.setOnClickListener(null);
    view2131755384 = null;
      view2131755387.setOnClickListener(null);
    view2131755387 = null;
      view2131755386.setOnClickListener(null);
    view2131755386 = null;
      view2131755380.setOnClickListener(null);
    view2131755380 = null;
      view2131755382.setOnClickListener(null);
    view2131755382 = null;
      view2131755388.setOnClickListener(null);
    view2131755388 = null;

    // Cleared last; this null is what the guard at the top of unbind detects.
    this.target = null;
  }
}
