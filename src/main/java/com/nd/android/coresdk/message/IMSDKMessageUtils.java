/*
 * Static helpers for the message layer. They route an incoming decoded message through filtering,
 * business processing or the receiver chain, and they turn transport and history records into
 * IMMessage objects. They also stop upload and download tasks of messages being deleted, and move
 * a sent message's status into the sending pool, the database and observers. The deleted-message
 * pool ties these together: the removal paths register a message there, and setStatusAndNotify
 * then drops it from the sending pool instead of saving and notifying. Inbox saving is queued as
 * an action on MessageProcessorFactory rather than done inline.
 */
package com.nd.android.coresdk.message;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.impl.SaveInboxItemAction;
import com.nd.android.coresdk.message.body.impl.EmptyBody;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.impl.filter.MessageFilter;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.coresdk.message.pool.DeletedMessagePool;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.android.coresdk.message.search.history.HistoryMsg;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.UploadProxyFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public final class IMSDKMessageUtils {
    private static final String TAG = "IMSDKMessageUtils";

    /**
     * Inclusive bounds for isAgentUser: a uid counts as an agent only when its parsed value lies
     * between them.
     */
    private static final long MIN_AGENT_ID = 281474976710656L;
    private static final long MAX_AGENT_ID = 4222124650659840L;

    public static final String IM_CENSOR_CODE = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";
    public static final String CENSOR_CODE = "CENSOR/CONTAIN_SENSITIVE_WORDS";

    private IMSDKMessageUtils() {

    }

    /**
     * Splits the header into lines at CRLF and cuts each line at its first colon, trimming key and
     * value. For "a:b:c" the key is "a" and the value is "b:c". The line "a:" is skipped because
     * split drops the trailing empty part and leaves one element. The line ":b" is skipped for its
     * empty key. A null header gives an empty map, and a repeated key keeps its last value.
     */
    public static Map<String, String> getHeaderMap(String header) {
        Map<String, String> retValue = new HashMap<>();
        if (header == null) {
            return retValue;
        }
        for (String item : header.split("\r\n")) {
            if (item.split(":").length < 2) {
                continue;
            }
            int index = item.indexOf(":");//$NON-NLS-1$
            String key = item.substring(0, index).trim();
            if (key.equals("")) {//$NON-NLS-1$
                continue;
            }
            String value = item.substring(index + 1).trim();
            retValue.put(key, value);
        }
        return retValue;
    }

    /**
     * The checks run in a fixed order. A filter result of FINISH drops the message with only a log
     * line. A processBusiness result of FINISH saves it to the inbox without passing it on.
     * Anything else is handed to the receiver factory, and a null message is ignored.
     */
    public static void onMessageReceived(IMMessage message) {
        if (message == null) {
            return;
        }

        // The time is logged shifted right by 32 bits, the same step translateMsgTime performs.
        ChatLog.d("chatLog", "onMessageReceived:conversationId:" + message.getConversationId()
                + ",sender:" + message.getSender()
                + ",inboxId:" + message.getInboxMsgId()
                + ",currentUri:" + IMSDKGlobalVariable.getCurrentUri()
                + ",msgId:" + message.getMsgId()
                + ",entityGroupType:" + message.getConversationType()
                + ",origin:" + message.getMessageOrigin()
                + ",time:" + (message.getTime() >> 32)
                + ",contentType:" + message.getContentType());

        ProcessorResult processorResult = Instance.get(MessageFilter.class).filter(message);
        if (processorResult == ProcessorResult.FINISH) {
            IMLogger.d(TAG, "onMessageReceived:" +
                    "filter.filter(message)==ProcessorResult.FINISH," +
                    "" + message.getBody().getClass().getSimpleName() + "" +
                    ",msg:" + message.getDebugString());
            return;
        }
        if (message.processBusiness() == ProcessorResult.FINISH) {
            //消息处理完成
            ackAndAddToInbox(message, "finished by process business:" + message.getBody().getClass().getSimpleName());
            return;
        }
        Instance.get(MessageReceiverFactory.class).receiveMessage(message);
    }

    /**
     * Nothing is saved here directly: a SaveInboxItemAction for the message is queued on the
     * processor factory, and the tag only appears in the log.
     */
    public static void ackAndAddToInbox(IMMessage message, String tag) {
        IMLogger.d(TAG, "onMessageReceived ackAndAddToInbox tag:" + tag + "," +
                "" + "msg:" + message.getDebugString());
        SaveInboxItemAction action = new SaveInboxItemAction(message);
        MessageProcessorFactory.getInstance().addAction(message, action);
    }

    /**
     * Runs on the caller's thread. Every sending message of the conversation is registered as
     * deleted, then its download and its upload task are stopped. Unlike removeTransmittingTask,
     * there is no check whether another message shares the same task id. A null conversation or an
     * empty sending list does nothing.
     */
    public static void removeAllTransmittingTask(IMConversationImpl conversation) {
        if (conversation == null) return;
        List<IMMessage> sendingMessages = MessageDbOperator.getAllSendingMessage(conversation.getConversationId());
        if (sendingMessages.size() <= 0) return;
        for (IMMessage msg : sendingMessages) {
            Instance.get(DeletedMessagePool.class).register(msg.getLocalMsgID(), msg);
            stopTransmitTask(msg, "taskId_download");
            stopTransmitTask(msg, "taskId_upload");
        }
    }

    /**
     * The message is registered as deleted first, even when no task ends up stopped, so a later
     * setStatusAndNotify removes it from the sending pool instead of saving it. Only a message
     * with status 1 and at least one task id goes on to stop tasks. That lookup and stop run
     * asynchronously on the network scheduler.
     */
    public static void removeTransmittingTask(final IMMessage message) {
        if (message == null) return;
        Instance.get(DeletedMessagePool.class).register(message.getLocalMsgID(), message);
        if (message.getStatus() == 1) {
            String downloadId = message.getExtValue("taskId_download");
            String uploadId = message.getExtValue("taskId_upload");
            if (!TextUtils.isEmpty(downloadId) || !TextUtils.isEmpty(uploadId)) {
                RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // The conversation's sending messages are re-read so that a task shared
                        // with another message can be left running.
                        List<IMMessage> sendingMessages = MessageDbOperator.getAllSendingMessage(message.getConversationId());
                        stopTaskWhenSingle(sendingMessages, message, "taskId_upload");
                        stopTaskWhenSingle(sendingMessages, message, "taskId_download");
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
            }

        }
    }

    /**
     * Stops the task stored under key only when no other sending message holds the same task id.
     * For example, if two messages share upload id u1, removing one finds u1 on the other and
     * returns without stopping. The message itself is skipped by local id, and a list of one or
     * fewer goes straight to stopping. A missing task id or upload_biz value stops nothing.
     */
    private static void stopTaskWhenSingle(List<IMMessage> sendingMessages, IMMessage message, String key) {
        String taskId = message.getExtValue(key);
        String uploadBiz = message.getExtValue("upload_biz");
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(uploadBiz)) return;
        if (sendingMessages.size() > 1) {
            for (IMMessage msg : sendingMessages) {
                if (msg.getLocalMsgID().equals(message.getLocalMsgID())) continue;
                String curTaskId = msg.getExtValue(key);
                if (TextUtils.isEmpty(curTaskId)) continue;
                TransportLogUtils.UploadLogI(TAG, "stopTaskWhenSingle: \n" + key + "\n" + curTaskId);
                if (taskId.equals(curTaskId))
                    return;
            }
        }
        stopByProxy(message, taskId);
    }

    /**
     * Stops the task only while the message still has status 1 and a non-empty task id under key.
     */
    private static void stopTransmitTask(IMMessage message, String key) {
        String taskId = message.getExtValue(key);
        if (TextUtils.isEmpty(taskId)) return;
        if (message.getStatus() == 1) {
            ChatLog.d(TAG, "stopTransmitTask:" + taskId);
            stopByProxy(message, taskId);
        }
    }

    /**
     * The proxy is chosen by the message's upload_biz value. Without a proxy nothing happens, and
     * a ProxyException from stop is printed and swallowed so the caller carries on.
     */
    private static void stopByProxy(IMMessage message, String taskId) {
        String uploadBiz = message.getExtValue("upload_biz");
        IUploadProxy proxy = UploadProxyFactory.getProxy(uploadBiz);
        if (proxy != null) {
            try {
                proxy.stop(taskId);
            } catch (ProxyException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusAndNotify(int status, IMMessage message, IMConversationImpl conversation) {
        setStatusAndNotify(status, message, conversation, null);
    }

    /**
     * Reason and detail that setStatusAndNotify stores as the REASON and DETAIL ext values.
     */
    private static class CensorFailInfo {
        public String reason;
        public String detail;

        public CensorFailInfo(String reason, String detail) {
            this.detail = detail;
            this.reason = reason;
        }
    }

    /**
     * 获取敏感词汇警告信息
     */
    private static CensorFailInfo getCensorFaildInfo(Throwable e) {
        // Returns null unless the error code is one of the two censor codes. Both branches record
        // IM_CENSOR_CODE as the reason. The IMCORE code keeps the raw exception message as detail.
        // The CENSOR code rewraps the words field of the error JSON as {"items": words}, and
        // detail stays empty when that JSON cannot be parsed.
        CensorFailInfo censorFailInfo = null;
        String errorCode = ExceptionUtils.getErrorCode(e);
        if (IM_CENSOR_CODE.equals(errorCode)) {
            String rawExceptionMessage = ExceptionUtils.getDaoOrResourceExceptionMessage(e);
            censorFailInfo = new CensorFailInfo(IM_CENSOR_CODE, rawExceptionMessage);
        } else if (CENSOR_CODE.equals(errorCode)) {
            String json = ExceptionUtils.getErrorJson(e);
            String detail = "";
            try {
                String wordStr = new JSONObject(json).optString("words");
                JSONObject detailJsonObject = new JSONObject();
                detailJsonObject.put("items", wordStr);
                detail = detailJsonObject.toString();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            censorFailInfo = new CensorFailInfo(IM_CENSOR_CODE, detail);
        }
        return censorFailInfo;
    }

    /**
     * Used when a send may have failed with a censor code; the three-argument form passes a null
     * throwable.
     */
    public static void setStatusAndNotify(int status, IMMessage message, IMConversationImpl conversation, Throwable e) {
        if (message == null) {
            TransportLogUtils.UploadLogI("send-trace", "setStatusAndNotify message is null");
            return;
        }

        // 如果有错误代码，则表示发送错误了
        CensorFailInfo censorFailInfo = getCensorFaildInfo(e);
        // A censor failure replaces the given status with 4 and attaches its reason and detail
        // before any pool handling.
        if (censorFailInfo != null) {
            message.addExtValue("REASON", censorFailInfo.reason, false);
            message.addExtValue("DETAIL", censorFailInfo.detail, false);
            status = 4;
        }

        //保存搜索消息
        if (TextUtils.isEmpty(
                message.getExtValue("SAVE_DB")) && message.isSaveDb() && message.getMessageOrigin() == 4) {
            // The SAVE_DB ext marks the message as written to the search database, so only the
            // first call for a message of origin 4 with isSaveDb set saves it.
            message.addExt(new MessageExtDelayed("SAVE_DB", "SAVE_DB"));
            MessageSearchDb.saveMessage(message);
        }
        SendingMessagePool sendingMessagePool = Instance.get(SendingMessagePool.class);
        // A message registered by either removal method is only dropped from the sending pool; it
        // is neither saved nor notified.
        if (Instance.get(DeletedMessagePool.class).contains(message.getLocalMsgID())) {
            sendingMessagePool.remove(message.getLocalMsgID());
        } else {
            // Status 1 saves and notifies, and the message is tracked in the sending pool only
            // when feedback is expected. Statuses 2, 3 and 4 go to changeSendStatus. Any other
            // status does nothing here.
            if (status == 1) {
                //只存有反馈的消息跟踪发送过程
                if (message.isNeedFeedback()) {
                    sendingMessagePool.replace(message.getLocalMsgID(), message);
                }
                saveAndNotify(message, conversation, status);
            } else if (status == 3
                    || status == 2
                    || status == 4) {
                sendingMessagePool.changeSendStatus(message, conversation, status);
            }
        }
    }

    /**
     * The status is set and persisted before the conversation and then the dispatcher's observers
     * hear of the send, so both see the stored status. The conversation must be non-null.
     */
    public static void saveAndNotify(IMMessage message, IMConversationImpl conversation, int status) {
        message.setStatus(status);
        MessageDbOperator.saveOrUpdate(message);
        conversation.onMessageSend(message);
        MessageDispatcher.instance.onMessageSend(message);
    }

    /**
     * The record's message id is parsed as the long time value and its conversation message id as
     * an int. Inbox id 0 and read false are passed. A null record gives null.
     */
    public static IMMessage translateHistoryMsg(HistoryMsg historyMsg, String conversationId, int infoType) {
        if (historyMsg == null) {
            return null;
        }
        String content = historyMsg.getContent();
        int convMsgId = StringUtils.getInt(historyMsg.getConvMsgId());
        long time = StringUtils.getLong(historyMsg.getMsgId());
        return MessageDecoder.parseChatContent(content, historyMsg.getSender(), convMsgId, time, 0, conversationId, false, infoType, historyMsg.getFlag(), historyMsg.getAttrs());
    }

    /**
     * Any non-null uid shorter than 13 characters counts as personal, and null gives false.
     */
    public static boolean isPersonalUser(String uid) {
        if (null == uid) {
            return false;
        }
        return uid.length() < 13 ? true : false;
    }

    /**
     * Parses the uid to a long and accepts it only within the inclusive agent range.
     */
    public static boolean isAgentUser(String uid) {
        long agentId = StringUtils.getLong(uid);
        return agentId >= MIN_AGENT_ID && agentId <= MAX_AGENT_ID;
    }

    public static void reportException(Throwable t) {
        ErrorProxy.onError("im-coresdk-impl", 0, t);
    }

    /**
     * Returns null when the record belongs to a uid other than the current one, or when decoding
     * fails. Otherwise it copies the platform, origin, sequence, listen, QoS flag, flag and attrs
     * onto the decoded message. A recalled record gets recall flag 5, which
     * MessageDispatcher.onMessageRecalled accepts.
     */
    public static IMMessage castMessage(IReceivedMessage message, int messageOrigin) {
        if (message == null) {
            return null;
        }
        if (message.getOwnerUid() != IMSDKGlobalVariable.getCurrentUid()) {
            TransportLogUtils.UploadLogI(TAG, "castMessage error:owneruid=" + message.getOwnerUid()
                    + ", currentuid=" + IMSDKGlobalVariable.getCurrentUid() + ", msg=" + message);
            return null;
        }
        IMMessage imMessage = MessageDecoder.parseChatContent(message.getSendContent(), message.getSender(),
                message.getMsgId(),
                message.getTime(),
                message.getInboxMsgId(),
                message.getConversationId(),
                message.isRead(),
                message.getConversationType(), message.getFlag(), message.getAttrs());

        // On a decode failure, an empty-body message with the same time and inbox id is still
        // queued for the inbox, so the inbox entry is saved even though the caller gets null.
        if (imMessage == null) {//当报文出错，记录上传日志
            TransportLogUtils.UploadLogI(TAG, "castMessage error:[" + message + "]");
            IMMessage emptyMessage = new IMMessage(new EmptyBody());
            emptyMessage.setTime(message.getTime());
            emptyMessage.setInBoxMsgId(message.getInboxMsgId());
            ackAndAddToInbox(emptyMessage, "decode error:" + message.getInboxMsgId() + "," + message.toString());
            return null;
        }
        if (message.isRecall()) {
            imMessage.setRecallFlag(5);
        }
        imMessage.setPlatformType(message.getPlatformType());
        imMessage.setMessageOrigin(messageOrigin);
        imMessage.setMsgSeq(message.getMsgSeq());
        if (message.isListen()) {
            imMessage.addExt(new MessageExtDelayed("LISTEN", message.isListen() + ""));
        }
        imMessage.setQosFlag(message.getQosFlag());
        imMessage.setFlag(message.getFlag());
        imMessage.setAttrs(message.getAttrs());
        return imMessage;
    }

    /**
     * Null, anything with a KEY_LOCAL_ONLY ext value, and any status other than 3 or 6 count as
     * local. A message with status 3 or 6 is local only when its id exceeds the fixed threshold.
     */
    public static boolean isLocalMessage(IMessage msg) {
        if (msg == null) return true;
        String extKey = msg.getExtValue("KEY_LOCAL_ONLY");
        if (!TextUtils.isEmpty(extKey)) return true;

        int status = msg.getStatus();
        boolean isLocal = !(status == 6 || status == 3);
        if (isLocal) return true;

        isLocal = msg.getMsgId() > (4611686016279904256L);
        return isLocal;
    }


    /**
     * Keeps the high 32 bits of the packed value; for example, 0x0000000500000007 gives 5.
     */
    public static long translateMsgTime(long value) {
        return (value >> 32);
    }
}
