/*
 * Two-way callback: onError receives the Throwable, onSuccess the raw body string.
 */
package com.leon.base.listener;

/**
 * 接口请求结果，成功时带原始返回内容
 */
public interface OnHttpListener {

    void onError(Throwable e);

    void onSuccess(String string);
}
