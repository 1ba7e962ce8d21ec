/*
 * Reads and writes simple values in a SharedPreferences file named CONFIG_NAME followed by the
 * current URI, so each URI gets its own file. An empty key makes a save do nothing and makes a
 * read return a fallback.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

/**
 * IM SharedPreference 简单工具类
 */
public class IMSharedPrefUtils {

	public static final String CONFIG_NAME = "im_config_";


	public static void saveString(String key, String value) {
		if (TextUtils.isEmpty(key)) return;
		// commit writes to disk synchronously on the calling thread, unlike apply.
		getDefault().edit().putString(key, value).commit();
	}

	public static void saveLong(String key, long value) {
		if (TextUtils.isEmpty(key)) return;
		getDefault().edit().putLong(key, value).commit();
	}
	public static void saveInt(String key, int value) {
		if (TextUtils.isEmpty(key)) return;
		getDefault().edit().putInt(key, value).commit();
	}
	public static void saveBoolean(String key, boolean value) {
		if (TextUtils.isEmpty(key)) return;
		getDefault().edit().putBoolean(key, value).commit();
	}


	public static String getString(String key) {
		if (TextUtils.isEmpty(key)) return "";
		return getDefault().getString(key, "");
	}
	public static boolean getBoolean(String key, boolean defValue) {
		if (TextUtils.isEmpty(key)) return false;
		return getDefault().getBoolean(key, defValue);

	}
	public static long getLong(String key) {
		if (TextUtils.isEmpty(key)) return 0;
		return getDefault().getLong(key, 0);
	}
	public static long getLong(String key, long defValue) {
		if (TextUtils.isEmpty(key)) return defValue;
		return getDefault().getLong(key, defValue);
	}
	public static int getInt(String key, int defValue) {
		if (TextUtils.isEmpty(key)) return defValue;
		return getDefault().getInt(key, defValue);
	}
	private static SharedPreferences getDefault() {
		// The file is resolved again on every call. After the current URI changes, later reads and
		// writes go to the new URI's file with no other reset needed.
		final String uri = IMSDKGlobalVariable.getCurrentUri();
		return IMSDKGlobalVariable.getContext().getSharedPreferences(CONFIG_NAME+uri, Context.MODE_PRIVATE);
	}
}
