/*
 * Sends a sync message, built from the "msg" parameter, into the conversation named by
 * "conversationId". When no such conversation exists, it creates a CNF conversation for "gid" with
 * the GROUP_MEMBER entity. A null or empty map only logs and returns null. Any exception in
 * lookup, creation or sending, including a failed creation, is rethrown as
 * IllegalArgumentException, so callers get an exception rather than null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 发送同步消息
 */
public class ReceiveEvent_SyncMessage extends ReceiveEvent_Base {
    /**
     * Event and dispose names given to the base constructor.
     */
    private static final String HANDLE_SYNC_MESSAGE = "send_customIMMessage";
    private static final String SEND_SYNC_MESSAGE = "sendSyncMessage";

	public ReceiveEvent_SyncMessage() {
		super(HANDLE_SYNC_MESSAGE, SEND_SYNC_MESSAGE, false);
	}
	
	@Override
	public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
		return sendSyncMessage(context, par);
	}
	
    private MapScriptable sendSyncMessage(Context context,
            MapScriptable par) {
        if (par == null || par.isEmpty()) {
            Logger.w("imComponent", "sendSyncMessage par is null or empty");
            return null;
        }

        // Logs the whole parameter map, including the message text.
        Logger.i("imComponent", "sendSyncMessage par=" + par.toString());
        try{
            String cid = par.get("conversationId").toString();
            IConversation conv = _IMManager.instance.getConversation(cid);
            // gid is read only on this path, so a call for an existing conversation does not need
            // it.
            if(conv == null){
                String gid = par.get("gid").toString();
                conv = _IMManager.instance.createConversation(cid,
                        gid,EntityGroupType.CNF
                        , MessageEntity.GROUP_MEMBER);
                // This throw is caught below and rewrapped with the same message.
                if(conv == null){
                    throw new IllegalArgumentException("unknown conversation id:"+cid+",gid:"+gid);
                }
            }

            String msg = par.get("msg").toString();
            // Only the key's presence counts: {"offline": false} still marks the message offline.
            boolean is_offline = par.containsKey("offline");
            conv.sendMessage(MessageFactory.createSyncMessage(msg)
            .setIsOffline(is_offline).create());
        }catch (Exception e){
            // Only the message text is carried over; the original exception is not attached as a
            // cause.
            throw new IllegalArgumentException(e.getMessage());
        }
        return null;
    }

}
