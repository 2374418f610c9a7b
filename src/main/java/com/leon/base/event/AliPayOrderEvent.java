/*
 * Carries the outcome of an Alipay order request: a success flag, a message and the order info
 * string, all fixed in the constructor.
 */
package com.leon.base.event;

/**
 * 支付宝下单结果，成功时带支付信息串
 */
public class AliPayOrderEvent {

    private boolean success;
    private String message;
    private String orderInfo;

    public AliPayOrderEvent(boolean success, String message, String orderInfo) {
        this.success = success;
        this.message = message;
        this.orderInfo = orderInfo;
    }
}
