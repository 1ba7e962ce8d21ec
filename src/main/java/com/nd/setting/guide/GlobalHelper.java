/*
 * Reads the current user's uid, guest status and third-party login status from UCManager.
 */
package com.nd.setting.guide;

import com.nd.smartcan.accountclient.UCManager;

/**
 * 当前用户信息辅助类
 *
 */
public enum GlobalHelper {

    INSTANCE;

    /**
     * Returns 0 when there is no current user or user object, or when any exception is thrown.
     */
    public long getUid() {
        try {
            if ((UCManager.getInstance().getCurrentUser() != null) && (UCManager.getInstance().getCurrentUser().getUser() != null)) {
                return UCManager.getInstance().getCurrentUser().getUser().getUid();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 是否第三方用户登录
     */
    public boolean is3rdLogin() {
        return UCManager.getInstance().isloginThirdPlatform();
    }

    public boolean isGuest() {
        return UCManager.getInstance().isGuest();
    }


}
