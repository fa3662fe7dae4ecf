package com.zallerix.vi.views.widget.views;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel view is scrolled with a touch gesture or programmatically
 * <ul>
 * <li/> New Wheel position is set
 * <li/> Wheel view is scrolled
 * </ul>
 * The onScrollingFinished() method is called when the wheel view becomes still (i.e., it is not scrolled because of
 * animation or touch events)
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when a wheel view scrolling is started
	 * 
	 * @param wheel
	 *            the wheel view who started scrolling
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when a wheel view scrolling is finished
	 * 
	 * @param wheel
	 *            the wheel view who finished scrolling
	 */
	void onScrollingFinished(WheelView wheel);
}
