/*
 * Turns a JS call into an app-wide event. triggerEvent reads an event name and a parameter object
 * from its JSON argument, copies the parameters into a MapScriptable and fires the event through
 * AppFactory with the calling activity's context.
 */
package com.nd.sdp.android.rnnews.bridge;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小能新闻原生与 JS 通信桥
 */
public class RNNewsModule implements IJsModule, IJsNewInstance {

	@Override
	public String getEntryName() {
		return "sdp.rnnews";
	}

	@Override
	public void setConstructParam(JSONObject jsonObject) {

	}

	@JsMethod
	public void triggerEvent(INativeContext context, JSONObject eventJson) {
		String eventName = "";
		MapScriptable<String, Object> eventParam = new MapScriptable<>();
		// The parameter object is read under the key evenParam. A missing key or a non-object
		// value throws JSONException, which is only printed, so no event fires and JS is not told.
		try {
			eventName = eventJson.getString("eventName");
			JSONObject eventParamJson = eventJson.getJSONObject("evenParam");
			eventParam = jsonObjectToMapScriptable(eventParamJson);
			AppFactory.instance().triggerEvent(context.getActivity().getContext(), eventName, eventParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Copies each top-level key as it is: nested objects and arrays stay org.json values, and
	 * JSONObject.NULL entries are copied too.
	 */
	private MapScriptable<String, Object> jsonObjectToMapScriptable(JSONObject json) throws JSONException {
		MapScriptable<String, Object> mapScriptable = new MapScriptable<>();

		Iterator<String> iter = json.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = json.get(key);
			mapScriptable.put(key, value);
		}

		return mapScriptable;
	}
}
