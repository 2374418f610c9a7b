/*
 * Only confirmation has a hook; this interface defines no cancel callback.
 */
package com.leon.base.listener;

/**
 * 确认对话框点击确定
 */
public interface OnYesNoListener {

    void onConfirm();
}
