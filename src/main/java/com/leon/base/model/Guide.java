/*
 * Read-only pair of an image link and an integer sort key, filled from JSON.
 */
package com.leon.base.model;

/**
 * 引导页
 */
public class Guide {

    private String bootPageLink;
    private int sort;

    public String getBootPageLink() {
        return bootPageLink;
    }

    public int getSort() {
        return sort;
    }
}
