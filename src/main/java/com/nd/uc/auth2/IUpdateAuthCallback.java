package com.nd.uc.auth2;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 更新二次验证信息的结果回调
 */
public interface IUpdateAuthCallback {

    void onSuccess();

    void onCancel();

    /**
     * 更新失败；非网络请求的失败时 e 为 null
     */
    void onFailed(ResourceException e);
}
