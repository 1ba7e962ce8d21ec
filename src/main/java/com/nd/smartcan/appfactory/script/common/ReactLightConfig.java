package com.nd.smartcan.appfactory.script.common;

import java.util.List;
import java.util.Map;

/**
 * React 轻应用的配置，另有页面控制器配置与用到的 jssdk 名称
 */
public interface ReactLightConfig extends LightConfig {

    Map<String, Object> getPageControllerConfig();

    List<String> getJssdkNames();
}
