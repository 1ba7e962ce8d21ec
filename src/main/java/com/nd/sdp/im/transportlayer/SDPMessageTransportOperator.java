/*
 * Implements the message transport operations by turning each call into an outgoing packet and
 * handing it to the connection operator taken from the inner factory singleton. Most methods build
 * and send their packet inside a Runnable given to the shared transport executor, so the caller
 * returns before anything is sent. sendLogoutMessage and unbindPush build and send on the caller's
 * thread instead. ackMessage first needs a positive numeric current URI from the transport
 * manager. execUserNoDisturb drops the request when its packet factory returns null.
 * deleteSendingMessage removes a message from the pending packet pool instead of sending a packet.
 */
package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AckMessagePacket;
import com.nd.sdp.im.transportlayer.packet.send.BindPushPacket;
import com.nd.sdp.im.transportlayer.packet.send.BurnAfterReadPacket;
import com.nd.sdp.im.transportlayer.packet.send.ExecNoDisturbUserPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvMsgReceiptSummaryPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetConvReadCursorBatchPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetInboxMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetMaxReadConvMsgIDPacket;
import com.nd.sdp.im.transportlayer.packet.send.GetPartnerReadCursorBatchPacket;
import com.nd.sdp.im.transportlayer.packet.send.LoginConvPacket;
import com.nd.sdp.im.transportlayer.packet.send.LogoutConvPacket;
import com.nd.sdp.im.transportlayer.packet.send.LogoutPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkConvMsgDeliveredPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkReadConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.QuerySelfLoginDetailPacket;
import com.nd.sdp.im.transportlayer.packet.send.QueryUserOnlineInfoPacket;
import com.nd.sdp.im.transportlayer.packet.send.RecallMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.im.transportlayer.packet.send.SendConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SubscribeConvOnlineStatusPacket;
import com.nd.sdp.im.transportlayer.packet.send.UnbindPushPacket;
import com.nd.sdp.im.transportlayer.packet.send.UpdateMessageAttrPacket;
import com.nd.sdp.im.transportlayer.packet.send.UpdateMessageFlagPacket;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * @brief 社交层消息传输操作（CWS）
 */
public class SDPMessageTransportOperator implements IMessageTransportOperator
{
    /**
     * Fetched once in the constructor from the ImTransportExecutor singleton. Every asynchronous
     * operation in this class is queued on it, so those calls do no network work on the caller's
     * thread.
     */
    private ExecutorService mOperationExecutor;

    public SDPMessageTransportOperator(){
        mOperationExecutor = ImTransportExecutor.getInstance().getTransportThreadExector();
    }

