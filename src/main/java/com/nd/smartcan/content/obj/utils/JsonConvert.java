/*
 * Parses a JSON object string into a HashMap with the given key and value types, using one shared
 * Jackson ObjectMapper.
 */
package com.nd.smartcan.content.obj.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 将String类型解析成Map类型
 * 
 */
public class JsonConvert{
	
	private static ObjectMapper objectMapper = new ObjectMapper();
	
	public JsonConvert() {
		// This changes the static mapper, so tolerance of unknown properties applies only after
		// some instance has been constructed; the static stringToMap does not run the constructor.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
	}
	//将String类型解析成Map类型
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> stringToMap(String jsonString, Class<K> keyClass, Class<V> valueClass) throws IOException{
		JavaType javaType = objectMapper.getTypeFactory().constructParametricType(HashMap.class, keyClass, valueClass);
		return (Map<K, V>) objectMapper.readValue(jsonString, javaType);
	}
}
