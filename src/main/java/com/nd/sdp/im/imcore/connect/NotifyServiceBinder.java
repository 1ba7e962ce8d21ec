/*
 * Receives transport-layer callbacks through the AIDL stub, converts transport message objects
 * into core message types, and hands them to the matching listener sets of the core callback
 * service. Results for sends, recalls, flag updates and attribute updates are matched back to the
 * caller's original outgoing message through the operating message cache, keyed by local message
 * ID. When no match is found, the event is logged and dropped. Batch offline, inbox and
 * conversation-query results run on a single-thread executor so they arrive in order. Online
 * arrivals, big-conversation events and no-disturb events use the shared transport executor.
 * Chat-room and receipt events are packed into a Bundle and passed to a processor looked up by
 * numeric code. Token failures go through a retry counter that stops IM on the fourth consecutive
 * attempt.
 */
package com.nd.sdp.im.imcore.connect;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ucProxy.IUCProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.ProxySocketConfig;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ICoreLayerNotificationOperator 接口方法具体实现类
 *
 *  Notify Service Binder
 */
public class NotifyServiceBinder extends ICoreLayerNotificationOperator.Stub {
    private static final String TAG = "NotifyServiceBinder";
    /**
     * Filled lazily by getCoreCallbackService on first use; read it through that method rather
     * than directly.
     */
    private CoreCallbackServiceImpl mCoreCallbackService;
    /**
     * Tasks queued here run one at a time in submission order. Batch offline, inbox and
     * conversation-query results therefore reach listeners in the order the transport delivered
     * them.
     */
    private ExecutorService mSingleThreadExecutor = ImTransportExecutor.getInstance().newSingleExector("notify");
    /**
     * Holds outgoing messages by local message ID, so result callbacks can hand listeners the same
     * ISendMessage object the caller sent.
     */
    private OperatingMessageCache mCache = OperatingMessageCache.instance;
    /**
     * Shared transport executor used for online arrivals, big-conversation batches and no-disturb
     * events; no ordering between those tasks is set up here.
     */
    private ExecutorService mOnOneMessageArriveExecutor = ImTransportExecutor.getInstance().getTransportThreadExector();
    /**
     * Consecutive token-refresh attempts. Every access in this class happens under
     * synchronized(this). It is cleared by login success, by kick-off, and after the fourth
     * attempt.
     */
    int mRestartCount = 0;

    /**
     * Fetches the callback service from IMCore on first call and caches it. The cast requires
     * IMCore to return a CoreCallbackServiceImpl.
     */
    private CoreCallbackServiceImpl getCoreCallbackService() {
        if (this.mCoreCallbackService == null) {
            this.mCoreCallbackService = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
        }

        return this.mCoreCallbackService;
    }

