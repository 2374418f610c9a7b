/*
 * Models the app-interface response: one Data object holding string identifiers and keys, a
 * channel code, and three per-channel containers for shield strings, install-assigned products and
 * uninstall-assigned products. AppShield and both nested container classes share the same seven
 * channel field names. Every class has getters only, so values arrive through JSON parsing by
 * field name. Any object, list or string missing from the response stays null, so each level needs
 * its own null check before use.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.AppShield;
import com.leon.base.model.InstallAssign;
import com.leon.base.model.UnInstallAssign;

import java.util.List;

/**
 * app接口
 */
public class AppInterfaceResult extends BaseResult {

    /**
     * Null when the response has no data object; check it before calling any Data getter.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Plain read-only values: nothing here is derived or validated, so empty strings pass through
     * as they arrived.
     */
    public static class Data {

        private String productId;
        private String appId;
        private String adSparkId;
        private String umAppId;
        private String vivoAppId;
        private String wxAppID;
        private String wxAppSecret;
        private String registerCode;
        private String mailbox;
        //渠道
        private String code;
        /**
         * Uses the same seven channel keys as the two nested container classes below, but holds
         * plain strings rather than product records.
         */
        private AppShield appShieldEntity;
        /**
         * Read through getInstallAssignProduct; null when the response omits it.
         */
        private InstallAssignProduct installAssignProduct;
        private UnInstallAssignProduct unInstallAssignProduct;

        public String getProductId() {
            return productId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdSparkId() {
            return adSparkId;
        }

        public String getUmAppId() {
            return umAppId;
        }

        public String getVivoAppId() {
            return vivoAppId;
        }

        public String getWxAppID() {
            return wxAppID;
        }

        public String getWxAppSecret() {
            return wxAppSecret;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public String getMailbox() {
            return mailbox;
        }

        public String getCode() {
            return code;
        }

        public AppShield getAppShieldEntity() {
            return appShieldEntity;
        }

        public InstallAssignProduct getInstallAssignProduct() {
            return installAssignProduct;
        }

        public UnInstallAssignProduct getUnInstallAssignProduct() {
            return unInstallAssignProduct;
        }
    }

    /**
     * 各渠道已安装即屏蔽的产品
     */
    public static class InstallAssignProduct {

        /**
         * Field names must match the JSON keys exactly, because parsing maps by name; a channel
         * key not declared here is ignored, and a declared one that is absent stays null.
         */
        private List<InstallAssign> huawei;
        private List<InstallAssign> xiaomi;
        private List<InstallAssign> vivo;
        private List<InstallAssign> oppo;
        private List<InstallAssign> qq;
        private List<InstallAssign> rongyao;
        private List<InstallAssign> baidu;

        public List<InstallAssign> getHuawei() {
            return huawei;
        }

        public List<InstallAssign> getXiaomi() {
            return xiaomi;
        }

        public List<InstallAssign> getVivo() {
            return vivo;
        }

        public List<InstallAssign> getOppo() {
            return oppo;
        }

        public List<InstallAssign> getQq() {
            return qq;
        }

        public List<InstallAssign> getRongyao() {
            return rongyao;
        }

        public List<InstallAssign> getBaidu() {
            return baidu;
        }
    }

    /**
     * 各渠道未安装即屏蔽的产品
     */
    public static class UnInstallAssignProduct {

        /**
         * Mirrors InstallAssignProduct channel for channel, but its UnInstallAssign entries also
         * carry a settable installed flag.
         */
        private List<UnInstallAssign> huawei;
        private List<UnInstallAssign> xiaomi;
        private List<UnInstallAssign> vivo;
        private List<UnInstallAssign> oppo;
        private List<UnInstallAssign> qq;
        private List<UnInstallAssign> rongyao;
        private List<UnInstallAssign> baidu;

        public List<UnInstallAssign> getHuawei() {
            return huawei;
        }

        public List<UnInstallAssign> getXiaomi() {
            return xiaomi;
        }

        public List<UnInstallAssign> getVivo() {
            return vivo;
        }

        public List<UnInstallAssign> getOppo() {
            return oppo;
        }

        public List<UnInstallAssign> getQq() {
            return qq;
        }

        public List<UnInstallAssign> getRongyao() {
            return rongyao;
        }

        public List<UnInstallAssign> getBaidu() {
            return baidu;
        }
    }
}
