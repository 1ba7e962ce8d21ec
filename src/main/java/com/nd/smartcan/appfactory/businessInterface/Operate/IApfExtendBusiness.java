package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IMainPage;

/**
 * 容器扩展业务
 */
public interface IApfExtendBusiness {

    /**
     * 获取 scheme 跳转页面的管理
     */
    IApfSchemeUri getApfSchemeUri();

    /**
     * 获取主页面相关操作
     */
    IMainPage getMainPage();

    /**
     * 获取跳转页面失败时的页面地址
     */
    String getGoPageErrorUrl();

    /**
     * 设置跳转页面失败时的页面地址
     */
    void setGoPageErrorUrl(String errorUrl);

    /**
     * 释放
     */
    void onDestroy();
}
