/*
 * Forwards a group-ad close request from the JS side to native observers. The gid from the
 * parameters is copied into a plain map and broadcast through TriggerEventObserverManager under
 * GroupAdCloseEvent. The reply is always null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.android.sdp.im_plugin_sdk.TriggerEventObserverManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class ReceiveEvent_GroupAdClose extends ReceiveEvent_Base {

    private static final String DISPOSE_GROUP_AD_CLOSE = "disposeGroupAdClose";
    private static final String EVENT_GROUP_AD_CLOSE = "im_event_group_ad_close";
    private static final String KEY_GID = "gid";

    public ReceiveEvent_GroupAdClose() {
        super(EVENT_GROUP_AD_CLOSE, DISPOSE_GROUP_AD_CLOSE, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return disposeGroupAdClose(context, par);
    }

    private MapScriptable disposeGroupAdClose(Context context, MapScriptable par) {

        // Only the key's presence is checked. A gid mapped to null is still forwarded, while a
        // non-String value fails the cast below.
        if ((par == null) || !par.containsKey(KEY_GID)) {
            Logger.e("ReceiveEvent_GroupAdClose", "gid is null");
            return null;
        }

        String gid = (String) par.get(KEY_GID);
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_GID, gid);

        TriggerEventObserverManager.INSTANCE.notifyObservers("GroupAdCloseEvent", data);

        return null;
    }
}
