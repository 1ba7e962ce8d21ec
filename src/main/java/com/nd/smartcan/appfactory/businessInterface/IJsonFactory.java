package com.nd.smartcan.appfactory.businessInterface;

import java.util.List;
import java.util.Map;

/**
 * 按路径提供配置内容，路径如 /app/app.json、/zh-CN/components/build.json
 */
public interface IJsonFactory {

    /**
     * 获取对象类型的配置
     */
    Map<String, Object> getMapByPath(String strPath);

    /**
     * 获取数组类型的配置
     */
    List<Object> getListByPath(String strPath);
}
