/*
 * Sends a local file as a file message in an IM conversation and records each send as an
 * UploadDentry keyed by contact and local path. upload first looks up an earlier record for the
 * same path. If one exists and its message is not in the send-success state, it resends that same
 * message. Otherwise, or when the resend finds no conversation or message, it creates a new
 * message and a new record. isUploadSuccess, uploadFile and reUploadFile are the protected hooks a
 * subclass overrides to change the transport.
 */
package com.nd.module_im.chatfilelist.interfaces.impl;

import android.text.TextUtils;

import com.nd.android.sdp.dm.utils.MD5Utils;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.db.UploadDentryDbOperator;
import com.nd.module_im.chatfilelist.interfaces.IUpload;
import com.nd.module_im.chatfilelist.interfaces.IUploadDbOperator;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

/**
 * 文件上传实现类
 */
public class Upload implements IUpload {

    @Override
    public IUploadDbOperator getDbOperator() {
        // Returns the package-private singleton, so record lookups end in UploadDentryDbOperator.
        return UploadDbOperator.getInstance();
    }

    /**
     * 判断文件是否上传成功
     * 
     * @param conversationId 会话id
     * @param uploadDentry 文件
     * @return 是否上传成功
     */
    protected boolean isUploadSuccess(String conversationId, UploadDentry uploadDentry) {
        // A missing conversation or message counts as not uploaded, which makes upload attempt a
        // resend.
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation == null) {
            return false;
        }

        ISDPMessage localMessage = conversation.getMessageById(uploadDentry.getMsgId());
        if (localMessage == null) {
            return false;
        }

        // Only SEND_SUCCESS counts; every other status leads upload to resend the stored message.
        return localMessage.getStatus() == MessageStatus.SEND_SUCCESS ? true : false;
    }

    @Override
    public UploadDentry upload(String conversationId, String localPath, String md5, int contactType,
            long contactId) throws Exception {
        UploadDentry uploadDentry = getDbOperator().dbGetUploadDentry(contactType, contactId, localPath);
        // A record whose message already succeeded is not reused: control falls through and the
        // file is sent again as a new message with a new record.
        if (uploadDentry != null && !isUploadSuccess(conversationId, uploadDentry)) {
            UploadDentry resent = reUploadFile(conversationId, uploadDentry);
            if (resent != null) {
                return resent;
            }
        }
        // A null md5 here makes uploadFile compute the hash from the file.
        return uploadFile(conversationId, localPath, null, contactType, contactId);
    }

    /**
     * 上传文件
     * 
     * @param conversationId 会话id
     * @param localPath 文件路径
     * @param md5 md5
     * @param contactType 联系人类型
     * @param contactId 联系人id
     * @return 上传结果
     * @throws Exception
     */
    protected UploadDentry uploadFile(String conversationId, String localPath, String md5, int contactType,
            long contactId) throws Exception {
        // An empty path or an unknown conversation returns null, with nothing sent or stored.
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (null == conversation) {
            return null;
        }
        // The message is sent before the record is built so that its local message id can be
        // stored; isUploadSuccess and reUploadFile later find the message by that id.
        ISDPMessage localMessage = MessageFactory.createFileMessage(localPath).create();
        conversation.sendMessage(localMessage);
        if (TextUtils.isEmpty(md5)) {
            md5 = MD5Utils.getFileMd5(localPath);
        }

        // Each send gets a fresh random upload id.
        UploadDentry uploadDentry = new UploadDentry(UUID.randomUUID().toString());
        uploadDentry.setContactId(contactId);
        uploadDentry.setContactType(contactType);
        uploadDentry.setLocalPath(localPath);
        uploadDentry.setMd5(md5);
        uploadDentry.setMsgId(localMessage.getLocalMsgID());
        File file = new File(localPath);
        // Size is only set when the path names an existing file; otherwise the bean keeps its
        // default.
        if (file.exists()) {
            uploadDentry.setSize(file.length());
        }
        UploadDentryDbOperator.getInstance().updateOrSave(uploadDentry);
        return uploadDentry;
    }

    /**
     * 重新上传文件
     * 
     * @param conversationId 会话id
     * @param uploadDentry 文件
     * @return 重新上传结果
     * @throws Exception
     */
    protected UploadDentry reUploadFile(String conversationId, UploadDentry uploadDentry) throws Exception {
        if (uploadDentry == null) {
            return null;
        }
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if (conversation == null) {
            return null;
        }

        ISDPMessage msg = conversation.getMessageById(uploadDentry.getMsgId());
        if (msg == null) {
            return null;
        }
        // The stored message is sent again, so no new record is written and the caller gets back
        // the same record object.
        conversation.sendMessage(msg);
        return uploadDentry;
    }
}
