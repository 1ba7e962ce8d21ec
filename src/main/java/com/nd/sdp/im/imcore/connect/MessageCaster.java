/*
 * Wraps arriving push messages and conversation messages as IReceivedMessage objects. A
 * conversation message is first copied field by field into a new SDPArriveMessage, optionally
 * given conversation id, type and owner uid from the caller, and then wrapped like any arriving
 * message. The wrapper reads through to the message it holds for the fields that message has and
 * returns fixed values for the rest.
 */
package com.nd.sdp.im.imcore.connect;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：推送消息转换类
 */
class MessageCaster {

    static IReceivedMessage castMessage(IArriveMessage msg) {
        return new TempMessage(msg);
    }

    static IReceivedMessage castConvMessage(SDPConvMessage convMsg) {
        SDPArriveMessage msg = createArriveMessage(convMsg);
        return new TempMessage(msg);
    }

    /**
     * Conversation id, type and owner uid come from the arguments, not from convMsg; the
     * two-argument overload leaves them at the new SDPArriveMessage's defaults.
     */
    static IReceivedMessage castConvMessage(SDPConvMessage convMsg, String convID, int convType, long ownerUid) {
        SDPArriveMessage msg = createArriveMessage(convMsg);
        msg.setConversationId(convID);
        msg.setConvType(convType);
        msg.setOwnerUid(ownerUid);
        msg.setQosFlag(convMsg.getQosFlag());
        return new TempMessage(msg);
    }

    /**
     * The conversation message id becomes the message id and the send uid becomes the sender uri;
     * inbox id, sequence, read and listen flags are not copied.
     */
    private static SDPArriveMessage createArriveMessage(SDPConvMessage convMsg) {
        SDPArriveMessage msg = new SDPArriveMessage();
        msg.setTime(convMsg.getMsgTime());
        msg.setMsgId(convMsg.getConvMsgID());
        msg.setContent(convMsg.getContent());
        msg.setSenderUri(convMsg.getSendUid());
        msg.setRecall(convMsg.isRecall());
        msg.setPlatformType(convMsg.getPlatformType());
        msg.setQosFlag(convMsg.getQosFlag());
        msg.setFlag(convMsg.getFlag());
        msg.setAttrs(convMsg.getAttrs());
        return msg;
    }

    /**
     * Read-only adapter: getters read the held message at call time, so later changes to it show
     * through; with a null message every forwarding getter throws NullPointerException, while
     * toString returns a fixed text.
     */
    private static class TempMessage implements IReceivedMessage {

        private IArriveMessage mMsg;

        TempMessage(IArriveMessage msg) {
            mMsg = msg;
        }

        @Override
        public String getSendContent() {
            return mMsg.getContent();
        }

        /**
         * Getters without a backing field return fixed values: null content type and local id,
         * empty push content, an empty receiver list, zero resend and seq, no feedback needed.
         */
        @Override
        public String getContentType() {
            return null;
        }

        @Override
        public long getMsgId() {
            return mMsg.getMsgId();
        }

        @Override
        public long getTime() {
            return mMsg.getTime();
        }

        @Override
        public String getLocalMsgID() {
            return null;
        }

        /**
         * Does nothing, so getResend keeps returning 0.
         */
        @Override
        public void setResendAndSave(int resend) {
        }

        @Override
        public String getPushContent() {
            return "";
        }

        @Override
        public String getConversationId() {
            return mMsg.getConversationId();
        }

        @Override
        public long getInboxMsgId() {
            return mMsg.getInboxMsgId();
        }

        @Override
        public int getQosFlag() {
            return mMsg.getQosFlag();
        }

        @Override
        public long getMsgSeq() {
            return mMsg.getMsgSeq();
        }

        @Override
        public int getConversationType() {
            return mMsg.getConvType();
        }

        @Override
        public int getFlag() {
            return mMsg.getFlag();
        }

        /**
         * A new list on each call, so a caller's changes never reach other callers.
         */
        @Override
        public List<String> getPrivateReceivers() {
            return new ArrayList<>();
        }

        @Override
        public int getResend() {
            return 0;
        }

        /**
         * Always 0, unlike getMsgSeq, which forwards the held message's sequence.
         */
        @Override
        public int getSeq() {
            return 0;
        }

        @Override
        public String getAttrs() {
            return mMsg.getAttrs();
        }

        @Override
        public String getSender() {
            return mMsg.getSenderUri();
        }

        @Override
        public boolean isRead() {
            return mMsg.isRead();
        }

        @Override
        public boolean isRecall() {
            return mMsg.isRecall();
        }

        @Override
        public int getPlatformType() {
            return mMsg.getPlatformType();
        }

        @Override
        public boolean isNeedFeedback() {
            return false;
        }

        @Override
        public boolean isListen() {
            return mMsg.isListen();
        }

        @Override
        public long getOwnerUid() {
            return mMsg.getOwnerUid();
        }

        @Override
        public String toString() {
            return mMsg == null ? "arrive msg is null" : mMsg.toString();
        }
    }
}
