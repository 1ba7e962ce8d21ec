/*
 * Handles the net_disk_forward event. It copies file attributes from the incoming map into a
 * MessageFileInfo, builds a file message from them by MD5 and opens the contact picker to forward
 * that message into a chat. It always returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.File;

import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

/**
 * 网盘转发文件到聊天
 */
public class ReceiveEvent_ForwardNetDisk extends ReceiveEvent_Base {
    private static final String EVENT_FORWARD_FROM_NET_DISK = "net_disk_forward";
    private static final String DISPOSE_FORWARD_FROM_NET_DISK = "forwardFileMessageFromNetDisk";

    public ReceiveEvent_ForwardNetDisk() {
        super(EVENT_FORWARD_FROM_NET_DISK, DISPOSE_FORWARD_FROM_NET_DISK, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return forwardFileMessageFromNetDisk(context, mapScriptable);
    }

    /**
     * 网盘转发文件到聊天
     *
     * @param context
     * @param mapScriptable：储存的文件属性
     * @return
     */
    private MapScriptable forwardFileMessageFromNetDisk(Context context, MapScriptable mapScriptable) {
        if (mapScriptable == null || mapScriptable.isEmpty()) {
            return null;
        }
        try {
            MessageFileInfo fileInfo = new MessageFileInfo();
            // Each value must have its cast type: md5 and file_name are strings, file_size a Long
            // and local_file a File. A value of another type throws, the catch prints it and
            // nothing is opened.
            fileInfo.md5 = (String) mapScriptable.get("md5");
            fileInfo.name = (String) mapScriptable.get("file_name");
            fileInfo.size = (Long) mapScriptable.get("file_size");
            File file = (File) mapScriptable.get("local_file");
            // Without a local file, the path is set to an empty string rather than null.
            fileInfo.path = (null == file) ? "" : file.getAbsolutePath();
            SelectContactManager.startSelectContactActivityByForward(
                    context, MessageFactory.createFileMessageByMd5(fileInfo).create());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
