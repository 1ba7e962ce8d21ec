package com.nd.smartcan.appfactory.script.common;

/**
 * H5 轻应用的配置
 */
public interface H5LightConfig extends LightConfig {
}
