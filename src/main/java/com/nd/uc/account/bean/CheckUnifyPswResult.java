package com.nd.uc.account.bean;

/**
 * 为各种账号设置或修改统一登录密码结果.
 */
public interface CheckUnifyPswResult {
    /**
     * 结果
     * @return 是否设置或修改成功
     */
    boolean result();
}
