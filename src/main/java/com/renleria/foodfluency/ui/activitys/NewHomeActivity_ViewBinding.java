/*
 * Fills the rv_main and statelayout fields of a NewHomeActivity from its layout, checking each
 * view's type, and nulls them again on unbind. Both lookups are required, so a layout missing
 * either id fails at bind time instead of leaving a field null. A second unbind throws because
 * target is already cleared.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.EasyRefreshLayout;

public class NewHomeActivity_ViewBinding<T extends NewHomeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public NewHomeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", EasyRefreshLayout.class);
		target.statelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'statelayout'", FrameLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rv_main = null;
		target.statelayout = null;

		this.target = null;
	}
}
