package com.nd.smartcan.frame.dao.CacheDefine;

import java.util.Map;

/**
 * 数据层取到的数据(Map)与实体、json 之间的转换
 */
public interface IDataRetrieveUtils {

    /**
     * 一条记录转为 entityClass 类型的实体
     */
    <T> T toEntity(Map<String, Object> data, Class<T> entityClass);

    /**
     * @return json，转换失败时为 null
     */
    String toJson(Object data);
}
