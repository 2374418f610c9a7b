// Stand-in for the ad SDK's mediation manager of a native (feed) ad: the placeholder is an express
// ad, rendered by the stand-in SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {

    public boolean isExpress() {
        return true;
    }
}
