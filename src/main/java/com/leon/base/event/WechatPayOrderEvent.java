/*
 * Carries the order outcome and the pay-info object, which is null or unusable when success is
 * false.
 */
package com.leon.base.event;

import com.leon.base.result.WxPayInfoResult;

/**
 * 微信支付下单结果，成功时带调起支付的参数
 */
public class WechatPayOrderEvent {

    private boolean success;
    private String message;
    private WxPayInfoResult.Data payInfo;

    public WechatPayOrderEvent(boolean success, String message, WxPayInfoResult.Data payInfo) {
        this.success = success;
        this.message = message;
        this.payInfo = payInfo;
    }
}
