/*
 * Sends a message made by MessageFactory.createTelMessage from the "msg" parameter to the
 * one-to-one conversation for "uid". A null or empty map, or a uid with no conversation, logs and
 * returns null. Nothing here is caught, so an exception from reading parameters or sending reaches
 * the caller unchanged.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 发送同步消息
 */
@Deprecated
public class ReceiveEvent_SyncMessagePersonal extends ReceiveEvent_Base {
    /**
     * Event and dispose names given to the base constructor.
     */
    private static final String HANDLE_SYNC_MESSAGE_PERSONAL = "send_customIMMessage_personal";
    private static final String SEND_SYNC_MESSAGE_PERSONAL = "sendSyncMessagePersonal";

	public ReceiveEvent_SyncMessagePersonal() {
		super(HANDLE_SYNC_MESSAGE_PERSONAL, SEND_SYNC_MESSAGE_PERSONAL, false);
	}
	
	@Override
	public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
		return sendSyncMessagePersonal(context, par);
	}
	
    private MapScriptable sendSyncMessagePersonal(Context context,
            MapScriptable par) {
        if (par == null || par.isEmpty()) {
            Logger.w("imComponent", "sendSyncMessage par is null or empty");
            return null;
        }

        Logger.i("imComponent", "sendSyncMessagePersonal par=" + par.toString());
        // Calls toString on the stored value, so a number given as uid is used in its string form.
        String uid = par.get("uid").toString();
        IConversation conv = _IMManager.instance.getConversation(uid,EntityGroupType.P2P);
        if(conv == null){
            Logger.e("sendSyncMessagePersonal","get conversation fail:"+uid);
            return null;
        }
        String msg = par.get("msg").toString();
        // Only the key's presence counts, so a false value still marks the message offline.
        boolean is_offline = par.containsKey("offline");
        conv.sendMessage(MessageFactory.createTelMessage(msg).setIsOffline(is_offline).create());
        return null;
    }

}
