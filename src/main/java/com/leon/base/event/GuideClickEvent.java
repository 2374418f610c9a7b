package com.leon.base.event;

/**
 * 引导页点击，进入下一页
 */
public class GuideClickEvent {
}
