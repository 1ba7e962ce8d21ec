package com.nd.hy.ele.channel.view.zrefactor.model.dataMapping;

import java.util.List;
import java.util.Map;

/**
 * 注释：对返回的json数据进行数据类型转变的基类
 */
public interface IDataMapping {

    /***
     * 数据类型的映射
     * @param items_path  提取items数组的JSONPath
     * @param items  数据转换规则的map
     * @param jsonSource 源json数据
     * */
    List<Map<String, Object>> dataMappingByJSONPath(String items_path, Map<String, Object> items,
                                                       String jsonSource);
}
