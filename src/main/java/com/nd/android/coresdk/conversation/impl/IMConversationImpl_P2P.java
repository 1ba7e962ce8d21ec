/*
 * Point-to-point conversation that accepts messages before the server has assigned it a
 * conversation ID. While that ID is empty, cacheable outgoing messages wait in mPendingMessage and
 * an ID request goes out through ConversationRequester. notifyGetConversationIdResult then ends
 * the wait. On failure it marks the queued messages with status 2. On success it moves stored
 * messages and the search index to the new ID, sends the queue, and publishes the ID and contact
 * on getConvIdObs. History and last-message lookups merge in messages from the BurnMessage
 * business, and deletions update the pending queue and the burn store to match.
 */
package com.nd.android.coresdk.conversation.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.business.CoreBusinessManager;
import com.nd.android.coresdk.business.burnMessage.BurnMessage;
import com.nd.android.coresdk.business.burnMessage.BurnMessageImpl;
import com.nd.android.coresdk.business.ip.MultiLogin;
import com.nd.android.coresdk.business.ip.MultiLoginImpl;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.creator.ConversationRequester;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.interfaces.INoNeedCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class IMConversationImpl_P2P extends IMConversationImpl {
    //创建会话时如果会话ID不存在则发待发列表中
    private final ArrayList<IMMessage> mPendingMessage = new ArrayList<>();
    //获取会话Id结果的通知
    private PublishSubject<Map<String,String>> mGetConvIdObs = PublishSubject.create();

    /**
     * Rejects any bean whose entity group value is not 0. It also registers BurnMessageImpl for
     * BurnMessage, which the history, last-message and delete methods cast getBusiness results to.
     */
    public IMConversationImpl_P2P(ConversationBean conversationBean) {
        super(conversationBean);

        if (conversationBean.getEntityGroupValue() != 0) {
            throw new IllegalArgumentException("ConversationBean is null or EntityGroupType is not EntityGroupTypeConst.P2P");
        }
        mBusinessMap.put(BurnMessage.class, BurnMessageImpl.class);
    }



    /**
     * Until a server ID is set this returns the local ID, so lookups such as getLatestMessage in
     * getConversationLastMessage still have a key.
     */
    @Override
    public String getConversationId() {
        if(TextUtils.isEmpty(mBean.getConversationId())){
            return mBean.getLocalConversationId();
        }
        return mBean.getConversationId();
    }

    /**
     * 获取会话ID结果回调
     * @param conversationId - 会话Id
     */
    public void notifyGetConversationIdResult(String conversationId) {
        // A null or empty ID counts as failure.
        if (TextUtils.isEmpty(conversationId)) {
            onGetConversationIdFail();
            return;
        }
        onGetConversationIdSuccess(conversationId);
    }

    /**
     * Each queued message gets status 2 and its listeners are notified; the queue itself is left
     * unchanged.
     */
    private void onGetConversationIdFail() {
        if(!mPendingMessage.isEmpty()) {
            for (IMMessage imMessage : mPendingMessage) {
                IMSDKMessageUtils.setStatusAndNotify(2, imMessage, this);
            }
        }
    }

    /**
     * 更新会话信息,分发待发消息.会话Id为空时,消息的conversationId为localConversationId
     * @param conversationId - 新的会话Id
     */
    private void onGetConversationIdSuccess(String conversationId) {
        // localConvId is the previous server ID, empty on first assignment, and oldConvId is the
        // local ID. On a first success from local "L" to "C", rows under "L" move to "C". A change
        // from "A" to "C" goes through resetMessageConversationIdAndMsgId instead.
        String localConvId = mBean.getConversationId();
        mBean.setConversationId(conversationId);
        String oldConvId = mBean.getLocalConversationId();
        String newConvId = mBean.getConversationId();
        if (TextUtils.isEmpty(localConvId)) {
            MessageDbOperator.resetMessageConversationId(oldConvId, newConvId);
        } else {
            MessageDbOperator.resetMessageConversationIdAndMsgId(localConvId, newConvId);
        }
        // 更新消息的新会话信息到本地索引表
        MessageSearchDb.replaceConversationId(TextUtils.isEmpty(localConvId) ? oldConvId : localConvId, newConvId);

        // By now mBean holds the new ID, so subClassProcessMessageSend's empty-ID check fails and
        // the messages sent below are not queued again.
        ConversationDbOperator.saveOrUpdateConversation(this);
        sendPendingMessages(newConvId);
        // The cached last message is renamed as well, so it matches the rewritten rows.
        final IMMessage lastMessage = mLastMessage.get();
        if (lastMessage != null) {
            lastMessage.setConversationId(newConvId);
        }
        //通知会话创建成功
        Map<String,String> data = new HashMap<>();
        data.put(RESULT_CONVERSATION_ID, newConvId);
        data.put(RESULT_CONTACT_ID, mBean.getContactId());

        // Only success emits a value; a failure publishes nothing on this subject.
        mGetConvIdObs.onNext(data);
    }

    /**
     * 会话Id获取成功与否的通知Observable
     * @return 会话Id获取成功与否的通知Observable
     */
    public Observable<Map<String,String>> getConvIdObs(){
        // A PublishSubject delivers only later events, so callers must subscribe before the ID
        // result arrives.
        return mGetConvIdObs.asObservable();
    }

    /**
     * Every pending message gets the new ID and goes through sendMessage, then the list is cleared
     * while still holding its lock.
     */
    private void sendPendingMessages(String convId) {
        if (mPendingMessage.isEmpty()) {
            return;
        }

        synchronized (mPendingMessage) {
            for (IMMessage imMessage : mPendingMessage) {
                imMessage.setConversationId(convId);
                sendMessage(imMessage);
            }
            mPendingMessage.clear();
        }
    }

    /**
     * Returns true to stop the normal send. This happens only when the ID is empty and the body
     * does not implement INoNeedCache. Every such message triggers a request, and the contains
     * check keeps a message from being queued twice. Status 1 marks it as sending, it becomes the
     * last message, and the conversation is saved when the message is stored in the database.
     */
    @Override
    protected boolean subClassProcessMessageSend(IMMessage message) {
        // 需要缓存消息, 并且会话ID目前为空时, 先放到pending列表中, 再异步发送通令拉取会话ID
        if (TextUtils.isEmpty(mBean.getConversationId()) && !(message.getBody() instanceof INoNeedCache)) {
            Instance.get(ConversationRequester.class).doRequest(getChatterURI());
            synchronized (mPendingMessage) {
                if (!mPendingMessage.contains(message)) {
                    mPendingMessage.add(message);
                }
            }
            IMSDKMessageUtils.setStatusAndNotify(1, message, this);

            resetLastMsg(message);
            if (message.isSaveDb()) {
                ConversationDbOperator.saveOrUpdateConversation(this);
            }

            return true; // 直接返回, 不再发送消息
        } else { // 继续流程
            return false;
        }
    }

    /**
     * Merges the base result with burning messages. If there are none, the base list is returned
     * as it is, without sorting or trimming.
     */
    @Override
    protected List<IMMessage> getEarlierMessages(long ts, int length) {
        List<IMMessage> oMessages = super.getEarlierMessages(ts, length);
        //获取burn_message表格中数据
        final List<IMMessage> burningMessages = ((BurnMessageImpl) getBusiness(BurnMessage.class)).getBurningMessage();
        if (burningMessages.isEmpty()) {
            return oMessages;
        }

        // With ts 0 every burning message is appended without a duplicate check. Otherwise only
        // those older than ts and not already present are added.
        if (ts == 0) {
            oMessages.addAll(burningMessages);
        } else {
            for (IMMessage burningMessage : burningMessages) {
                //burning_message时间比传入的ts小，并且oMessage中不包含burningMessage
                if (burningMessage.getTime() < ts && !oMessages.contains(burningMessage)) {
                    oMessages.add(burningMessage);
                }
            }
        }
        //如果待发队列不为空
        if (!mPendingMessage.isEmpty()) {
            for (IMMessage item : oMessages) {
                //如果待发队列中包含该消息，设置发送中标志
                if (mPendingMessage.contains(item)) {
                    item.setStatus(1);
                }
            }
        }
        // Sorts by IMMessage's natural order, keeps the last length items, then reverses. Example:
        // 25 merged items with length 20 keep indices 5 to 24, returned back to front.
        Collections.sort(oMessages);
        if (oMessages.size() > length) {
            oMessages = oMessages.subList(oMessages.size() - length, oMessages.size());
        }
        Collections.reverse(oMessages);
        return oMessages;
    }

    /**
     * When nothing is cached, the database's latest message is compared by time with each burning
     * message. A missing database message counts as time 0, and a tie keeps the database message.
     * The result is cached through resetLastMsg and may be null.
     */
    @Override
    public IMMessage getConversationLastMessage() {
        //先看会话缓存中有没有
        if (mLastMessage.get() == null) {
            //缓存中没有
            IMMessage message = MessageDbOperator.getLatestMessage(getConversationId());
            //比较正常消息和burning消息哪个更新，取其中更新的
            for (IMMessage burnMessage : ((BurnMessageImpl) getBusiness(BurnMessage.class)).getBurningMessage()) {
                if (burnMessage.getTime() > (message == null ? 0 : message.getTime())) {
                    message = burnMessage;
                }
            }
            //如果发送队列中包含latestMsg
            if (!mPendingMessage.isEmpty() && message != null && mPendingMessage.contains(message)) {
                message.setStatus(1);
            }
            resetLastMsg(message);
            return message;
        } else {
            //缓存中有
            return mLastMessage.get();
        }
    }

    @Override
    public boolean deleteMessage(IMessage message) {
        // A null message returns false. Any other message is cast to IMMessage, then removed from
        // the pending queue and, if it burns, from the burn store by local ID before the common
        // delete.
        if (message == null) {
            return false;
        }
        IMMessage msg = (IMMessage) message;
        if (!mPendingMessage.isEmpty()) { // 把会话级待发消息列表中的一并删除
            synchronized (mPendingMessage) {
                mPendingMessage.remove(msg);
            }
        }
        if (msg.isBurn()) {
            ((BurnMessageImpl) getBusiness(BurnMessage.class)).remove(msg.getLocalMsgID());
        }
        return commonProcessOnDeleteMessage(message);
    }

    @Override
    public boolean deleteAllMessages() {
        // The pending queue is cleared whatever the result, but the burn store is cleared only
        // when the common delete succeeds.
        boolean bSucceed = commonProcessOnDeleteAllMessages();
        synchronized (mPendingMessage) { // 清空会话级待发消息列表中的一并清空
            mPendingMessage.clear();
        }
        if (bSucceed) {
            ((BurnMessageImpl) getBusiness(BurnMessage.class)).clear();
        }
        return bSucceed;
    }

    @Override
    protected void initMessageParam(IMMessage message) {
        // Runs after the base setup; messages saved to the database get QoS flag 4.
        super.initMessageParam(message);
        // 普通消息需要存库
        if(message.isSaveDb()) {
            message.setQosFlag(4);
        }
    }

    @Override
    public void onMessageSend(IMMessage message) {
        IMessageBody body = message.getBody();
        // Force-offline control messages skip the base handler. Status 3 removes the login entry
        // for the Support-Platform header and the body's point ID, status 2 calls
        // removeLoginInfo(null, 0L), and any other status does nothing.
        if (body instanceof ControlBody_ForceOffline) {
            final String contentType = message.getHeader("Support-Platform");
            final ControlBody_ForceOffline offlineBody = (ControlBody_ForceOffline) body;
            MultiLoginImpl multiLoginImpl = (MultiLoginImpl) Instance.get(CoreBusinessManager.class).getBusiness(MultiLogin.class);
            if (message.getStatus() == 3) {
                multiLoginImpl.removeLoginInfo(contentType, offlineBody.getPointId());
            } else if (message.getStatus() == 2) {
                multiLoginImpl.removeLoginInfo(null, 0L);
            }
        } else {
            super.onMessageSend(message);
        }
    }
}
