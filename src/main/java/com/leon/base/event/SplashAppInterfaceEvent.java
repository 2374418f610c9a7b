package com.leon.base.event;

/**
 * appInterface 完成，开屏继续下一步
 */
public class SplashAppInterfaceEvent {
}
