/*
 * Binds a ReleaseProvideNewView to the views found under a root view. The constructor fills
 * twenty-five fields on the target and attaches debounced click listeners to fifteen views, each
 * forwarding to one handler on the target. Eight views are both stored and clickable: each is
 * found once untyped and then cast to its field's type, so the stored view and the clicked view
 * are the same instance. Each clickable view is also kept in a private field so unbind can strip
 * its listener. Construct once with an inflated hierarchy and call unbind exactly once, because a
 * second call throws.
 */
package com.renleria.foodfluency.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.checkbox.SmoothCheckBox;

/**
 * The type parameter lets a subclass of ReleaseProvideNewView be bound by this code, with the
 * target's fields and handler methods reached through T.
 */
public class ReleaseProvideNewView_ViewBinding<T extends ReleaseProvideNewView> implements Unbinder {
  /**
   * This stays non-null until unbind completes, and unbind treats null as already cleared.
   */
  protected T target;

  /**
   * These fifteen private fields keep every view that got a click listener. The constructor sets
   * them, and unbind uses them to remove the listeners and then nulls them.
   */
  private View view2131756164;

  private View view2131756086;

  private View view2131756085;

  private View view2131756179;

  private View view2131756180;

  private View view2131756084;

  private View view2131756172;

  private View view2131755309;

  private View view2131755223;

  private View view2131756154;

  private View view2131756147;

  private View view2131756182;

  private View view2131756081;

  private View view2131756078;

  private View view2131755895;

