package com.leon.base.event;

/**
 * 回到前台，未展示后台开屏广告
 */
public class MediationForegroundAdUnShowEvent {
}
