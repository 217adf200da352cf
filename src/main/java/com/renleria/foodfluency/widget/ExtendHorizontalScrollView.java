/*
 * Horizontal scroll view with its fading edges turned off. Touch handling passes every event to
 * the parent class unchanged.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ExtendHorizontalScrollView extends HorizontalScrollView {

	public ExtendHorizontalScrollView(Context context) {
		this(context, null);

	}

	 
	public ExtendHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	
	public ExtendHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// A fading edge length of 0 draws no faded shadow at the left and right ends.
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		default:
			return super.onTouchEvent(ev);
		}
    }
}
