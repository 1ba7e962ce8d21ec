package com.nd.uc.auth2;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 二次验证结果回调
 */
public interface IAuthCallback {

    /**
     * 验证通过，返回验证票据
     */
    void onSuccess(String sessionId, String ticket);

    void onCancel();

    /**
     * 验证失败；非网络请求的失败时 e 为 null
     */
    void onFailed(ResourceException e);
}
