/*
 * Connects SelectProductClassActivity's fields to the views in its layout. The constructor fills
 * et_tag and fl_tag from the source view, and unbind clears them and the stored target.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.FlowLayout;

public class SelectProductClassActivity_ViewBinding<T extends SelectProductClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProductClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is of another type,
    // so a layout without et_tag or fl_tag fails during bind.
    target.et_tag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'et_tag'", EditText.class);
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_tag = null;
    target.fl_tag = null;

    // Nulling target both releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
