/*
 * Pairs an integer scene number with a show flag; read-only, filled from JSON.
 */
package com.leon.base.model;

/**
 * 某个版本开启的功能
 */
public class Feature {

    private int scene;
    private boolean show;

    public int getScene() {
        return scene;
    }

    public boolean isShow() {
        return show;
    }
}
