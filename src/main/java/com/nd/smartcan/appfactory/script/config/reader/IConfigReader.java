package com.nd.smartcan.appfactory.script.config.reader;

import java.util.Map;

/**
 * 轻应用配置的读取
 */
public interface IConfigReader {

    Map<String, Object> getAppConfig();

    Map<String, Object> getServiceConfig();

    Map<String, Object> getPagesConfig();

    Map<String, Object> getWidgetsConfig();
}
