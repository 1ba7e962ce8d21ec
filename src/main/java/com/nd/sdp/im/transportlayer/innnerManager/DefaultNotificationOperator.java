/*
 * Implements INotificationOperator by turning each callback into a matching action object built
 * from that callback's arguments and calling the object's enqueue method; a few callbacks first
 * write a log line. setupNotificationChannel starts the notify service and binds to it using the
 * NotifyServiceConnection built in the constructor. That same connection object is returned as the
 * ICoreLayerNotificationOperatorProxy, and clearDelayedNotifications calls its
 * clearDelayedActions, so all three depend on one connection made per operator. Subclasses can
 * replace channel setup and teardown while keeping every callback as it is.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.core.AppUtils;
import com.nd.sdp.im.transportlayer.core.ICoreLayerNotificationOperatorProxy;
import com.nd.sdp.im.transportlayer.core.NotifyServiceConnection;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.AccessTokenSave;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BatchMessageArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BurnMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.BurnMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConnectionStatusChange;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberKicked;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberLogin;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMemberLogout;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMsgBatchArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvMsgDeliveredDispatch;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendForbidden;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConversationMessageSendSuccess;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ConvofflineArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.ExceptionNotificationAction;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMsgReceiptSummaryFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetConvMsgReceiptSummaryResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetInboxMsgFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetInboxMsgResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetMaxReadConvMsgIDResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetPartnerReadCursorBatchFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.GetPartnerReadCursorBatchResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.KickOffByServer;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LoginChatRoomConvResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LoginSuccess;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.LogoutChatRoomConvResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.MessageRead;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.NeedDirectIM;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.NeedRestartIM;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OnDetectBekilled;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OnExecUserNoDisturbArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OnExecUserNoDisturbFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.OneMessageArrived;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.PartnerReadCursorDispatch;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.QuerySelfLoginDetailNotify;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.QueryUserOnlineInfoResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.RecallMessageFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.RecallMessageResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenExpired;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenInvalid;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenInvalidTimeStamp;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.TokenUnavailable;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageAttrFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageAttrResponse;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageFlagFailed;
import com.nd.sdp.im.transportlayer.crossprocess.notification.action.UpdateMessageFlagResponse;

import java.util.List;

/**
 * 接收Tl的回调的
 */
public class DefaultNotificationOperator implements INotificationOperator {
    /**
     * Tag for most log lines here; onNeedRestartIM logs under "CoreService" instead.
     */
    private static final String TAG = "DefaultNotificationOperator";
    /**
     * Used to build the service intent and to start and bind the service; the constructor check
     * guarantees it is non-null.
     */
    private Context mContext;
    /**
     * Protected so the subclass can hand it a binder; it is the ServiceConnection given to
     * bindService and also the proxy returned by getNotificationOperatorProxy.
     */
    protected NotifyServiceConnection mServiceConnection;

    public DefaultNotificationOperator(Context context) {
        // A null context is rejected here, before the connection is built from it, so no later
        // service call can meet a null context.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
        mServiceConnection = new NotifyServiceConnection(context);
    }

    /**
     * Starts the service first and then binds with BIND_AUTO_CREATE; on Android a started service
     * keeps running after it is unbound, while a bind alone lasts only as long as the binding.
     */
    public void setupNotificationChannel() {
        Intent intent = AppUtils.genNotifyServiceIntent(mContext);
        try {
            // Guarded because the platform can refuse to start a service, for example from the
            // background; the failure is only printed and logged.
            mContext.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            IMLogger.e(TAG, "setupNotificationChannel error " + e.getMessage());
        }
        // Runs even when startService threw, since BIND_AUTO_CREATE creates the service for as
        // long as the binding lasts; it uses the same intent that was built above.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void clearDelayedNotifications() {
        // Only delegates to the connection; the High subclass overrides this to disconnect
        // instead.
        mServiceConnection.clearDelayedActions();
    }

    /**
     * 取得NotificationOperator实现对象
     */
    public ICoreLayerNotificationOperatorProxy getNotificationOperatorProxy() {
        // Returns the very object that was bound, set in the constructor and not reassigned in
        // these classes, so callers share the bound connection.
        return mServiceConnection;
    }

    @Override
    public void onNeedRestartIM() {
        // Logged under the fixed tag "CoreService" rather than TAG, before the argument-less
        // action is enqueued.
        TransportLogUtils.UploadLogW("CoreService", "onNeedRestartIM");
        new NeedRestartIM().enqueue();
    }

    @Override
    public void onNeedDirectIM(String url, int port) {
        // The host and port are joined with colons, so host "host" and port 443 log as
        // "onNeedDirectIM:host:443".
        TransportLogUtils.UploadLogW(TAG, "onNeedDirectIM:"
                + url + ":"
                + port);
        new NeedDirectIM(url, port).enqueue();
    }

    @Override
    public void onAccessTokenUpdate(String accessToken) {
        // Only the event name is logged; the token value itself goes only to AccessTokenSave.
        TransportLogUtils.UploadLogW(TAG, "onAccessTokenUpdate");
        new AccessTokenSave(accessToken).enqueue();
    }

