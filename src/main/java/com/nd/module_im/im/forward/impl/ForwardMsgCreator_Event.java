/*
 * Builds a dispatch event message from forwarded JSON. It needs a non-empty "body", a "header"
 * object, and an "Event-Dispatch" value inside that header. Any missing piece, or any exception
 * along the way, returns null.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

/**
 * create事件消息
 */
public class ForwardMsgCreator_Event extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject) {
        String bodyStr = jsonObject.optString("body");

        if (TextUtils.isEmpty(bodyStr)) {
            Logger.w("createEventMesssage", "body is null");
            return null;
        }

        JSONObject headerJson = null;
        try {
            // getJSONObject throws when "header" is absent or not an object, so that case ends in
            // the catch rather than the null check.
            headerJson = jsonObject.getJSONObject("header");
            if (headerJson == null) {
                Logger.w("createEventMesssage", "header is null");
                return null;
            }
            String eventDispatch = headerJson.optString("Event-Dispatch");
            if(TextUtils.isEmpty(eventDispatch)){
                Logger.w("createEventMesssage", "eventDispatch is null");
                return null;
            }
            // This mutates the caller's JSON, so the dispatch key is passed on its own and the
            // remaining headers are passed as a string without it.
            headerJson.remove("Event-Dispatch");
            return  MessageFactory.createDispatchEventMessage(eventDispatch,bodyStr,headerJson.toString()).create();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("createEventMesssage", "header to jsonObj faild");
            return null;
        }
    }
}
