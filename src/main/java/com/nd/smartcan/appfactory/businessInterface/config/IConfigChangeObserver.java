package com.nd.smartcan.appfactory.businessInterface.config;

import org.json.JSONObject;

/**
 * 配置变化的通知
 */
public interface IConfigChangeObserver {

    /**
     * 配置变化
     *
     * @param jsonObject 变化后的配置，键为配置文件路径
     */
    void notify(JSONObject jsonObject);
}
