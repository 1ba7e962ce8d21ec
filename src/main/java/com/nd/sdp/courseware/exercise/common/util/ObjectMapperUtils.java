/*
 * Shares one configured Jackson ObjectMapper and wraps its read and write calls so that errors are
 * logged instead of thrown. Reads return null on failure, and writeValueAsString returns an empty
 * string. The createFromJson, createMapFromJson and createListFromJson variants build a parametric
 * JavaType from the given classes, so generic containers keep their element types.
 */
package com.nd.sdp.courseware.exercise.common.util;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMapperUtils {

	private final static String TAG = "ObjectMapperUtils";

	private static ObjectMapper sObjectMapper = new ObjectMapper();
	static {
		// Replaces the mapper from the field initializer with a new one before configuring it, so
		// callers only ever see the configured instance.
		sObjectMapper = new ObjectMapper();
		// Beans with no serializable properties are written as {} instead of failing, and unknown
		// JSON fields are ignored when reading.
		sObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS,false);
		sObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		// Dates are read and written as year-month-day only, and null fields are left out of the
		// output.
		sObjectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
		sObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
	}




	/**
	 * Returns the shared mapper itself, so any configuration change made through it affects every
	 * method here.
	 */
	public static ObjectMapper getInstance(){
		return sObjectMapper;
	}

	/**
	 * Jackson parse and mapping errors are IOExceptions and yield null here; other unchecked
	 * exceptions are not caught.
	 */
	public static <T> T readValue(String json, Class<T> clazz) {
		T object = null;
		try {
			object = sObjectMapper.readValue(json, clazz);

		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG,e.getMessage());
		}
		return object;
	}

	public static <T> T readValues(String json, final TypeReference<T> reference) {
		T rpt = null;
		try {
			rpt = sObjectMapper.readValue(json, reference != null ? reference : new TypeReference<T>() {});

		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG,e.getMessage());
		}
		return rpt;
	}

	/**
	 * Starts as an empty string, so a failed write returns "" rather than null.
	 */
	public static String writeValueAsString(Object obj) {
		String element = "";
		try {
			element = sObjectMapper.writeValueAsString(obj);

		} catch (JsonProcessingException e) {
			e.printStackTrace();
			Log.e(TAG,e.getMessage());
		}

		return element;
	}

	/**
	 * Unlike readValue, this catches every Exception and logs the full stack trace together with
	 * the input message.
	 */
	public static <T> T createFromJson(String message, JavaType type) {
		T result = null;
		try {
			result = sObjectMapper.readValue(message, type);
		} catch (Exception exception) {
			Log.e(TAG, "createFromJson failed\n" + Log.getStackTraceString(exception) +
					"\nmessage = " + message);
			return null;
		}
		return result;
	}

	/**
	 * Builds HashMap<String, type>; for example, type Integer turns {"a":1} into a map from "a" to
	 * 1.
	 */
	public static <T> Map<String, T> createMapFromJson(String message, Class<?> type){
		Map<String, T> result = null;
		try {
			JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(
					HashMap.class, String.class, type);
			result = sObjectMapper.readValue(message, javaType);
		} catch (Exception exception) {
			Log.e(TAG, "createMapFromJson failed\n" + Log.getStackTraceString(exception) +
					"\nmessage = " + message);
			return null;
		}
		return result;

	}

	public static <T> List<T> createListFromJson(String message, Class<?> type){
		List<T> result = null;
		try {
			JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(
					List.class, type);

			result = sObjectMapper.readValue(message, javaType);
		} catch (Exception exception) {
			Log.e(TAG, "createListFromJson failed\n" + Log.getStackTraceString(exception) +
					"\nmessage = " + message);
			return null;
		}
		return result;

	}

	public static JavaType getParametricType(Class<?> cls,Class<?> ...clses){
		return sObjectMapper.getTypeFactory().constructParametricType(cls,clses);
	}

	/**
	 * cls is the raw type and clses are its type arguments; for example, (json, Map.class,
	 * String.class, Long.class) reads a Map<String, Long>.
	 */
	public static <T> T createFromJson(String message, Class<T> cls, Class<?> ...clses) {
		T result = null;
		try {
			JavaType javaType = sObjectMapper.getTypeFactory().constructParametricType(cls,clses);
			result = sObjectMapper.readValue(message, javaType);
		} catch (Exception exception) {
			Log.e(TAG, "createFromJson failed\n" + Log.getStackTraceString(exception) +
					"\nmessage = " + message);
			return null;
		}
		return result;
	}
}
