package com.leon.base.event;

/**
 * 开屏广告关闭
 */
public class SplashAdCloseEvent {
}
