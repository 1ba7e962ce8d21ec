/*
 * Exposes a key-value data provider, looked up by name, to JavaScript. setConstructParam finds the
 * provider through the app's data center and stores it. The synchronous getters read one key and
 * return it as text, with an empty string on any missing input or failure. addObserver registers a
 * listener for a set of keys under a random id, notifies once at once, and keeps the listener in a
 * lock-guarded map; removeObserver takes that id back and unregisters it. The getters and observer
 * methods return early unless setConstructParam has found a provider first.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kv dataProvider 类
 */

public class KVDataProviderModule implements IJsInstance {

	private static final String TAG = KVDataProviderModule.class.getSimpleName();

	public static final String MODULE_NAME = "sdp.kvDataProvider";

	private static final String PROVIDERNAME = "providerName";

	private static final String DEFAULT_RETURN = "";

	private static final String JSON_KEYS = "keys";

	private static final String JSON_OBSERVER_KEY = "observerKey";

	private KvDataProviderBase kvDataProvider = null;

	/**
	 * Maps each observer id given to JavaScript to its listener so removeObserver can find it;
	 * every read and write is done while holding lock.
	 */
	private Map<String, IKvDataObserver> mObserverMap = new HashMap<>();

	private final Object lock = new Object();

	@Override
	public void setConstructParam(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		String providerName = jsonObject.optString(PROVIDERNAME);
		if (TextUtils.isEmpty(providerName)) {
			Logger.e(TAG, "providerName 为空， 获取KvDataProvider 失败");
			return;
		}

		// An empty name returns before this line and leaves any earlier provider in place; a
		// failed lookup here stores null.
		kvDataProvider = getKvDataProvider(providerName);
	}

	public KvDataProviderBase getKvDataProvider(String providerName) {
		if (TextUtils.isEmpty(providerName)) {
			Logger.e(TAG, "providerName is null，" + " getKvDataProvider fail");
			return null;
		}

		// The cast assumes the data center holds a KvDataProviderBase under this name; any other
		// type throws ClassCastException.
		KvDataProviderBase dataProviderBase = (KvDataProviderBase) AppFactory.instance()
				.getDataCenter()
				.getKvProvider(providerName);

		if (dataProviderBase == null) {
			Logger.e(TAG, " providerName is" + providerName + " getKvDataProvider is null");
			return null;
		}

		return dataProviderBase;
	}

	@JsMethod(sync = true)
	public String getString(INativeContext nativeContext, JSONObject jsonObject) {
		if (kvDataProvider == null || jsonObject == null) {
			return DEFAULT_RETURN;
		}

		String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，" + "getStringValue fail");
			return DEFAULT_RETURN;
		}

		// An empty stored string is treated like a missing one: both give "".
		String value = kvDataProvider.getString(key);
		if (TextUtils.isEmpty(value)) {
			Logger.e(TAG, " getStringValue is null");
			return DEFAULT_RETURN;
		}

