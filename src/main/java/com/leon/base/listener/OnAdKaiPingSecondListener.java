/*
 * Single-method callback; onAdClose passes no ad details, only the close moment.
 */
package com.leon.base.listener;

/**
 * 二次开屏广告关闭
 */
public interface OnAdKaiPingSecondListener {

    void onAdClose();
}
