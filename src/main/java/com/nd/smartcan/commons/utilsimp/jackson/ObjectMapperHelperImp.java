package com.nd.smartcan.commons.utilsimp.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 按 ObjectMapperHelper 的规则配置 ObjectMapper
 */
public class ObjectMapperHelperImp implements IObjectMapperHelper {

    @Override
    public ObjectMapper buildObjectMapper(ObjectMapper objectMapper) {
        return ObjectMapperHelper.buildObjectMapper(objectMapper);
    }
}
