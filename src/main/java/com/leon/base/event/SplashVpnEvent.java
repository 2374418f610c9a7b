package com.leon.base.event;

/**
 * vpn/双点 上报完成，开屏继续下一步
 */
public class SplashVpnEvent {
}
