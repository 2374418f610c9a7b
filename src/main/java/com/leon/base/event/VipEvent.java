/*
 * Pairs the parsed plan list with a success flag; on failure the list may be null.
 */
package com.leon.base.event;

import com.leon.base.model.Vip;

import java.util.List;

/**
 * 会员套餐列表结果
 */
public class VipEvent {

    private List<Vip> vipList;
    private boolean success;

    public VipEvent(List<Vip> vipList, boolean success) {
        this.vipList = vipList;
        this.success = success;
    }
}
