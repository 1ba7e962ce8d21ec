/*
 * Wraps each message request in its matching operation, built from the stored context and the
 * message, and enqueues it. Each method logs before enqueuing, except that markMessageRead can
 * return before doing either. Sends go to the send-trace log with conversation, sequence, type and
 * resend flag.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.AckMessage;
import com.nd.sdp.im.imcore.operator.BurnMessage;
import com.nd.sdp.im.imcore.operator.MarkReadConvMessage;
import com.nd.sdp.im.imcore.operator.RecallMessage;
import com.nd.sdp.im.imcore.operator.SendMessage;
import com.nd.sdp.im.imcore.operator.UpdateMessageAttr;
import com.nd.sdp.im.imcore.operator.UpdateMessageFlag;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

public class CoreMessageServiceImpl implements CoreMessageService {
    private Context mContext;

    public CoreMessageServiceImpl(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    @Override
    public void sendMessage(ISendMessage sendMessage) {
        // The message is dereferenced while building the log text, so a null message throws
        // NullPointerException before anything is enqueued. Every other method in this class also
        // reads the message first.
        TransportLogUtils.UploadLogW("send-trace", "send message:[convid=" + sendMessage.getConversationId() + ",msgseq=" + sendMessage.getMsgSeq() + ",type=" + sendMessage.getContentType() + ",isResend:" + sendMessage.getResend() + "]");
        (new SendMessage(mContext, sendMessage)).enqueue();
    }

    @Override
    public void ackMessage(ISendMessage sendMessage) {
        TransportLogUtils.UploadLogI("imcore", "ackMessage:" + sendMessage.getLocalMsgID());
        (new AckMessage(mContext, sendMessage)).enqueue();
    }

    @Override
    public void markMessageRead(ISendMessage sendMessage) {
        // A negative message id is skipped silently: getMsgId() returning -1 logs nothing and
        // enqueues nothing, while zero and positive ids go ahead.
        if (sendMessage.getMsgId() < 0) {
            return;
        }
        TransportLogUtils.UploadLogI("imcore", "markMessageRead:" + sendMessage.getLocalMsgID());
        (new MarkReadConvMessage(mContext, sendMessage)).enqueue();
    }

    @Override
    public void updateMessageFlag(ISendMessage sendMessage, int flag) {
        // The flag value is passed through unchecked; its meaning is left to UpdateMessageFlag.
        TransportLogUtils.UploadLogI("imcore", "updateMessageFlag:" + sendMessage.getLocalMsgID() + "," + flag);
        (new UpdateMessageFlag(mContext, sendMessage, flag)).enqueue();
    }

    @Override
    public void updateMessageAttr(ISendMessage sendMessage, String key, String value) {
        // Key and value go into the uploaded log as plain text and are passed on unchecked, nulls
        // included.
        TransportLogUtils.UploadLogI("imcore", "updateMessageAttr:" + sendMessage.getLocalMsgID() + ",key=" + key + ",value=" + value);
        (new UpdateMessageAttr(mContext, sendMessage, key, value)).enqueue();
    }

    @Override
    public void recallMessage(ISendMessage sendMessage) {
        TransportLogUtils.UploadLogI("imcore", "recallMessage:" + sendMessage.getLocalMsgID());
        (new RecallMessage(mContext, sendMessage)).enqueue();
    }

    @Override
    public void burnMessage(ISendMessage sendMessage) {
        TransportLogUtils.UploadLogI("imcore", "burnMessage:" + sendMessage.getLocalMsgID());
        (new BurnMessage(mContext, sendMessage)).enqueue();
    }

}
