package com.nd.smartcan.appfactory;

import com.nd.smartcan.appfactory.vm.ProtocolManager;

/**
 * 容器内部对 RN 模块的调用：RN 模块在时注册 react 协议
 */
public interface IRnForPrivateMethod {

    /**
     * @return 注册成功返回 true
     */
    boolean addRnProtocol(ProtocolManager protocolManager, AppFactoryConfig appFactoryConfig);
}
