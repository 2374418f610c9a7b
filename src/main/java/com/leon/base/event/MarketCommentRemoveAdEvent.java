package com.leon.base.event;

/**
 * 好评去广告成功
 */
public class MarketCommentRemoveAdEvent {
}
