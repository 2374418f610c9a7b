// Stand-in for the ad SDK's mediation request options: the stand-in loader needs none of them.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    /**
     * Each setter drops its value, and build returns an empty slot.
     */
    public static class Builder {
        public Builder setSplashPreLoad(boolean splashPreLoad) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
