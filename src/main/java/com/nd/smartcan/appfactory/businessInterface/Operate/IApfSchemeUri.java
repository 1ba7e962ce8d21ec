package com.nd.smartcan.appfactory.businessInterface.Operate;

/**
 * 外部 scheme 唤起时要打开的页面
 */
public interface IApfSchemeUri {

    /**
     * 保存要打开的页面
     */
    void setSchemePage(String pageScheme);

    /**
     * 获取要打开的页面
     */
    String getSchemePage();

    /**
     * 清除
     */
    void clear();
}
