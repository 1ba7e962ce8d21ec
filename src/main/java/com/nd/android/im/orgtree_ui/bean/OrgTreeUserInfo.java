/*
 * Wraps one org UserInfo object, set once in the constructor and only read afterwards.
 */
package com.nd.android.im.orgtree_ui.bean;

import com.nd.social3.org.UserInfo;

public class OrgTreeUserInfo{
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    private UserInfo mUserInfo;

    public OrgTreeUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }


}
