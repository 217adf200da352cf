/*
 * Binds a ReleasePriceView to the views inside a root view. The constructor looks up sixteen views
 * by id and stores each in a field on the target. It then attaches debounced click listeners to
 * ten more views, and each listener forwards the click to one handler method on the target. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later.
 * Construct this once, after the hierarchy is inflated, and call unbind exactly once, because the
 * first call nulls target and a second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.HltSwitchButton;

/**
 * The type parameter lets a subclass of ReleasePriceView be bound by this same code, with its
 * fields and handlers reached through T.
 */
public class ReleasePriceView_ViewBinding<T extends ReleasePriceView> implements Unbinder {
  /**
   * This is non-null from construction until unbind finishes, and unbind treats null here as the
   * sign that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these ten private fields holds one view that received a click listener in the
   * constructor, so that unbind can remove exactly those listeners and then drop the reference.
   */
  private View view2131755223;

  private View view2131756155;

  private View view2131756081;

  private View view2131756147;

  private View view2131756152;

  private View view2131756158;

  private View view2131756154;

  private View view2131756160;

  private View view2131756161;

  private View view2131755241;

  /**
   * This must run on the UI thread, and source must already contain every id listed below. A
   * missing id, or a view of the wrong class, makes the Utils lookup throw with the quoted field
   * or method description in its message. Target fields assigned before the throw stay set.
   */
  @UiThread
  public ReleasePriceView_ViewBinding(final T target, View source) {
    this.target = target;

    // This holds each clickable view briefly, between its lookup and its copy into a dedicated
    // field.
    View view;
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.tv_bjfs = Utils.findRequiredViewAsType(source, R.id.tv_bjfs, "field 'tv_bjfs'", TextView.class);
    target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
    target.tv_send_addr = Utils.findRequiredViewAsType(source, R.id.tv_send_addr, "field 'tv_send_addr'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_grow_year = Utils.findRequiredViewAsType(source, R.id.tv_grow_year, "field 'tv_grow_year'", TextView.class);
    target.tv_grow_date = Utils.findRequiredViewAsType(source, R.id.tv_grow_date, "field 'tv_grow_date'", TextView.class);
    target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
    target.sb_wuliu = Utils.findRequiredViewAsType(source, R.id.sb_wuliu, "field 'sb_wuliu'", HltSwitchButton.class);
    target.sb_fapiao = Utils.findRequiredViewAsType(source, R.id.sb_fapiao, "field 'sb_fapiao'", HltSwitchButton.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    // From here on, views are only wired for clicks and are not stored on the target.
    // DebouncingOnClickListener ignores further clicks while one is still being handled, so a
    // quick double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payway, "method 'onClickPayWay'");
    view2131756155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count_unit, "method 'onClickCountUnit'");
    view2131756081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_unit, "method 'onClickPriceUnit'");
    view2131756147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bjfs, "method 'onClickBjfs'");
    view2131756152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBjfs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quality, "method 'onClickLevel'");
    view2131756158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLevel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_addr, "method 'onClickSendAddr'");
    view2131756154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendAddr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grow_year, "method 'onClickGrowYear'");
    view2131756160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGrowYear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grow_date, "method 'onClickDate'");
    view2131756161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickSubmit'");
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_count = null;
    target.tv_count_unit = null;
    target.et_price = null;
    target.tv_price_unit = null;
    target.tv_bjfs = null;
    target.tv_quality = null;
    target.tv_send_addr = null;
    target.tv_title = null;
    target.tv_grow_year = null;
    target.tv_grow_date = null;
    target.et_detail_addr = null;
    target.sb_wuliu = null;
    target.sb_fapiao = null;
    target.et_comment = null;
    target.rv_img = null;
    target.tv_payway = null;

    // Only removing the listener, not just nulling the field, breaks the link from the view to the
    // target, since each anonymous listener captures target.
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131756155.setOnClickListener(null);
    view2131756155 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131756147.setOnClickListener(null);
    view2131756147 = null;
    view2131756152.setOnClickListener(null);
    view2131756152 = null;
    view2131756158.setOnClickListener(null);
    view2131756158 = null;
    view2131756154.setOnClickListener(null);
    view2131756154 = null;
    view2131756160.setOnClickListener(null);
    view2131756160 = null;
    view2131756161.setOnClickListener(null);
    view2131756161 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;

    this.target = null;
  }
}
