/*
 * Holds one process-wide UserInfoGroupCmp, built with default modules when the enum constant is
 * first initialised.
 */
package com.nd.sdp.userinfoview.group.di;

/**
 * 用户群组的依赖注入管理
 */
public enum UserInfoGroupDagger {
    instance;

    private UserInfoGroupCmp mUserInfoGroupCmp;

    UserInfoGroupDagger() {
        this.mUserInfoGroupCmp = DaggerUserInfoGroupCmp.create();
    }

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        return mUserInfoGroupCmp;
    }

    /**
     * Package-private, so only this package can swap the component; objects already injected keep
     * their old references.
     */
    void setUserInfoGroupCmp(UserInfoGroupCmp userInfoGroupCmp) {
        this.mUserInfoGroupCmp = userInfoGroupCmp;
    }


}
