/*
 * Wires a NewsDetail1Activity to its layout. The constructor fills seven view fields on the
 * activity from ids under source. It gives the back, share, comment and comment-no views debounced
 * click listeners that call the matching no-argument activity methods. Those four views are also
 * kept in private fields so unbind can detach their listeners; unbind then nulls all view fields
 * and the target, and may run only once.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class NewsDetail1Activity_ViewBinding<T extends NewsDetail1Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvCommentView;

  private View tvCommentNoView;

  @UiThread
  public NewsDetail1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, if the id
    // is missing or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_looktime = Utils.findRequiredViewAsType(source, R.id.tv_looktime, "field 'tv_looktime'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCLickback'");
    ivBackView = view;
    // Drops a second click that arrives before the re-enable step this listener posts to the main
    // thread has run, so a fast double tap calls onCLickback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickback();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickComment'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_no, "method 'onClickCommentNo'");
    tvCommentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentNo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Must come before the listener removal: on a second call ivBackView is already null, so the
    // failure would otherwise be a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tv_title = null;
    target.tv_time = null;
    target.iv_collect = null;
    target.tv_looktime = null;
    target.rv_comment = null;
    target.tv_count = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvCommentNoView.setOnClickListener(null);
    tvCommentNoView = null;

    this.target = null;
  }
}
