/*
 * Binds CommentListActivity to its layout. The constructor sets the list, comment input and state
 * layout fields from the source view, and routes clicks on iv_back and tv_post to the activity.
 * unbind clears those fields and listeners and then the target; a second call throws because the
 * target is already null.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvPostView;

  @UiThread
  public CommentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // with the field name in the message.
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
    target.et_commnt = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_commnt'", EditText.class);
    target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
    // Two handler methods are bound to iv_back, so a single listener calls both of them, in this
    // order, on each click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCLickBack' and method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickBack();
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClickPostComment'");
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_main = null;
    target.et_commnt = null;
    target.statelayout = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // listeners that reference the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;

    this.target = null;
  }
}
