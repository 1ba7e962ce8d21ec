/*
 * Sends submit and exit events through AppFactory's event interface. Both methods wrap the session
 * id in a one-entry MapScriptable under "session_id" and trigger the caller-supplied event key. An
 * empty or null key sends nothing, while a null session id is still put into the map.
 */
package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 辅助类
 *
 */

public class ExpSdpEventHelper {

    public static void sendSubmitSuccess(Context context, String eventKey, String sessionId) {

        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        MapScriptable<String, String> data = new MapScriptable<>();
        data.put("session_id", sessionId);
        AppFactory.instance().getIApfEvent().triggerEvent(context, eventKey, data);
    }
    public static void sendExit(Context context, String eventKey, String sessionId) {

        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        MapScriptable<String, String> data = new MapScriptable<>();
        data.put("session_id", sessionId);
        AppFactory.instance().getIApfEvent().triggerEvent(context, eventKey, data);
    }
}
