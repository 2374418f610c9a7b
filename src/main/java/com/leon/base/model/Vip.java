/*
 * Plan entry whose selected flag is settable state, separate from the parsed isRecommend string.
 */
package com.leon.base.model;

/**
 * 会员套餐
 */
public class Vip {

    private String isRecommend;
    private boolean selected;

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
