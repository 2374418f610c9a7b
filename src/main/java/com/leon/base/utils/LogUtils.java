/*
 * Thin singleton passthrough to android.util.Log at debug and error levels; tag and message go to
 * Log unchanged.
 */
package com.leon.base.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static LogUtils utils;

    public static LogUtils getInstance() {
        if (utils == null) {
            synchronized (LogUtils.class) {
                utils = new LogUtils();
            }
        }
        return utils;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
