/*
 * A key-value data provider that uses its own class path as both its name and its only filter
 * entry. For two keys, getObject returns a map with "code", "msg" and a newly created fragment
 * under "result_value", and null for any other key. getParamValue reads string entries out of a
 * Map parameter. convertParam copies a map, keeping only its String keys. The scalar getters
 * return null and the map update does nothing.
 */
package com.nd.hy.ele.channel.view.test;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestFragmetProvider extends KvDataProviderBase {
    private static final String TAG = "TestFragmetProvider";

    /**
     * Returned as the provider name and as the single entry of the filter list.
     */
    public static final String TEST_NAME = "com.nd.hy.ele.channel.view.test.TestFragmetProvider";

    @Override
    public void upDate(String key, String value) {
        // Forwards the single pair to observers through the base class's notifyChange.
        notifyChange(key, value);
    }

    @Override
    public void upDate(Map<String, String> map) {

    }

    @Override
    public String getProviderName() {
        return TEST_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<>();
        list.add(TEST_NAME);
        return list;
    }

    @Override
    public Object getObject(String key, Object param) {
        LogHandler.w(TAG, "getObject, key=" + key + ",param=" + param);

        // Example: key "channel_test" with param {EL_CHANNEL_CHANNEL_ID: "c1"} creates
        // TestConentFragment.newInstance("c1", "", ""), because the two absent keys read as "".
        if ("channel_test".equals(key)) {
            Map<String, Object> result = new HashMap<>();
            TestConentFragment f = TestConentFragment.newInstance(getParamValue(param, "EL_CHANNEL_CHANNEL_ID")
                    , getParamValue(param, "EL_CHANNEL_PLATE_ID")
                    , getParamValue(param, "EL_CHANNEL_EXTPARAM"));
            result.put("code", "success");
            result.put("msg", "msg");
            result.put("result_value", f);
            return result;
        } else if ("channel_test_ase".equals(key)) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", "success");
            result.put("msg", "msg");
            TestHeadFragment f = TestHeadFragment.newInstance();
            result.put("result_value", f);
            return result;
        }
        return null;
    }

    public  String getParamValue(Object param, String key){

        // A null or non-Map param, a missing key or a non-String value all give "", so the result
        // is never null.
        if(param != null && param instanceof Map) {
            Object obj = ((Map)param).get(key);
            if(obj instanceof String) {
                return (String) obj;
            }
        }
        return "";
    }

    /**
     * Returns null for a null or non-Map param. Otherwise it copies every entry whose key is a
     * String, with the value as is, and logs and skips null or non-String keys. Example: {"a": 1,
     * 2: "b"} gives {"a": 1}.
     */
    public static Map<String, Object> convertParam(Object param) {
        if (param == null) {
            LogHandler.w(TAG, "convertParam, param is null");
            return null;
        }
        if (param instanceof Map == false) {
            LogHandler.w(TAG, "convertParam, param is not map");
            return null;
        }

        Map<String, Object> result = new HashMap<>();
        Map<?, ?> old = (Map<?, ?>) param;
        for (Object key : old.keySet()) {
            if (key == null) {
                LogHandler.w(TAG, "convertParam, 存在key为null");
                continue;
            } else if (key instanceof String == false) {
                LogHandler.w(TAG, "convertParam, 存在key不为String类型，key类型为" + key.getClass());
                continue;
            }

            result.put((String) key, old.get(key));
        }

        return result;
    }

    /**
     * Every scalar getter returns null for any key.
     */
    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }


}
