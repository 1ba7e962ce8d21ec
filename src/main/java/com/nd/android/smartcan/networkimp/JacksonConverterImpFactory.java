package com.nd.android.smartcan.networkimp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.smartcan.network.IJacksonConverterFactory;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;

/**
 * 按 ObjectMapperHelper 的规则创建 ObjectMapper
 */
public class JacksonConverterImpFactory implements IJacksonConverterFactory {

	@Override
	public ObjectMapper createObjectMapper() {
		return ObjectMapperHelper.buildObjectMapper(new ObjectMapper());
	}
}
