package com.nd.sdp.im.transportlayer.aidl.instream;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;

// What the client process asks of the transport process (CoreService).
interface ICoreLayerOperator {
    void startIM(in IMServerInfo serverInfo, in ClientInfo clientInfo, in AuthInfo authInfo);
    void stopIM();
    void getInitConnectionStatus();
    int getConnectionStatus();
    void deleteSendingMessage(in BaseSdpMessage message);
    void sendMessage(in BaseSdpMessage message);
    void sendMessageNeedReceipt(in BaseSdpMessage message, in List<ReceiptInfo> receiptInfos, boolean needNotifyDispatch);
    void ackMessage(in BaseSdpMessage message);
    void burnMessage(in BaseSdpMessage message);
    void getConvHistoryMessage(String conversationId, long lStartId, int nMessageCount, int nMarkType);
    void getConvMsgReceiptSummary(String conversationId, in long[] lStartIds);
    void getConvReadCursorBatch(in List<String> convIds);
    void getInboxMessage(long lStartMessageId, int nMessageCount);
    void getPartnerReadCursorBatch(in List<PartnerInfo> partnerInfos);
    void markDeliveredConvMessage(String conversationId, in List<ConvMsgInfo> convMsgIds);
    void markReadConvMessage(in BaseSdpMessage message);
    void updateMessageFlag(in BaseSdpMessage message, int nModify);
    void querySelfLoginDetail();
    void queryUserOnlineInfo(in List<String> userIds);
    void recallMessage(in BaseSdpMessage message);
    void loginChatRoomConv(String convId);
    void loginChatRoomConvWithExtInfo(String convId, String jsonExtInfo);
    void logoutChatRoomConv(String convId);
    void subscribeConvOnlineStatus(String convId);
    void detectBeKilled();
    void bindPush(String pushToken, String jsonString, String appInfoJsonString);
    void unbindPush(String pushToken);
    void updateAttr(in BaseSdpMessage message, String upsert, String delete);
    void execUserNoDisturb(String noDisturbInfo, String action);
}
