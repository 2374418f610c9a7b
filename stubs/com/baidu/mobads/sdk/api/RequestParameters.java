// Stand-in for the Baidu ad SDK's request parameters, passed as a mediation extra (unused by the
// stand-in).
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
