package com.torsavio.smartbaseutils.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson 的 JSON 解析与序列化, 忽略对象中没有的字段
 */
public class JackJsonParser {

    private final ObjectMapper mMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public <T> T parseObject(String json, Class<T> clz) throws IOException {
        return mMapper.readValue(json, clz);
    }

    public String parseJson(Object object) throws JsonProcessingException {
        return mMapper.writeValueAsString(object);
    }
}
