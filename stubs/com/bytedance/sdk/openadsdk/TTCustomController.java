// Stand-in for the ad SDK's privacy controller: the app overrides what it allows; the defaults
// grant nothing and give no ids.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.Map;

/**
 * These defaults have no effect in the stub, since TTAdConfig.Builder.customController drops the
 * controller that the real SDK would consult.
 */
public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public MediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }

    public boolean isCanUseMessage() {
        return false;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    public boolean alist() {
        return false;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
