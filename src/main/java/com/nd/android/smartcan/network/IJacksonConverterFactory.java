package com.nd.android.smartcan.network;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 创建请求体/应答体与对象之间转换(JSON)用的 ObjectMapper
 */
public interface IJacksonConverterFactory {

    ObjectMapper createObjectMapper();
}
