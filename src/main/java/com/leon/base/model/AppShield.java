/*
 * Seven per-channel string lists, one per store key, exposed through getters only. A channel whose
 * key is absent from the parsed JSON keeps a null list, so callers must null-check before calling
 * contains or iterating.
 */
package com.leon.base.model;

import java.util.List;

/**
 * 各渠道的屏蔽列表
 */
public class AppShield {

    private List<String> huawei;
    private List<String> xiaomi;
    private List<String> vivo;
    private List<String> oppo;
    private List<String> qq;
    private List<String> rongyao;
    private List<String> baidu;

    public List<String> getHuawei() {
        return huawei;
    }

    public List<String> getXiaomi() {
        return xiaomi;
    }

    public List<String> getVivo() {
        return vivo;
    }

    public List<String> getOppo() {
        return oppo;
    }

    public List<String> getQq() {
        return qq;
    }

    public List<String> getRongyao() {
        return rongyao;
    }

    public List<String> getBaidu() {
        return baidu;
    }
}
