/*
 * Exposes the asynchronous JS method parsePlugin under the module name "sdp.plugin". It turns a
 * plugin URL into a concrete page URL. It picks a page controller config from the calling
 * context's "config" value, or from the preset config if none is found. It applies the app route
 * map to the URL, resolves it with PluginUtils, and replies with {"page_url": ...}. Missing input
 * fails with code -3, an empty resolution with -4, and a JSON error with 1011.
 */
package com.nd.smartcan.appfactory.plugin;

import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供给js的插件地址解析模块。
 */
@SuppressWarnings("unused")
public class JsPluginInterface implements IJsModule {

	private static final String TAG = JsPluginInterface.class.getSimpleName();
	private static final String MODULE_NAME = "sdp.plugin";

	private static final String ERROR_CONTENT_PARA = "context or param is null";

	private static final String PARAM_PLUGIN_URL = "plugin_url";
	private static final String KEY_PAGE_URL = "page_url";

    /**
     * 解析出插件地址。
     * <ul>
     * <li>key：plugin_url value为待解析的插件url地址</li>
     * </ul>
     */
    @JsMethod(sync = false)
    public void parsePlugin(NativeContext context, JSONObject params) {
		JSONObject result = new JSONObject();
		try {
			if (context == null || params == null) {
				Logger.w(TAG, ERROR_CONTENT_PARA);
				// With no context there is nothing to send the failure to, so a null context is
				// only logged.
				if (context != null) {
					context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
				}
				return;
			}

			String url = params.optString(PARAM_PLUGIN_URL);
			Map<String, Object> config;
			if (TextUtils.isEmpty(url)) {
				context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
				return;
			} else {
				//拿到config 结构
				try {
					// Any failure here, whether a missing value or a value of a different type, is
					// caught and becomes null, which selects the preset fallback below.
					config = ((ReactLightConfig) context.getValue("config")).getPageControllerConfig();
				} catch (Exception e) {
					Logger.e(JsPluginInterface.class, "cast ContextObject('config') to LightConfig failure");
					config = null;
				}
				if (null == config) {
					config = Json2JavaUtil.presetPageControllerToMap(AppFactory.instance().getJsonFactory());
				}
			}
			// Routing is applied before resolution, so a routed URL is resolved against the config
			// rather than the original one.
			url = ProtocolUtils.goPageRoute(url, AppFactory.instance().getRouteMap()).toString();
			String pageUrl = PluginUtils.parsePlugin(url, config);
			if (TextUtils.isEmpty(pageUrl)) {
				context.fail(JsSdkError.getStdErrMsg(-4, MODULE_NAME));
				return;
			}
			result.put(KEY_PAGE_URL, pageUrl);
			context.success(result);
		} catch (JSONException e) {
			Logger.w(TAG, e.getMessage());
			context.fail(JsSdkError.getStdErrMsg(1011, MODULE_NAME));
		}
	}

	//模块名。
	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}

}
