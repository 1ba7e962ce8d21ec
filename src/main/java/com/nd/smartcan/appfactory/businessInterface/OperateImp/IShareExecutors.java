package com.nd.smartcan.appfactory.businessInterface.OperateImp;

/**
 * 共享线程池的初始化
 */
public interface IShareExecutors {

    void initShareExecutors();
}
