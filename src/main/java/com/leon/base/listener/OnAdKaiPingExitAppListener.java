/*
 * Single-method callback with no arguments; onAdClose carries only the close signal.
 */
package com.leon.base.listener;

/**
 * 退出app开屏广告关闭
 */
public interface OnAdKaiPingExitAppListener {

    void onAdClose();
}
