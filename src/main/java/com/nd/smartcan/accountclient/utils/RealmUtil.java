package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;

/**
 * 领域（realm）：用户中心本身的领域是默认领域
 */
public final class RealmUtil {

    /** 默认领域 */
    public static final String DEFAULT_REALM = "uc.sdp.nd";

    private RealmUtil() {
    }

    public static String defaultRealm() {
        return DEFAULT_REALM;
    }

    /**
     * 为空时取默认领域
     */
    public static String defaultRealm(String realm) {
        return TextUtils.isEmpty(realm) ? DEFAULT_REALM : realm;
    }

    public static boolean equalsDefaultRealm(String realm) {
        return DEFAULT_REALM.equals(realm);
    }
}
