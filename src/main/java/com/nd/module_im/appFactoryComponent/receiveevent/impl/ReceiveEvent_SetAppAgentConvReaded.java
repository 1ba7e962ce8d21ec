/*
 * Marks every message of a one-to-one conversation as read when an event supplies that
 * conversation's uri. A missing uri key logs an error and an empty uri returns quietly. Otherwise
 * the lookup and the call to setAllMessagesRead run inside an action passed to
 * RxUtils.startActionWithFixedThreadPool. The handler itself always returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.functions.Action0;

/**
 * SDP开放的对后台议题的操作事件：置为全部已读
 */
public class ReceiveEvent_SetAppAgentConvReaded extends ReceiveEvent_Base {
    /**
     * Event and dispose names given to the base constructor.
     */
    private static final String EVENT_SET_APPAGENT_CONV_READED = "im_event_set_app_agent_conv_readed";
    private static final String DISPOSE_SET_APPAGENT_CONV_READED = "setAppAgentConvReaded";

    private static final String KEY_URI = "uri";


    public ReceiveEvent_SetAppAgentConvReaded() {
        super(EVENT_SET_APPAGENT_CONV_READED, DISPOSE_SET_APPAGENT_CONV_READED, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return setAppAgentConvReaded(context, par);
    }

    private MapScriptable setAppAgentConvReaded(Context context, MapScriptable par) {
        // Only the presence of the key is checked here; the emptiness check below catches an empty
        // value.
        if (!par.containsKey(KEY_URI)) {
            Logger.e("ReceiveEvent_SetAppAgentConvReaded", "uri is null");
            return null;
        }

        // The value must be a String, since a different type fails this cast.
        final String uri = (String) par.get(KEY_URI);
        if(TextUtils.isEmpty(uri)){
            return null;
        }

        // The lookup is done inside the action, so a uri with no P2P conversation just ends the
        // action and marks nothing.
        RxUtils.startActionWithFixedThreadPool(new Action0() {
            @Override
            public void call() {
                IConversation conv = _IMManager.instance.getConversation(uri,EntityGroupType.P2P);
                if(conv == null){
                    return;
                }

                conv.setAllMessagesRead();
            }
        });

        return null;
    }

}
