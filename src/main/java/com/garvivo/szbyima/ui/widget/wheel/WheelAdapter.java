/*
 * Supplies a wheel's item count, the text for each index and the maximum item length.
 */
package com.garvivo.szbyima.ui.widget.wheel;

public interface WheelAdapter {

	//	实现者返回此适配器中的项目数
	int getItemsCount();

	//	返回要在指定位置显示的条目
	String getItem(int index);

	//返回项目的最大长度
	int getMaximumLength();
}
