/*
 * Connects the back view of a MyServiceListActivity layout to onClickBack through a debouncing
 * listener, and removes it on unbind. The found view stays in a field until unbind clears both its
 * listener and the reference.
 */
package com.renleria.foodfluency.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renleria.foodfluency.R;

public class MyServiceListActivity_ViewBinding<T extends MyServiceListActivity> implements Unbinder {
	protected T target;

	private View view2131755223;

	@UiThread
	public MyServiceListActivity_ViewBinding(final T target, View source) {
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
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// After the first unbind, target is null, so any further call throws instead of using the
		// cleared view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		view2131755223.setOnClickListener(null);
		view2131755223 = null;

		this.target = null;
	}
}