    /**
     * Invalid, expired and unavailable tokens all pass USER_EXPIRE. Only the timestamp variant
     * passes SERVER_TIME_EXPIRE, so the auth listener can tell a server-time problem from an
     * expired user.
     */
    public void onTokenInvalid() throws RemoteException {
        this.refreshTokenAndStartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    public void onTokenInvalidTimeStamp() {
        this.refreshTokenAndStartIM(IUCProxy.ERROR.SERVER_TIME_EXPIRE);
    }

    @Override
    public void onTokenExpired() throws RemoteException {
        this.refreshTokenAndStartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    /**
     * Increments the counter under the lock and keeps the new value in a local, so the checks
     * below use one consistent number even if another thread changes the field. Attempts 1 to 3
     * wait a second, then ask the auth listener to recover; a true answer restarts IM. Example:
     * with the counter at 3, the next call computes 4, resets the field to 0 and stops IM. A fifth
     * call then starts again at 1. This runs on the calling binder thread and blocks it for at
     * least one second.
     */
    private void refreshTokenAndStartIM(IUCProxy.ERROR error) {
        final int restartCount;
        synchronized (this) {
            restartCount = ++this.mRestartCount;
            if (restartCount > 3) {
                this.mRestartCount = 0;
            }
        }
        TransportLogUtils.UploadLogW("NotifyServiceBinder", "refreshTokenAndStartIM:" + restartCount);
        if(restartCount > 3) {
            IMCore.instance.getConnectService().stopIM();
        } else {
            boolean isAuthSuccess = false;

            try {
                try {
                    // Pause before asking for re-authentication. An interrupt only cuts the wait
                    // short; the attempt still goes ahead.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // With no auth listener registered, isAuthSuccess stays false and IM is not
                // restarted. The attempt still counts toward the limit.
                if(UCProxy.getOnAuthListener() != null) {
                    isAuthSuccess = UCProxy.getOnAuthListener().onAuthFail(error);
                } else {
                    TransportLogUtils.UploadLogW("NotifyServiceBinder", "refreshTokenAndStartIM UCProxy.getOnAuthListener() == null");
                }

                if(isAuthSuccess) {
                    CoreConnectServiceImpl.getInstance().restartIM();
                } else {
                    TransportLogUtils.UploadLogW("NotifyServiceBinder", "refreshTokenAndStartIM onAuthFail return false");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                IMLogger.e("NotifyServiceBinder", e.getMessage() != null?e.getMessage():"");
                TransportLogUtils.E(e.getMessage());
            }

        }
    }

    public void onTokenUnavailable() throws RemoteException {
        this.refreshTokenAndStartIM(IUCProxy.ERROR.USER_EXPIRE);
    }

    @Override
    public void onLoginSuccess(long login_time, long clock_delta) throws RemoteException {
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onLoginSuccess");
        // A successful login clears the counter, so a later token failure gets three fresh
        // attempts.
        synchronized (this) { this.mRestartCount = 0; }
        this.getCoreCallbackService().getLoginStatusChangedListenerSet().onLoginSuccess(login_time, clock_delta);
    }

    @Override
    public void onKickOffByServer() throws RemoteException {
        // Being kicked off also clears the counter, so token failures after a forced offline start
        // a new cycle.
        synchronized (this) { this.mRestartCount = 0; }
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onKickOffByServer");
        this.getCoreCallbackService().getLoginStatusChangedListenerSet().onForceOffline();
    }

    @Override
    public void onConversationMessageSendFailed(BaseSdpMessage message) throws RemoteException {
        if(message == null) {
            return;
        }

        // Failure is reported only for messages this process still has cached; unmatched results
        // are dropped after getOriginMessage logs them.
        ISendMessage cacheMessage = getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        // Extras are merged before notifying, so send-result listeners see the server-supplied
        // fields on the cached message.
        this.addExtra(message, cacheMessage);
        TransportLogUtils.UploadLogW("NotifyServiceBinder", "onConversationMessageSendFailed:" + message);
        this.getCoreCallbackService().getSendResultListenerSet().onFail(cacheMessage);
    }


    /**
     * Looks up the cached outgoing message by the local message ID the transport echoes back, and
     * logs an error when it is missing. Every caller treats null as "drop this callback".
     */
    private ISendMessage getOriginMessage(BaseSdpMessage message) {
        if(message == null) {
            return null;
        }

        ISendMessage cacheMessage = this.mCache.getCacheMessage(message.getLocalMsgID());
        if(cacheMessage == null) {
            TransportLogUtils.UploadLogE("NotifyServiceBinder", "Warnning!!! Can not find Origin Message, LocalMsgID:" + message.getLocalMsgID());
        }

        return cacheMessage;
    }

    public void onConversationMessageSendForbidden(BaseSdpMessage message) throws RemoteException {
        if(null == message) {
            return;
        }

        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        // As with a send failure, extras are copied onto the cached message before listeners are
        // told it was forbidden.
        this.addExtra(message, cacheMessage);
        TransportLogUtils.UploadLogW("NotifyServiceBinder", "onConversationMessageSendForbidden:" + message);
        this.getCoreCallbackService().getSendResultListenerSet().onForbidden(cacheMessage);
    }

    /**
     * Parses the extra text as a JSON object and copies each top-level key onto the cached message
     * as a string, using optString. Example: {"a":1,"b":"x"} sets a to "1" and b to "x". Null or
     * empty extra text is skipped. Text that is not a JSON object throws at construction, so
     * nothing is copied and only a stack trace is printed.
     */
    private void addExtra(BaseSdpMessage message, ISendMessage cachedMessage) {
        String extraInfo = message.getExtraMsg();
        if(!TextUtils.isEmpty(extraInfo)) {
            try {
                JSONObject extraJson = new JSONObject(extraInfo);
                Iterator<String> iterator = extraJson.keys();

                while(iterator.hasNext()) {
                    String next = iterator.next();
                    cachedMessage.setExtraMsg(next, extraJson.optString(next));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A success is forwarded only with a positive send time and a positive server message ID;
     * otherwise it is ignored without a log. Unlike the failure paths, no extras are merged here.
     */
    public void onConversationMessageSendSuccess(BaseSdpMessage message, long send_time, long server_msg_id) throws RemoteException {
        if(message == null || server_msg_id <= 0L || send_time <= 0L) {
            return;
        }

        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onConversationMessageSendSuccess:" + message);
        this.getCoreCallbackService().getSendResultListenerSet().onSuccess(cacheMessage, send_time, server_msg_id);
    }

    /**
     * Delivers read cursors as read by this user; null or empty lists are ignored.
     */
    public void onMessageRead(List<ConvReadCursor> list) throws RemoteException {
        if(null == list || list.isEmpty()) {
            return;
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onMessageRead:" + TransportLogUtils.getListString(list));
        this.getCoreCallbackService().getReadListenerSet().onMessageReadBySelf(list);
    }

    public void onOneMessageArrived(final SDPArriveMessage message) throws RemoteException {
        if(message == null) {
            return;
        }

        // Conversion and delivery run on the shared executor so the binder thread returns at once.
        // Failures are reported under CODE_NOTIFY_BINDER_ERROR with the anonymous Runnable's class
        // name instead of propagating.
        executeRunable(this.mOnOneMessageArriveExecutor, new Runnable() {
            public void run() {
                try {
                    TransportLogUtils.UploadLogI("NotifyServiceBinder", "onOneMessageArrived:" + String.valueOf(message));
                    NotifyServiceBinder.this.getCoreCallbackService().getReceivedListenerSet().onOnlineMessageReceived(MessageCaster.castMessage(message));
                } catch (Exception e) {
                    e.printStackTrace();
                    TransportExceptionReporter.reportException("CODE_NOTIFY_BINDER_ERROR", this.getClass().getName(), e);
                }
            }
        });
    }


    /**
     * Only queues the work. A null list is handled by the worker so that the ordered executor
     * still produces an end-of-batch signal.
     */
    public void onBatchMessageArrived(final List<SDPArriveMessage> arriveMessages, final long maxInboxId, final int remainMsgNum) throws RemoteException {
        executeRunable(this.mSingleThreadExecutor, new Runnable() {
            public void run() {
                doOnBatchMessageArrived(arriveMessages, maxInboxId, remainMsgNum);
            }
        });
    }

    /**
     * A null list produces a single empty delivery. Otherwise each message is converted, and a
     * non-empty result is delivered first. When remainMsgNum is 0, an extra empty list with the
     * same maxInboxId follows. Example: 5 messages with remainMsgNum 0 give two calls, 5 messages
     * then an empty list. 5 messages with remainMsgNum 12 give one call. An empty list with
     * remainMsgNum above 0 gives no call.
     */
    private void doOnBatchMessageArrived(List<SDPArriveMessage> arriveMessages, long maxInboxId, int remainMsgNum) {
        OnMessageReceivedListenerSet receivedListenerSet = getCoreCallbackService().getReceivedListenerSet();
        int size;
        List<IReceivedMessage> realMessage;
        if(arriveMessages == null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "doOnBatchMessageArrived:null," + maxInboxId);
            receivedListenerSet.onOfflineMessagesReceived(new ArrayList(), maxInboxId);
        } else {
            size = arriveMessages.size();
            realMessage = new ArrayList();

            for(int i = 0; i < size; ++i) {
                IReceivedMessage sdpMessageItem = MessageCaster.castMessage(arriveMessages.get(i));
                realMessage.add(sdpMessageItem);
            }

            TransportLogUtils.UploadLogI("NotifyServiceBinder", "doOnBatchMessageArrived:" + TransportLogUtils.getListString(arriveMessages) + ",maxInboxId=" + maxInboxId + ",remainMsgNum=" + remainMsgNum);
            if(realMessage.size() > 0) {
                receivedListenerSet.onOfflineMessagesReceived(realMessage, maxInboxId);
            }

            if(remainMsgNum == 0) {
                receivedListenerSet.onOfflineMessagesReceived(new ArrayList(), maxInboxId);
            }
        }
    }

    /**
     * The listener is always called. A null response becomes an empty list, which keeps it
     * distinct from the failure path below.
     */
    public void onGetInboxMsgResponse(final List<SDPArriveMessage> arriveMessages) throws RemoteException {
        executeRunable(this.mSingleThreadExecutor, new Runnable() {
            @Override
            public void run() {
                List<IReceivedMessage> messages = new ArrayList<>();
                if(arriveMessages != null) {
                    for(SDPArriveMessage m : arriveMessages) {
                        messages.add(MessageCaster.castMessage(m));
                    }

                    TransportLogUtils.UploadLogI("NotifyServiceBinder", "onGetInboxMsgResponse:size=" + arriveMessages.size() + ",msg=" + TransportLogUtils.getListString(arriveMessages));
                }

                getCoreCallbackService().getReceivedListenerSet().onCompleteMessagesReceived(messages);
            }
        });
    }

    /**
     * Failure delivers null rather than an empty list, so listeners can tell a failed inbox fetch
     * from an empty one.
     */
    public void onGetInboxMsgFailed(long last_inpox_id, int err_code) throws RemoteException {
        TransportLogUtils.UploadLogE("NotifyServiceBinder", "onGetInboxMsgFailed:" + last_inpox_id + "," + err_code);
        this.getCoreCallbackService().getReceivedListenerSet().onCompleteMessagesReceived(null);
    }

    /**
     * Logged before the cache lookup, so responses for uncached messages still leave a trace.
     */
    public void onRecallMessageResponse(BaseSdpMessage message, String timestamp) throws RemoteException {
        if(message == null) {
            return;
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onRecallMessageResponse:" + message + "," + timestamp);
        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        this.getCoreCallbackService().getRecallResultListenerSet().onResponse(cacheMessage, timestamp);
    }

    /**
     * Failure reuses the response listener with a fixed marker string in place of the timestamp;
     * listeners must compare against that string to detect failure.
     */
    public void onRecallMessageFailed(BaseSdpMessage message) throws RemoteException {
        if(message == null) {
            return;
        }

        TransportLogUtils.UploadLogE("NotifyServiceBinder", "onRecallMessageFailed:" + message);
        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        this.getCoreCallbackService().getRecallResultListenerSet().onResponse(cacheMessage, "IMCORE/DISP_RECALL_MSG_FAILED");
    }

    /**
     * The new flag and reason are forwarded against the cached message; unmatched responses are
     * dropped.
     */
    public void onUpdateMessageFlagResponse(BaseSdpMessage message, int flag, String reason) throws RemoteException {
        if(message == null) {
            return;
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onUpdateMessageFlagResponse:" + message + "," + reason + ",flag =" + flag);
        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        this.getCoreCallbackService().getFlagUpdatedListenerSet().onMessageFlagUpdated(cacheMessage, flag, reason);
    }

    /**
     * Failure re-reports the cached message's current flag with a failure reason, so listeners see
     * the flag as unchanged. Without a cached message, the failure is only logged.
     */
    @Override
    public void onUpdateMessageFlagFailed(BaseSdpMessage message) throws RemoteException {
        if(message == null) {
            return;
        }

        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            TransportLogUtils.UploadLogE("NotifyServiceBinder", "onUpdateMessageFlagFailed:" + message);
        } else {
            TransportLogUtils.UploadLogE("NotifyServiceBinder", "onUpdateMessageFlagFailed:" + message + ",,flag =" + cacheMessage.getFlag());
            this.getCoreCallbackService().getFlagUpdatedListenerSet().onMessageFlagUpdated(cacheMessage, cacheMessage.getFlag(), "update message flag failed");
        }
    }

    /**
     * Forwards the attribute name, value and label for the cached message; unmatched responses are
     * dropped.
     */
    public void onUpdateMessageAttrResponse(BaseSdpMessage message, String name, String attribute, String label) throws RemoteException {
        if(message == null) {
            return;
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onUpdateMessageAttrResponse:" + message + "," + label + ",key =" + name);
        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            return;
        }

        this.getCoreCallbackService().getAttrUpdatedListenerSet().onMessageAttrUpdated(cacheMessage, name, attribute, label);
    }

    /**
     * Failure reuses the attribute listener with an empty name and value and a failure label.
     * Without a cached message, the failure is only logged.
     */
    @Override
    public void onUpdateMessageAttrFailed(BaseSdpMessage message) throws RemoteException {
        if(message == null) {
            return;
        }

        ISendMessage cacheMessage = this.getOriginMessage(message);
        if(cacheMessage == null) {
            TransportLogUtils.UploadLogE("NotifyServiceBinder", "onUpdateMessageAttrFailed:" + message);
        } else {
            TransportLogUtils.UploadLogE("NotifyServiceBinder", "onUpdateMessageAttrFailed:" + message);
            this.getCoreCallbackService().getAttrUpdatedListenerSet().onMessageAttrUpdated(cacheMessage, "", "", "update message attr failed");
        }
    }

    /**
     * Burn results are only logged; no listener is notified, and a null message is logged as
     * "null".
     */
    public void onBurnMessageResponse(BaseSdpMessage message, int flag, String respInfo) throws RemoteException {
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onBurnMessageResponse:" + message + "," + respInfo);
    }

    public void onBurnMessageFailed(BaseSdpMessage message) throws RemoteException {
        TransportLogUtils.UploadLogE("NotifyServiceBinder", "onBurnMessageFailed:" + message);
    }

    /**
     * Dropped silently unless the info carries a non-empty uid.
     */
    public void onQueryUserOnlineInfoResponse(IMOnlineInfo info) throws RemoteException {
        if(info != null && !TextUtils.isEmpty(info.uid)) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onQueryUserOnlineInfoResponse:" + info);
            this.getCoreCallbackService().getOnlineInfoListenerSet().onResponse(info);
        }
    }

    /**
     * A null list produces no callback at all, unlike the failure path, which delivers an empty
     * list.
     */
    public void onGetConvMessageResponse(final String convId, final List<SDPConvMessage> convMessages) throws RemoteException {
        if(convMessages != null) {
            executeRunable(this.mSingleThreadExecutor, new Runnable() {
                public void run() {
                    doOnGetConvMessageResponse(convId, convMessages);
                }
            });
        }
    }

    /**
     * Converts each message with the conversation-free castConvMessage form. An empty list is
     * still delivered to the query listener.
     */
    private void doOnGetConvMessageResponse(final String convId, final List<SDPConvMessage> convMessages) {
        List<IReceivedMessage> messages = new ArrayList();
        Iterator iterator = convMessages.iterator();

        while(iterator.hasNext()) {
            SDPConvMessage item = (SDPConvMessage) iterator.next();
            messages.add(MessageCaster.castConvMessage(item));
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "doOnGetConvMessageResponse:" + convId + "," + TransportLogUtils.getListString(convMessages));
        this.getCoreCallbackService().getReceivedListenerSet().onQueryMessagesReceived(messages, convId);
    }

    /**
     * Failure delivers an empty list for the conversation, the same shape as an empty successful
     * query.
     */
    @Override
    public void onGetConvMessageFailed(String convId, long last_msg_id, int err_code) throws RemoteException {
        TransportLogUtils.UploadLogE("NotifyServiceBinder", "onGetConvMessageFailed:" + convId + "," + last_msg_id + "," + err_code);
        this.getCoreCallbackService().getReceivedListenerSet().onQueryMessagesReceived(new ArrayList(), convId);
    }

    /**
     * Code 20002 selects the processor; if none is registered, the event is dropped without a log.
     * putParcelableArrayList needs an ArrayList, so the incoming list must be one.
     */
    public void onGetConvMsgReceiptSummaryResponse(final String convId, final List<ReceiptSummary> receiptSummaries) throws RemoteException {
        INotificationProcessor notificationProcessor = this.getProcessor(20002);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onGetConvMsgReceiptSummaryResponse:" + TransportLogUtils.getListString(receiptSummaries));
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convId);
            bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList)receiptSummaries);
            notificationProcessor.process(bundle);
        }
    }

    public void onGetConvMsgReceiptSummaryFailed() throws RemoteException {
    }

    /**
     * Returns the processor registered for the code; every caller here treats null as "no handler,
     * drop the event".
     */
    private INotificationProcessor getProcessor(int code) {
        return NotifyProcessorFactory.getInstance().getProcessor(code);
    }

    @Override
    public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> list) throws RemoteException {
        // Null is replaced with an empty list so the partner-read listener always receives a list.
        if(null == list) {
            list = new ArrayList();
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onGetPartnerReadCursorBatchResponse:" + TransportLogUtils.getListString(list));
        this.getCoreCallbackService().getReadListenerSet().onMessageReadByPartner(list);
    }

    @Override
    public void onGetPartnerReadCursorBatchFailed() throws RemoteException {
        // Only logged; no listener learns of the failure.
        TransportLogUtils.UploadLogE("NotifyServiceBinder", "onGetPartnerReadCursorBatchFailed");
    }

    @Override
    public void onConnectionStatusChanged(int nStatus) throws RemoteException {
        // Unknown status codes map to null and are ignored rather than forwarded.
        IMConnectionLayerStatus type = IMConnectionLayerStatus.getType(nStatus);
        if(null == type) {
            return;
        }

        this.getCoreCallbackService().getStatusChangedListenerSet().onConnectStatusChanged(type);
    }

    public void onGetMaxReadConvMsgIDResponse(String convId, long msgId) throws RemoteException {
    }

    @Override
    public void onConvMsgDeliveredDispatch(String convId, List<ReceiptSummary> summaries) throws RemoteException {
        // Uses the same Bundle keys as the receipt-summary response; processors are told apart
        // only by the code (20001 here, 20002 there).
        INotificationProcessor notificationProcessor = this.getProcessor(20001);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onConvMsgDeliveredDispatch:" + convId + "," + TransportLogUtils.getListString(summaries));
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convId);
            bundle.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList)summaries);
            notificationProcessor.process(bundle);
        }
    }

