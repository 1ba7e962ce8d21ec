package com.nd.smartcan.frame.dao.CacheDefine;

import com.nd.smartcan.frameimp.dao.DataRetrieveUtilsImp;

import java.util.Map;

/**
 * 数据层的数据转换，实现默认为 DataRetrieveUtilsImp，可通过 setDataRetrieveUtils 替换
 */
public final class DataRetrieveUtils {

    private static volatile IDataRetrieveUtils sDataRetrieveUtils = new DataRetrieveUtilsImp();

    private DataRetrieveUtils() {
    }

    public static void setDataRetrieveUtils(IDataRetrieveUtils dataRetrieveUtils) {
        if (dataRetrieveUtils != null) {
            sDataRetrieveUtils = dataRetrieveUtils;
        }
    }

    public static <T> T toEntity(Map<String, Object> data, Class<T> entityClass) {
        return sDataRetrieveUtils.toEntity(data, entityClass);
    }

    public static String toJson(Object data) {
        return sDataRetrieveUtils.toJson(data);
    }
}
