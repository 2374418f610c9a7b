/*
 * Carries a page title and address together with the request outcome; all four values are set once
 * in the constructor, and only url has a getter.
 */
package com.leon.base.event;

/**
 * 协议页面地址的请求结果：成功时带页面地址 url，失败时带原因 message
 */
public class ProxyEvent {

    private String title;
    private String url;
    private boolean success;
    private String message;

    public ProxyEvent(String title, String url, boolean success, String message) {
        this.title = title;
        this.url = url;
        this.success = success;
        this.message = message;
    }

    public String getUrl() {
        return url;
    }
}
