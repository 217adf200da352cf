package com.renleria.foodfluency.widget.viewflow;

/**
 * Indicator that follows a ViewFlow. It learns of view switches through ViewSwitchListener and of
 * scroll progress through onScrolled.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow view);

	/**
	 * The scrolling progression within the current view.
	 * 
	 * @param h
	 *            the amount of x-pixels the view already has been scrolled away
	 * @param v
	 *            the amount of y-pixels the view already has been scrolled away
	 * @param oldh
	 *            the amount of x-pixels, before the views position has been
	 *            changed
	 * @param oldv
	 *            the amount of y-pixels, before the views position has been
	 *            changed
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
