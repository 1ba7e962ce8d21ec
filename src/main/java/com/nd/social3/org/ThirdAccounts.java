package com.nd.social3.org;

import java.util.List;

/**
 * 账号绑定的第三方账号
 */
public interface ThirdAccounts {
    long getAccountId();

    List<? extends ThridAccountInfo> getThirdAccounts();

    /**
     * 第三方账号信息
     */
    interface ThridAccountInfo {
        String getThirdPlatType();

        String getOpenId();

        String getThirdPlatAppId();
    }
}
