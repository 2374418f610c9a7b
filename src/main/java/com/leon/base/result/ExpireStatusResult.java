/*
 * data is a primitive boolean, so a missing value reads as false.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 场景过期状态，data 为是否已好评
 */
public class ExpireStatusResult extends BaseResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
