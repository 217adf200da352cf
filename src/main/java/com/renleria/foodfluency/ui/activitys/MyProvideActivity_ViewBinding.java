/*
 * Connects the back and release views of a MyProvideActivity layout to onClickBack and
 * onClickRelease through debouncing listeners, and detaches both on unbind. Each found view is
 * kept in its own field so that unbind can clear its listener and reference.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class MyProvideActivity_ViewBinding<T extends MyProvideActivity> implements Unbinder {
	protected T target;

	private View view2131755223;

	private View view2131755309;

	@UiThread
	public MyProvideActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
		view2131755223 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack(p0);
			}
		});
		// The local view variable is reused here; the back view is already held in its field, so
		// overwriting the variable loses nothing.
		view = Utils.findRequiredView(source, R.id.bt_release, "method 'onClickRelease'");
		view2131755309 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickRelease(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, before touching either view field, because target was
		// cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		view2131755223.setOnClickListener(null);
		view2131755223 = null;
		view2131755309.setOnClickListener(null);
		view2131755309 = null;

		this.target = null;
	}
}
