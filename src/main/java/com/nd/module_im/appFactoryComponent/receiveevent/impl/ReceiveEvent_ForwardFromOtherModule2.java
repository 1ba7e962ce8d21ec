/*
 * Handles the batch forward event. It takes the "message" entry of the incoming map as a JSON
 * array of messages, given either as a JSONArray object or as its string form, and passes the
 * array's JSON text to SelectContactManager to pick contacts and forward all of them. Missing,
 * empty or unparseable input is logged and ignored, and the handler always returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONArray;

/**
 * 其他模块转发类型消息(批量转发)
 */
public class ReceiveEvent_ForwardFromOtherModule2 extends ReceiveEvent_Base {
    private static final String EVENT_FORWARD_FROM_OTHER_MODULE2 = "event_ims_message_forward";
    private static final String DISPOSE_FORWARD_FROM_OTHER_MODULE2 = "forwardMessageFromOtherModule2";

    private static final String KEY_MESSAGE_JSON = "message";

    public ReceiveEvent_ForwardFromOtherModule2() {
        super(EVENT_FORWARD_FROM_OTHER_MODULE2, DISPOSE_FORWARD_FROM_OTHER_MODULE2, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return forwardMessageFromOtherModule2(context, mapScriptable);
    }


    /**
     * 其他模块转发类型消息
     *
     * @param context
     * @param mapScriptable：message 字段为消息的 JSON 数组或其字符串
     * @return
     */
    private MapScriptable forwardMessageFromOtherModule2(Context context, MapScriptable mapScriptable) {
        if (mapScriptable == null || mapScriptable.isEmpty()) {
            Logger.w("imComponent", " param is null");
            return null;
        }
        // A key mapped to null passes this check but stops at the empty-string check below.
        if (!mapScriptable.containsKey(KEY_MESSAGE_JSON)) {
            Logger.w("imComponent", " message is not exists");
            return null;
        }
        JSONArray jso = null;
        Object param = mapScriptable.get(KEY_MESSAGE_JSON);
        if (param instanceof JSONArray) {
            jso = (JSONArray) param;
        } else {
            // Any value that is not a JSONArray is cast to String, and this cast lies outside the
            // try block.
            String msg = (String) mapScriptable.get(KEY_MESSAGE_JSON);
            if (TextUtils.isEmpty(msg)) {
                Logger.w("imComponent", " message is empty");
                return null;
            }
            Logger.i("imComponent", " message = " + msg);
            try {
                // A parse failure leaves jso null, which the next check turns into an early
                // return. "[]" parses but is rejected as empty.
                jso = new JSONArray(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jso == null || jso.length() == 0) {
                Logger.e("ForwardFromOtherModule2", "msg is empty! " + msg);
                return null;
            }
        }

        // In the string path, empty arrays have already returned, so this check only matters for a
        // JSONArray passed in directly. There, an empty array is logged instead of forwarded.
        if (jso != null && jso.length() > 0) {
            // The array is re-serialized, so the picker receives JSON text whichever form the
            // input took.
            SelectContactManager.selectContactForwardMsgsFromOtherModule(context, jso.toString());
        } else {
            Logger.e("imComponent", " params is not available");
        }

        return null;
    }
}
