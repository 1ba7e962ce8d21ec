package com.nd.smartcan.appfactory.script.hotfix;

/**
 * 轻应用是否需要向服务端检查更新的策略
 */
public interface ILightUpdatePolicy {

    boolean needServerCheck(String componentId);
}
