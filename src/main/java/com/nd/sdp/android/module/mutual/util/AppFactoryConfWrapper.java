/*
 * Reads properties from the AppFactory component config bean stored under one fixed component id,
 * falling back to a default the caller supplies. The boolean and string readers share the same
 * lookup, and getXSearchCmp builds on the string reader to fetch the search page address that
 * CmpLaunchUtil.goSearchX opens.
 */
package com.nd.sdp.android.module.mutual.util;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.core.restful.LogHandler;

/**
 * Appfactory配置获取辅助类
 *
 */
public class AppFactoryConfWrapper {
	
	private static final String TAG = "AppFactoryConfWrapper";
	
	/**
	 * Id whose config bean both readers query; it is private, so assigning the public
	 * COMPONENT_KEY does not change lookups.
	 */
	private static String componentId = "com.nd.hy.elearning";
	
	// 搜索组件cmp的配置键
	public static String KEY_SEARCH_CMP = "search_cmp";
	
	// 当前产品
	public static String sCurrentProduct = "";
	public static String COMPONENT_KEY = "com.nd.hy.elearning";
	public static String PRODUCT_X_STUDY = "x_study";
	public static String PRODUCT_X_STUDY2 = "x_study2";
	
	
	/**
	 * 读取component的Config配置文件
	 * 
	 * @param propertiesKey
	 * @param defaultValue
	 * @return 无配置时返回默认值
	 */
	public static boolean readComponentConfigBool(String propertiesKey, boolean defaultValue) {
		IConfigBean appfactoryConfig = AppFactory.instance().getConfigManager()
				.getComponentConfigBean(componentId);

		// With no bean for the component the default is returned without logging; otherwise the
		// default is also handed to the bean's getter.
		if (appfactoryConfig == null) {
			return defaultValue;
		}
		boolean propertiesValue = appfactoryConfig.getPropertyBool(propertiesKey, defaultValue);
		Log.d("elearning", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
		return propertiesValue;
	}
	
	/**
	 * 读取component的Config配置文件
	 * 
	 * @param propertiesKey
	 * @param defaultValue
	 * @return 无配置时返回默认值
	 */
	public static String readComponentConfigValue(String propertiesKey, String defaultValue) {
		IConfigBean appfactoryConfig = AppFactory.instance().getConfigManager()
				.getComponentConfigBean(componentId);

		if (appfactoryConfig == null) {
			return defaultValue;
		}
		String propertiesValue = appfactoryConfig.getProperty(propertiesKey, defaultValue);
		Log.d("elearning", "componentConf propertiesKey=" + propertiesKey + ", propertiesValue=" + propertiesValue);
		return propertiesValue;
	}
	
	//================辅助方法
	/**
	 * 获取x-search搜索类型
	 * 
	 * @return
	 */
	public static String getXSearchCmp() {
		// An empty string is the default, so with no search_cmp entry the caller receives ""; the
		// value is logged at warning level.
		String cmp = readComponentConfigValue(KEY_SEARCH_CMP, "");
		LogHandler.w(TAG, "getXSearchCmp, cmp=" + cmp);
		return cmp;
	}
	
	
	
}
