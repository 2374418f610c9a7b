// Stand-in for the ad SDK's eCPM info of the shown ad: fixed plain values.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    public String getSlotId() {
        return "stub";
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getEcpm() {
        return "0";
    }
}
