/*
 * Turns JSONPath-extracted items into typed beans. IDataMappingImp first produces one map per
 * array item, then each map is converted to the requested class with JacksonUtil.map2pojo.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.dataMapping;

import com.nd.hy.ele.channel.util.JacksonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 注释：JavaBeanMapping实现类
 */
public class JavaBeanMappingImp implements IJavaBeanMapping {

    private IDataMapping dataMapping;

    public JavaBeanMappingImp() {
        dataMapping = new IDataMappingImp();
    }

    @Override
    public <T> List<T> dataMappingByJSONPath(String items_path, Map<String, Object> items, String jsonSource, Class<T> tClass) {

        List<Map<String, Object>> list = dataMapping.dataMappingByJSONPath(items_path, items, jsonSource);
        if ( list != null) {
            List<T> retList = new ArrayList<>();
            for (Map<String, Object> map : list) {

                // Any item whose conversion returns null is left out, so the bean list can be
                // shorter than the item array. A null list from the map step stays null rather
                // than becoming empty.
                T t = JacksonUtil.map2pojo(map, tClass);
                if ( t != null ) {
                    retList.add(t);
                }
            }
            return retList;
        } else {
            return null;
        }
    }
}
