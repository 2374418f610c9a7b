/*
 * Response wrapper whose nested Data carries three strings: an app id, its secret and a product
 * id. All are read-only, and data or any of the strings is null when missing from the JSON.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 微信配置
 */
public class WechatConfigResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String appId;
        private String appSecret;
        private String productId;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getProductId() {
            return productId;
        }
    }
}
