package com.nd.android.coresdk.conversation.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessageImpl;
import com.nd.android.coresdk.business.convMsgComplete.ConvMsgCompleteImpl;
import com.nd.android.coresdk.business.convMsgComplete.IConvMsgComplete;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.IMessageAttrChangeObserver;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.messageOrderControl.MessageSendOrderController;
import com.nd.sdp.im.imcore.IMCore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

/**
 * The common part of every conversation: its stored bean, the latest message, the observers of
 * its messages, the businesses it offers, and the paths a message takes when it is sent,
 * received, read, recalled or deleted. Subclasses (one per conversation type) decide how a send
 * proceeds (subClassProcessMessageSend) and where the conversation id comes from.
 * <p>
 * Message status: 1 sending, 2 failed, 3 sent, 4 refused.
 */
public abstract class IMConversationImpl implements IIMConversation {
    protected static final String TAG = "IMConversationImpl";

    protected final ConversationBean mBean;
    /**
     * Cache of the latest message; null until it is read from the database or a message comes.
     */
    protected final AtomicReference<IMMessage> mLastMessage = new AtomicReference<>();
    private final PublishSubject<IMMessage> mLastMessageSubject = PublishSubject.create();
    /**
     * Business interface to the implementation made for this conversation, whose constructor takes
     * the conversation.
     */
    protected final Map<Class<? extends IBusiness>, Class<? extends IBusiness>> mBusinessMap = new ConcurrentHashMap<>();
    private final Map<Class<? extends IBusiness>, IBusiness> mBusinesses = new ConcurrentHashMap<>();
    /**
     * Guarded by itself.
     */
    protected final List<IMessageObserver> mIMessageObservers = new ArrayList<>();
    private final List<IMessageAttrChangeObserver> mAttrChangeObservers = new ArrayList<>();
    protected final MessageSendOrderController mSendOrderController;
    /**
     * Send results by local message id, for getSendMessageObservable.
     */
    private final Map<String, PublishSubject<Void>> mSendSubjects = new ConcurrentHashMap<>();

    protected IMConversationImpl(ConversationBean bean) {
        if (bean == null) {
            throw new IllegalArgumentException("ConversationBean is null");
        }
        mBean = bean;
        mSendOrderController = new MessageSendOrderController(this);
        mBusinessMap.put(CloudMessage.class, CloudMessageImpl.class);
        mBusinessMap.put(IConvMsgComplete.class, ConvMsgCompleteImpl.class);
    }

    /**
     * One-to-one conversations (entity group 0) are made here; the other types by the creator
     * registered for them. Null when no creator can make it.
     */
    public static IMConversationImpl createInstance(ConversationBean bean) {
        if (bean == null) {
            return null;
        }
        if (bean.getEntityGroupValue() == 0) {
            return new IMConversationImpl_P2P(bean);
        }
        return Instance.get(ConversationCreatorFactory.class).createConversation(bean);
    }

    public ConversationBean getBean() {
        return mBean;
    }

    @Override
    public String getConversationId() {
        return mBean.getConversationId();
    }

    @Override
    public String getChatterURI() {
        return mBean.getContactId();
    }

    @Override
    public int getEntityGroupTypeValue() {
        return mBean.getEntityGroupValue();
    }

    public String getEntityGroupId() {
        return mBean.getEntityGroupId();
    }

    public void setEntityGroupId(String entityGroupId) {
        mBean.setEntityGroupId(entityGroupId);
    }

    @Override
    public long getLastMsgTime() {
        return mBean.getLastMsgTime();
    }

    @Override
    public int getUnreadMessageAmount() {
        return mBean.getUnreadCount();
    }

    // ------------------------------------------------------------------ send

