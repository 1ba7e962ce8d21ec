/*
 * Builds a file message from forwarded JSON. The md5 and local path come from the nested "file"
 * object, and name, size and mime come from the top level. The message is first built from the md5
 * when there is an md5 or a name and a positive size. If that path is skipped or throws, it falls
 * back to building from an existing local file, and otherwise returns null.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

import org.json.JSONObject;

/**
 * create文件消息
 */
public class ForwardMsgCreator_File extends ForwardMsgCreator_Base {

    @Override
    public ISDPMessage createMessage(JSONObject jsonObject){
        if(!jsonObject.has("file")){
            Logger.w("ForwardMsgCreator_File", "createFileMessage fail : file is empty");
            return null;
        }

        JSONObject fileObj = jsonObject.optJSONObject("file");

        String md5 = fileObj.optString("md5") ;
        String localPath = fileObj.optString("local_path") ;
        // The name comes from "filename", falling back to "name".
        String name = jsonObject.optString("filename");
        if(TextUtils.isEmpty(name)){
            name = jsonObject.optString("name");
        }
        long size = jsonObject.optLong("size");
        String mime = jsonObject.optString("mime");
        // A name alone is enough to try the md5 route. For example, md5 "" with name "a.txt" and
        // size 10 still attempts createFileMessageByMd5.
        if((!textIsEmpty(md5) || !textIsEmpty(name)) && size > 0){
            try {
                MessageFileInfo fileMessagePacket = new MessageFileInfo();
                fileMessagePacket.md5 = md5;
                fileMessagePacket.name = name;
                fileMessagePacket.size = size;
                fileMessagePacket.path = localPath;
                fileMessagePacket.mime = mime;
                return MessageFactory.createFileMessageByMd5(fileMessagePacket).create();
            } catch (IMException e) {
                // The exception is swallowed so that control drops through to the local-file
                // fallback below.
                e.printStackTrace();
            }
        }

        if (!textIsEmpty(localPath) && (new File(localPath).exists())) {
            try {
                return MessageFactory.createFileMessage(localPath).create();
            } catch (IMException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


}
