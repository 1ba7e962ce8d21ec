/*
 * Pulls an array of items out of a JSON string with a JSONPath expression and turns each item into
 * a map by following a rule map. Each rule value is either a JSONPath expression or a nested rule
 * map. dataMappingByJSONPath checks its inputs, reads the array and calls
 * dataMappingByJSONPathToMap once per element, which recurses for nested rules. Failures are
 * logged and become null instead of propagating, and getMapValueToString only formats rules for
 * those logs.
 */
package com.nd.hy.ele.channel.view.zrefactor.model.dataMapping;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minidev.json.JSONArray;

/**
 * 注释：解析动态数据的类和映射 数据转换的具体业务实现类
 */
public class IDataMappingImp implements IDataMapping {

    private static final String TAG = "IDataMappingImp";

    @Override
    public List<Map<String, Object>> dataMappingByJSONPath(String items_path, Map<String, Object> items,
                                                              String jsonSource) {
        // A blank path, blank JSON or empty rule map each give null with a warning before any
        // parsing happens.
        if (items_path == null || items_path.trim().length() == 0) {
            Logger.w(TAG, "通过Jsonpath 数据转换 items_path 是 null ");
            //参数长度是null或者是长度是0的时候 返回null
            return null;
        }

        if (StringUtil.isBlank(jsonSource)) {
            Logger.w(TAG, "通过Jsonpath 数据转换 jsonSource 是 null ");
            return null;
        }

        if (items == null || items.size() == 0) {
            Logger.w(TAG, "通过Jsonpath 数据转换 itemIdPath 是 null ");
            return null;
        }

        // The path result is cast to JSONArray, so a path that selects a single object or value
        // throws inside this try. That case, like a missing path, ends in the catch and returns
        // null.
        try {
            //获取items下标数组
            JSONArray index_array = (JSONArray) JsonPath.read(jsonSource, items_path);


            // An empty array gives null, not an empty list.
            if (index_array == null || index_array.size() == 0) {
                Logger.w(TAG, "通过items_path 提取数据信息发现items 数据为空 ");
                return null;
            }

            List<Map<String, Object>> dataList = new ArrayList<>();
            for (int i = 0; i < index_array.size(); i++) {

                // An element the rules cannot map adds a null entry instead of being skipped, so
                // an array of three items always yields a list of three entries.
                dataList.add(dataMappingByJSONPathToMap(items, index_array.get(i)));
            }

            return dataList;

        } catch (Exception exception) {

            Logger.e(TAG , "通过Jsonpath 数据转换出错 items_path 是 " + items_path);
            // The rule map is logged through getMapValueToString as concatenated key=value pairs.
            Logger.e(TAG , "通过Jsonpath 数据转换出错 items_path 是 " + getMapValueToString(items));
            Logger.e(TAG , "通过Jsonpath 数据转换出错 jsonSource 是 " + jsonSource);
            Logger.e(TAG , "通过Jsonpath 数据转换出错 exception " + exception.getMessage());
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * 数据类型的映射 把数据映射成Map
     *
     * @param json       需要提取数据的json对象
     * @param items      数据转换规则的map
     * @return Map  返回一个映射好的map
     */
    public Map<String, Object> dataMappingByJSONPathToMap(Map<String, Object> items, Object json) {

        if (json == null) {
            Logger.w("dataMappingByJSONPathToMap", "json 是 null ");
            return null;
        }

        if (items == null || items.size() == 0) {
            Logger.w("dataMappingByJSONPathToMap", "通过Jsonpath 数据转换 itemIdPath 是 null ");
            return null;
        }

        try {
            //用来装接受的数据
            Map<String, Object> retMap = new HashMap<>();

            //取出item里面的所有key值
            Iterator<String> iterator = items.keySet().iterator();
            // Each rule key becomes an output key. A String value is read as a JSONPath against
            // this element, a Map value is mapped recursively, and values of any other type are
            // ignored. For example, rules {title: "$.name", extra: {id: "$.id"}} on element {name:
            // "A", id: 7} give {title: "A", extra: {id: 7}}.
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (StringUtil.isBlank(key)) {
                    //字段key是空 跳过 直接进行下一个key
                    continue;
                }

                Object value = items.get(key);

                if (value instanceof String) {
                    //value 是String类型 判断是否是空 是空则不需要操作
                    if (StringUtil.isBlank((String) value)) {
                        continue;
                    }
                    Object object;
                    try {
                        // A missing path only leaves this key out. Any other exception from the
                        // read reaches the outer catch and turns the whole item into null.
                        object = JsonPath.read(json, (String) value);
                    } catch (PathNotFoundException exception) {
                        Logger.i(TAG , "通过Jsonpath " + " PathNotFoundException " + exception.getMessage());
                        object = null;
                    }
                    //如果提取的数据不为空 则放在Map集合中
                    if (object != null) {
                        // A path that resolves to JSON null also leaves the key out, so the result
                        // never holds null values, though it can be empty.
                        retMap.put(key, object);
                    }
                } else if (value instanceof Map) {
                    //当其中的参数是Map的时候，需要调用该方法本身
                    try {
                        // Nested rules are evaluated against the same element, not a sub-object.
                        // An empty nested result map is still stored, but a null one, from empty
                        // rules or a failure, is left out.
                        Map<String, Object> map = dataMappingByJSONPathToMap((Map<String, Object>) value, json);
                        //没有数据时 map 返回值是null，此时不进行下面的处理
                        if (map != null) {
                            retMap.put(key, map);
                        }
                    } catch (Exception e) {
                        Logger.e("dataMappingByJSONPathToMap", "localIdPath 转 Map 报错：" + e.getMessage());
                    }
                }
            }


            return retMap;

        } catch (Exception exception) {
            Logger.e( "dataMappingByJSONPathToMap" , "通过Jsonpath 数据转换出错 json 是 " + json);
            Logger.e( "dataMappingByJSONPathToMap" , "通过Jsonpath 数据转换出错 exception " + exception.getMessage());
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * 将得到的items打印格式化成字符串
     */
    public static String getMapValueToString(Map<String, Object> items) {
        // Null or empty rules give an empty string. Pairs are appended with no separator in the
        // map's iteration order, so {a=$.x, b=$.y} can print as a=$.xb=$.y.
        if (items == null || items.size() == 0) {
            return "";
        }
        //打印信息使用
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<String> iterator = items.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            stringBuffer.append(key + "=" + items.get(key));
        }

        return stringBuffer.toString();
    }
}
