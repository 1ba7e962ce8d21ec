package com.nd.smartcan.appfactory.plugin;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PluginUtils {

	/**
	 * 根据pageControllers的映射关系转换插件地址 该方法用来判断插件地址是否命中页面控制表，如果命中了，
	 * 需要转变成具体措施的插件，如果没有命中就直接使用该插件地址
	 *
	 * @return 返回命中的page
	 */
	public static String parsePlugin(String uri,
			Map<String, Object> pageControllers) {
		// A null address or null table yields null rather than the address itself, so callers
		// cannot tell this case from a miss.
		if (uri == null || null == pageControllers) {
			return null;
		}

		// 第一步 添加代理
		PageUri purUri = addPrefixPlugin(new PageUri(uri));

		List<Map<String, Object>> configs = null;

		// 第二步 获取页面配置
		Set<Entry<String, Object>> configtmps = pageControllers.entrySet();
		// Keys are tested in the map's iteration order and the first prefix hit wins, so with
		// overlapping keys the result depends on the map implementation.
		for (Iterator<Entry<String, Object>> it = configtmps.iterator(); it
				.hasNext();) {
			Entry<String, Object> entry = it.next();
			String page = entry.getKey();
			if (purUri.getPageUrl().startsWith(page)) {
				configs = (List<Map<String, Object>>) entry.getValue();
				break;
			}

		}

		// 第三步 获取命中的uri
		String resultUri = null;
		// Entries are tried in list order and the first match returns, so specific entries must
		// come before an entry with an empty match, which accepts anything.
		if (configs != null) {
			for (Map<String, Object> item : configs) {
				if (item != null) {
					resultUri = getMatchUrl(item, purUri.getParam());
					if (!TextUtils.isEmpty(resultUri)) {
						// 需要把原来参数也添加到新的uri上
						resultUri = refactorUriParam(resultUri,
								purUri.getParam());
						break;
					}
				} else {
					String pluginUrl = String.valueOf(purUri);
					Logger.e(
							PluginUtils.class,
							"page_controllers.json error. It must contain at least one matched item, plugin url:"
									+ pluginUrl);
					return null;
				}
			}
		}
		// Null here means no key prefixed the page URL or no entry matched its parameters.
		return resultUri;
	}

	/**
	 * 给以前格式的插件地址加上plugin://com.nd.sdp.plugin前缀 即废弃的plugin://test插件
	 * 需要加上前缀插件变成plugin://com.nd.sdp.plugin.test
	 */
	@Deprecated
	public static String addPrefixPlugin(String uri) {
		// Empty or null input is returned as is, without being parsed.
		if (TextUtils.isEmpty(uri)) {
			return uri;
		}
		PageUri pageUri = new PageUri(uri);
		return addPrefixPlugin(pageUri).getPageUrl();
	}

	/**
	 * 给以前格式的插件地址加上plugin://com.nd.sdp.plugin前缀 即废弃的plugin://test插件
	 * 需要加上前缀插件变成plugin://com.nd.sdp.plugin.test
	 */
	@Deprecated
	public static PageUri addPrefixPlugin(PageUri pageUri) {
		if (pageUri == null) {
			return null;
		}
		// Invalid addresses or ones without a plugin part are passed through unchanged, so callers
		// always get a usable object back.
		if (!(pageUri.isValid()) || TextUtils.isEmpty(pageUri.getPlugin())) {
			Logger.w(PluginUtils.class,
					"Can not transform into new plugin protocal");
			return pageUri;
		}
		if (!pageUri.getPlugin().startsWith("com.nd.sdp.plugin")) {
			pageUri = new PageUri("plugin://com.nd.sdp.plugin."
					+ pageUri.getUrlWithoutProtocal());
		}
		return pageUri;
	}

	/**
	 * 将原来的参数添加到新的uri上
	 */
	private static String refactorUriParam(String oldUrl,
			Map<String, String> params) {

		Uri newUri = Uri.parse(oldUrl);
		Uri.Builder builder = newUri.buildUpon();

		// With no parameters the target is still re-serialised through the builder.
		if (params == null || params.isEmpty()) {
			return builder.toString();
		}
		for (Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String query = newUri.getQueryParameter(key);
			if (null == query) {
				builder.appendQueryParameter(key, entry.getValue());
			}
		}

		return builder.toString();
	}

	private static String getMatchUrl(Map<String, Object> obj,
			Map<String, String> params) {

		if (obj == null) {
			return null;
		}

		Object match = obj.get("match");
		String page = (String) obj.get("page");

		// An empty or absent match map makes the entry a catch-all that returns its page whatever
		// the parameters are.
		boolean isNoMatch = (match == null || ((Map) match).isEmpty());
		boolean isQueryEmpty = (params == null || params.isEmpty());
		if (isNoMatch) {
			return page;
		} else if (isQueryEmpty) {
			// A non-empty match cannot be satisfied by an address without a query.
			return null;
		}

		Set<Object> keys = ((Map<Object, Object>) match).keySet();
		// The match must cover exactly the same key set: match {board=a} against params {board=a,
		// id=b} fails on size before any value is compared.
		if (null == params || params.size() != keys.size()) {
			return null;
		}

		for (Object key : keys) {
			String realKey = String.valueOf(key);
			if (!params.containsKey(realKey)) {
				return null;
			}
			String value = params.get(realKey);
			// Both sides are URL-decoded before comparing, so a percent-encoded value in either
			// the table or the address equals its plain form.
			value = Uri.decode(value);
			String target = (String) ((Map) match).get(realKey);
			target = Uri.decode(target);
			if (!value.equals(target)) {
				return null;
			}
		}
		return page;
	}

	/**
	 * 从插件地址中获取widgetPageId。获取步骤如下： 1、将传入插件地址作为key尝试从预置的页面控制配置中获取插件配置
	 * 2、使用正则表达式，从page字段中获取widgetPageId
	 */
	public static String getWidgetPageIdFromPageUri(String instanceId) {
		Map<String, Object> pluginCtlMap = Json2JavaUtil
				.presetPageControllerToMap(AppFactory.instance()
						.getJsonFactory());
		// The argument is a page address despite its name; when the lookup misses, that address is
		// returned unchanged.
		String result = parsePlugin(instanceId, pluginCtlMap);
		if (result == null) {
			return instanceId;
		}
		Pattern pattern = Pattern.compile("react:\\/\\/\\S+\\/(\\d+)\\/",
				Pattern.MULTILINE);
		Matcher matcher = pattern.matcher(result);
		try {
			if (matcher.find()) {
				instanceId = matcher.group(1);
			}
		} catch (Exception e) {
		}
		return instanceId;
	}

	/**
	 * Builds a sample table in the shape parsePlugin reads: a page key maps to an array of {page,
	 * match} entries ordered from most specific to an empty catch-all.
	 */
	private static JSONObject getTestData() {
		JSONObject jo = new JSONObject();
		try {
			JSONArray jArray = new JSONArray();
			JSONObject jo1 = new JSONObject();
			jo1.put("id", "592571baa310bb361ac8d61d");
			jo1.put("board", "55af3825a3101762a54cef72");
			JSONObject jo2 = new JSONObject();
			jo2.put("board", "55af3825a3101762a54cef72");
			JSONObject jo3 = new JSONObject();

			jArray.put(getTestPluginData(
					"react://com.nd.apf.react.native.widget/news--news_detail--board."
							+ "55af3825a3101762a54cef72--id.592571baa310bb361ac8d61d",
					jo1));
			jArray.put(getTestPluginData(
					"react://com.nd.apf.react.native.widget/news--news_detail--board."
							+ "55af3825a3101762a54cef72", jo2));
			jArray.put(getTestPluginData(
					"react://com.nd.apf.react.native.widget/news--news_detail",
					jo3));
			jo.put("plugin://news/news_detail", jArray);

			JSONArray jArray2 = new JSONArray();
			JSONObject jo4 = new JSONObject();
			jo4.put("id", "123");
			jo4.put("query", "%E8%85%BE%E8%AE%AF%E8%A7%86%E9%A2%91");
			JSONObject jo5 = new JSONObject();
			jArray2.put(getTestPluginData(
					"react://com.nd.apf.react.native.widget/news--news_list--query."
							+ "%E8%85%BE%E8%AE%AF%E8%A7%86%E9%A2%91--id.123",
					jo4));
			jArray2.put(getTestPluginData(
					"react://com.nd.apf.react.native.widget/news--news_list",
					jo5));
			jo.put("plugin://news/news_list", jArray2);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jo;
	}

	private static JSONObject getTestPluginData(String page, JSONObject match)
			throws JSONException {
		JSONObject jObject = new JSONObject();
		jObject.put("page", page);
		jObject.put("match", match);
		return jObject;
	}
}
