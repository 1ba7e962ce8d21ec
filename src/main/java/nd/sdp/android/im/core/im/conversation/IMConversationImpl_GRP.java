/*
 * Implements a conversation for the group, big-conversation and conference entity groups, adding
 * @-mention tracking, listener updates, message recall, burn-after-reading history, read receipts
 * and group file uploads to the core conversation. Incoming messages pass through
 * onMessageReceived, which updates extensions held by mExtManager before the base class runs.
 * Outgoing messages are prepared in initMessageParam (QoS flag, @ sender, uploader) and finished
 * in onMessageSend, which marks @-me messages read or requests a receipt summary. Receipt
 * summaries reach notifyMessageBeRead, which filters them and emits them on mReceiptSubject. The
 * "AT" extension is shared state touched by the receive, recall, read-sync and delete-all paths.
 */
package nd.sdp.android.im.core.im.conversation;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.impl.MessageButter;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExtManager;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Listener;
import nd.sdp.android.im.core.im.conversation.recallMessage.RecallMessageDao;
import nd.sdp.android.im.core.im.imCore.messageSender.AtMessageSender;
import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.transmit.DefaultShareUploader;
import nd.sdp.android.im.core.im.transmit.GroupUploaderFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.GroupReceiptSummary;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class IMConversationImpl_GRP extends IMConversationImpl
{
    /**
     * Extension store keyed by this conversation's id; every change made in this class is
     * persisted through saveOrUpdate, and delete removes an extension.
     */
    protected ConversationExtManager mExtManager;

    /**
     * 收条流
     */
    PublishSubject<List<GroupReceiptSummary>> mReceiptSubject = PublishSubject.create();

    public IMConversationImpl_GRP(ConversationBean pBean) {
        super(pBean);
        if (pBean == null) {
            throw new IllegalArgumentException("ConversationBean is null");
        }
        // Only the group, big-conversation and conference entity groups are accepted; any other
        // value throws before the extension manager exists.
        int entityGroup = pBean.getEntityGroupValue();
        if (entityGroup != EntityGroupType.GROUP.getValue() &&
                entityGroup != EntityGroupType.BIG_CONV.getValue() &&
                entityGroup != EntityGroupType.CNF.getValue()) {
            throw new IllegalArgumentException("EntityGroupType is not GROUP");
        }

        // Built after the checks, so the id comes from the validated bean.
        mExtManager = new ConversationExtManager(getConversationId());
    }

    @Override
    public String getEntityGroupId() {
        // For these conversations the bean's contact id is the entity group id.
        return mBean.getContactId();
    }

    @Override
    public boolean deleteMessage(IMessage message) {
        return commonProcessOnDeleteMessage(message);
    }

    @Override
    public IMessage getConversationLastMessage() {
        // Loads the latest stored message only when nothing is cached and caches it through
        // resetLastMsg; if the database has no message, null is returned.
        if(mLastMessage.get() == null) {
            IMMessage conversationLastMessage = MessageDbOperator.getLatestMessage(getConversationId());
            resetLastMsg(conversationLastMessage);
            return conversationLastMessage;
        } else {
            return mLastMessage.get();
        }
    }

    @Override
    public boolean deleteAllMessages() {
        // The @ extension is removed before the messages so no unread @ entries are left pointing
        // at deleted messages.
        IConversationExt extByKey = this.mExtManager.getExtraInfoByKey("AT");
        if (extByKey != null) {
            mExtManager.delete(extByKey);
        }
        return commonProcessOnDeleteAllMessages();
    }

    @Override
    public String getConversationId() {
        return mBean.getConversationId();
    }

    /**
     * 收到一条新的消息
     * @param pMessage 接收到的消息
     * @note 处理逻辑：<br/>
     *          1、收到消息扩展字段有“LISTEN”时，更新会话的监听扩展信息<br/>
     *          2、收到未读的@我的消息时记录未读@消息<br/>
     */
    @Override
    public boolean onMessageReceived(IMMessage pMessage) {

        // A null message is rejected without reaching the base class.
        if (pMessage == null) {
            return false;
        }

        // 收到listen字段改变会话
        if (!TextUtils.isEmpty(pMessage.getExtValue("LISTEN"))) {
            IConversationExt_Listener listener = (IConversationExt_Listener)
                                                 mExtManager.getExtraInfo(IConversationExt_Listener.class);
            // Only an existing listener extension that is not yet valid is switched on and saved;
            // a missing or already valid one is left unchanged.
            if (listener != null && !listener.isValid()) {
                ((ConversationExt_Listener)listener).setListener();
                mExtManager.saveOrUpdate(listener);
            }
        }

        // 自己未读@MSG备份计数
        SDPMessageImpl sdpMessage = new SDPMessageImpl(pMessage);
        MessageHeader_At headerAt = (MessageHeader_At)sdpMessage.getHeader(MessageHeader_At.class);
        // Only unread @-me messages are recorded, so an @ that arrives already read adds no unread
        // @ entry.
        if (headerAt != null && headerAt.isAtMe() && !pMessage.isRead()) {
            optAtMessage(pMessage, true);
        }

        // Base processing runs after the extensions are updated.
        return super.onMessageReceived(pMessage);
    }

    /**
     * 记录@消息：添加或删除@消息，并保存会话扩展信息
     * @param pMsg:@消息msg
     * @param bAdd: true：添加， false：删除
     */
    private void optAtMessage(IMMessage pMsg, boolean bAdd) {
        // Without an @ extension nothing is recorded; otherwise the message is translated to an
        // SDP message, added or removed, and the extension is saved.
        ConversationExt_At iConversationExt_At = (ConversationExt_At) mExtManager.getExtraInfo(IConversationExt_At.class);
        if (iConversationExt_At == null) {
            return;
        }
        if (bAdd) {// 新增
            iConversationExt_At.addAtMessage(MessageTransfer.translate(pMsg));
        }
        else {// 删除
            iConversationExt_At.removeAtMsg(MessageTransfer.translate(pMsg));
        }
        mExtManager.saveOrUpdate(iConversationExt_At);
    }

    @Override
    public boolean recallMessage(IMessage pMessage) {
        if( pMessage != null ) {
            // Messages sent by the current user are flagged 1 and recalled through the message
            // service; anyone else's message is recalled on the server. The return value is false
            // in every case, so callers learn the outcome from the recall flag and
            // onMessageRecalled.
            if (IMSDKGlobalVariable.getCurrentUri().equalsIgnoreCase(pMessage.getSender())) {
                ((IMMessage)pMessage).setRecallFlag(1);
                IMCore.instance.getMessageService().recallMessage((ISendMessage) pMessage);
            }else{
                recallOtherUserMessage(pMessage);
            }
        }
        return false;
    }

    private void recallOtherUserException(IMessage pMessage,Throwable e) {
        if (e instanceof DaoException) {
            DaoException daoException = (DaoException) e;
            // Maps a failed recall to a flag: 7 when the server code is IMG/PERMISSION_DENIED, 3
            // for any other DAO failure or any other throwable. onMessageRecalled then runs with
            // that flag set.
            if (daoException.getExtraErrorInfo().getCode().equalsIgnoreCase("IMG/PERMISSION_DENIED")) {
                // 撤回权限不足
                ((IMMessage) pMessage).setRecallFlag(7);
            }else{
                ((IMMessage) pMessage).setRecallFlag(3);
            }
        }else{
            ((IMMessage) pMessage).setRecallFlag(3);
        }
        onMessageRecalled((IMMessage) pMessage);
    }


    private void recallOtherUserMessage(final IMessage pMessage) {
        // Performs the server recall on the background scheduler and delivers results on the main
        // thread.
        rx.Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {

                try{
                    // The request uses the chatter URI as the group id, the message time as a
                    // decimal string and the server message id.
                    String gId = getChatterURI();
                    String stime = ""+pMessage.getTime();
                    long serverId = pMessage.getMsgId();
                    RecallMessageDao recallMessageDao = new RecallMessageDao(gId, stime, serverId);
                    recallMessageDao.recall();
                    pSubscriber.onNext(true);
                    pSubscriber.onCompleted();
                }catch (DaoException e) {
                    e.printStackTrace();
                    // A DaoException is handled here on the background thread before onError is
                    // signalled, which is why onError below skips that type.
                    recallOtherUserException(pMessage,e);
                    pSubscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    // Server failures are handled inside call(). Any other error reaching onError
                    // gets the generic recall failure handling.
                    // Supplying an Observer still gives onError a handler.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any other error is handled here on the main thread, so each failure
                        // reaches recallOtherUserException once.
                        if (!(e instanceof DaoException)) {
                            recallOtherUserException(pMessage, e);
                        }
                    }

                    @Override
                    public void onNext(Boolean pBoolean) {

                    }
                });
    }

    /**
     * 接收到消息撤回
     * @param pMessage  被撤回的消息
     */
    @Override
    public void onMessageRecalled(IMMessage pMessage) {
        // 内部删除@消息
        SDPMessageImpl sdpMessage = new SDPMessageImpl(pMessage);
        MessageHeader_At headerAt = (MessageHeader_At)sdpMessage.getHeader(MessageHeader_At.class);
        // Only an @-me message has an entry in the @ extension to remove.
        if (headerAt != null && headerAt.isAtMe()) {
            optAtMessage(pMessage, false);// 删除@信息
        }

        commonProcessOnMessageRecalled(pMessage);
    }


    @Override
    public void syncReadMessage(long pMessageId) {
        // Base read processing runs first; then the @ entry with this message id is dropped, and
        // the extension is saved only if an entry was actually removed.
        super.syncReadMessage(pMessageId);

        // 去掉已读的@消息
        ConversationExt_At AtExten = (ConversationExt_At) mExtManager.
                getExtraInfoByKey("AT");

        boolean bUpdated = false;
        if (AtExten != null && AtExten.isValid()) {
            bUpdated = AtExten.removeByMsgId(pMessageId);
            if (bUpdated) {
                mExtManager.saveOrUpdate(AtExten);
            }
        }
    }

    private boolean isBurnMsgGroup() {
        // The group is looked up in the local cache by the numeric chatter URI; an unknown group
        // counts as not burn-after-reading.
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(getChatterURI()));
        if (group != null && group.getMsgPolicy() == GroupMsgPolicy.Burn) {
            return true;
        }
        return false;
    }

    @Override
    protected List<IMMessage> getEarlierMessages(long pMaxMsgId, int pCount) {
        // 阅后即焚群返回未读消息列表
        if (isBurnMsgGroup()) {
            // For a burn-after-reading group the paging arguments are ignored and every unread
            // message is returned, chosen using the bean's read cursor.
            return MessageDbOperator.getAllUnreadMessage(mBean.getConversationId(), mBean.getReadCursor());
        }

        return super.getEarlierMessages(pMaxMsgId, pCount);

    }

    public void notifyMessageBeRead(List<ReceiptSummary> pReceiptSummaryList) {
        // Empty input returns at once and emits nothing.
        if(ArrayUtils.isEmpty(pReceiptSummaryList)) {
            return;
        }

        List<GroupReceiptSummary> groupReceiptSummaryList = new ArrayList<>();
        for(ReceiptSummary receiptSummary : pReceiptSummaryList) {
            long readN = receiptSummary.getConvMsgId();
            // Each summary is matched to the stored message with that conversation message id in
            // this conversation.
            IMMessage message = MessageDbOperator.getMessageByMsgId(
                    this.getConversationId(),
                    readN);
            //如果DB存在此消息 并且为自己发送且带有回执标记
            if(message != null && message.isFromSelf() &&
                    MessageButter.compareQosFlag(message.getQosFlag(), 4)) {
                int unreadNum = receiptSummary.getUnreadNum();
                // The unread count is stored as text, e.g. 3 becomes "3" under the "receipt" key.
                message.addExtValue("receipt",
                        "" + unreadNum, true);

                GroupReceiptSummary groupReceiptSummary = new GroupReceiptSummary();
                groupReceiptSummary.msgId = readN;
                groupReceiptSummary.unreadCount = unreadNum;
                groupReceiptSummaryList.add(groupReceiptSummary);
            }
        }

        // At most one batch per call is emitted, and only when at least one summary matched.
        if(!ArrayUtils.isEmpty(groupReceiptSummaryList)) {
            mReceiptSubject.onNext(groupReceiptSummaryList);
        }
    }

    @Override
    protected boolean subClassProcessMessageSend(IMMessage pMessage) {
        // Returns false, adding no group-specific send handling.
        return false;
    }

    @Override
    protected void initMessageParam(IMMessage pMessage) {
        // Base initialisation runs first so the settings below override it.
        super.initMessageParam(pMessage);
        ISDPMessage sdpMessage = new SDPMessageImpl(pMessage);

        if (pMessage.isSaveDb()) {
            // A message saved to the database starts at QoS 0; a message that @ someone is raised
            // to 4 just below.
            pMessage.setQosFlag(0);
        }

        //设置At
        MessageHeader_At headerAt = sdpMessage.getHeader(MessageHeader_At.class);
        if(headerAt != null) {
            // The @ list is copied into the config even when empty, but only a non-empty list
            // switches to QoS 4 and the @ message sender.
            pMessage.getConfig().at(headerAt.getAtUids());
            if(headerAt.getAtUids() != null && headerAt.getAtUids().length > 0) {
                pMessage.setQosFlag(4);
                ((BaseBody)pMessage.getBody()).setSender(new AtMessageSender());
            }
        }


        //为文件消息设置群共享上传器
        IMessageBody body = pMessage.getBody();
        // File uploads use the group's uploader when the group is cached and the factory returns
        // one; otherwise a share uploader for this conversation and group id is used.
        if (body instanceof IUploadBody &&
                ContentType.getTypeByString(body.getContentType()) == ContentType.FILE) {
            IUploader uploader = null;
            Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(getChatterURI()));
            if (group != null) {
                uploader = GroupUploaderFactory.getUploader(group);
            }
            if (uploader == null) {
                uploader = new DefaultShareUploader(getConversationId());
                ((DefaultShareUploader) uploader).setGid(getChatterURI());
            }
            ((IUploadBody) body).setUploader(uploader);
        }
    }

    @Override
    public void onMessageSend(IMMessage pMessage) {
        // Base handling runs first; only successfully sent messages carrying an @ header are
        // handled further.
        super.onMessageSend(pMessage);

        //判断是否发送成功
        if(pMessage.getStatus() == MessageStatus.SEND_SUCCESS.getValue()) {
            //判断消息是否有@成员
            SDPMessageImpl sdpMessage = new SDPMessageImpl(pMessage);
            MessageHeader_At headerAt = (MessageHeader_At)sdpMessage.getHeader(MessageHeader_At.class);
            if(headerAt != null) {
                //如果发送成功的消息是@我的消息，直接让消息变成已读
                if(headerAt.isAtMe()) {
                    // An @-me message sent by self is marked read and reported delivered to the
                    // core layer with its message id and sender, so it is not counted as an unread
                    // @.
                    IMCore.instance.getMessageService().markMessageRead(pMessage);

                    List<ConvMsgInfo> convMsgInfoList = new ArrayList<>();
                    convMsgInfoList.add(new ConvMsgInfo(pMessage.getMsgId(), pMessage.getSender()));

                    GroupCoreLayerOperator.markDeliveredConvMessage(getConversationId(),convMsgInfoList);
                } else {
                    //请求群消息回执统计
                    GroupCoreLayerOperator.getConvMsgReceiptSummary(getConversationId(),
                            new long[] {pMessage.getMsgId()});
                }
            }
        }
    }
}
