/*
 * Builds a smiley message from forwarded JSON. It needs an "original" object with src and mime,
 * and a "thumb" object with src, mime, width and height. Any missing value logs a warning and
 * returns null, and any exception raised during creation is caught and also returns null.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

/**
 * createSmiley消息
 */
public class ForwardMsgCreator_Smiley extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject) {
        try {
            JSONObject srcObj = jsonObject.optJSONObject("original");
            if (srcObj == null) {
                Logger.w("createSimleyMessage", "srcObj is null " + jsonObject.toString());
                return null;
            }

            String orginSrc = srcObj.optString("src") ;
            String orginMime = srcObj.optString("mime");
            if (TextUtils.isEmpty(orginSrc) || TextUtils.isEmpty(orginMime)) {
                Logger.w("createSimleyMessage", "orginSrc or orginMime is null " + jsonObject.toString());
                return null;
            }
            JSONObject thumbObj = jsonObject.optJSONObject("thumb");
            String thumbSrc = thumbObj.optString("src") ;
            String thumbMime = thumbObj.optString("mime") ;
            // Width and height are read as strings so that emptiness can be checked, and they are
            // converted to ints only when the message is built.
            String thumbWidthis = thumbObj.optString("width");
            String thumbHeight = thumbObj.optString("height") ;
            if (TextUtils.isEmpty(thumbSrc) || TextUtils.isEmpty(thumbMime) || TextUtils.isEmpty(thumbWidthis) || TextUtils.isEmpty(thumbHeight)) {
                Logger.w("createSimleyMessage", "thumbSrc, thumbMime, thumbWidthis, thumbHeight is null " + jsonObject.toString());
                return null;
            }
            // Forwardable defaults to false when the key is absent.
            boolean forwardable = jsonObject.optBoolean("forwardable", false);

            // The argument order is thumb src, original src, thumb mime, original mime, summary,
            // width, height, then forwardable, so the thumb and original values alternate rather
            // than being grouped.
            ISDPMessage simleyMessage = MessageFactory.createSmileyMessage(thumbSrc, orginSrc, thumbMime, orginMime, jsonObject.optString("summary"),
                    StringUtils.getInt(thumbWidthis), StringUtils.getInt(thumbHeight ),forwardable).create();

            return simleyMessage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
