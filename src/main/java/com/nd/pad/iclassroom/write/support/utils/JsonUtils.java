/*
 * Wraps the commons library's JSON conversion. Any exception is caught and logged under a fixed
 * tag together with the input, and null is returned, so callers must check for null instead of
 * catching.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.util.Log;

import java.util.List;

public class JsonUtils {

	private static final String TAG = "iclassroomtool_log";

	public static String toJson(Object obj) {
		String ret = null;
		try {
			ret = com.nd.smartcan.commons.util.language.JsonUtils.obj2json(obj);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(TAG, "Object to json failed \n" + Log.getStackTraceString(e) + "\n obj = " + obj.toString());
		}
		return ret;
	}

	public static <T> T createFromJson(String message, Class<T> componentType) {
		try {
			return com.nd.smartcan.commons.util.language.JsonUtils.json2pojo(message, componentType);
		} catch (Exception e) {
			LogUtils.e(TAG, "createFromJson failed \n" + Log.getStackTraceString(e) + "\n message = " + message);
			return null;
		}
	}

	public static <T> List<T> createListFromJson(String message, Class<T> componentType) {
		try {
			return com.nd.smartcan.commons.util.language.JsonUtils.json2list(message, componentType);
		} catch (Exception e) {
			LogUtils.e(TAG, "createListFromJson failed \n" + Log.getStackTraceString(e) + "\n message = " + message);
			// A failure gives null, not an empty list.
			return null;
		}
	}
}
