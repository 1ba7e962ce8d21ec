/*
 * Thin wrappers over the UCManager singleton. Login means a current user is present, and the
 * avatar lookup passes null as its middle argument.
 */
package com.nd.hy.android.ele.evaluation.utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * {@link com.nd.smartcan.accountclient.UCManager} 工具类
 */
public class UCManagerUtil {

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }

    public static String getAvatarWithUid(long uid,int gender){
        return UCManager.getInstance().getAvatarWithUid(uid,null,gender);
    }
}
