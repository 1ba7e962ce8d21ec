/*
 * Builds a link message from forwarded JSON. It maps title and summary into subject and body, and
 * it attaches an optional thumbnail from the "image" object. A link with no "link" URL returns
 * null.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

import org.json.JSONObject;

/**
 * create连接消息
 */
public class ForwardMsgCreator_Link extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject){
        String linkStr = jsonObject.optString("link");
        String link4Web = jsonObject.optString("link_web");
        String textStr = jsonObject.optString("title");
        String summary = jsonObject.optString("summary");
        String from = jsonObject.optString("from");
        String video = jsonObject.optString("video");

        String subject = "";
        String body = "";
        // With a summary, or without a title, the summary becomes the body and the title becomes
        // the subject. A title alone becomes the body with an empty subject. For example, title
        // "A" and summary "" give body "A" and subject "".
        if ((!TextUtils.isEmpty(summary) || TextUtils.isEmpty(textStr)) ) {
            body = summary;
            subject = textStr;
        } else {
            body = textStr;
        }

        //处理图片数据
        MessagePictureInfo pictureMessagePacket = new MessagePictureInfo();
        if (jsonObject.has("image")) {
            JSONObject imageObj = jsonObject.optJSONObject("image");
            // "src" takes priority over "dentryId" as the image identifier.
            String dentryId = imageObj.optString("src");
            if(TextUtils.isEmpty(dentryId)){
                dentryId = imageObj.optString("dentryId");
            }
            pictureMessagePacket.md5 = imageObj.optString("md5");
            String imagePath = imageObj.optString("local_path");
            pictureMessagePacket.width = imageObj.optInt("width");
            pictureMessagePacket.height = imageObj.optInt("height");
            pictureMessagePacket.size = imageObj.optLong("size");
            pictureMessagePacket.mime = imageObj.optString("mime");
            pictureMessagePacket.dentryId = dentryId;
            // When there is no local path, the md5 stands in for the path.
            if (textIsEmpty(imagePath)) {
                imagePath = pictureMessagePacket.md5;
            }
            pictureMessagePacket.path = imagePath;

            // When the md5, identifier and path are all empty, no picture is attached, so null is
            // passed to the SDK.
            if(TextUtils.isEmpty(pictureMessagePacket.md5) && TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(imagePath)){
                pictureMessagePacket = null;
            }
        }

        // This check comes after the image parsing, so that parsing runs even when the link turns
        // out to be empty.
        if (TextUtils.isEmpty(linkStr)) {
            return null;
        }
        try {
            return MessageFactory.createLinkMessage(linkStr, link4Web, pictureMessagePacket, subject, body, from, video).create();
        } catch (IMException e) {
            e.printStackTrace();
        }
        return null;
    }

}
