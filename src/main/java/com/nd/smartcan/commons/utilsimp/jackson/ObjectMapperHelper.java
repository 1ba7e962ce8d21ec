package com.nd.smartcan.commons.utilsimp.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 统一配置 ObjectMapper 的读取规则, 实现默认为 ObjectMapperHelperImp, 可通过 setObjectMapperHelper 替换
 */
public final class ObjectMapperHelper {

    private static volatile IObjectMapperHelper sObjectMapperHelper = new ObjectMapperHelperImp();

    private ObjectMapperHelper() {
    }

    public static void setObjectMapperHelper(IObjectMapperHelper objectMapperHelper) {
        if (objectMapperHelper != null) {
            sObjectMapperHelper = objectMapperHelper;
        }
    }

    /**
     * @return 传入的 objectMapper
     */
    public static ObjectMapper buildObjectMapper(ObjectMapper objectMapper) {
        if (objectMapper == null) {
            return null;
        }
        return sObjectMapperHelper.buildObjectMapper(objectMapper);
    }
}
