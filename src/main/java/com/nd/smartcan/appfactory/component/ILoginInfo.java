package com.nd.smartcan.appfactory.component;

/**
 * 当前登录信息
 */
public interface ILoginInfo {

    /**
     * 当前登录用户的uid
     */
    String getUid();
}
