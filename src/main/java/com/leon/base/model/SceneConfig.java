/*
 * Read-only settings for one scene position: an id plus seven integer fields covering type,
 * status, frequency and timing. Only getters exist, so values come from parsed JSON, and any
 * integer absent from the JSON stays 0.
 */
package com.leon.base.model;

/**
 * 场景位置配置
 */
public class SceneConfig {

    private String id;
    private int type;
    private int sceneType;
    private int status;
    private int benefit;
    private int frequency;
    private int intervalTime;
    private int remainTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getStatus() {
        return status;
    }

    public int getBenefit() {
        return benefit;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getRemainTime() {
        return remainTime;
    }
}
