package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 登录请求的实现，可由外部替换（见 UCManager.setLogin）
 */
public interface Login {

    /**
     * 用登录参数（JSON）换取 token
     *
     * @param json    登录请求体
     * @param options 登录选项
     * @return 登录结果
     */
    LoginResult login(String json, LoginOptions options) throws ResourceException;
}
