/*
 * Login response whose nested Data holds the user's id, nickname and avatar link, plus a token and
 * refresh token. It has getters only, and a missing data object or field reads as null, so check
 * data before using the tokens.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 微信登录
 */
public class WechatLoginResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String nickname;
        private String headImgUrl;
        private String token;
        private String refreshToken;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
