/*
 * Read-only settings for one ad slot, exposed through getters only. There are no setters, so every
 * value comes from deserialized JSON, as in the list held by AdConfigResult. Integer fields
 * missing from the JSON read as 0 and the flag as false.
 */
package com.leon.base.model;

/**
 * 广告位配置
 */
public class AdConfig {

    private int position;
    private String adSpaceId;
    private boolean adShow;
    private int adSpaceType;
    private int adOpenTimeSeconds;
    private int clicks;
    private int showTime;

    public int getPosition() {
        return position;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public int getAdSpaceType() {
        return adSpaceType;
    }

    public int getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public int getClicks() {
        return clicks;
    }

    public int getShowTime() {
        return showTime;
    }
}
