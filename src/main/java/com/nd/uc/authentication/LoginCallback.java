package com.nd.uc.authentication;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 登录结果回调，在主线程回调
 */
public interface LoginCallback {

    /**
     * 登录成功
     *
     * @param user 当前用户
     */
    void onSuccess(CurrentUser user);

    /**
     * 登录失败
     *
     * @param e 失败原因
     */
    void onFailed(ResourceException e);
}
