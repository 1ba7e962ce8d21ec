/*
 * Declares every callback a notification operator must handle: token and login state, kick-off,
 * send outcomes, read cursors, message arrival in single, batch, large-conversation and offline
 * form, inbox and conversation pulls, recall, flag, attribute and burn results, online info,
 * connection status, chat-room membership and no-disturb results. Every method returns void, so
 * data flows one way into the implementation, and many request outcomes come as a Response and
 * Failed pair. DefaultNotificationOperator implements each one by packing the arguments into an
 * action object and enqueuing it.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;

import java.util.List;

public interface INotificationOperator {

    /**
     * Carries the new token string, which the default operator passes to AccessTokenSave.
     */
    void onAccessTokenUpdate(String AccessToken);

    void onNeedRestartIM();

    void onTokenInvalid();

    void onTokenInvalidTimeStamp();

    void onTokenExpired();

    void onTokenUnavailable();

    void onLoginSuccess(long a_lLoginTime, long a_lPeerTime);

    void onKickOffByServer();

    /**
     * Carries a host and port rather than a status.
     */
    void onNeedDirectIM(String url, int port);

    /**
     * 会话消息发送失败提示
     * @param message：发送失败的消息体
     */
    void onConversationMessageSendFailed(BaseSdpMessage message);

    void onConversationMessageSendForbidden(BaseSdpMessage message);

    /**
     * Success is the only send outcome with extra values: a message sequence and a timestamp.
     */
    void onConversationMessageSendSuccess(BaseSdpMessage message, long a_lMsgSequence, long a_sTimestamp);

    /**
     * 会话消息已读提示
     */
    void onMessageRead(List<ConvReadCursor> readCursors);

    void onGetMaxReadConvMsgIDResponse(String a_strConvID, long a_lReadSequenceId);

    /**
     * 一条消息到达回调
     */
    void onOneMessageArrived(SDPArriveMessage arriveMsg);

    /**
     * 到达消息通知回调
     */
    void onBatchMessageArrived(List<SDPArriveMessage> arrivemsgList, long maxInboxId, int remainMsgNum);

    /*
     * 大群会话消息分批到达回调
     */
    void onBigConvMsgBatchArrived(String convId, int bMsgEnd, long sequence, List<SDPConvMessage> a_vMsgList);

    /**
     * Delivers the subscribed conversations together with a max inbox id in one call.
     */
    void onBigConvOfflineArrived(List<SDPSubscribedConv> convItemList, long a_lMaxInboxId);

    /*
     * 拉取未知会话消息返回
     */
    void onGetInboxMsgResponse(List<SDPArriveMessage> inboxMsg);

    /**
     * 拉取未知会话消息错误
     */
    void onGetInboxMsgFailed(long lMaxInboxId, int error);

    void onRecallMessageResponse(BaseSdpMessage message, String json);

    void onRecallMessageFailed(BaseSdpMessage msg);

    void onUpdateMessageFlagResponse(BaseSdpMessage message, int flag, String extra);

    void onUpdateMessageFlagFailed(BaseSdpMessage msg);

    void onUpdateMessageAttrResponse(BaseSdpMessage message, String attr1, String attr2, String attr3);

    void onUpdateMessageAttrFailed(BaseSdpMessage msg);

    void onBurnMessageResponse(BaseSdpMessage msg, int errorCode, String extra);

    void onBurnMessageFailed(BaseSdpMessage msg);

    void onQueryUserOnlineInfoResponse(IMOnlineInfo reportInfo);

    void onGetConvMessageResponse(String convID, List<SDPConvMessage> messageList);

    void onGetConvMessageFailed(String convID, long maxSequence, int errorCode);

    void onGetConvMsgReceiptSummaryResponse(String convID, List<ReceiptSummary> summaryList);

    void onGetConvMsgReceiptSummaryFailed();

    void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> cursorBatch);

    void onGetPartnerReadCursorBatchFailed();

    void onConnectionStatusChange(int status);

    void onExceptionHappened(Exception e);

    void onConvMsgDeliveredDispatch(String convID, List<ReceiptSummary> summaryList);

    void onPartnerReadCursorDispatch(ConvReadCursor cursor);

    void onQuerySelfLoginDetail(List<LoginDetailItem> detailList);

    /**
     * Takes a success flag, conversation id, an int and an extra string; the default operator
     * forwards all four unchanged.
     */
    void onLoginChatRoomConvResponse(boolean success, String convId, int errorCode, String extra);

    void onLogoutChatRoomConvResponse(boolean success, String convId);

    void onConvMemberKicked(String convId, String uid);

    /**
     * Login and logout have the same shape: a uid list plus a separate count.
     */
    void onConvMemberLogin(String convId, List<String> uids, int onlineCount);

    void onConvMemberLogout(String convId, List<String> uids, int onlineCount);

    void onDetectBeKilled(boolean isBeKilled);

    /**
     * The response and the failure both carry the conversation id and list; only the response adds
     * an extra string.
     */
    void onExecUserNoDisturbResponse(String convId, List<NoDisturb> convItems, String extra);

    void onExecUserNoDisturbFailed(String convId, List<NoDisturb> convItems);
}
