package com.leon.base.event;

/**
 * saveAppInfo 完成，开屏继续下一步
 */
public class SaveUserInfoEvent {
}
