/*
 * Response wrapper whose nested Data carries only a registerCode string; data itself is null when
 * absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * app信息
 */
public class AppInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String registerCode;

        public String getRegisterCode() {
            return registerCode;
        }
    }
}
