package com.nd.uc.account.bean;

/**
 * 检测所有密码是否为空结果.
 */
public interface CheckAllPswEmptyResult {
    /**
     * 结果.
     * @return 是否所有密码都为空
     */
    boolean result();
}
