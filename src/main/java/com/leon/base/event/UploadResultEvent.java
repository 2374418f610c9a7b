/*
 * Carries an upload outcome: a success flag, a message and the resulting url. Only message and url
 * have getters.
 */
package com.leon.base.event;

/**
 * 图片上传结果，成功时 url 为图片地址
 */
public class UploadResultEvent {

    private boolean success;
    private String message;
    private String url;

    public UploadResultEvent(boolean success, String message, String url) {
        this.success = success;
        this.message = message;
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
