package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.utilsimp.language.Json2StdImpFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 JSON 字符串解析成标准 Java 结构(Map / List), 解析失败时结果为空
 */
public class Json2Std {

    private static final String TAG = "Json2Std";

    private static volatile ObjectMapper sObjectMapper;

    private static volatile IJson2StdFactory sFactory = new Json2StdImpFactory();

    private Map<String, Object> mResultMap;
    private List<Object> mResultArray;
    private boolean mValidJson;

    @SuppressWarnings("unchecked")
    public Json2Std(String json) {
        if (json == null || json.trim().length() == 0) {
            return;
        }
        try {
            Object result = getObectMapper().readValue(json, Object.class);
            if (result instanceof Map) {
                mResultMap = (Map<String, Object>) result;
                mValidJson = true;
            } else if (result instanceof List) {
                mResultArray = (List<Object>) result;
                mValidJson = true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "json 解析失败: " + e.getMessage());
        }
    }

    /**
     * 设置创建 ObjectMapper 的工厂, 之后重新创建共用的 ObjectMapper
     */
    public static void setJson2StdFactory(IJson2StdFactory factory) {
        if (factory != null) {
            synchronized (Json2Std.class) {
                sFactory = factory;
                sObjectMapper = null;
            }
        }
    }

    /**
     * 共用的 ObjectMapper
     */
    public static ObjectMapper getObectMapper() {
        ObjectMapper mapper = sObjectMapper;
        if (mapper == null) {
            synchronized (Json2Std.class) {
                mapper = sObjectMapper;
                if (mapper == null) {
                    mapper = sFactory.createObjectMapper();
                    sObjectMapper = mapper;
                }
            }
        }
        return mapper;
    }

    /**
     * 是否是合法的 JSON 对象或数组
     */
    public boolean isValidJson() {
        return mValidJson;
    }

    /**
     * 是否是 JSON 对象
     */
    public boolean isMap() {
        return mResultMap != null;
    }

    /**
     * JSON 对象的内容, 不是对象时返回空 Map
     */
    public Map<String, Object> getResultMap() {
        return mResultMap != null ? mResultMap : new HashMap<String, Object>();
    }

    /**
     * JSON 数组的内容, 不是数组时返回空 List
     */
    public List<Object> getResultArray() {
        return mResultArray != null ? mResultArray : new ArrayList<Object>();
    }
}
