package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;

/**
 * 容器协议相关操作
 */
public interface IApfProtocol {

    /**
     * 获得资源协议对应的实现
     */
    IResourceProtocol getProtocol(String protocol);

    /**
     * 根据协议类型获得对应的实现
     */
    IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL typeProtocol);

    /**
     * 是否存在该协议
     */
    boolean existProtocol(String protocol);
}
