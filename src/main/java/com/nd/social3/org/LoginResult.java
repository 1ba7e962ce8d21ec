package com.nd.social3.org;

import java.util.Date;

/**
 * 登录结果
 */
public interface LoginResult {
    long getUid();

    String getAccessToken();

    Date getExpiresAt();

    String getRefreshToken();

    String getMacKey();

    String getMacAlgorithm();

    Date getServerTime();
}

