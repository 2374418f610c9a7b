/*
 * Response wrapper whose data is one string, null when absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 产品协议，data 为协议页面的地址
 */
public class ProxyConfigResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
