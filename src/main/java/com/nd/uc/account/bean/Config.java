package com.nd.uc.account.bean;

import java.util.Map;

/**
 * 提供应用自定义的配置信息，通过指定配置项的标识，取到配置项的值（注意类型）
 */
public interface Config {

    /**
     * String 类型
     */
    String getString(String key, String defaultValue);

    /**
     * int 类型.
     */
    int getInt(String key, int defaultValue);

    /**
     * boolean 类型.
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获取所有配置项
     */
    Map<String, Object> getProperties();
}
