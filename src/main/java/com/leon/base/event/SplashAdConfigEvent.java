package com.leon.base.event;

/**
 * adConfig 完成，开屏继续下一步
 */
public class SplashAdConfigEvent {
}
