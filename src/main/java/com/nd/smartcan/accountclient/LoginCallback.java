package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;

/**
 * 登录结果回调
 */
public interface LoginCallback {

    /**
     * 登录成功
     *
     * @param user 登录后的当前用户
     */
    void onSuccess(CurrentUser user);

    /**
     * 用户取消登录
     */
    void onCanceled();

    /**
     * 登录失败
     *
     * @param e 失败原因
     */
    void onFailed(AccountException e);
}
