package com.nd.smartcan.commons.utilsimp.language;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.IJson2StdFactory;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;

/**
 * 按 ObjectMapperHelper 的规则创建 ObjectMapper
 */
public class Json2StdImpFactory implements IJson2StdFactory {

    @Override
    public ObjectMapper createObjectMapper() {
        return ObjectMapperHelper.buildObjectMapper(new ObjectMapper());
    }
}
