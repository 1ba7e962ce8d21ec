package com.torsavio.smartbaseutils.net;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JackJson解析类
 */
public class JackJsonParser {

    private ObjectMapper objectMapper;

    public JackJsonParser(){
        objectMapper = new ObjectMapper();
        // 反序列化时，忽略对象没有的字段
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
    }

    /**
     * Json转List对象
     * @param json
     * @param clz
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> List<T> parseObjectList(String json, Class<T> clz)throws IOException{

        // The list type is built as ArrayList of clz so that Jackson creates clz elements; a bare
        // List.class would give maps instead.
        final JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, clz);

        return  objectMapper.readValue(json, javaType);
    }

    /**
     * JSON转Java对象
     * @param json
     * @param clz
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> T parseObject(String json, Class<T> clz) throws  IOException{
        return objectMapper.readValue(json, clz);
    }

    /**
     * Java对象转JSON
     * @param entity
     * @param <T>
     * @return
     * @throws JsonProcessingException
     */
    public <T>String parseJson(T entity) throws JsonProcessingException {
        // This uses a new default ObjectMapper, not the configured field, so the settings from the
        // constructor do not apply here.
        return new ObjectMapper().writeValueAsString(entity);
    }
}
