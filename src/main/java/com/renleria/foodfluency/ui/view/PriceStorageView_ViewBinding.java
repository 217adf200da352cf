/*
 * Connects a PriceStorageView to the child views of its inflated layout and undoes that connection
 * later. The constructor looks up each required id in `source`, stores the typed view in the
 * target's matching field, and for clickable ids sets a DebouncingOnClickListener that forwards to
 * a handler method on the target. Every view that gets a listener is also kept in a private field
 * so that `unbind()` can detach it. `unbind()` must run at most once, after construction: it nulls
 * the target's view fields, removes the listeners and drops the target.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

/**
 * Binds to any PriceStorageView subtype T, so the target's fields and handler methods are reached
 * directly without casts.
 */
public class PriceStorageView_ViewBinding<T extends PriceStorageView> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  protected T target;

  /**
   * This field and the listener-holder fields after it exist only so unbind() can reach the
   * clickable views again; ids that have a listener but no target field, such as iv_back, are
   * known to the binding only through these fields.
   */
  private View tvYjView;

  private View tvFyjView;

  private View llUnit11View;

  private View ivBackView;

  private View rlValidTimeView;

  private View llCountUnitView;

  private View btSubmitView;

  private View llCountUnit1View;

  private View tvAddpriceView;

  private View ivDelView;

  private View rlBjwayView;

  private View ivDel1View;

  private View ivDel2View;

  private View ivDel3View;

  /**
   * Any id missing from `source` or of the wrong view class makes the Utils lookups throw at once,
   * with the quoted description naming the field or method involved. Because of this, a layout
   * that lacks any of these ids cannot be bound at all.
   */
  @UiThread
  public PriceStorageView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_head1 = Utils.findRequiredViewAsType(source, R.id.rl_head1, "field 'rl_head1'", RelativeLayout.class);
    target.ll_fyj = Utils.findRequiredViewAsType(source, R.id.ll_fyj, "field 'll_fyj'", LinearLayout.class);
    // Finds the view once, then casts it for the field and reuses the same instance for the click
    // listener, so the field and the handler always refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_yj, "field 'tv_yj' and method 'onYiJiaClick'");
    target.tv_yj = Utils.castView(view, R.id.tv_yj, "field 'tv_yj'", TextView.class);
    tvYjView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches onYiJiaClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYiJiaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fyj, "field 'tv_fyj' and method 'onFeiYiJiaClick'");
    target.tv_fyj = Utils.castView(view, R.id.tv_fyj, "field 'tv_fyj'", TextView.class);
    tvFyjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeiYiJiaClick(p0);
      }
    });
    target.tv_bjWay = Utils.findRequiredViewAsType(source, R.id.tv_bjway, "field 'tv_bjWay'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.tv_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tv_valid_time'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // The layout id is tv_num11 while the field is et_num11, so the description quotes the field
    // name and a failure message cites 'et_num11'.
    target.et_num11 = Utils.findRequiredViewAsType(source, R.id.tv_num11, "field 'et_num11'", EditText.class);
    target.tv_unit11 = Utils.findRequiredViewAsType(source, R.id.tv_unit11, "field 'tv_unit11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_unit11, "field 'll_unit11' and method 'onClickUnit11'");
    target.ll_unit11 = Utils.castView(view, R.id.ll_unit11, "field 'll_unit11'", LinearLayout.class);
    llUnit11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnit11(p0);
      }
    });
    target.tv_unit12 = Utils.findRequiredViewAsType(source, R.id.tv_unit12, "field 'tv_unit12'", TextView.class);
    target.et_num12 = Utils.findRequiredViewAsType(source, R.id.tv_num12, "field 'et_num12'", EditText.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.et_num21 = Utils.findRequiredViewAsType(source, R.id.tv_num21, "field 'et_num21'", EditText.class);
    target.tv_unit21 = Utils.findRequiredViewAsType(source, R.id.tv_unit21, "field 'tv_unit21'", TextView.class);
    target.ll_unit21 = Utils.findRequiredViewAsType(source, R.id.ll_unit21, "field 'll_unit21'", LinearLayout.class);
    target.tv_unit22 = Utils.findRequiredViewAsType(source, R.id.tv_unit22, "field 'tv_unit22'", TextView.class);
    target.et_num22 = Utils.findRequiredViewAsType(source, R.id.tv_num22, "field 'et_num22'", EditText.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    target.et_num31 = Utils.findRequiredViewAsType(source, R.id.tv_num31, "field 'et_num31'", EditText.class);
    target.tv_unit31 = Utils.findRequiredViewAsType(source, R.id.tv_unit31, "field 'tv_unit31'", TextView.class);
    target.ll_unit31 = Utils.findRequiredViewAsType(source, R.id.ll_unit31, "field 'll_unit31'", LinearLayout.class);
    target.tv_unit32 = Utils.findRequiredViewAsType(source, R.id.tv_unit32, "field 'tv_unit32'", TextView.class);
    target.et_num32 = Utils.findRequiredViewAsType(source, R.id.tv_num32, "field 'et_num32'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_back is not stored on the target; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_valid_time, "method 'onClickValidTime'");
    rlValidTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidTime(p0);
      }
    });
    // This listener calls the no-argument onClickCountUnit(), while the ll_count_unit1 listener
    // below calls the overload that takes the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    llCountUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_unit1, "method 'onClickCountUnit'");
    llCountUnit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addprice, "method 'addPrice'");
    tvAddpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPrice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'delHeadContent'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delHeadContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bjway, "method 'onClickBjWay'");
    rlBjwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBjWay(p0);
      }
    });
    // The three delete icons each call their own no-argument handler, so the handler cannot tell
    // which view was tapped except by which method runs.
    view = Utils.findRequiredView(source, R.id.iv_del1, "method 'onClickDelYJ1'");
    ivDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelYJ1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del2, "method 'onClickDelYJ2'");
    ivDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelYJ2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del3, "method 'onClickDelYJ3'");
    ivDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelYJ3();
      }
    });
  }

  /**
   * The target's view fields are cleared first and the listeners second. Both steps are needed:
   * each anonymous listener holds the final `target`, so a view that outlives this binding would
   * otherwise keep the target reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the nulled
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block, code in PriceStorageView that reads these fields sees null.
    target.rl_head1 = null;
    target.ll_fyj = null;
    target.tv_yj = null;
    target.tv_fyj = null;
    target.tv_bjWay = null;
    target.et_count = null;
    target.tv_count_unit = null;
    target.tv_valid_time = null;
    target.ll_1 = null;
    target.et_num11 = null;
    target.tv_unit11 = null;
    target.ll_unit11 = null;
    target.tv_unit12 = null;
    target.et_num12 = null;
    target.ll_2 = null;
    target.et_num21 = null;
    target.tv_unit21 = null;
    target.ll_unit21 = null;
    target.tv_unit22 = null;
    target.et_num22 = null;
    target.ll_3 = null;
    target.et_num31 = null;
    target.tv_unit31 = null;
    target.ll_unit31 = null;
    target.tv_unit32 = null;
    target.et_num32 = null;
    target.tv_title = null;

    // Setting the listener to null breaks the view-to-target reference; nulling the holder field
    // then releases the view from this binding.
    tvYjView.setOnClickListener(null);
    tvYjView = null;
    tvFyjView.setOnClickListener(null);
    tvFyjView = null;
    llUnit11View.setOnClickListener(null);
    llUnit11View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlValidTimeView.setOnClickListener(null);
    rlValidTimeView = null;
    llCountUnitView.setOnClickListener(null);
    llCountUnitView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    llCountUnit1View.setOnClickListener(null);
    llCountUnit1View = null;
    tvAddpriceView.setOnClickListener(null);
    tvAddpriceView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    rlBjwayView.setOnClickListener(null);
    rlBjwayView = null;
    ivDel1View.setOnClickListener(null);
    ivDel1View = null;
    ivDel2View.setOnClickListener(null);
    ivDel2View = null;
    ivDel3View.setOnClickListener(null);
    ivDel3View = null;

    // Cleared last; this is the state the guard at the top checks.
    this.target = null;
  }
}
