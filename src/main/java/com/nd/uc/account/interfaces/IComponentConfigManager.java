package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Config;

import java.util.Map;

/**
 * 组件的配置接口
 */
public interface IComponentConfigManager {

    /**
     * 根据应用和版本，获取配置属性
     *
     * @param appName    应用名
     * @param version    版本
     * @param extPorts   扩展参数 extPorts.put("wrapList", "" ); /是否删除wrapList（默认false,true为删除【测试分组：滚动请求】
     */
    Config getConfig(String appName, String version, Map<String, Object> extPorts) throws NdUcSdkException;
}
