package com.leon.base.event;

/**
 * 弹出好评去广告页面
 */
public class MarketCommentEvent {
}
