/*
 * Converts between JSON text, maps, lists and typed objects through one Jackson ObjectMapper per
 * instance, created on first use. Every public method calls getObjectMapper, which runs init so
 * the mapper is built and configured before any read or write. The mapper ignores unknown JSON
 * properties, accepts beans with no properties, and formats dates as year-month-day. The typed map
 * and list readers parse into plain maps first and then convert each value with map2pojo.
 */
package com.nd.smartcan.commons.utilsimp.language;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtilsImp implements IJsonUtils {
    /**
     * Volatile so that a thread passing the unlocked null check in init sees a fully configured
     * mapper, not a partly built one.
     */
    private volatile ObjectMapper objectMapper;/*消除双重锁的问题*/

    private ObjectMapper getObjectMapper() {
        this.init();
        return this.objectMapper;
    }

    private void init() {
        // The first check skips the lock once the mapper exists; the second, inside the lock,
        // stops two threads that both saw null from each building a mapper.
        if (objectMapper == null) { //双重所检查
            synchronized (JsonUtilsImp.class) {
                if (objectMapper == null) {
                    objectMapper = new ObjectMapper();
                    ObjectMapperHelper.buildObjectMapper(objectMapper);
                    objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                    objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);// 忽略空bean转json的错误
                    // Dates keep only day precision, so the time of day is lost when a date is
                    // written and read back.
                    objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
                }
            }
        }
    }

    @Override
    public String obj2json(Object obj) throws IOException {
        return getObjectMapper().writeValueAsString(obj);
    }

    @Override
    public List<?> json2list(String jsonStr) throws  IOException{
        return getObjectMapper().readValue(jsonStr, new TypeReference<List<?>>(){});
    }

    @Override
    public <T> T json2pojo(String jsonStr, Class<T> clazz) throws IOException {
        return getObjectMapper().readValue(jsonStr, clazz);
    }

    @Override
    @SuppressWarnings({ "unchecked"})
    public <T> Map<String, Object> json2map(String jsonStr) throws IOException {
        return getObjectMapper().readValue(jsonStr, Map.class);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> Map<String, T> json2map(String jsonStr, Class<T> clazz) throws IOException {
        // The element type is erased here, so Jackson yields plain maps; each value must be a JSON
        // object, e.g. {"a":{"id":1}} gives key a mapped to {id=1}, which is then converted to
        // clazz.
        Map<String, Map> valueMap = (Map<String, Map>) getObjectMapper().readValue(jsonStr, new TypeReference<Map<String, T>>() {});
        Map<String, T> resultMap = new HashMap<>();
        for( Map.Entry<String, Map> entry: valueMap.entrySet()) {
            resultMap.put(entry.getKey(), map2pojo(entry.getValue(), clazz));
        }
        return resultMap;
    }

    @Override
    public <T> String map2jsonStr(Map<String, T> map) throws IOException {
        return getObjectMapper().writeValueAsString(map);
    }

    @Override
    public <T> JSONObject map2jsonObj(Map<String, T> map) throws JSONException {
        // A serialization failure is logged and rethrown as a JSONException carrying the original
        // as its cause, so callers see only the org.json exception type.
        String jsonStr = null;
        try {
            jsonStr = getObjectMapper().writeValueAsString(map);
        } catch (JsonProcessingException e) {
            Log.e(JsonUtilsImp.class.getSimpleName(), e.getMessage());
            JSONException jsonException = new JSONException(e.getMessage());
            jsonException.initCause(e);
            throw jsonException;
        }
        // The Jackson output is parsed again to build the org.json object.
        return new JSONObject(jsonStr);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> List<T> json2list(String jsonStr, Class<T> clazz) throws Exception {
        // As in the typed map reader, each list element must be a JSON object that is read as a
        // plain map and then converted.
        List<Map> valueList = (List<Map>) getObjectMapper().readValue(jsonStr, new TypeReference<List<T>>() {});
        List<T> resultList = new ArrayList<>();
        for(Map map : valueList) {
            resultList.add( map2pojo(map, clazz));
        }
        return resultList;
    }

    @Override
    public <T> String list2jsonStr(List<T> list) throws IOException {
        return getObjectMapper().writeValueAsString(list);
    }

    @Override
    public <T> T map2pojo(Map map, Class<T> clazz) {
        // The conversion uses the configured mapper, so map keys with no matching field are
        // ignored.
        return getObjectMapper().convertValue(map, clazz);
    }
}
