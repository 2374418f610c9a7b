// Stand-in for the ad SDK's mediation privacy settings: no personal ads limit, no programmatic
// recommendation by default.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return false;
    }
}
