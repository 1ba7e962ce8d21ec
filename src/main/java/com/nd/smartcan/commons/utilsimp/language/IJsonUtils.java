package com.nd.smartcan.commons.utilsimp.language;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 转换接口, JsonUtils 的所有方法都转交给它的实现
 */
public interface IJsonUtils {

    String obj2json(Object obj) throws IOException;

    List<?> json2list(String jsonStr) throws IOException;

    <T> T json2pojo(String jsonStr, Class<T> clazz) throws IOException;

    <T> Map<String, Object> json2map(String jsonStr) throws IOException;

    <T> Map<String, T> json2map(String jsonStr, Class<T> clazz) throws IOException;

    <T> String map2jsonStr(Map<String, T> map) throws IOException;

    <T> JSONObject map2jsonObj(Map<String, T> map) throws JSONException;

    <T> List<T> json2list(String jsonStr, Class<T> clazz) throws Exception;

    <T> String list2jsonStr(List<T> list) throws IOException;

    <T> T map2pojo(Map map, Class<T> clazz);
}
