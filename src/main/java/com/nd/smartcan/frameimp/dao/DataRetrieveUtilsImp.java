package com.nd.smartcan.frameimp.dao;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveUtils;

import java.util.Map;

/**
 * 用 Json2Std 的 ObjectMapper 转换，实体中没有的字段被忽略
 */
public class DataRetrieveUtilsImp implements IDataRetrieveUtils {
    private static final String TAG = "DataRetrieveUtilsImp";

    @Override
    public <T> T toEntity(Map<String, Object> data, Class<T> entityClass) {
        return Json2Std.getObectMapper().convertValue(data, entityClass);
    }

    @Override
    public String toJson(Object data) {
        try {
            return Json2Std.getObectMapper().writeValueAsString(data);
        } catch (Exception e) {
            Logger.w(TAG, "toJson " + e.getMessage());
            return null;
        }
    }
}
