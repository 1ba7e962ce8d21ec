package com.nd.smartcan.appfactory.js;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据源返回的一条数据
 */
public interface IDataItem {

    /**
     * 字符串值
     */
    String getValue(String key);

    JSONObject getJSONObject(String key);

    JSONArray getJSONArray(String key);

    Object getObject(String key);

    /**
     * 整条数据
     */
    JSONObject getData();
}
