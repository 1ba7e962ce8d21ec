/*
 * Keeps one process-wide component in an enum singleton, creating a default one on first request;
 * the package-private setter lets code in this package replace it.
 */
package com.nd.sdp.userinfoview.single.di;

public enum UserInfoViewDagger {
    instance;

    private UserInfoViewCmp mUserInfoViewCmp;

    public UserInfoViewCmp getUserInfoViewCmp() {
        if (mUserInfoViewCmp == null) {
            mUserInfoViewCmp = DaggerUserInfoViewCmp.create();
        }
        return mUserInfoViewCmp;
    }

    /**
     * Affects only later getUserInfoViewCmp calls; objects already injected keep their values.
     */
    void setUserInfoViewCmp(UserInfoViewCmp userInfoViewCmp) {
        mUserInfoViewCmp = userInfoViewCmp;
    }
}
