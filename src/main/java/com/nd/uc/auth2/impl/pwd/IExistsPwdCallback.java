package com.nd.uc.auth2.impl.pwd;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * 是否已设置二次验证密码的查询回调
 */
interface IExistsPwdCallback {

    void onSuccess(boolean isExists);

    void onFailed(ResourceException e);
}
