/*
 * Base for parsers that fill mPresenterIdClassMap, which maps a presenter id to its class;
 * subclasses implement init to fill it, and getClazz loads a class by name for them.
 */
package com.nd.pad.module.presenter;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析Presenter信息抽象基类.
 */
public abstract class AbsPresenterParser {
	protected String TAG = "AbsPresenterParser";

	/** presenterId与class对应关系 */
	protected Map<String, Class> mPresenterIdClassMap = new HashMap<String, Class>();

	public abstract void init(Context context, String packageName);

	/**
	 * 根据id获取class类型.
	 */
	public Class getPresenterClass(String id) {
		return mPresenterIdClassMap.get(id);
	}

	/**
	 * 根据类名获取class类型.
	 */
	public Class<?> getClazz(String clsName) {
		Class<?> clz = null;
		try {
			// When the class cannot be loaded, this logs and returns null.
			clz = Class.forName(clsName);
		} catch (ClassNotFoundException e) {
			Log.e(TAG,
					"Cannot find class " + clsName + " for presenter "
					);
		}
		return clz;
	}
}
