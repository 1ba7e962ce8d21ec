package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的http认证处理
 */
public interface IHttpAuthHandler {

    /**
     * 使用用户名密码继续认证
     */
    void proceed(String username, String password);

    /**
     * 取消认证
     */
    void cancel();

    /**
     * @return 是否可以使用已保存的用户名密码
     */
    boolean useHttpAuthUsernamePassword();
}
