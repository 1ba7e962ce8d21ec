package com.nd.smartcan.appfactory.businessInterface.Operate;

/**
 * 容器内部使用的操作
 */
public interface IApfPrivate {

    /**
     * 获取数据提供者登记
     */
    IApfDataPrivate getApfData();
}
