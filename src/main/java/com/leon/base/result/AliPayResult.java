/*
 * Response wrapper exposing data as a single string, null if absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 支付宝下单，data 为支付信息串
 */
public class AliPayResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
