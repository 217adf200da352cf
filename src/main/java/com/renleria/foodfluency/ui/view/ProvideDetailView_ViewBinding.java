/*
 * Connects a ProvideDetailView to its layout. The constructor resolves each required child under
 * source into the target's fields, checking its class, and hooks eight click listeners that
 * forward taps to the target's handlers. Two of those, rl_company and iv_back, drive handlers only
 * and are not stored on the target. unbind is the inverse and must follow construction exactly
 * once: it nulls all 42 view fields, detaches the eight listeners through the private View fields,
 * then clears the target so a repeat call fails.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.ExpandGridView;
import com.renleria.foodfluency.widget.ExpandListView;
import com.renleria.foodfluency.widget.ExpandableTextView;
import com.renleria.foodfluency.widget.statelayout.StateLayout;

public class ProvideDetailView_ViewBinding<T extends ProvideDetailView> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind reads null here as meaning the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * There is one private field per view that received a listener. unbind must call
   * setOnClickListener(null) on that same object, and for rl_company and iv_back no other
   * reference exists.
   */
  private View view2131755282;

  private View view2131755363;

  private View view2131755361;

  private View view2131755359;

  private View view2131755368;

  private View view2131755349;

  private View view2131755352;

  private View view2131755357;

  /**
   * UI thread only. Lookups run in a fixed order and each is required. For example, if the layout
   * lacks R.id.tv_num2, IllegalStateException is thrown at that lookup after rl_head through
   * tv_price2 are already set and before any listener is attached.
   */
  @UiThread
  public ProvideDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. If rl_head exists but is not a
    // RelativeLayout, it throws with the quoted description instead of a bare ClassCastException.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_storage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_offerway = Utils.findRequiredViewAsType(source, R.id.tv_offerway, "field 'tv_offerway'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tv_place'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_looktime = Utils.findRequiredViewAsType(source, R.id.tv_looktime, "field 'tv_looktime'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.iv_company = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'iv_company'", ImageView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    // The list, grid and expandable text widgets are checked against their own classes, so a view
    // of another class at these ids fails here at bind time.
    target.lv_1 = Utils.findRequiredViewAsType(source, R.id.lv_1, "field 'lv_1'", ExpandListView.class);
    target.lv_2 = Utils.findRequiredViewAsType(source, R.id.lv_2, "field 'lv_2'", ExpandListView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", ExpandableTextView.class);
    target.lv_img = Utils.findRequiredViewAsType(source, R.id.lv_img, "field 'lv_img'", ExpandListView.class);
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", ExpandGridView.class);
    target.iv_shixiao = Utils.findRequiredViewAsType(source, R.id.iv_shixiao, "field 'iv_shixiao'", ImageView.class);
    // The untyped view is fetched once. castView checks it as a LinearLayout for ll_collect, and
    // the same object is kept in view2131755282 for later listener removal.
    View view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClickCollect'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    view2131755282 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a handled
    // tap, taps on any debounced view are ignored until the flag resets on the main thread, so a
    // double tap on ll_collect calls onClickCollect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect(p0);
      }
    });
    // view is reassigned for each clickable lookup; earlier views survive only in their private
    // fields.
    view = Utils.findRequiredView(source, R.id.ll_sample, "field 'll_sample' and method 'onClickSample'");
    target.ll_sample = Utils.castView(view, R.id.ll_sample, "field 'll_sample'", LinearLayout.class);
    view2131755363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSample(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intention, "field 'll_intention' and method 'onClickIntention'");
    target.ll_intention = Utils.castView(view, R.id.ll_intention, "field 'll_intention'", LinearLayout.class);
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntention(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClickPhone'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view2131755359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone(p0);
      }
    });
    // These image and text views are fields only, with no listener, so unbind just nulls them.
    target.iv_sample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'iv_sample'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
    target.tv_intent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tv_intent'", TextView.class);
    target.iv_sdkc = Utils.findRequiredViewAsType(source, R.id.iv_sdkc, "field 'iv_sdkc'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_qcdb = Utils.findRequiredViewAsType(source, R.id.iv_qcdb, "field 'iv_qcdb'", ImageView.class);
    target.iv_sdyz = Utils.findRequiredViewAsType(source, R.id.iv_sdyz, "field 'iv_sdyz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClickShare'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_product_label, "field 'll_product_label' and method 'onClickLabel'");
    // castView checks this view as a RelativeLayout, so a LinearLayout at R.id.ll_product_label
    // throws at bind time.
    target.ll_product_label = Utils.castView(view, R.id.ll_product_label, "field 'll_product_label'", RelativeLayout.class);
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLabel(p0);
      }
    });
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // Bound to a method only: no target field is set, and a missing id produces an exception that
    // names just onClickCompany.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClickCompany'");
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and null check make a second unbind throw IllegalStateException instead of
    // repeating the teardown.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 42 fields set in the constructor are nulled, clickable ones included, so the target
    // holds no views after unbinding.
    target.rl_head = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_storage = null;
    target.tv_price1 = null;
    target.tv_num1 = null;
    target.tv_price2 = null;
    target.tv_num2 = null;
    target.tv_price3 = null;
    target.tv_num3 = null;
    target.tv_offerway = null;
    target.tv_place = null;
    target.tv_time = null;
    target.tv_looktime = null;
    target.tv_company_name = null;
    target.tv_company_type = null;
    target.iv_company = null;
    target.ll_company = null;
    target.lv_1 = null;
    target.lv_2 = null;
    target.tv_info = null;
    target.lv_img = null;
    target.gv_product = null;
    target.iv_shixiao = null;
    target.ll_collect = null;
    target.ll_sample = null;
    target.ll_intention = null;
    target.ll_phone = null;
    target.iv_sample = null;
    target.tv_collect = null;
    target.tv_sample = null;
    target.tv_intent = null;
    target.iv_sdkc = null;
    target.iv_youxuan = null;
    target.iv_collect = null;
    target.iv_qcdb = null;
    target.iv_sdyz = null;
    target.iv_share = null;
    target.tv_product_num = null;
    target.stateLayout = null;
    target.ll_product_label = null;
    target.ll_price = null;

      // Removing each listener releases an anonymous instance that captured target. The eight
      // views are detached in constructor order, and each private field is nulled right after.
      view2131755282.setOnClickListener(null);
    view2131755282 = null;
      view2131755363.setOnClickListener(null);
    view2131755363 = null;
      view2131755361.setOnClickListener(null);
    view2131755361 = null;
      view2131755359.setOnClickListener(null);
    view2131755359 = null;
      view2131755368.setOnClickListener(null);
    view2131755368 = null;
      view2131755349.setOnClickListener(null);
    view2131755349 = null;
      view2131755352.setOnClickListener(null);
    view2131755352 = null;
      view2131755357.setOnClickListener(null);
    view2131755357 = null;

    // Nulled last, after every use of the local copy, so the guard at the top of unbind sees the
    // cleared state on any later call.
    this.target = null;
  }
}
