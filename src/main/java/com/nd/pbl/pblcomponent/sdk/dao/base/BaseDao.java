/*
 * Turns a URL template into a finished HTTP call in three steps. bindUri replaces each ${name}
 * with a value from the caller's map or, failing that, from GlobalHttpConfig. getClientResource
 * then creates a ClientResource carrying a fixed set of device and app headers. Finally, doRequest
 * attaches the body and dispatches by request type. The header set is built once, on first use,
 * and shared by every later request.
 */
package com.nd.pbl.pblcomponent.sdk.dao.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP 请求工具类
 */
public final class BaseDao {

	private BaseDao() {
	}

	/**
	 * Filled lazily by getHeaderMap; a ConcurrentHashMap, so iterating it while copying headers
	 * needs no lock.
	 */
	private static final Map<String, String> headerMap = new ConcurrentHashMap<String, String>();

	/**
	 * http 请求
	 * 
	 * @param type
	 *            请求方式 get post 等
	 * @param uri
	 *            带变量的网址
	 * @param entity
	 *            请求中的body
	 * @param params
	 *            url参数
	 * @param cls
	 *            返回的具体类型
	 * @return 具体类型的值
	 */
	public static <T> T doRequest(RequestType type, String uri, Object entity, Map<String, Object> params, Class<? extends T> cls) throws ResourceException {
		String url = bindUri(uri, params);
		ClientResource resource = getClientResource(url);

		resource.addField(entity);
		T response = null;
		switch (type) {
		case POST:
			response = resource.post(cls);
			break;
		case PUT:
			response = resource.put(cls);
			break;
		case DELETE:
			response = resource.delete(cls);
			break;
		case PATCH:
			response = resource.patch(cls);
			break;
		// GET and any request type not listed above are sent as a GET.
		default:
			response = resource.get(cls);
			break;
		}
		return response;

	}

	/**
	 * 网址变量替换
	 * 
	 * @param uri
	 *            网址带变量 如 http://${host}/v0.1/info?k=${key}
	 * @param params
	 *            url参数,key:变量 value:替换值
	 * @return 替换后的网址
	 */
	public static String bindUri(String uri, Map<String, Object> params) {
		// The reluctant .+? stops at the first closing brace, so "${a}/${b}" yields the two keys a
		// and b; with useEmpty set, unresolved keys become the empty string.
		return bindUri(uri, Pattern.compile("\\$\\{(.+?)\\}"), params, true, "");
	}

	public static String bindUri(String uri, Pattern pat, Map<String, Object> params, boolean useEmpty, String emptyValue) {
		String tempUri = uri;
		Matcher m = pat.matcher(tempUri);
		if (!m.find()) {
			return tempUri;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		do {
			sb.append(tempUri, i, m.start());
			String key = m.group(1);
			// 优先取传入参数，没有时取全局配置
			Object value;
			// A key present in params but mapped to null still falls back to the global
			// configuration.
			if (params != null && params.get(key) != null) {
				value = params.get(key);
			} else {
				value = GlobalHttpConfig.getArgument(key);
			}
			if (value != null) {
				sb.append(value);
			} else if (useEmpty) {
				sb.append(emptyValue);
			} else {
				// Only when useEmpty is false is an unresolved placeholder kept verbatim, so
				// "${x}" stays in the URL as written.
				sb.append(m.group());
			}
			i = m.end();
		} while (m.find());
		sb.append(tempUri, i, tempUri.length());
		return sb.toString();
	}

	/**
	 * 创建请求并添加公共 Header
	 */
	public static ClientResource getClientResource(String url) {
		ClientResource resource = new ClientResource(url);
		for (Map.Entry<String, String> entry : getHeaderMap().entrySet()) {
			resource.addHeader(entry.getKey(), entry.getValue());
		}
		return resource;
	}

	/**
	 * 获取需要添加到Header列表
	 */
	public static synchronized Map<String, String> getHeaderMap() {
		// Only an empty map triggers the build, so the device and package values are read once and
		// reused by every later request.
		if (headerMap.isEmpty()) {
			String packageName = AppContextUtils.getContext() != null ? AppContextUtils.getContext().getPackageName() : "unknown";
			String withversion = "unknown";
			if (AppContextUtils.getContext() != null) {
				try {
					PackageInfo info = AppContextUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
					withversion = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					// do nothing here
				}
			}
			headerMap.put("SysName", "Android");
			headerMap.put("SysVer", Build.VERSION.RELEASE);
			headerMap.put("AppId", String.valueOf(packageName));
			// String.valueOf turns a null versionName into the text "null", which matters because
			// ConcurrentHashMap rejects null values.
			headerMap.put("AppVer", String.valueOf(withversion));
			headerMap.put("ComponentId", "com.nd.pbl.pblcomponent.sdk");
		}
		return headerMap;
	}
}
