package com.torsavio.smartbaseutils.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON to and from objects with Jackson; fields the class lacks are ignored when reading.
 */
public class JackJsonParser {

    private final ObjectMapper objectMapper;

    public JackJsonParser() {
        objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public <T> T parseObject(String json, Class<T> clz) throws IOException {
        return objectMapper.readValue(json, clz);
    }

    public <T> List<T> parseObjectList(String json, Class<T> clz) throws IOException {
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, clz);
        return objectMapper.readValue(json, javaType);
    }

    public <T> String parseJson(T entity) throws JsonProcessingException {
        return objectMapper.writeValueAsString(entity);
    }
}
