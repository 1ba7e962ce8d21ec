/*
 * Turns a picked file into a file message and hands it to FileMessageChecker, which reports back
 * through this object's ICheckResult callbacks. Subclasses supply the other callbacks, and onFail
 * shows a toast unless it is overridden.
 */
package com.nd.module_im.chatfilelist;

import android.content.Context;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageFileInfo;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

/**
 * 检查器（比如是否是重复文件，是否可以发送该类文件）后的分支处理. 使用方式：
 * new ChatFileChecker(){
 *     ...
 * }.startCheck(context, fileInfo, conversationId);
 */
public abstract class ChatFileChecker implements ICheckResult {
    /**
     * 开始检测
     */
    public void startCheck(Context context, IMessageFileInfo fileInfo, String conversationId) {
        // MessageFactory takes a MessageFileInfo, so each field of fileInfo is copied across one
        // by one.
        MessageFileInfo messageFileInfo = new MessageFileInfo();
        messageFileInfo.dentryId = fileInfo.getDentryId();
        messageFileInfo.path = fileInfo.getPath();
        messageFileInfo.md5 = fileInfo.getMd5();
        messageFileInfo.mime = fileInfo.getMime();
        messageFileInfo.name = fileInfo.getName();
        messageFileInfo.size = fileInfo.getSize();
        try {
            ISDPMessage sdpMessage = MessageFactory.createFileMessageByMd5(messageFileInfo).create();
            ((SDPMessageImpl)sdpMessage).getMessage().setConversationId(conversationId);
            new FileMessageChecker().check(context, sdpMessage, this);
        } catch (IMException e) {
            e.printStackTrace();
            // A failure to build the message is routed to onFail with the exception text, so an
            // overriding subclass sees it as well. The checker is not run in that case.
            onFail(context, e.getMessage());
        }
    }

    @Override
    public void onFail(Context context, String errorMsg) {
        ToastUtils.display(context, errorMsg);
    }
}
