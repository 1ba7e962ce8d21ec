package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 网页分享回调
 *
 */
public class ReceiveEvent_WebShareCallBack extends ReceiveEvent_Base{

	public static final String EVENT_WEB_SHARE_CALL_BACK_PAGE = "webShareCallBackEvent";

	private static final String HANDLE_WEB_SHARE_CALL_BACK_PAGE = "webShareCallBack";

	public ReceiveEvent_WebShareCallBack(){
		super(EVENT_WEB_SHARE_CALL_BACK_PAGE,HANDLE_WEB_SHARE_CALL_BACK_PAGE,true);
	}

	@Override
	public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
		MapScriptable eventData = new MapScriptable();
		eventData.put("share_request_code", params.get("requestCode"));
		eventData.put("share_result_code", params.get("resultCode"));
		eventData.put("share_data", params.get("data"));

		AppFactory.instance().triggerEvent(context, "event_authorize_callback", eventData);

		return null;
	}
}
