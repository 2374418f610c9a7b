package com.leon.base.event;

/**
 * 后台开屏广告关闭
 */
public class MediationForegroundCloseEvent {
}