		return value;
	}

	@JsMethod(sync = true)
	public String getInt(INativeContext nativeContext, JSONObject jsonObject) {
		if (kvDataProvider == null || jsonObject == null) {
			return DEFAULT_RETURN;
		}

		String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，" + "getValue fail");
			return DEFAULT_RETURN;
		}

		int value;
		try {
			// A provider exception becomes "", so JavaScript can only tell failure from a value by
			// checking for "".
			value = kvDataProvider.getInt(key);
		} catch (Exception e) {
			Logger.e(TAG, " get int value fail " + e.getMessage());
			return DEFAULT_RETURN;
		}

		// The number comes back as text, e.g. 42 becomes "42".
		return String.valueOf(value);
	}

	@JsMethod(sync = true)
	public String getFloat(INativeContext nativeContext, JSONObject jsonObject) {
		if (kvDataProvider == null || jsonObject == null) {
			return DEFAULT_RETURN;
		}

		String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，" + "getValue fail");
			return DEFAULT_RETURN;
		}

		float value;
		try {
			value = kvDataProvider.getFloat(key);
		} catch (Exception e) {
			Logger.e(TAG, " getfloatvalue fail " + e.getMessage());
			return DEFAULT_RETURN;
		}

		// Float text uses Java formatting, e.g. 1.5f becomes "1.5".
		return String.valueOf(value);
	}

	@JsMethod(sync = true)
	public String getLong(INativeContext nativeContext, JSONObject jsonObject) {
		if (kvDataProvider == null || jsonObject == null) {
			return DEFAULT_RETURN;
		}

		String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null，" + "getValue fail");
			return DEFAULT_RETURN;
		}

		long value;
		try {
			value = kvDataProvider.getLong(key);
		} catch (Exception e) {
			Logger.e(TAG, " getlongValue fail" + e.getMessage());
			return DEFAULT_RETURN;
		}

		return String.valueOf(value);
	}

	/**
	 * Checks only that a provider is set and the key is non-empty, not that the provider holds the
	 * key.
	 */
	public boolean isAvailable(String key) {
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null ");
			return false;
		}

		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null ");
			return false;
		}

		return true;
	}

	@JsMethod(sync = true)
	public String getFilters(INativeContext nativeContext, JSONObject jsonObject) {
		// The fallback is "[]", so callers get an array string on every path.
		String result = new JSONArray().toString();

		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null,get filters fail");
			return result;
		}

		List<String> list = kvDataProvider.getProviderFilter();
		if (list == null || list.isEmpty()) {
			Logger.e(TAG, "filters is empty");
			return result;
		}

		try {
			return JsonUtils.list2jsonStr(list);
		} catch (IOException e) {
			Logger.e(TAG, "list cast jsonstr fail " + e.getMessage());
			return result;
		}
	}

	@JsMethod(sync = true)
	public String getName(INativeContext nativeContext, JSONObject jsonObject) {
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null，" + " getproviderName fail");
			return DEFAULT_RETURN;
		}

		try {
			String providerName = kvDataProvider.getProviderName();
			if (TextUtils.isEmpty(providerName)) {
				Logger.e(TAG, " providerName is empty");
				return DEFAULT_RETURN;
			}

			return providerName;
		} catch (Exception e) {
			Logger.e(TAG, " getproviderName fail");
			return DEFAULT_RETURN;
		}
	}

	@JsMethod(sync = false)
	public void addObserver(final INativeContext nativeContext, JSONObject jsonObject) {
		if (nativeContext == null) {
			Logger.e(TAG, "INativeContext is null，" + "  addObserver fail");
			return;
		}

		// Fails if the provider is unset or the param is null; see checkParam for which error
		// wins.
		String jsErrorString = checkParam(jsonObject);
		if (jsErrorString != null) {
			nativeContext.fail(jsErrorString);
			return;
		}

		// keys must be a non-empty JSON array; empty entries are dropped and logged, and the call
		// fails only if none are left.
		final JSONArray rawKeys = jsonObject.optJSONArray(JSON_KEYS);
		if (rawKeys == null || rawKeys.length() == 0) {
			Logger.e(TAG, "keys is null");
			nativeContext.fail(getJsSdkErrorMsg(-4));
			return;
		}

		List<String> keys = new ArrayList<>();
		for (int i = 0; i < rawKeys.length(); ++i) {
			String key = rawKeys.optString(i);
			if (isAvailable(key)) {
				keys.add(key);
			} else {
				Logger.e(TAG, "keys has invalid key " + key);
			}
		}

		if (keys.isEmpty()) {
			Logger.e(TAG, " the key of keys is all invalid");
			nativeContext.fail(getJsSdkErrorMsg(-4));
			return;
		}

		// This id is sent as observerKey with every notification, and removeObserver expects it as
		// its key.
		final String id = UUID.randomUUID().toString();

		// The callback keeps nativeContext, so changes keep reaching the same JavaScript caller
		// until the observer is removed.
		IKvDataObserver observer = new IKvDataObserver() {
			@Override
			public void onChange(KvDataProviderBase base, String key, String value) {
				changeAction(nativeContext, key, value, id);
			}
		};

		try {
			kvDataProvider.addObserver(keys, observer);
			// Notifies once right after registering, passing a null key and value along with the
			// id.
			changeAction(nativeContext, null, null, id); //  添加后会触发一次
		} catch (Exception e) {
			Logger.e(TAG, "addObserver fail" + e.getMessage());
			nativeContext.fail(getJsSdkErrorMsg(-1));
			return;
		}

		// The map entry is added only after registration succeeded, so a failed add leaves nothing
		// to remove.
		synchronized (lock) {
			if (mObserverMap == null) {
				mObserverMap = new HashMap<>();
			}
			mObserverMap.put(id, observer);
		}
	}

	@JsMethod(sync = true)
	public String removeObserver(final INativeContext nativeContext, JSONObject jsonObject) {

		if (kvDataProvider == null || jsonObject == null) {
			return DEFAULT_RETURN;
		}

		// This "key" is the observer id from addObserver's observerKey, not a data key.
		final String key = jsonObject.optString("key");
		if (TextUtils.isEmpty(key)) {
			Logger.e(TAG, "key is null");
			return getJsSdkErrorStr(-4);
		}

		IKvDataObserver observer;
		synchronized (lock) {
			if (mObserverMap == null || mObserverMap.isEmpty()) {
				Logger.e(TAG, "hasn't addObserver,please addObserve first");
				return getJsSdkErrorStr(-1);
			}

			observer = mObserverMap.get(key);
		}
		// An unknown id gives error -4, while an empty map gives -1.
		if (observer == null) {
			Logger.e(TAG, "observer which matchs the key isn't exist");
			return getJsSdkErrorStr(-4);
		}

		try {
			kvDataProvider.removeObserver(observer);
		} catch (Exception e) {
			Logger.e(TAG, "  removeObserver fail " + e.getMessage());
			return getJsSdkErrorStr(-1);
		}

		// The entry is removed only after the provider unregistered the observer, so after a
		// failure the same id can be retried.
		synchronized (lock) {
			mObserverMap.remove(key);
		}

		return ProtocolUtils.getSuccessMessage(true);
	}

	/**
	 * Builds {key: newValue, observerKey: id} and pushes it with notify; if building the JSON
	 * fails, fail is sent instead.
	 */
	private void changeAction(INativeContext nativeContext, String key, String newValue, String observerKey) {
		if (nativeContext == null) {
			Logger.e(TAG, "param error--- context is null");
			return;
		}
		JSONObject result = new JSONObject();
		try {
			result.put(key, newValue);
			result.put(JSON_OBSERVER_KEY, observerKey);
			Logger.i(TAG, " context.notify(result);has used");
		} catch (JSONException e) {
			Logger.e(TAG, "json put data fail " + e.getMessage());
			nativeContext.fail(getJsSdkErrorMsg(-1));
			return;
		}
		nativeContext.notify(result);
	}

	/**
	 * When both the provider and the param are missing, the param error -3 wins because it is
	 * checked last.
	 */
	private String checkParam(JSONObject param) {
		String jsSdkErrorStr = null;
		if (kvDataProvider == null) {
			Logger.e(TAG, "kvDataProvider is null，get fail");
			jsSdkErrorStr = getJsSdkErrorStr(-1);
		}
		if (param == null) {
			Logger.e(TAG, "param is null");
			jsSdkErrorStr = getJsSdkErrorStr(-3);
		}
		return jsSdkErrorStr;
	}

	/**
	 * The error object for this module, for use with nativeContext.fail.
	 */
	private JSONObject getJsSdkErrorMsg(int errCo) {
		return JsSdkError.getStdErrMsg(errCo, MODULE_NAME);
	}

	/**
	 * The same error as text, for methods that return it synchronously.
	 */
	private String getJsSdkErrorStr(int errCo) {
		return JsSdkError.getStdErrMsg(errCo, MODULE_NAME).toString();
	}
}
