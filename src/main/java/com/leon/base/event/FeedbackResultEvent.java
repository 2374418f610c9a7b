/*
 * Holds a feedback submission result, a success flag and a message, both set once in the
 * constructor and read through the getters.
 */
package com.leon.base.event;

/**
 * 反馈提交结果
 */
public class FeedbackResultEvent {

    private boolean success;
    private String message;

    public FeedbackResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
