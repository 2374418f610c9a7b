/*
 * Carries a logout outcome: a success flag and a message, both set once in the constructor.
 */
package com.leon.base.event;

/**
 * 退出登录结果
 */
public class LogoutResultEvent {

    private boolean success;
    private String message;

    public LogoutResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
