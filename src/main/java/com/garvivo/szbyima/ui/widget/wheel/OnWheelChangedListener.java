/*
 * Callback fired when a WheelView's value changes, receiving the old and new values.
 */
package com.garvivo.szbyima.ui.widget.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
