package com.nd.uc.auth2;

import android.app.Activity;

/**
 * 一种二次验证方式
 */
public interface I2Authentication {

    /**
     * 二次验证
     */
    void auth(Activity activity, String sessionId, String ticket, IAuthCallback callback);

    /**
     * 已验证过，但需要再验证（如修改验证信息）
     */
    void updateAuth(Activity activity, String sessionId, String ticket, IUpdateAuthCallback callback);
}
