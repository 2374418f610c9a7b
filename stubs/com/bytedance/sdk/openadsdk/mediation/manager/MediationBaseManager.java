// Stand-in for the ad SDK's mediation manager of a loaded ad: plain eCPM info, nothing to release.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }

    public void destroy() {
    }
}
