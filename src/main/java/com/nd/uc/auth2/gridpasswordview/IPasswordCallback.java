package com.nd.uc.auth2.gridpasswordview;

/**
 * 密码输入结果回调
 */
public interface IPasswordCallback {

    void onSuccess(String pwd);

    void onCancel();
}