    @Override
    public void onTokenInvalid() {
        // None of the four token callbacks takes arguments or writes a log line; each call builds
        // a fresh action, so repeated notifications enqueue repeated actions.
        new TokenInvalid().enqueue();
    }

    @Override
    public void onTokenInvalidTimeStamp() {
        new TokenInvalidTimeStamp().enqueue();
    }

    @Override
    public void onTokenExpired() {
        new TokenExpired().enqueue();
    }

    @Override
    public void onTokenUnavailable() {
        new TokenUnavailable().enqueue();
    }

    @Override
    public void onLoginSuccess(long a_lLoginTime, long a_lPeerTime) {
        // Both times are passed through unchanged, login time first and then peer time.
        new LoginSuccess(a_lLoginTime, a_lPeerTime).enqueue();
    }

    @Override
    public void onKickOffByServer() {
        new KickOffByServer().enqueue();
    }

    @Override
    public void onConversationMessageSendFailed(BaseSdpMessage message) {
        // The three send outcomes each wrap the caller's message reference; only the success
        // outcome also carries the sequence and timestamp.
        new ConversationMessageSendFailed(message).enqueue();
    }

    @Override
    public void onConversationMessageSendForbidden(BaseSdpMessage message) {
        new ConversationMessageSendForbidden(message).enqueue();
    }

    @Override
    public void onConversationMessageSendSuccess(BaseSdpMessage message, long a_lMsgSequence, long a_lTimestamp) {
        new ConversationMessageSendSuccess(message, a_lMsgSequence, a_lTimestamp).enqueue();
    }

    @Override
    public void onMessageRead(List<ConvReadCursor> list) {
        // The cursor list is forwarded as received; an empty list still enqueues an action.
        new MessageRead(list).enqueue();
    }

    @Override
    public void onGetMaxReadConvMsgIDResponse(String conversationId, long msgId) {
        new GetMaxReadConvMsgIDResponse(conversationId, msgId).enqueue();
    }

    @Override
    public void onOneMessageArrived(SDPArriveMessage msg) {
        // String concatenation uses the message's toString, or prints "null" for a null message,
        // which is still enqueued.
        TransportLogUtils.UploadLogI(TAG, "onOneMessageArrived:" + msg);
        new OneMessageArrived(msg).enqueue();
    }

    @Override
    public void onBatchMessageArrived(List<SDPArriveMessage> msgList, long maxInboxId, int remainMsgNum) {
        // msgList.size() is read for the log before the action is built, so a null list throws
        // NullPointerException and nothing is enqueued. Example: three messages, maxInboxId 120
        // and remainMsgNum 5 log as "onBatchMessageArrived: size=3,maxInboxId=120,remainMsgNum=5".
        TransportLogUtils.UploadLogI(TAG, "onBatchMessageArrived: size=" + msgList.size() + ",maxInboxId=" + maxInboxId + ",remainMsgNum=" + remainMsgNum);
        new BatchMessageArrived(msgList, maxInboxId, remainMsgNum).enqueue();
    }

    @Override
    public void onBigConvMsgBatchArrived(String conversationId, int msgFlag, long maxMsgSeq, List<SDPConvMessage> msgList) {
        // Unlike the single and batch arrival paths this one writes no log; the flag and max
        // sequence reach ConvMsgBatchArrived unchanged.
        new ConvMsgBatchArrived(conversationId, msgFlag, maxMsgSeq, msgList).enqueue();
    }

    @Override
    public void onBigConvOfflineArrived(List<SDPSubscribedConv> convList, long lMaxInboxId) {
        // The max inbox id travels alongside the subscribed-conversation list in a single action.
        new ConvofflineArrived(convList, lMaxInboxId).enqueue();
    }

    @Override
    public void onGetInboxMsgResponse(List<SDPArriveMessage> msgList) {
        // Has the same non-null precondition as the batch path, because size() is logged first.
        TransportLogUtils.UploadLogI(TAG, "onGetInboxMsgResponse: size=" + msgList.size());
        new GetInboxMsgResponse(msgList).enqueue();
    }

    @Override
    public void onGetInboxMsgFailed(long lMaxInboxId, int errorCode) {
        // The failure carries lMaxInboxId and the error code but no message list.
        new GetInboxMsgFailed(lMaxInboxId, errorCode).enqueue();
    }

    @Override
    public void onRecallMessageResponse(BaseSdpMessage message, String resultJson) {
        // Recall, flag, attribute and burn results come as response and failure pairs; responses
        // add result data, while failures carry only the message.
        new RecallMessageResponse(message, resultJson).enqueue();
    }

    @Override
    public void onRecallMessageFailed(BaseSdpMessage message) {
        new RecallMessageFailed(message).enqueue();
    }

    @Override
    public void onUpdateMessageFlagResponse(BaseSdpMessage message, int flag, String err) {
        new UpdateMessageFlagResponse(message, flag, err).enqueue();
    }

