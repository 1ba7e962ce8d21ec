package com.nd.smartcan.appfactory.defaultfactorybusiness;

/**
 * 性能事件的保存，提供给 performance 使用
 */
public interface IPerformSave {

    /**
     * 本次启动的标识，保存的每条性能事件都带有该标识
     */
    String getCurrentTag();
}
