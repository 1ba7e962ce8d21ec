package com.nd.smartcan.appfactory.script.config.reader;

import java.util.List;
import java.util.Map;

/**
 * React 轻应用配置的读取
 */
public interface IReactConfigReader extends IConfigReader {

    Map<String, Object> getPageController();

    List<String> getJssdkNames();
}
