/*
 * Single onBack hook, so the implementer decides what a back press does.
 */
package com.leon.base.listener;

/**
 * 标题栏返回点击
 */
public interface OnHeaderViewListener {

    void onBack();
}
