/*
 * Data has no declared fields, so only whether it is null is observable.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 微信支付订单，data 为调起支付的参数（本项目的代码不读取其中的字段）
 */
public class WxPayInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