    public void onPartnerReadCursorDispatch(ConvReadCursor cursor) throws RemoteException {
        if(null == cursor) {
            return;
        }

        // A single partner cursor is wrapped in a one-element list so it reaches the same listener
        // method as batch cursor responses.
        List<ConvReadCursor> list = new ArrayList();
        list.add(cursor);
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onPartnerReadCursorDispatch:" + TransportLogUtils.getListString(list));
        this.getCoreCallbackService().getReadListenerSet().onMessageReadByPartner(list);
    }

    public void onMessageMadeImportantDispatch(String convId, String msgId) throws RemoteException {
        // Only logged; no listener is notified.
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onMessageMadeImportantDispatch:" + convId + "," + msgId);
    }

    @Override
    public void onQuerySelfLoginDetail(List<LoginDetailItem> list) throws RemoteException {
        // Null is replaced with an empty list, so the listener and the size log always have a list
        // to work with.
        if(null == list) {
            list = new ArrayList();
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onQuerySelfLoginDetail:" + list.size());
        this.getCoreCallbackService().getLoginDetailListenerSet().onResponse(list);
    }

    @Override
    public void onLoginChatRoomConvResponse(boolean isSuccess, String convId, int roomMemberCount, String detail) throws RemoteException {
        // Chat-room login result for processor 20003. Success flag, conversation ID, member count
        // and error detail travel under fixed Bundle keys.
        INotificationProcessor notificationProcessor = this.getProcessor(20003);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onLoginChatRoomConvResponse:" + isSuccess + "," + convId + "," + detail);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SUCCESS", isSuccess);
            bundle.putString("CONV_ID", convId);
            bundle.putInt("MEMBER_COUNT", roomMemberCount);
            bundle.putString("ERROR_MSG", detail);
            notificationProcessor.process(bundle);
        }
    }

    @Override
    public void onLogoutChatRoomConvResponse(boolean isSuccess, String convId) throws RemoteException {
        // Chat-room logout result for processor 20004. Carries only the success flag and the
        // conversation ID.
        INotificationProcessor notificationProcessor = this.getProcessor(20004);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onLogoutChatRoomConvResponse:" + isSuccess + "," + convId);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SUCCESS", isSuccess);
            bundle.putString("CONV_ID", convId);
            notificationProcessor.process(bundle);
        }
    }

    public void onConvMemberKicked(String convId, String reason) throws RemoteException {
        // Kick notice for processor 20007, carrying the conversation ID and the reason text.
        INotificationProcessor notificationProcessor = this.getProcessor(20007);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onConvMemberKicked:" + reason + "," + convId);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convId);
            bundle.putString("MEMBER_KICKED_REASON", reason);
            notificationProcessor.process(bundle);
        }

    }

    public void onConvMemberLogin(String convId, List<String> memberList, int roomMemberCount) throws RemoteException {
        // Member login for processor 20005. putStringArrayList needs the member list to be an
        // ArrayList.
        INotificationProcessor notificationProcessor = this.getProcessor(20005);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onConvMemberLogin:," + convId + "," + TransportLogUtils.getListString(memberList) + ",roomMemberCount=" + roomMemberCount);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convId);
            bundle.putStringArrayList("MEMBERS", (ArrayList)memberList);
            bundle.putInt("MEMBER_COUNT", roomMemberCount);
            notificationProcessor.process(bundle);
        }

    }

    public void onConvMemberLogout(String convId, List<String> memberList, int roomMemberCount) throws RemoteException {
        // Mirrors the member-login path with processor code 20006 and the same Bundle keys.
        INotificationProcessor notificationProcessor = this.getProcessor(20006);
        if(notificationProcessor != null) {
            TransportLogUtils.UploadLogI("NotifyServiceBinder", "onConvMemberLogout:," + convId + "," + TransportLogUtils.getListString(memberList) + ",roomMemberCount=" + roomMemberCount);
            Bundle bundle = new Bundle();
            bundle.putString("CONV_ID", convId);
            bundle.putStringArrayList("MEMBERS", (ArrayList)memberList);
            bundle.putInt("MEMBER_COUNT", roomMemberCount);
            notificationProcessor.process(bundle);
        }

    }

    /**
     * Rebuilds an Exception from the transport-side message and stack frames, so error listeners
     * see where the failure happened in the transport layer.
     */
    public void onExceptionHappened(String message, TStackTraceElement[] elements) throws RemoteException {
        Exception e = new Exception(message);
        e.setStackTrace(this.convert2StackTraceElement(elements));
        this.getCoreCallbackService().getErrorListenerSet().reportError(e);
    }

    /**
     * Restarts directly, without the token retry counter or any delay.
     */
    public void onNeedRestartIM() throws RemoteException {
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onNeedRestartIM from transport layer");
        CoreConnectServiceImpl.getInstance().restartIM();
    }

    public void onNeedDirectIM(String server_addr, int server_port) throws RemoteException {
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onNeedRestartIM from transport layer");
        // The new server address and port are saved before the restart is triggered.
        ProxySocketConfig.saveConnectData(server_addr, server_port);
        CoreConnectServiceImpl.getInstance().restartIM();
    }

    /**
     * Only stores the refreshed token; no restart or listener call follows.
     */
    public void onAccessTokenUpdate(String new_token) throws RemoteException {
        ProxySocketConfig.saveToken(new_token);
    }

    public void onDetectBeKilled(boolean bKilled) throws RemoteException {
        TransportLogUtils.UploadLogI("NotifyServiceBinder", "onDetectBeKilled, is Killed " + bKilled);
        this.getCoreCallbackService().getOnDetectBeKilledListenerSet().onDetectBeKilled(bKilled);
    }

    /**
     * Ignored unless the conversation ID is non-empty and the list has messages; accepted batches
     * run on the shared executor.
     */
    public void onBigConvMsgBatchArrived(final String convId, final int convType, final long subIndex, final List<SDPConvMessage> convMessages) throws RemoteException {
        if(!TextUtils.isEmpty(convId) && convMessages != null && convMessages.size() != 0) {
            executeRunable(this.mOnOneMessageArriveExecutor, new Runnable() {
                public void run() {
                    doOnConvMsgBatchArrived(convId, convType, subIndex, convMessages);
                }
            });
        }
    }

    /**
     * Each message is converted with the conversation ID, type and subIndex, so every converted
     * message carries its conversation context.
     */
    private void doOnConvMsgBatchArrived(String convId, int convType, long subIndex, List<SDPConvMessage> convMessages) {
        List msg = new ArrayList();
        Iterator iterator = convMessages.iterator();

        while(iterator.hasNext()) {
            SDPConvMessage message = (SDPConvMessage) iterator.next();
            msg.add(MessageCaster.castConvMessage(message, convId, convType, subIndex));
        }

        TransportLogUtils.UploadLogI("NotifyServiceBinder", "doOnConvMsgBatchArrived:" + convId + "," + convType + "," + subIndex + "," + msg.size());
        this.getCoreCallbackService().getReceivedListenerSet().onBigConvOnlineMessageReceived(convId, convType, msg);
    }

    /**
     * Ignored when the list is null or empty; conversations are unpacked on the shared executor.
     */
    public void onBigConvOfflineArrived(final List<SDPSubscribedConv> subconvList, final long subIndex) throws RemoteException {
        if(subconvList != null && subconvList.size() != 0) {
            executeRunable(this.mOnOneMessageArriveExecutor, new Runnable() {
                @Override
                public void run() {
                    doOnConvofflineArrived(subconvList, subIndex);
                }
            });
        }
    }

    @Override
    public void onExecNoDisturbArrived(final String cmd, final List<NoDisturb> objs, final String requestString) throws RemoteException {
        // Ignored when the command is empty. The worker checks that the listener set exists before
        // forwarding.
        if(!TextUtils.isEmpty(cmd)) {
            executeRunable(this.mOnOneMessageArriveExecutor, new Runnable() {
                public void run() {
                    if (getCoreCallbackService().getOnUserNoDisturbChangeListenerSet() != null) {
                        getCoreCallbackService().getOnUserNoDisturbChangeListenerSet().onChange(cmd, objs, requestString);
                    }
                }
            });
        }

    }

    @Override
    public void onExecNoDisturbFailed(final String oper, final List<NoDisturb> objs) throws RemoteException {
        // Ignored when the operation name is empty; otherwise failures are forwarded like the
        // arrival path above.
        if(!TextUtils.isEmpty(oper)) {
            executeRunable(this.mOnOneMessageArriveExecutor, new Runnable() {
                public void run() {
                    if (getCoreCallbackService().getOnUserNoDisturbChangeListenerSet() != null) {
                        getCoreCallbackService().getOnUserNoDisturbChangeListenerSet().onFail(oper, objs);
                    }
                }
            });
        }

    }


    /**
     * Conversations with an empty ID or no messages are skipped. Each remaining one gets its own
     * listener call with its converted messages and read cursor. Every message in the batch shares
     * the same subIndex.
     */
    private void doOnConvofflineArrived(List<SDPSubscribedConv> subconvList, long subIndex) {
        Iterator convIterator = subconvList.iterator();

        while(convIterator.hasNext()) {
            SDPSubscribedConv conv = (SDPSubscribedConv) convIterator.next();
            List<SDPConvMessage> convMessages = conv.getMsgList();
            String convId = conv.getConvId();
            if(!TextUtils.isEmpty(convId) && convMessages != null && convMessages.size() != 0) {
                List msg = new ArrayList();
                int convType = conv.getConvType();
                Iterator messageIterator = convMessages.iterator();

                while(messageIterator.hasNext()) {
                    SDPConvMessage message = (SDPConvMessage) messageIterator.next();
                    msg.add(MessageCaster.castConvMessage(message, convId, convType, subIndex));
                }

                TransportLogUtils.UploadLogI("NotifyServiceBinder", "doOnConvofflineArrived:" + convId + "," + convType + "," + subIndex + "," + msg.size());
                this.getCoreCallbackService().getReceivedListenerSet().onBigConvOfflineMessagesReceived(convId, convType, msg, conv.getReadCursor());
            }
        }
    }

    /**
     * Copies each transport frame into a StackTraceElement, keeping the original order. The array
     * must be non-null.
     */
    private StackTraceElement[] convert2StackTraceElement(TStackTraceElement[] elements) {
        StackTraceElement[] stackTraceElements = new StackTraceElement[elements.length];

        for(int i = 0; i < elements.length; ++i) {
            TStackTraceElement tElement = elements[i];
            stackTraceElements[i] = new StackTraceElement(tElement.getClassName(), tElement.getMethodName(), tElement.getFileName(), tElement.getLineNumber());
        }

        return stackTraceElements;
    }

    /**
     * If submission fails, for example with a RejectedExecutionException from a shut-down
     * executor, the failure is reported and swallowed. The task is then dropped and the binder
     * call still returns normally.
     */
    private void executeRunable(ExecutorService executorService, Runnable runnable) {
        try {
            executorService.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            TransportExceptionReporter.reportException("CODE_NOTIFY_BINDER_ERROR", this.getClass().getName(), e);
        }

    }
}
