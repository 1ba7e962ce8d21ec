package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;

import java.util.List;

/**
 * @Brief 消息传输操作，如获取历史消息等
 */
public interface IMessageTransportOperator
{
    /**
     * 获取会话历史消息
     * @param strConvID [in]=会话ID
     * @param lConvMsgID [in]=会话消息序号，如果为0，表示从最大的序号向下加载
     * @param nSize  [in]=消息条数
     * @param type   [in] = 消息类型  0, "全部消息",1, "文本消息"
     */
    public void getConvHistoryMessage(String strConvID, long lConvMsgID, int nSize, int type);

    /**
     * 获取会话最大已读消息序号，结果由回包携带
     */
    public void getMaxReadConvMessageID(IMessage conv);

    /**
     * Requests read cursors for every listed conversation in one packet. Results arrive
     * asynchronously, as with the other calls here.
     */
    public void getConvReadCursorBatch(List<String> listConvID);

    /**
     * 拉取离线消息
     * @param lStartInboxID [in]=拉取起始的收件箱消息ID
     * @param nLimit        [in]=拉取的消息数量上限
     */
    public void getInboxMessage(long lStartInboxID, int nLimit);

    public void markReadConvMessage(IMessage conv);

    /**
     * Acknowledges a received message. The SDP implementation drops the ack when the current URI
     * is not a positive number.
     */
    public void ackMessage(IMessage msg);

    /**
     * @brief 发送信息
     *  @param msg      [in]=消息载体
     */
    public void sendMessage(IMessage msg);


    /**
     * 带收件人列表的发送消息接口
     * @param receiptInfos  收件人列表
     *                null:发给请求用户列表，失败重试所有用户
     *                list:发给请求用户列表，失败重试列表中用户
     * @param receiptAll        发送失败重试所有用户
     */
    public void sendMessage(IMessage msg, List<ReceiptInfo> receiptInfos, boolean receiptAll);

    //当前登入用户的多个端信息
    public void querySelfLoginDetail();
    /**
     * @brief 从登录服务器注销
     */
    public void sendLogoutMessage();

    /**
     * 撤回消息
     */
    public void recallMessage(IMessage msg);


    /**
     * 更新消息标志
     */
    public void updateMessageFlag(IMessage msg, int newFlag);

    /**
     * @param key 需要更新的字段( burn读、delivery等)
     * @param value 值
     */
    public void updateMessageAttr(IMessage msg, String key, String value);


    /**
     * 阅后即焚
     */
    public void burnMessage(IMessage msg);

    /**
     * Marks the listed messages of one conversation as delivered in a single request.
     */
    public void markDeliveredConvMessage(String conv_id , List<ConvMsgInfo> list_conv_msg);

    /**
     * Asks for receipt summaries of several messages of one conversation at once.
     */
    public void getConvMsgReceiptSummary(String strConvID, long[] lConvMsgID);

    public void getPartnerReadCursorBatch(List<PartnerInfo> lstPartnerInfo);

    /**
     * In the SDP implementation this only removes the message from the local pending packet pool;
     * nothing is sent.
     */
    public void deleteSendingMessage(IMessage msg);

    /**
     * @param strConvID 会话id
     * @brief 登录聊天室会话
     */
    public void loginChatRoomConv(String strConvID);

    /**
     * @brief 登录聊天室会话
     */
    public void loginChatRoomConvWithExt(String strConvID, String extInfo);

    /**
     * @param strConvID 会话id
     * @brief 注销聊天室会话
     */
    public void logoutChatRoomConv(String strConvID);

    /**
     * @param strConvID 会话id
     * @brief 订阅聊天室在线人数推送
     */
    public void subscribeConvOnlineStatus(String strConvID);

    /**
     * Queries online status for the listed user IDs in one request.
     */
    void queryUserOnlineInfo(List<String> listUid);

    /**
     * 绑定移动推送
     * @param config 移动推送相关数据串
     */
    void bindPush(String uid, String config, String ntf_type);

    /**
     * 移动推送解绑
     */
    void unbindPush(String seq);

    /**
     * 用户免打扰设置
     */
    void execUserNoDisturb(String conv_type_list, String operate);
}
