package com.nd.hy.ele.channel.view.zrefactor.model.dataMapping;

import java.util.List;
import java.util.Map;

/**
 * 注释：javaBean的方式进行JSONPath数据解析
 */
public interface IJavaBeanMapping {

    /***
     * 数据类型的映射 通过JavaBean的方式
     */
    public <T> List<T> dataMappingByJSONPath(String items_path, Map<String, Object> items,
                                             String jsonSource, Class<T> tClass);
}
