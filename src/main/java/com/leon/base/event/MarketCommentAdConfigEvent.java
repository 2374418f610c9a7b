package com.leon.base.event;

/**
 * 好评去广告后再次请求广告配置完成
 */
public class MarketCommentAdConfigEvent {
}
