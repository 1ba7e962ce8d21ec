/*
 * Lets JS ask the app to show or hide the tab bar. It does this by firing the event_hidden_tab app
 * event with a map holding the hidden flag.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * RN 容器相关者
 */
public class RnContainerModule implements IJsModule{

	public static final String MODULE_NAME = "sdp.rncontainer";
	public static final String EVENT_HIDDEN_TAB = "event_hidden_tab";
	public static final String HIDDEN = "hidden";

	/**
	 * 控制tabbar的隐藏
	 *
	 * @param iNativeContext
	 * @param jsonObject     {hidden : true/false}
	 */
	@JsMethod(sync = false)
	public void hideTabbar(INativeContext iNativeContext, JSONObject jsonObject) {
		if (null == iNativeContext || null == jsonObject) {
			iNativeContext.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
			return;
		}
		// optBoolean yields false when hidden is missing, so a call with an empty object asks to
		// show the tab bar.
		boolean hidden = jsonObject.optBoolean(HIDDEN);
		MapScriptable scriptable = new MapScriptable();
		scriptable.put(HIDDEN, hidden);
		// Nothing is reported back to JS here; the event is triggered through AppFactory's event
		// interface with the caller's context.
		AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), EVENT_HIDDEN_TAB, scriptable);
	}

	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}
}
