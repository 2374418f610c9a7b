/*
 * Single-method callback; the implementer reacts in onAdClose after the ad closes.
 */
package com.leon.base.listener;

/**
 * app轮询插屏广告关闭
 */
public interface OnAdChaPingAppLooperListener {

    void onAdClose();
}
