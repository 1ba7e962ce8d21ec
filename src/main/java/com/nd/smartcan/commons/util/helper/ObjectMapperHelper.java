package com.nd.smartcan.commons.util.helper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.Json2Std;

/**
 * 取共用的 ObjectMapper
 */
public final class ObjectMapperHelper {

    private ObjectMapperHelper() {
    }

    public static ObjectMapper getObjectMapper() {
        return Json2Std.getObectMapper();
    }
}
