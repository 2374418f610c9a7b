/*
 * Response wrapper whose nested Data holds a new token and refresh-token pair. Either string, or
 * data itself, is null when the JSON omits it.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 刷新token
 */
public class RefreshTokenResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
