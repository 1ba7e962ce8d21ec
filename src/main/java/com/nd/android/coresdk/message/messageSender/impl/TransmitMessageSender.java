/*
 * Sends messages whose body must be uploaded first. Without a network connection it sets status 2.
 * Otherwise it sets status 1 and starts the body's upload with a callback bound to the message and
 * conversation. When the upload succeeds, the callback saves the message and passes it to the core
 * message service, unless the message was deleted locally in the meantime. When it fails, the
 * callback sets status 2 along with the exception.
 */
package com.nd.android.coresdk.message.messageSender.impl;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

public class TransmitMessageSender implements IMessageSender {
    protected static final String TAG = "TransmitMessageSender";

    @Override
    public void sendMessage(IMMessage message, IMConversationImpl conversation) {
        if (!NetworkUtils.isNetworkAvaiable(IMSDKGlobalVariable.getContext())) {
            //没有网络，发送出错
            IMSDKMessageUtils.setStatusAndNotify(2, message, conversation);
        } else {
            IMSDKMessageUtils.setStatusAndNotify(1, message, conversation);
            // The cast relies on the body being an IUploadBody; the order controller chooses this
            // sender for such bodies unless a BaseBody supplies its own.
            IUploadBody body = (IUploadBody) message.getBody();
            body.upload(new UploadCallBack(message, conversation));
        }
    }

    /**
     * 上传回调函数
     *
     *
     */
    public static class UploadCallBack implements IUploadCallback {
        private final IMMessage mMessage;
        private final IMConversationImpl mConversation;

        UploadCallBack(IMMessage message, IMConversationImpl conversation) {
            mMessage = message;
            mConversation = conversation;
        }

        /**
         * Progress and start events are ignored, so nothing changes until the upload ends.
         */
        @Override
        public void onProgress(IUploadFile file, long cur, long total) {
        }

        @Override
        public void onStart(IUploadFile file) {
        }

        @Override
        public void onSuccess(IUploadFile file) {
            //如果本地消息已经被删除，丢弃消息
            if(Instance.get(DeletedMessagePool.class).contains(mMessage.getLocalMsgID())){
                return;
            }
            // The message is stored before it is handed to the message service.
            MessageDbOperator.saveOrUpdate(mMessage);
            IMCore.instance.getMessageService().sendMessage(mMessage);
        }

        @Override
        public void onFail(IUploadFile file, Throwable ex) {
            TransportLogUtils.UploadLogI("send-trace", TAG + "." + "UploadCallBack  onFail seq = " + mMessage.getMsgSeq() + " , conid" +
                    mConversation);
            IMSDKMessageUtils.setStatusAndNotify(2, mMessage, mConversation,
                    ex);
        }

        /**
         * Exposes the bound message through the IMessage interface type.
         */
        public IMessage getMessage() {
            return mMessage;
        }
    }
}
