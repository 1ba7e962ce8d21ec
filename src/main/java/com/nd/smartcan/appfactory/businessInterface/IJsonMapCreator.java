package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * 生成对象类型的配置（generate 包中的 G_* 类）
 */
public interface IJsonMapCreator {

    Map<String, Object> createMap();
}
