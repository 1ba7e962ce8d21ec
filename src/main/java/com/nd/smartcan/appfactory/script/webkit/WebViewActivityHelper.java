/*
 * Static helpers for web view events: a name filter, a dispatcher to handlers that register JS
 * bridges and menus, copy the current URL or open it in a browser, and a parser for custom request
 * headers. isWebViewWantMonitorEvent accepts exactly the four names that monitorEvent dispatches.
 * Every handler returns null, and their effects go to JsBridgeManager, the clipboard or an
 * ACTION_VIEW intent.
 */
package com.nd.smartcan.appfactory.script.webkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.appfactory.script.common.MenuBean;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The helper of webview activity
 */
public final class WebViewActivityHelper {
	private static final String TAG = WebViewActivityHelper.class.getSimpleName();
	
	
	/**
	 * constructer
	 */
	private WebViewActivityHelper() {}
	
	/**
	 * @param strEventName event name
	 * @return yes or no
	 */
	public static boolean isWebViewWantMonitorEvent(String strEventName) {
		// Returns true only for the four event names that monitorEvent handles; any other name, or
		// null, gives false.
		boolean res = false;
		if ("event_register_appfactory_jsbridge".equals(strEventName)) {
			res = true;
		} else if ("event_register_appfactory_menu".equals(strEventName)) {
			res = true;
		} else if ("event_copyUrl".equals(strEventName)) {
			res = true;
		} else if ("event_openWithBrowser".equals(strEventName)) {
			res = true;
		}
		return res;
	}
	
	/**
	 * @param context context
	 * @param strEventName event name
	 * @param params params
	 */
	public static void monitorEvent(Context context, final String strEventName, final Map params) {
		// Catches every Exception from the handlers, so a bad parameter map is only logged.
		try {
			if ("event_register_appfactory_jsbridge".equals(strEventName)) {
				registerJsBridge(context, params);
			} else if ("event_register_appfactory_menu".equals(strEventName)) {
				registerMenu(context, params);
			} else if ("event_copyUrl".equals(strEventName)) {
				copyUrl(context, params);
			} else if ("event_openWithBrowser".equals(strEventName)) {
				openWithBrowser(context, params);
			}
		} catch (Exception e) {
			Logger.w(TAG, "monitorEvent Exception " + e.getMessage());
		}
	}
	
	/**
	 * @param context context
	 * @param params params
	 * @return MapScriptable
	 */
	public static MapScriptable registerMenu(Context context, Map params) {
		try {
			if (null == params) {
				Logger.w(TAG, "发现注册的菜单参数是空，无效注册");
				return null;
			}
			
			// Concatenating with "" turns a missing value into the text "null", so these strings
			// are never empty for missing keys. The raw null checks below are what reject a
			// missing id or name.
			String strNameId = "" + params.get("key_menu_name_id");
			String strId = "" + params.get("key_menu_id");
			String strName = "" + params.get("key_menu_name");
			String strOnClick = "" + params.get("key_menu_click_event_name");
			String strCallBackName = "" + params.get("key_menu_activity_callback_event_name");
			Object objIcon = params.get("key_menu_icon");
			String strMenuIconResName = "" + params.get("key_menu_icon_res_name");
			String strExtendMsg = "" + params.get("key_menu_extend_message");
			
			Object objType = params.get("key_menu_parameter_type");
			WebViewConst.MenuType menuType = null;
			if (null != objType) {
				// A value of another type throws ClassCastException, which the
				// NullPointerException catch here does not handle; when called through
				// monitorEvent it is logged there.
				menuType = (WebViewConst.MenuType) objType;
			}
			
			WebViewConst.MenuCategory category = (WebViewConst.MenuCategory) params.get("key_menu_category");
			
			// Registration needs a non-null, non-empty id and name. For example, {key_menu_name:
			// "A"} without key_menu_id gives strId "null", but the raw null check rejects it.
			if (null == params.get("key_menu_id") || null == params.get("key_menu_name")
					|| TextUtils.isEmpty(strId) || TextUtils.isEmpty(strName)) {
				Logger.w(TAG, "无效的webview菜单，id和名字两者都不能为空");
				return null;
			}
			
			// A missing menu type defaults to BASIC.
			if (null == menuType) {
				menuType = WebViewConst.MenuType.BASIC;
			}
			
			MenuBean menuBean = new MenuBean();
			menuBean.setExtendMsg(strExtendMsg);
			menuBean.setMenuId(strId);
			menuBean.setMenuName(strName);
			menuBean.setOnClickEventName(strOnClick);
			menuBean.setOnCallbackName(strCallBackName);
			menuBean.setType(menuType);
			menuBean.setMenuNameResourceId(strNameId);
			menuBean.setCategory(category);
			
			// An icon that is not a Drawable is only logged; the menu is still registered, with
			// its icon resource name.
			if (null != objIcon && objIcon instanceof Drawable) {
				menuBean.setMenuIcon((Drawable) objIcon);
			} else {
				Logger.i(TAG, "注册的菜单 menuIcon 不是Drawable类型 " + "id是" + strId + "menuName=" + strName);
			}
			
			menuBean.setMenuIconResName(strMenuIconResName);
			
			JsBridgeManager.getInstance().regiestMenu(menuBean);
		} catch (NullPointerException e) {
			Logger.w(TAG, e.getMessage());
		}
		
		return null;
	}