  /**
   * This must run on the UI thread, and every id used below must resolve under source with a
   * compatible class. Otherwise a Utils call throws with the quoted description, and the target
   * fields already assigned stay set.
   */
  @UiThread
  public ReleaseProvideNewView_ViewBinding(final T target, View source) {
    this.target = target;

    // This holds each clickable view between its lookup and its copy into its dedicated field.
    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // The rv_img field is filled from the id gv_img, so the layout must contain gv_img, and that
    // view must be a RecyclerView.
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'rv_img'", RecyclerView.class);
    // For a view that is both a field and a click source, findRequiredView gets it untyped and
    // castView then checks its class. A wrong class throws with a message naming only the field,
    // even though the lookup description also names the method.
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rl_select' and method 'selectCategory'");
    target.rl_select = Utils.castView(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    view2131756164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategory(p0);
      }
    });
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.cb_any = Utils.findRequiredViewAsType(source, R.id.cb_any, "field 'cb_any'", SmoothCheckBox.class);
    // tv_yj and tv_fyj each get their own handler, so the target tells the two choices apart by
    // which method runs rather than by inspecting p0.
    view = Utils.findRequiredView(source, R.id.tv_yj, "field 'tv_yj' and method 'onYiJiaClick'");
    target.tv_yj = Utils.castView(view, R.id.tv_yj, "field 'tv_yj'", TextView.class);
    view2131756086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYiJiaClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fyj, "field 'tv_fyj' and method 'onFeiYiJiaClick'");
    target.tv_fyj = Utils.castView(view, R.id.tv_fyj, "field 'tv_fyj'", TextView.class);
    view2131756085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeiYiJiaClick(p0);
      }
    });
    target.ll_fyj = Utils.findRequiredViewAsType(source, R.id.ll_fyj, "field 'll_fyj'", LinearLayout.class);
    // The tv_bjWay field comes from the id tv_bjway, and the two names differ in case, so renaming
    // either side must keep this pairing.
    target.tv_bjWay = Utils.findRequiredViewAsType(source, R.id.tv_bjway, "field 'tv_bjWay'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tv_count_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_longtime, "field 'tv_longtime' and method 'onlongtimeClick'");
    target.tv_longtime = Utils.castView(view, R.id.tv_longtime, "field 'tv_longtime'", TextView.class);
    view2131756179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlongtimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shorttime, "field 'tv_shorttime' and method 'onClickShortTime'");
    target.tv_shorttime = Utils.castView(view, R.id.tv_shorttime, "field 'tv_shorttime'", TextView.class);
    view2131756180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShortTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valid_time, "field 'tv_valid_time' and method 'onClickValidTime'");
    target.tv_valid_time = Utils.castView(view, R.id.tv_valid_time, "field 'tv_valid_time'", TextView.class);
    view2131756084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValidTime(p0);
      }
    });
    // The rl_more_choice field comes from the id rl_morechoice, so the field name and the id do
    // not match.
    view = Utils.findRequiredView(source, R.id.rl_morechoice, "field 'rl_more_choice' and method 'onMoreChoice'");
    target.rl_more_choice = Utils.castView(view, R.id.rl_morechoice, "field 'rl_more_choice'", RelativeLayout.class);
    view2131756172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreChoice(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
    target.et_hpxq = Utils.findRequiredViewAsType(source, R.id.et_hpxq, "field 'et_hpxq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_release, "field 'bt_release' and method 'onClickRelease'");
    target.bt_release = Utils.castView(view, R.id.bt_release, "field 'bt_release'", Button.class);
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease(p0);
      }
    });
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.et_provision_count = Utils.findRequiredViewAsType(source, R.id.et_provision_count, "field 'et_provision_count'", EditText.class);
    target.tv_provision_count_unit = Utils.findRequiredViewAsType(source, R.id.tv_provision_count_unit, "field 'tv_provision_count_unit'", TextView.class);
    target.tv_price_descript = Utils.findRequiredViewAsType(source, R.id.tv_price_descript, "field 'tv_price_descript'", TextView.class);
    // The remaining seven views are clickable only, and nothing is stored on the target for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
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
    view = Utils.findRequiredView(source, R.id.ll_price_unit, "method 'onClickPriceUnit'");
    view2131756147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceUnit(p0);
      }
    });
    // The id is used as written, with its double underscore. Unlike every other handler here,
    // onClickProvisionCountUnit takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.ll__provision_count_unit, "method 'onClickProvisionCountUnit'");
    view2131756182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvisionCountUnit();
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
    view = Utils.findRequiredView(source, R.id.rl_bjway, "method 'onClickBjWay'");
    view2131756078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBjWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_release, "method 'onClickPhoneRelease'");
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneRelease(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind call throws here, because the previous call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_title = null;
    target.rv_img = null;
    target.rl_select = null;
    target.tv_category_name = null;
    target.cb_any = null;
    target.tv_yj = null;
    target.tv_fyj = null;
    target.ll_fyj = null;
    target.tv_bjWay = null;
    target.et_price = null;
    target.tv_price_unit = null;
    target.et_count = null;
    target.tv_count_unit = null;
    target.tv_longtime = null;
    target.tv_shorttime = null;
    target.tv_valid_time = null;
    target.rl_more_choice = null;
    target.tv_title = null;
    target.et_detail_addr = null;
    target.et_hpxq = null;
    target.bt_release = null;
    target.tv_delivery = null;
    target.et_provision_count = null;
    target.tv_provision_count_unit = null;
    target.tv_price_descript = null;

    // Clearing each listener removes the view's only link to the target through the captured
    // anonymous listener. Nulling the field alone would leave that link in place.
    view2131756164.setOnClickListener(null);
    view2131756164 = null;
    view2131756086.setOnClickListener(null);
    view2131756086 = null;
    view2131756085.setOnClickListener(null);
    view2131756085 = null;
    view2131756179.setOnClickListener(null);
    view2131756179 = null;
    view2131756180.setOnClickListener(null);
    view2131756180 = null;
    view2131756084.setOnClickListener(null);
    view2131756084 = null;
    view2131756172.setOnClickListener(null);
    view2131756172 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131756154.setOnClickListener(null);
    view2131756154 = null;
    view2131756147.setOnClickListener(null);
    view2131756147 = null;
    view2131756182.setOnClickListener(null);
    view2131756182 = null;
    view2131756081.setOnClickListener(null);
    view2131756081 = null;
    view2131756078.setOnClickListener(null);
    view2131756078 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;

    // Nulling target last makes it the marker that the check at the top of this method reads on
    // any later call.
    this.target = null;
  }
}
