/*
 * Callback receiving the WheelView and the index of the clicked item.
 */
package com.garvivo.szbyima.ui.widget.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
