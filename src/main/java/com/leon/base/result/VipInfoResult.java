/*
 * Response wrapper whose nested Data holds a membership flag and an expiry string.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 会员信息
 */
public class VipInfoResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A primitive boolean, so a missing member key reads as false, meaning not a member.
         */
        private boolean member;
        //会员到期时间
        private String time;

        public boolean isMember() {
            return member;
        }

        public String getTime() {
            return time;
        }
    }
}