    /**
     * The packet is created inside the task, so the sequence number logged is the one of the
     * packet actually handed to sendPacket.
     */
    @Override
    public void sendMessage(final IMessage msg)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new SendConvMsgPacket(msg);
                // Logs under the "send-trace" tag, linking the packet sequence number to the
                // message's conversation id and message sequence so one send can be followed from
                // message to packet.
                TransportLogUtils.UploadLogI("send-trace",
                        "SDPMessageTransportOperator.sendMessage TPL_seqid:" + cPacket.getSeq() +
                                ",msg:[convid=" + msg.getConversationId() +
                                ",msgseqid=" + msg.getMsgSeq() +"]");
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Works like the single-argument sendMessage, but the packet also carries the receipt list and
     * the retry-all flag, passed through unchanged.
     */
    @Override
    public void sendMessage(final IMessage msg, final List<ReceiptInfo> receiptInfos, final boolean receiptAll)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new SendConvMsgPacket(msg, receiptInfos, receiptAll);
                // The log text differs from the other overload only by "with receiptinfo", which
                // tells the two send paths apart in traces.
                TransportLogUtils.UploadLogI("send-trace",
                        "SDPMessageTransportOperator.sendMessage with receiptinfo TPL_seqid:" + cPacket.getSeq() +
                                ",msg:[convid=" + msg.getConversationId() +
                                ",msgseqid=" + msg.getMsgSeq() +"]");
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }


    /**
     * The uid list is captured by reference, so changes the caller makes before the task runs are
     * seen by the packet constructor.
     */
    @Override
    public void queryUserOnlineInfo(final List<String> listUid) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                QueryUserOnlineInfoPacket packet = new QueryUserOnlineInfoPacket(listUid);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread without the executor. It can therefore reach
     * sendPacket before operations still waiting in the executor queue.
     */
    @Override
    public void sendLogoutMessage()
    {
        SDPBaseSendPacket cPacket = new LogoutPacket();
        TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
    }

    /**
     * Sends an acknowledgement only when the transport manager reports a usable numeric current
     * URI.
     */
    @Override
    public void ackMessage(final IMessage msg)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ITransportLayerManager manager = TransportLayerFactory.getInstance().getTransportManager();
                // Stays 0 unless parsing succeeds, and 0 later means no acknowledgement is sent.
                long currUri = 0;
                // Any Throwable, such as a null manager, a null URI or non-numeric text, is logged
                // and leaves currUri at 0. For example "abc" throws a NumberFormatException and
                // gives 0, while "10086" gives 10086.
                try {
                    String strUri = manager.getCurrentURI();
                    currUri = Long.parseLong(strUri);
                } catch (Throwable e) {
                    TransportLogUtils.I("SDPMessageTransportOperator ackMessage error: " + (e!=null ? e.getMessage() : ""));
                }

                // Zero or negative URIs end the task silently; the caller is not told that no
                // acknowledgement was sent.
                if(currUri <= 0){
                    return;
                }
                // The parsed URI and the message both go into the acknowledgement packet.
                SDPBaseSendPacket cPacket = new AckMessagePacket(currUri, msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Queued on the executor like the other requests; the read mark is sent for the given message.
     */
    @Override
    public void markReadConvMessage(final IMessage msg)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new MarkReadConvMsgPacket(msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }


    /**
     * Only sends the request; as the interface notes, the result arrives later in a reply packet,
     * not as a return value.
     */
    @Override
    public void getMaxReadConvMessageID(final IMessage msg) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetMaxReadConvMsgIDPacket(msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * All four arguments reach the packet unchanged. Following the interface, a lConvMsgID of 0
     * loads downward from the largest sequence number, and type 0 means all messages.
     */
    @Override
    public void getConvHistoryMessage(final String strConvID, final long lConvMsgID, final int nSize, final int type)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetConvMsgPacket(strConvID, lConvMsgID, nSize, type);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }


    @Override
    public void getConvReadCursorBatch(final List<String> listConvID)
    {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetConvReadCursorBatchPacket(listConvID);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Start id and limit pass straight into the inbox request packet with no range check here.
     */
    @Override
    public void getInboxMessage(final long lStartInboxID, final int nLimit) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetInboxMsgPacket(lStartInboxID, nLimit);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Recall, flag update, attribute update and burn all follow the same pattern: build one packet
     * from the message and send it from the executor thread.
     */
    @Override
    public void recallMessage(final IMessage msg) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new RecallMsgPacket(msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * The new flag value goes to the packet as given; no validation happens in this class.
     */
    @Override
    public void updateMessageFlag(final IMessage msg, final int newFlag) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new UpdateMessageFlagPacket(msg, newFlag);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * @param key 需要更新的字段( burn读、delivery等)
     * @param value 值
     */
    @Override
    public void updateMessageAttr(final IMessage msg, final String key, final String value) {
        // Key and value are forwarded unchanged, so the packet class decides which keys are
        // meaningful.
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new UpdateMessageAttrPacket(msg, key, value);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    @Override
    public void burnMessage(final IMessage msg) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new BurnAfterReadPacket(msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * The conversation id and the list of message infos are captured for the task; the list is not
     * copied here.
     */
    @Override
    public void markDeliveredConvMessage(final String conv_id, final List<ConvMsgInfo> list_conv_msg) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new MarkConvMsgDeliveredPacket(conv_id , list_conv_msg);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    @Override
    public void getConvMsgReceiptSummary(final String conv_id, final long[] plMsgID)
    {

        // The id array is captured by reference. Writes the caller makes to it before the task
        // runs are seen when the packet is built.
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetConvMsgReceiptSummaryPacket(conv_id , plMsgID);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }


    /**
     * The partner list is passed straight to the batch read-cursor request.
     */
    @Override
    public void getPartnerReadCursorBatch(final List<PartnerInfo> listPartnerInfo) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new GetPartnerReadCursorBatchPacket(listPartnerInfo);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Takes no arguments; the packet alone describes the request for the current user's login
     * endpoints.
     */
    @Override
    public void querySelfLoginDetail(){
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SDPBaseSendPacket cPacket = new QuerySelfLoginDetailPacket();
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(cPacket);
            }
        });
    }

    /**
     * Sends nothing over the connection. It only removes the message from the pending packet pool,
     * and does so on the executor thread like the send tasks.
     */
    @Override
    public void deleteSendingMessage(final IMessage msg){
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TransportLayerInnerFactory.getInstance().getPendingPacketPool().deleteMessage(msg);
            }
        });
    }

    @Override
    public void loginChatRoomConv(final String strConvID) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty string is passed as the extra info, so this behaves like
                // loginChatRoomConvWithExt with "".
                LoginConvPacket packet = new LoginConvPacket(strConvID, "");
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void loginChatRoomConvWithExt(final String strConvID, final String extInfo) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The caller's extra info goes into the login packet unchanged, including null.
                LoginConvPacket packet = new LoginConvPacket(strConvID, extInfo);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void logoutChatRoomConv(final String strConvID) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Logout from a chat-room conversation needs only the conversation id.
                LogoutConvPacket packet = new LogoutConvPacket(strConvID);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void subscribeConvOnlineStatus(final String strConvID) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Subscribes to online-count pushes for one conversation id.
                SubscribeConvOnlineStatusPacket packet = new SubscribeConvOnlineStatusPacket(strConvID);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }

    @Override
    public void bindPush(final String uid, final String config, final String ntf_type) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The user id, config string and notification type are passed to the bind packet
                // in that order.
                BindPushPacket packet = new BindPushPacket(uid, config, ntf_type);
                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);

            }
        });
    }

    /**
     * Like sendLogoutMessage, this runs synchronously on the caller's thread, so seq needs no
     * final capture.
     */
    @Override
    public void unbindPush(String seq) {
        UnbindPushPacket packet = new UnbindPushPacket(seq);
        TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
    }

    @Override
    public void execUserNoDisturb(final String conv_type_list, final String operate) {
        mOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The static factory may return null; the null check below then drops the request
                // without telling the caller.
                ExecNoDisturbUserPacket packet = ExecNoDisturbUserPacket.newInstance(conv_type_list, operate);

                if (packet == null) {
                    return;
                }

                TransportLayerInnerFactory.getInstance().getConnectionOperator().sendPacket(packet);
            }
        });
    }


}
