/*
 * Decides whether page JavaScript may call a native bridge method. A per-component function
 * allowlist is checked first and grants access outright. Otherwise the JsBridgePermission
 * annotations on the bridge class, and then on the named method, are checked against the page URL;
 * the Limited level requires the URL to match a regex allowlist. The allowlists are static and
 * shared, filled through the setters, and the component id must be set for the function allowlist
 * to apply.
 */
package com.nd.smartcan.webview.utils;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.annotation.JsBridgePermission;
import com.nd.smartcan.frame.js.annotation.JsBridgePermission.JsBridgePermissionLevel;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JssdkAccessControlManager implements IJsAccessControl {
	
	private static final String TAG = JssdkAccessControlManager.class.getSimpleName();
	
	private static JssdkAccessControlManager instance;
	
	private static List<String> mAccessAllowedList = new ArrayList<String>();
	
	/**
	 * Always appended after the caller's patterns in setAccessAllowedList, so these two entries
	 * stay allowed whatever list is supplied; until that setter runs, the effective list is empty.
	 */
	private static List<String> mGlobalAccessAllowedList = new ArrayList<String>(){
		{ 
			add("http:\\/\\/[^\\/?#]*webapp\\.example((\\/)+|$|\\?|\\#)");
			add("https:\\/\\/[^\\/?#]*webapp\\.example((\\/)+|$|\\?|\\#)");
		}
	};
	
	/**
	 * Each entry is matched by "app_namespace.app_name" and maps entry names under "objects" to
	 * arrays of allowed method names.
	 */
	private static List<JSONObject> mFunctionAccessAllowedList = new ArrayList<JSONObject>();
	 
	private String mComponentId;
	
	public static JssdkAccessControlManager getInstance() {
		if (instance == null) {
			instance = new JssdkAccessControlManager();
		}
		return instance;
	}
	
	private JssdkAccessControlManager() {
	}
	
	@Override
	public boolean allowAccessMethod(Class<? extends IJsObject> accessObjectClass, String entry,
                                     String actionName, String currentPageUrl) {
		
		// The function allowlist comes first, so it can grant even methods marked OnlyAllowed,
		// which checkJsBridgePermission always refuses.
		if(allowAccessMethod(mComponentId, entry, actionName)) {
			return true;
		}
		
		if (TextUtils.isEmpty(currentPageUrl)) {
			// 当前页面url为空，无法按白名单规则进行限制，直接放行
			Logger.e(JssdkAccessControlManager.class, "Cannot get current web's url");
			return true;
		}
		
		// The class-level check runs before the method lookup; a class refused here refuses every
		// one of its methods.
		JsBridgePermission pmClass = accessObjectClass.getAnnotation(JsBridgePermission.class);
		// Look if this class need to check 
		if (!checkJsBridgePermission(pmClass, currentPageUrl)) {
			return false;
		}
		
		// If just need to check class, return after check it
		if (TextUtils.isEmpty(actionName)) {
			return true;
		}
		
		Method[] methods = accessObjectClass.getMethods();
		// The first public method with the requested name that carries JsMethod decides; a name
		// that matches no such method falls through and is allowed.
		for (Method method : methods) {
			if (actionName.equals(method.getName())) {
				JsMethod javascriptMethod = method.getAnnotation(JsMethod.class);
				JsBridgePermission pmActionName = method.getAnnotation(JsBridgePermission.class);
				if (javascriptMethod != null) {
					return checkJsBridgePermission(pmActionName, currentPageUrl);
				}
			}
		}
		return true;
	}

	/**
	 * 设置传进来的白名单
	 * @param allowedlist
	 */
	public void setAccessAllowedList(List<String> allowedlist) {
		// A null list is ignored and leaves the current patterns in place; otherwise the list is
		// replaced, not merged.
		if(allowedlist != null) {
			mAccessAllowedList.clear();
			mAccessAllowedList.addAll(allowedlist);
			mAccessAllowedList.addAll(mGlobalAccessAllowedList);
		}
	}
	
	/**
	 * 检查js是否运行访问native
	 * @param pmAnnotation
	 * @param url
	 * @return
	 */
	private boolean checkJsBridgePermission(JsBridgePermission pmAnnotation, String url) {
		// A null annotation, Pass, and any level not tested below all allow access.
		if (pmAnnotation == null) {
			return true;
		}
		
		if(pmAnnotation.level() == JsBridgePermissionLevel.Pass) {
			
			return true;
		}
		
		if (pmAnnotation.level() == JsBridgePermissionLevel.Limited) {
			return isLimitedByRule(url);
		}
		
		if(pmAnnotation.level() == JsBridgePermissionLevel.OnlyAllowed) {
			// 代表只允许函数列表中配置的方法访问
			return false;
		}
		
		return true;
	}
	
	private boolean isLimitedByRule(String pageUrl) {
        for (String regex : mAccessAllowedList) {
            Pattern p = Pattern.compile(regex, Pattern.MULTILINE);
            Matcher m = p.matcher(pageUrl);
            if (m.lookingAt()) {
                return true;
            }
        }
		return false;
	}
	
	/**
	 * 设置当前轻应用的component id
	 * @param componentId
	 */
	public void setCurrentLightComponentId(String componentId) {
		this.mComponentId = componentId;
	}
	
	/**
	 * 设置Javascript Bridge可以执行的函数列表
	 * @param list
	 */
	public void setJsBridgeFunctionAccessAllowedList(List<JSONObject> list) {
		mFunctionAccessAllowedList.clear();
		mFunctionAccessAllowedList.addAll(list);
	}
	
	private boolean allowAccessMethod(String componentId, String entry, String methodName) {
		if(!TextUtils.isEmpty(componentId)) {
			// Every matching component entry is scanned, and access is granted on the first method
			// name equal to methodName; an empty componentId skips the search.
			for(JSONObject jsonObj : mFunctionAccessAllowedList) {
				if(TextUtils.equals(componentId, jsonObj.optString("app_namespace") + "."
						+ jsonObj.optString("app_name"))) {
					JSONObject objects = jsonObj.optJSONObject("objects");
					if(objects != null && objects.has(entry)) {
						JSONArray functions = objects.optJSONArray(entry);
						for (int i = 0; i < functions.length(); i++) {
							if(TextUtils.equals(methodName, functions.optString(i))) {
								Logger.i(TAG, "allowAccessMethod return true");
								return true;
							}
						}
					}
				}
			}
		}
		Logger.w(TAG, "allowAccessMethod return false, componentId = " + componentId + ", entry = " + entry + ", methodName = " + methodName);
		return false;
	}

}
