package com.nd.uc.account.bean;

/**
 * 监护人状态信息
 */
public interface GuardianStatusInfo {

    /**
     * 监护人状态（0未绑定，1已绑定，2无效监护人）
     */
    int getGuardianStatus();

    /**
     * 监护人绑定模式{mobile、email}
     */
    String getBindMode();
}
