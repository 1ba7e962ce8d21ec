/*
 * Opens the meeting chat file list for a conversation when an event supplies "conversationId" and
 * "confId". A null or empty map, or a context that is not an Activity, logs a warning and returns
 * null. An empty confId, a missing key or an error while starting the activity is rethrown as
 * IllegalArgumentException carrying the original message.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_CNF;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 发送同步消息，到讨论组共享
 */
public class ReceiveEvent_SyncMessageShareFile extends ReceiveEvent_Base {
    /**
     * Event and dispose names given to the base constructor.
     */
    private static final String HANDLE_SYNC_MESSAGE_SHARE_FILE = "syncMessageGoShareFileHandler";
    private static final String SYNC_MESSAGE_SHARE_FILE = "syncMessageGoShareFile";

    public ReceiveEvent_SyncMessageShareFile() {
        super(HANDLE_SYNC_MESSAGE_SHARE_FILE, SYNC_MESSAGE_SHARE_FILE,
              true);
    }

    @Override public MapScriptable onRecieveEvent(Context context, MapScriptable param)
    {
        return syncMessageGoShareFile(context,param);
    }

    private MapScriptable syncMessageGoShareFile(Context context,
            MapScriptable param) {
        // The instanceof check also rejects null, and it turns away an application or service
        // context.
        if (param == null || param.isEmpty() || context == null || !(context instanceof Activity)) {
            Logger.w("IMComponent", "syncMessageGoShareFile IllegalArgumentException:context=" + context+",param="+param);
            return null;
        }
        try{
            String conversationId = param.get("conversationId").toString();
            String gid = param.get("confId").toString();
            // This throw is caught below and rethrown with the same message text.
            if (TextUtils.isEmpty(gid)) {
                throw new IllegalArgumentException("syncMessageGoShareFile empty gid");
            }
            Logger.i("IMComponent","syncMessageGoShareFile start activity:conversationId="+conversationId+",gid="+gid);
            // The conference id text is turned into a long by StringUtils.getLong before being
            // passed on.
            ChatFileListActivity_CNF.startMeetingChatFileListActivity(context,StringUtils.getLong(gid),conversationId);
        }catch(Exception e){
            throw new IllegalArgumentException(e.getMessage());
        }
        return null;
    }
}