	/**
	 * 复制Url事件监听
	 * @param context context
	 * @return MapScriptable
	 */
	public static MapScriptable copyUrl(Context context, Map params) {
		if (null == context || null == context.getApplicationContext()) {
			Logger.w(TAG, "null == context || null == context.getApplicationContext()");
			return null;
		}
		try {
			if (null == params) {
				Logger.w(TAG, "发现拷贝的参数是空，无效注册");
				return null;
			}
			// A non-String value throws ClassCastException, which is caught and logged, so no
			// toast is shown.
			final String strCurrentUrl = (String) params.get("key_current_url");

			ClipboardManager cmb = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(strCurrentUrl);

			// 显示提示框
			Toast.makeText(context, context.getString(R.string.appfactory_webview_copy_to_clipboard), Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			Logger.w(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * 打开浏览器
	 * @param context context
	 * @return MapScriptable
	 */
	public static MapScriptable openWithBrowser(Context context, Map params) {
		try {
			if (null == params) { // 参数是空，直接返回
				Logger.w(TAG, "发现拷贝的参数是空，无效注册");
				return null;
			}

			final String strCurrentUrl = (String) params.get("key_current_url");

			if (TextUtils.isEmpty(strCurrentUrl)) {
				Logger.w(TAG, "发现链接是空，无法打开");
				return null;
			}

			// find() is used rather than matches(), so any text containing a scheme followed by a
			// host name or dotted IPv4 address passes, even with other text around it. The whole
			// string is still what gets opened.
			String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
			Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(strCurrentUrl);
			if (!m.find()) {
				Toast.makeText(context, context.getString(R.string.appfactory_webview_is_not_url),
						Toast.LENGTH_SHORT).show();
				return null;
			}

			// An implicit VIEW intent lets the system choose the browser.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(strCurrentUrl);
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.w(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * @return registerJsBridge
	 */
	public static MapScriptable registerJsBridge(Context context, Map params) {
		try {
			// A null params map throws NullPointerException here, which is caught and logged.
			Object objJsObject = params.get("key_js_object");

			String strJsName = (String) params.get("key_js_name");
			Logger.i(TAG, "name is " + strJsName + " 对象不为空" + (objJsObject == null));

			if (null == objJsObject) {
				return null;
			}

			// 内部来包装接口
			IJsModule module;

			// Objects that are not already IJsModule are wrapped in AdapterJsModule under the
			// given name before registration.
			if (objJsObject instanceof IJsModule) {
				module = (IJsModule) objJsObject;
			} else { // 如果不是JsModule的
				module = new AdapterJsModule(strJsName, objJsObject);
			}
			JsBridgeManager.getInstance().registerJsBirdge(module);
		} catch (NullPointerException e) {
			Logger.w(TAG, e.getMessage());
		}
		return null;
	}

	/**
	 * 解析自定制header
	 */
	public static Map<String, String> getCustomHeaders(String jsonValue) {
		// Empty input returns null, while a parse failure returns the entries gathered so far,
		// possibly an empty map; callers see two different results.
		if (TextUtils.isEmpty(jsonValue))
			return null;
		Map<String, String> mCustomHeaders = new HashMap<String, String>();
		// The value is URI-decoded before parsing, so an encoded JSON object is accepted. For
		// example, the decoded text {"a":1} yields "a" -> "1".
		jsonValue = ProtocolUtils.UriDecode(jsonValue);
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.setTimeZone(TimeZone.getDefault());
			// Values parsed by Jackson are converted to String; null values stay null.
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) mapper.readValue(jsonValue, Map.class)).entrySet()) {
				mCustomHeaders.put(String.valueOf(entry.getKey()),
						entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		} catch (Exception e) {
			Logger.e(TAG, "getCustomHeaders json parse error "+e.getMessage());
		}
		return mCustomHeaders;

	}
}
