package com.leon.base.event;

/**
 * 反馈页点击添加图片
 */
public class AddImageEvent {
}
