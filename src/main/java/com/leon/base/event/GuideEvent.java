/*
 * Holds the outcome of loading the guide pages: a success flag and the list of Guide entries, both
 * set once in the constructor and read through the getters.
 */
package com.leon.base.event;

import com.leon.base.model.Guide;

import java.util.List;

/**
 * 引导页配置结果，成功时带引导页列表
 */
public class GuideEvent {

    private boolean success;
    private List<Guide> data;

    public GuideEvent(boolean success, List<Guide> data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Guide> getData() {
        return data;
    }
}
