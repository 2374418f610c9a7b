/*
 * Carries only the ad SDK's initialization success flag, set in the constructor.
 */
package com.leon.base.event;

/**
 * 广告SDK初始化完成，带初始化结果
 */
public class GromoreInitEvent {

    private boolean success;

    public GromoreInitEvent(boolean success) {
        this.success = success;
    }
}
