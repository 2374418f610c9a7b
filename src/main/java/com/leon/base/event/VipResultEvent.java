package com.leon.base.event;

/**
 * 会员信息请求完成
 */
public class VipResultEvent {
}
