/*
 * Callbacks marking the start and the end of a WheelView's scrolling.
 */
package com.garvivo.szbyima.ui.widget.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
