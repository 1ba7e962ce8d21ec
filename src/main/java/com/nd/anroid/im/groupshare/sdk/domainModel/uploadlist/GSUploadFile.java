/*
 * After an upload to the group share finishes, the base success handling runs first. Only if it
 * succeeds is a file chat message built from the transmit task info and sent into the conversation
 * named by the upload record. The message carries the dentry id, an MD5 (taken from the task or
 * computed from the local file or content URI), and the record's file name, local path and size.
 * It also carries an "upload" extension flag. Any exception from building or sending the message
 * is caught and turns the result into false.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.uploadlist;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.filecollection.sdk.basicService.IDirHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.UploadEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadListener;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.UploadFile;
import com.nd.android.im.filecollection.sdk.imcommon.utils.FileUtils;
import com.nd.module_im.IMGlobalVariable;

import java.io.File;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class GSUploadFile extends UploadFile {

    public GSUploadFile(IDirHttpOperator dirHttpOperator, ITransmitDbService transmitDbService, IUploadTask fileTask, IUploadListener uploadListener, UploadEntity data) {
        super(dirHttpOperator, transmitDbService, fileTask, uploadListener, data);
    }

    @Override
    protected boolean doAfterFileTransmitSuccess(ITransmitTaskInfo info) throws Exception {
        // The base success handling must pass first; when it reports false, no message is sent and
        // false is returned.
        if (!super.doAfterFileTransmitSuccess(info)) {
            return false;
        }
        // Failures while building or sending the message are printed and turned into false for the
        // caller, while exceptions thrown by the base method still propagate.
        try {
            sendMessage(info);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void sendMessage(ITransmitTaskInfo info) throws Exception {
        MessageFileInfo msgFileInfo = new MessageFileInfo();
        msgFileInfo.dentryId = info.getDentryId();
        if (TextUtils.isEmpty(info.getMd5())){
            Uri uri = Uri.parse(info.getLocalPath());
            if (TextUtils.isEmpty(uri.getScheme())) {
                msgFileInfo.md5 = FileUtils.getFileEncryptString(new File(info.getLocalPath()));
            } else {
                msgFileInfo.md5 = IMFileUtils.getFileMD5byUri(IMGlobalVariable.getContext(), uri);
            }
        }else{
            msgFileInfo.md5 = info.getMd5();
        }
        // The display name comes from the stored upload record, while path and size are taken from
        // the task's local path.
        msgFileInfo.name = mData.getFileName();
        msgFileInfo.path = info.getLocalPath();
        msgFileInfo.size = IMFileUtils.getFileSize(IMGlobalVariable.getContext(), Uri.parse(info.getLocalPath()));
        ISDPMessage msg = MessageFactory.createFileMessageByMd5(msgFileInfo).create();
        //设置消息来源附件标记
        msg.addExtValue("upload", String.valueOf(true), true);
        //发送
        ConversationImpl conv = (ConversationImpl) _IMManager.instance.getConversation(mData.getConvID());
        // The message goes to the conversation looked up by the upload record's conversation id.
        conv.sendMessage(msg);
    }
}
