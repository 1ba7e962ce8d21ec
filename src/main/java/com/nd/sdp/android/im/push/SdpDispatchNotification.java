/*
 * Turns push messages into framework actions for the base notification dispatcher. dispatchEvent
 * fires the framework event named in the message's extra data and carries the message fields with
 * it. genPendingIntent wraps a notification URI in an intent for NaviActivity, which routes the
 * URI when the notification is tapped.
 */
package com.nd.sdp.android.im.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.im.push.callback.BaseDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

public class SdpDispatchNotification extends BaseDispatchNotification {

    public SdpDispatchNotification(Context context) {
        super(context);
    }

    @Override
    protected void dispatchEvent(IMPushMessage message) {
        Map<String, String> extraData = message.extraData;
        // The extra data must be non-empty and hold a non-empty event key; otherwise a warning is
        // logged and nothing fires.
        if (extraData == null || extraData.isEmpty()) {
            Logger.w("DispatchNotification", "dispatch event failed, extraData empty");
            return;
        }
        String event = extraData.get("event");
        if (TextUtils.isEmpty(event)) {
            Logger.w("DispatchNotification", "dispatch event failed, event field empty");
            return;
        }
        Logger.d("DispatchNotification", "dispatchEvent: " + event);
        MapScriptable scriptabled = new MapScriptable();
        scriptabled.put("app_id", message.appId);
        scriptabled.put("content", message.content);
        scriptabled.put("content_type", message.contentType);
        scriptabled.put("send_time", message.messageTime);
        scriptabled.put("message_type", message.messageType);
        // The whole extra map, event key included, is passed on as one JSON string.
        scriptabled.put("extra_fields", new JSONObject(message.extraData).toString());
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), event, scriptabled);
    }

    @Override
    protected PendingIntent genPendingIntent(Context context, int requestCode, String uri) {
        Logger.d("DispatchNotification", "genPendingIntent: " + uri);
        Intent intent = null;
        if (!TextUtils.isEmpty(uri)) {
            intent = new Intent(context, NaviActivity.class);
            intent.putExtra(NaviActivity.KEY_URI, uri);
        }
        // With no URI, null is returned, so the notification gets no tap intent from here.
        if (intent == null) {
            return null;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a later intent with the same request code replace the stored
        // URI extra. FLAG_IMMUTABLE supplies the mutability flag that Android 12 and later targets
        // require.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
