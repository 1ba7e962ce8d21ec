package com.nd.smartcan.commons.utilsimp.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 配置 ObjectMapper
 */
public interface IObjectMapperHelper {

    ObjectMapper buildObjectMapper(ObjectMapper objectMapper);
}
