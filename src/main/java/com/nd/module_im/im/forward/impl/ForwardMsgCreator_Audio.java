/*
 * Builds an audio message from forwarded JSON. The md5 and local path come from the nested "audio"
 * object, and name, size, duration and mime come from the top level. Input is rejected unless it
 * has an md5 or a path and a positive duration and size. When the path is missing, a fresh cache
 * path is made up. The message is first built from the md5. If the SDK throws, it is rebuilt from
 * the local file, but only when that file exists.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

/**
 * 创建音频消息
 */
public class ForwardMsgCreator_Audio extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject) {
        // Without an "audio" key there is nothing to read the md5 or path from, so creation stops
        // here.
        if(!jsonObject.has("audio")){
            Logger.w("ForwardMsgCreator_Audio", "createFileMessage fail : audio is empty");
            return null;
        }

        JSONObject audioObj = jsonObject.optJSONObject("audio");

        String md5 = audioObj.optString("md5") ;
        String localPath = audioObj.optString("local_path") ;
        String name = jsonObject.optString("filename");
        // The name comes from "filename" first, then "name", and otherwise a random UUID plus
        // ".amr".
        if(TextUtils.isEmpty(name)){
            name = jsonObject.optString("name");
        }
        long size = jsonObject.optLong("size");
        int dura = jsonObject.optInt("dura");
        String mime = jsonObject.optString("mime");

        if(TextUtils.isEmpty(name)){
            name = UUID.randomUUID() +".amr";
        }

        // textIsEmpty also treats the literal "null" as empty, so "md5":"null" counts as missing.
        boolean isMd5Empty = textIsEmpty(md5);
        boolean isLocalPathEmpty = textIsEmpty(localPath);
        if(isMd5Empty && isLocalPathEmpty){
            Logger.e("ForwardMsgCreator_Audio", "createAudioMessage fail : Sec Transfer parameter is invalid ");
            return null;
        }else if(dura <= 0 || size <= 0 ){
            Logger.e("ForwardMsgCreator_Audio", "createAudioMessage fail : Sec Transfer parameter is invalid ");
            return null;
        }

        if(isLocalPathEmpty){
            // The cache file name puts a second random UUID in front of the name, so two forwards
            // with the same name never share a path.
            localPath = FilePathManager.getAudioCacheFile(AppFactory.instance().getApplicationContext(), UUID.randomUUID().toString() + "_" + name, false).getAbsolutePath();
        }

        try {
            MessageAudioInfo audioMessagePacket = new MessageAudioInfo();
            audioMessagePacket.md5 = md5;
            audioMessagePacket.name = name;
            audioMessagePacket.duration = dura;
            audioMessagePacket.size = size;
            // The dentryId is set to empty, so the SDK can only locate the audio through the md5.
            audioMessagePacket.dentryId = "";
            audioMessagePacket.path = localPath;
            audioMessagePacket.mime = mime;
            return MessageFactory.createAudioMessageByMd5(audioMessagePacket).create();
        } catch (IMException e) {
            Logger.e("ForwardMsgCreator_Audio", "createAudioMessage fail : " + e.getMessage());
            // The fallback runs only if the path points at a real file, which a generated cache
            // path may not.
            if (!textIsEmpty(localPath) && (new File(localPath).exists())) {
                try {
                    return MessageFactory.createAudioMessage(localPath).create();
                } catch (IMException e1) {
                    Logger.e("ForwardMsgCreator_Audio", "createAudioMessage fail : " + e1.getMessage());
                }
            }
            Logger.e("ForwardMsgCreator_Audio", "createAudioMessage fail : Parameter is invalid");
            return null;
        }
    }
}
