package com.nd.smartcan.appfactory.script.common;

import java.util.Map;

/**
 * 轻应用的配置（app、service、pages、widgets），任一项可能为 null
 */
public interface LightConfig {

    Map<String, Object> getAppConfig();

    Map<String, Object> getServiceConfig();

    Map<String, Object> getPagesConfig();

    Map<String, Object> getWidgetsConfig();
}
