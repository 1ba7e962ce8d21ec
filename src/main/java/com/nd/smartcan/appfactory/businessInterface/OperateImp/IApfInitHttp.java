package com.nd.smartcan.appfactory.businessInterface.OperateImp;

/**
 * 应用http请求的初始化
 */
public interface IApfInitHttp {

    /**
     * 初始化请求使用的应用包id
     */
    void initialPkgId();

    /**
     * 初始化SDP请求头
     */
    void initialSDPHeader();
}