    /**
     * Only IMMessage can be sent. The message is stamped with this conversation, then the subclass
     * may hold it back; otherwise it goes to the send-order controller.
     */
    @Override
    public boolean sendMessage(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return false;
        }
        IMMessage msg = (IMMessage) message;
        initMessageParam(msg);
        if (subClassProcessMessageSend(msg)) {
            return true;
        }
        mSendOrderController.sendMessage(msg);
        return true;
    }

    /**
     * Completes when the message is sent, fails when its send fails or is refused; a message that
     * is not being sent never emits.
     */
    @Override
    public Observable<Void> getSendMessageObservable(IMessage message) {
        if (message == null) {
            return Observable.empty();
        }
        return getSendSubject(message.getLocalMsgID()).asObservable();
    }

    private PublishSubject<Void> getSendSubject(String localMsgId) {
        PublishSubject<Void> subject = mSendSubjects.get(localMsgId);
        if (subject == null) {
            subject = PublishSubject.create();
            PublishSubject<Void> old = ((ConcurrentHashMap<String, PublishSubject<Void>>) mSendSubjects)
                    .putIfAbsent(localMsgId, subject);
            if (old != null) {
                subject = old;
            }
        }
        return subject;
    }

    /**
     * Sets what every conversation type needs; subclasses add their own flags after calling it.
     */
    protected void initMessageParam(IMMessage message) {
        initMessageParamCommon(message);
    }

    /**
     * The conversation id, type and, for a message without one, the current user as sender.
     */
    protected void initMessageParamCommon(IMMessage message) {
        message.setConversationId(getConversationId());
        message.setEntityGroupType(getEntityGroupTypeValue());
        if (TextUtils.isEmpty(message.getSender())) {
            message.setSender(IMSDKGlobalVariable.getCurrentUri());
        }
    }

    /**
     * The last step before a message is handed to the send-order controller.
     *
     * @return true when the subclass has taken care of the message (queued or forwarded it)
     */
    protected abstract boolean subClassProcessMessageSend(IMMessage message);

    /**
     * A message of this conversation changed its send status: it becomes the latest message, the
     * conversation row is saved, observers are told, and a finished message lets the next ordered
     * one go.
     */
    public void onMessageSend(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getStatus() != 1) {
            mSendOrderController.sendNext(message);
        }
        resetLastMsg(message);
        if (message.isSaveDb()) {
            ConversationDbOperator.saveOrUpdateConversation(this);
        }
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageSend(message);
            }
        }
        PublishSubject<Void> subject = mSendSubjects.get(message.getLocalMsgID());
        if (subject != null) {
            if (message.getStatus() == 3) {
                mSendSubjects.remove(message.getLocalMsgID());
                subject.onCompleted();
            } else if (message.getStatus() == 2 || message.getStatus() == 4) {
                mSendSubjects.remove(message.getLocalMsgID());
                subject.onError(new IllegalStateException("send message failed, status=" + message.getStatus()));
            }
        }
    }

    /**
     * A message stored as sending that is no longer in the sending pool was marked failed: the
     * cached latest message follows.
     */
    public void resetMessageStatus(IMMessage message) {
        IMMessage last = mLastMessage.get();
        if (message != null && last != null && last.equals(message)) {
            last.setStatus(message.getStatus());
        }
    }

    // ------------------------------------------------------------------ receive

    /**
     * A message arrived in this conversation: it becomes the latest one, an unread message from
     * someone else counts as unread, and observers are told.
     *
     * @return true when the conversation took the message
     */
    public boolean onMessageReceived(IMMessage message) {
        if (message == null) {
            return false;
        }
        subClassProcessMessageReceived(message);
        resetLastMsg(message);
        boolean isUnread = !message.isRead() && !message.isFromSelf() && message.isSaveDb();
        if (isUnread) {
            mBean.addUnreadCount(1);
        }
        saveConversationOnReceive(message, isUnread);
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageReceived(message);
            }
        }
        return true;
    }

    /**
     * Stores the conversation (its last message and unread count) after a message is taken in;
     * conversations that keep nothing locally override it.
     *
     * @param isUnread whether the message counted as unread
     */
    protected void saveConversationOnReceive(IMMessage message, boolean isUnread) {
        if (message.isSaveDb()) {
            ConversationDbOperator.saveOrUpdateConversation(this);
        }
    }

    /**
     * Hook for the subclasses, called before a received message is taken in.
     */
    protected void subClassProcessMessageReceived(IMMessage message) {
    }

    /**
     * The other side has read up to msgId: messages up to it are marked read.
     */
    public void syncReadMessage(long msgId) {
        if (msgId <= mBean.getReadCursor()) {
            return;
        }
        mBean.setReadCursor(msgId);
        mBean.setUnreadCount(MessageDbOperator.getUnreadMessageCount(getConversationId(), msgId));
        ConversationDbOperator.saveOrUpdateConversation(this);
    }

    // ------------------------------------------------------------------ observers

    @Override
    public void addMessageObserver(IMessageObserver messageObserver) {
        if (messageObserver == null) {
            return;
        }
        synchronized (mIMessageObservers) {
            if (!mIMessageObservers.contains(messageObserver)) {
                mIMessageObservers.add(messageObserver);
            }
        }
    }

    @Override
    public void removeMessageObserver(IMessageObserver messageObserver) {
        synchronized (mIMessageObservers) {
            mIMessageObservers.remove(messageObserver);
        }
    }

    public void addMessageChangeObserver(IMessageAttrChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mAttrChangeObservers) {
            if (!mAttrChangeObservers.contains(observer)) {
                mAttrChangeObservers.add(observer);
            }
        }
    }

    public void removeMessageChangeObserver(IMessageAttrChangeObserver observer) {
        synchronized (mAttrChangeObservers) {
            mAttrChangeObservers.remove(observer);
        }
    }

    // ------------------------------------------------------------------ queries

    @Override
    public IMMessage getMessageById(long msgId) {
        return MessageDbOperator.getMessageByMsgId(getConversationId(), msgId);
    }

    @Override
    public IMessage getMessageByLocalId(String localMessageId) {
        if (TextUtils.isEmpty(localMessageId)) {
            return null;
        }
        return MessageDbOperator.getMessageByLocalMsgId(getConversationId(), localMessageId);
    }

    /**
     * OLDER: up to count messages before time (0: the newest ones), newest first; NEWER: up to
     * count messages after time.
     */
    @Override
    public List<IMessage> getMoreMessages(long time, int count, Direction direction) {
        List<IMessage> result = new ArrayList<>();
        if (direction == Direction.NEWER) {
            result.addAll(MessageDbOperator.getLaterMessages(getConversationId(), time, count));
        } else {
            result.addAll(getEarlierMessages(time, count));
        }
        return result;
    }

    @Override
    public List<IMessage> getMoreMessages(IMessage message, int count, Direction direction) {
        List<IMessage> result = new ArrayList<>();
        if (direction == Direction.NEWER) {
            result.addAll(MessageDbOperator.getLaterMessages(getConversationId(), message, count));
        } else {
            result.addAll(MessageDbOperator.getEarlierMessages(getConversationId(), message, count));
        }
        return result;
    }

    /**
     * Stored messages before time; the list may be changed by the caller.
     */
    protected List<IMMessage> getEarlierMessages(long time, int count) {
        return new ArrayList<>(MessageDbOperator.getEarlierMessages(getConversationId(), time, count));
    }

    @Override
    public IMessage getConversationLastMessage() {
        IMMessage last = mLastMessage.get();
        if (last == null) {
            last = MessageDbOperator.getLatestMessage(getConversationId());
            resetLastMsg(last);
        }
        return last;
    }

    /**
     * Keeps message as the latest one when it is not older than the cached one; a null message
     * only clears a cache that has nothing yet. The bean's last time and id follow.
     */
    protected void resetLastMsg(IMMessage message) {
        if (message == null) {
            return;
        }
        synchronized (mLastMessage) {
            IMMessage last = mLastMessage.get();
            if (last != null && !last.equals(message) && last.compareTo(message) > 0) {
                return;
            }
            mLastMessage.set(message);
            if (message.isSaveDb()) {
                mBean.setLastMsgTime(message.getTime());
                mBean.setLastMsgId(message.getLocalMsgID());
            }
        }
        mLastMessageSubject.onNext(message);
    }

    /**
     * The latest message when subscribed (when there is one), then each newer one: read after the subject is
     * subscribed, so a message taken in before a later subscription (as on another thread) is not lost.
     */
    public Observable<IMMessage> getLatestMsg() {
        return Observable.merge(mLastMessageSubject.asObservable(), Observable.defer(new Func0<Observable<IMMessage>>() {
            @Override
            public Observable<IMMessage> call() {
                IMMessage last = (IMMessage) getConversationLastMessage();
                return last == null ? Observable.<IMMessage>empty() : Observable.just(last);
            }
        }));
    }

    /**
     * The unread count now, then each change.
     */
    public Observable<Integer> getUnreadCountObservable() {
        return mBean.getUnreadCountObservable();
    }

    @Override
    public void saveOrUpdateMessage(IMessage message) {
        if (message instanceof IMMessage) {
            MessageDbOperator.saveOrUpdate((IMMessage) message);
        }
    }

    // ------------------------------------------------------------------ read, flags, attributes

    /**
     * The message and those before it are read: the server is told, and the read cursor and
     * unread count follow.
     */
    @Override
    public void setMessageRead(IMMessage msg) {
        if (msg == null || msg.isFromSelf()) {
            return;
        }
        if (!msg.isRead()) {
            msg.setRead(true);
            MessageDbOperator.update(msg, IMMessage.COLUMN_IS_READ);
        }
        IMCore.instance.getMessageService().markMessageRead(msg);
        syncReadMessage(msg.getMsgId());
    }

    @Override
    public boolean setAllMessagesRead() {
        boolean result = MessageDbOperator.setAllMessageRead(getConversationId());
        IMessage last = getConversationLastMessage();
        if (last instanceof IMMessage && !last.isFromSelf() && last.getMsgId() > 0) {
            IMCore.instance.getMessageService().markMessageRead((IMMessage) last);
            if (last.getMsgId() > mBean.getReadCursor()) {
                mBean.setReadCursor(last.getMsgId());
            }
        }
        mBean.setUnreadCount(0);
        ConversationDbOperator.saveOrUpdateConversation(this);
        return result;
    }

    @Override
    public void updateMessageFlag(IMessage message, int flag) {
        if (message instanceof IMMessage) {
            IMCore.instance.getMessageService().updateMessageFlag((IMMessage) message, flag);
        }
    }

    /**
     * The server confirmed a flag change of message: it is stored and observers are told.
     */
    public void onMessageFlagUpdate(IMMessage message, int flag, int oldFlag) {
        if (message == null) {
            return;
        }
        message.setFlag(flag);
        MessageDbOperator.update(message, IMMessage.COLUMN_FLAG);
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageFlagChanged(message, oldFlag, flag, getConversationId());
            }
        }
        MessageDispatcher.instance.onMessageFlagUpdate(message, flag, oldFlag, getConversationId());
    }

    @Override
    public void updateMessageAttr(IMessage message, String key, String value) {
        if (message instanceof IMMessage) {
            IMCore.instance.getMessageService().updateMessageAttr((IMMessage) message, key, value);
        }
    }

    /**
     * The attributes of message changed (already stored): observers are told, with the old
     * attributes and who changed them.
     */
    public void onMessageAttrsUpdate(IMMessage message, String oldAttrs, String sourceId) {
        if (message == null) {
            return;
        }
        synchronized (mAttrChangeObservers) {
            for (IMessageAttrChangeObserver observer : mAttrChangeObservers) {
                observer.onMessageAttrsChanged(message, oldAttrs, sourceId);
            }
        }
        MessageDispatcher.instance.onMessageAttrUpdate(message, "attrs", oldAttrs, message.getAttrs());
    }

    // ------------------------------------------------------------------ recall

    /**
     * Only the sender recalls a message: it is marked as being recalled (1) and the server asked.
     */
    @Override
    public boolean recallMessage(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return false;
        }
        if (!IMSDKGlobalVariable.getCurrentUri().equalsIgnoreCase(message.getSender())) {
            return false;
        }
        ((IMMessage) message).setRecallFlag(1);
        IMCore.instance.getMessageService().recallMessage((IMMessage) message);
        return true;
    }

    public void onMessageRecalled(IMMessage message) {
        commonProcessOnMessageRecalled(message);
    }

    /**
     * The recall result of message (its recall flag) is stored and observers are told; a
     * recalled message leaves the search index.
     */
    protected void commonProcessOnMessageRecalled(IMMessage message) {
        if (message == null) {
            return;
        }
        MessageDbOperator.update(message, IMMessage.COLUMN_RECALL_FLAG);
        if (message.getRecallFlag() == 2 || message.getRecallFlag() == 5) {
            MessageSearchDb.delete(message.getLocalMsgID());
        }
        IMMessage last = mLastMessage.get();
        if (last != null && last.equals(message)) {
            mLastMessage.set(message);
        }
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageRecalled(message);
            }
        }
        MessageDispatcher.instance.onMessageRecalled(message);
    }

    // ------------------------------------------------------------------ delete

    @Override
    public boolean deleteMessage(IMessage message) {
        return commonProcessOnDeleteMessage(message);
    }

    /**
     * Stops the message's transfers, takes it out of the send order, the database and the search
     * index, and tells observers. A deleted latest message is replaced by the newest one left.
     */
    protected boolean commonProcessOnDeleteMessage(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return false;
        }
        IMMessage msg = (IMMessage) message;
        IMSDKMessageUtils.removeTransmittingTask(msg);
        mSendOrderController.deleteMessage(msg);
        boolean result = MessageDbOperator.deleteMessage(msg);
        MessageSearchDb.delete(msg.getLocalMsgID());
        IMMessage last = mLastMessage.get();
        if (last != null && last.equals(msg)) {
            mLastMessage.set(null);
            IMMessage newest = MessageDbOperator.getLatestMessage(getConversationId());
            if (newest != null) {
                resetLastMsg(newest);
            }
        }
        if (!msg.isRead() && !msg.isFromSelf() && mBean.getUnreadCount() > 0) {
            mBean.setUnreadCount(MessageDbOperator.getUnreadMessageCount(getConversationId(), mBean.getReadCursor()));
        }
        ConversationDbOperator.saveOrUpdateConversation(this);
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageDeleted(msg, getConversationId());
            }
        }
        MessageDispatcher.instance.onMessageDeleted(msg, getConversationId());
        return result;
    }

    @Override
    public boolean deleteAllMessages() {
        return commonProcessOnDeleteAllMessages();
    }

    /**
     * Empties the conversation: transfers stopped, ordered sends dropped, messages and their
     * search entries deleted, unread count cleared; observers get a null message.
     */
    protected boolean commonProcessOnDeleteAllMessages() {
        IMSDKMessageUtils.removeAllTransmittingTask(this);
        mSendOrderController.clear();
        boolean result = MessageDbOperator.deleteAllMessage(getConversationId());
        MessageSearchDb.deleteAll(getConversationId());
        mLastMessage.set(null);
        mBean.setUnreadCount(0);
        ConversationDbOperator.saveOrUpdateConversation(this);
        synchronized (mIMessageObservers) {
            for (IMessageObserver observer : mIMessageObservers) {
                observer.onMessageDeleted(null, getConversationId());
            }
        }
        MessageDispatcher.instance.onMessageDeleted(null, getConversationId());
        return result;
    }

    /**
     * The conversation itself is going away: its messages and the data its businesses keep.
     */
    public void deleteAllMessageAndExtraInfo() {
        deleteAllMessages();
        mBusinesses.clear();
    }

    // ------------------------------------------------------------------ businesses

    /**
     * The implementation registered for clz on this conversation, made once with the
     * conversation as argument; null when none is registered.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends IBusiness> T getBusiness(Class<T> clz) {
        if (clz == null) {
            return null;
        }
        IBusiness business = mBusinesses.get(clz);
        if (business != null) {
            return (T) business;
        }
        Class<? extends IBusiness> implClass = mBusinessMap.get(clz);
        if (implClass == null) {
            return null;
        }
        synchronized (mBusinesses) {
            business = mBusinesses.get(clz);
            if (business == null) {
                business = createBusiness(implClass);
                if (business == null) {
                    return null;
                }
                mBusinesses.put(clz, business);
            }
        }
        return (T) business;
    }

    private IBusiness createBusiness(Class<? extends IBusiness> implClass) {
        try {
            Constructor<? extends IBusiness> constructor = implClass.getDeclaredConstructor(IIMConversation.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (Exception e) {
            ChatLog.w(TAG, "can not create business " + implClass.getName() + ": " + e);
            return null;
        }
    }

    // ------------------------------------------------------------------ object

    /**
     * Newer conversations first.
     */
    @Override
    public int compareTo(IIMConversation another) {
        if (another == null) {
            return -1;
        }
        return Long.compare(another.getLastMsgTime(), getLastMsgTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IMConversationImpl)) {
            return false;
        }
        return mBean.equals(((IMConversationImpl) o).mBean);
    }

    @Override
    public int hashCode() {
        return mBean.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mBean + "}";
    }
}
