/*
 * Carries a login outcome as a success flag and a message, both fixed in the constructor.
 */
package com.leon.base.event;

/**
 * 登录结果
 */
public class LoginResultEvent {

    private boolean success;
    private String message;

    public LoginResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
