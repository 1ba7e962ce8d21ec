/*
 * Exposes a JS module that stores and reads string values in shared preferences, and resolves a
 * host name to IP address strings. Both storage methods use one SharedPreferencesUtil built at
 * construction. They join component and key with a dot, so a value written with component "a" and
 * key "b" is read back under "a.b". The storage methods answer synchronously with a protocol
 * message string, while the host lookup reports through the native context's success or fail
 * callbacks.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.android.smartcan.network.dns.DnsOptimizer;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.net.InetAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MafJsInterfaceImp implements IJsModule {
	public static final String MODULE_NAME = "Maf-Utils";
	public static final String TAG = "MafJsInterfaceImp";

	/**
	 * Built once in the constructor, so AppFactory must already supply an application context when
	 * this module is created.
	 */
	private SharedPreferencesUtil mSharedPreferencesUtils;

	public MafJsInterfaceImp() {
		this.mSharedPreferencesUtils = new SharedPreferencesUtil(
				AppFactory.instance().getApplicationContext());
	}

	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}
	@JsMethod(sync = true)
	public String setLocalValue(INativeContext iNativeContext, JSONObject jsonObject) {
		if (jsonObject == null) {
			Logger.w(TAG, "param is null");
			return ProtocolUtils.getErrorMessage(false, "param is null");
		}

		// optString gives an empty string for a missing field, so an absent component or key is
		// caught by the isEmpty checks below, and an absent value is stored as an empty string.
		String com = jsonObject.optString("component");
		String key = jsonObject.optString("key");
		String value = jsonObject.optString("value");

		if (TextUtils.isEmpty(com)) {
			return ProtocolUtils.getErrorMessage(false, "com param  is null");
		}

		if (TextUtils.isEmpty(key)) {
			return ProtocolUtils.getErrorMessage(false, "key param  is null");
		}

		// The preference key is component + "." + key, matching the lookup in getLocalValue.
		if (mSharedPreferencesUtils.putString(com + "." + key, value)) {
			return ProtocolUtils.getSuccessMessage(true);
		} else {
			return ProtocolUtils.getErrorMessage(false, "unknow resson");
		}
	}

	@JsMethod(sync = true)
	public String getLocalValue(INativeContext iNativeContext, JSONObject jsonObject) {
		if (jsonObject == null) {
			Logger.w(TAG, "param is null");
			return ProtocolUtils.getErrorMessage(false, "param is null");
		}

		String com = jsonObject.optString("component");
		String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(com)) {
			return ProtocolUtils.getErrorMessage(false, "com param  is null");
		}

		if (TextUtils.isEmpty(key)) {
			return ProtocolUtils.getErrorMessage(false, "key param  is null");
		}
		// A key that was never stored still succeeds, with an empty string as the value.
		return ProtocolUtils.getSuccessMessage(true, "value",
				mSharedPreferencesUtils.getString(com + "." + key, ""));
	}

	@JsMethod(sync = false)
	public void getIpByHost(final INativeContext iNativeContext, JSONObject jsonObject) {
		if (jsonObject == null) {
			Logger.w(TAG, "param is null");
			iNativeContext.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
			return;
		}

		String host = jsonObject.optString("host");
		if (TextUtils.isEmpty(host)) {
			iNativeContext.fail(ProtocolUtils.getErrorMessage(false, "host param  is null"));
			return;
		}

		InetAddress []address = DnsOptimizer.getBetterHostByName(host);

		JSONArray value = new JSONArray();
		// The explicit index keeps each address string at the same position as in the lookup
		// result.
		int i=0;
		try {
			for (InetAddress addr : address) {
				value.put(i++, addr.getHostAddress());
			}
			iNativeContext.success(ProtocolUtils.getSuccessMessage("result", value));

		} catch (JSONException e){
			Logger.w(TAG, e.getMessage());;
			iNativeContext.fail(ProtocolUtils.getErrorMessage(false, "JSONException" +e.getMessage()));
		}

	}
}
