/*
 * Process-wide holder of the SDK component, built with default modules on the first getSDKCmp call
 * unless setSDKCmp has already stored one.
 */
package com.nd.sdp.userinfoview.sdk.internal.di;

public enum Dagger {
    instance;

    private SDKCmp mSDKCmp;

    void setSDKCmp(SDKCmp SDKCmp) {
        mSDKCmp = SDKCmp;
    }

    public SDKCmp getSDKCmp() {
        if (mSDKCmp == null) {
            mSDKCmp = DaggerSDKCmp.create();
        }
        return mSDKCmp;
    }
}