    @Override
    public void onUpdateMessageFlagFailed(BaseSdpMessage message) {
        new UpdateMessageFlagFailed(message).enqueue();
    }

    @Override
    public void onUpdateMessageAttrResponse(BaseSdpMessage message, String attr1, String attr2, String attr3) {
        new UpdateMessageAttrResponse(message, attr1, attr2, attr3).enqueue();
    }

    @Override
    public void onUpdateMessageAttrFailed(BaseSdpMessage message) {
        new UpdateMessageAttrFailed(message).enqueue();
    }

    @Override
    public void onBurnMessageResponse(BaseSdpMessage message, int convType, String json) {
        new BurnMessageResponse(message, convType, json).enqueue();
    }

    @Override
    public void onBurnMessageFailed(BaseSdpMessage filed) {
        new BurnMessageFailed(filed).enqueue();
    }

    @Override
    public void onQueryUserOnlineInfoResponse(IMOnlineInfo info) {
        new QueryUserOnlineInfoResponse(info).enqueue();
    }

    @Override
    public void onGetConvMessageResponse(String conversationId, List<SDPConvMessage> msgList) {
        new GetConvMessageResponse(conversationId, msgList).enqueue();
    }

    @Override
    public void onGetConvMessageFailed(String conversationId, long maxSeq, int errorCode) {
        // The failure carries conversationId, maxSeq and errorCode but no messages.
        new GetConvMessageFailed(conversationId, maxSeq, errorCode).enqueue();
    }

    @Override
    public void onGetConvMsgReceiptSummaryResponse(String conversationId, List<ReceiptSummary> summaryList) {
        new GetConvMsgReceiptSummaryResponse(conversationId, summaryList).enqueue();
    }

    @Override
    public void onGetConvMsgReceiptSummaryFailed() {
        // The receipt-summary and partner-cursor failures take no arguments, so their actions are
        // built empty.
        new GetConvMsgReceiptSummaryFailed().enqueue();
    }

    @Override
    public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> cursorList) {
        new GetPartnerReadCursorBatchResponse(cursorList).enqueue();
    }

    @Override
    public void onGetPartnerReadCursorBatchFailed() {
        new GetPartnerReadCursorBatchFailed().enqueue();
    }

    @Override
    public void onConnectionStatusChange(int status) {
        // The status int is forwarded as received; nothing here maps it to named states.
        new ConnectionStatusChange(status).enqueue();
    }

    @Override
    public void onExceptionHappened(Exception ex) {
        // The exception is wrapped in an action rather than thrown here.
        new ExceptionNotificationAction(ex).enqueue();
    }

    @Override
    public void onConvMsgDeliveredDispatch(String conversationId, List<ReceiptSummary> summaryList) {
        // The two dispatch callbacks enqueue in the same way as responses, passing delivered
        // receipts or a single read cursor through unchanged.
        new ConvMsgDeliveredDispatch(conversationId, summaryList).enqueue();
    }

    @Override
    public void onPartnerReadCursorDispatch(ConvReadCursor cursor) {
        new PartnerReadCursorDispatch(cursor).enqueue();
    }

    @Override
    public void onQuerySelfLoginDetail(List<LoginDetailItem> list) {
        new QuerySelfLoginDetailNotify(list).enqueue();
    }

    @Override
    public void onLoginChatRoomConvResponse(boolean a_bSuccess, String a_strConvID,
                                            int chatroomUserConversationType,
                                            String strChatroomInfo) {
        // All four values are forwarded in order, and a false success flag still produces an
        // action.
        new LoginChatRoomConvResponse(a_bSuccess, a_strConvID, chatroomUserConversationType, strChatroomInfo).enqueue();
    }

    @Override
    public void onLogoutChatRoomConvResponse(boolean a_bSuccess, String a_strConvID) {
        new LogoutChatRoomConvResponse(a_bSuccess, a_strConvID).enqueue();
    }

    @Override
    public void onConvMemberKicked(String conversationId, String uid) {
        new ConvMemberKicked(conversationId, uid).enqueue();
    }

    @Override
    public void onConvMemberLogin(String conversationId, List<String> uid, int number) {
        // The uid list and the number travel separately; nothing here checks that number matches
        // the list size.
        new ConvMemberLogin(conversationId, uid, number).enqueue();
    }

    @Override
    public void onConvMemberLogout(String conversationId, List<String> uid, int number) {
        new ConvMemberLogout(conversationId, uid, number).enqueue();
    }

    @Override
    public void onDetectBeKilled(boolean isBeKilled) {
        // An action is enqueued for both true and false.
        new OnDetectBekilled(isBeKilled).enqueue();
    }

    @Override
    public void onExecUserNoDisturbResponse(String conversationId, List<NoDisturb> noDisturbList, String json) {
        new OnExecUserNoDisturbArrived(conversationId, noDisturbList, json).enqueue();
    }

    public void onExecUserNoDisturbFailed(String conversationId, List<NoDisturb> noDisturbList) {
        new OnExecUserNoDisturbFailed(conversationId, noDisturbList).enqueue();
    }

}
