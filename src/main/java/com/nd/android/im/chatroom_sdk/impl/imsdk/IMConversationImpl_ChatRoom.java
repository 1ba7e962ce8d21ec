/*
 * Runs a chat-room conversation in which sending depends on the room login state kept in
 * mLoginStatus. Sends made before login succeeds are queued, and a login is started if none is
 * running. notifyLoginResult then either resends the queued messages or marks them failed. A
 * subscription to IM connection changes logs in again on reconnect and marks failure on
 * disconnect. Login status and member-change notifications are published through Rx subjects, and
 * logoutChatRoom tears down the caches, the conversation and the connection subscription.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.Direction;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IMessageObserver;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.message.interfaces.INoNeedCache;
import com.nd.android.im.chatroom_sdk.SdkInstanceHolder;
import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.impl.imsdk.proxy.ProxyMessageObserver;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class IMConversationImpl_ChatRoom extends IMConversationImpl {

    /**
     * Holds the int value of a ChatRoomLoginStatus. It starts as UNKNOWN, so the first send starts
     * a login.
     */
    private int mLoginStatus = ChatRoomLoginStatus.UNKNOWN.getValue();
    /**
     * A PublishSubject gives only later status changes, so observers must subscribe before calling
     * loginChatRoom to see its result.
     */
    private PublishSubject<ChatRoomLoginStatus> mLoginChatRoomSubject = PublishSubject.create();
    /**
     * A BehaviorSubject replays the latest member notification to each new subscriber.
     */
    private BehaviorSubject<IMemberNotify> mMemberStatusNotifySubject = BehaviorSubject.create();
    private final MessageEntity mChatterEntity;
    /**
     * Messages sent while not logged in. Every access locks on the list itself.
     */
    private final ArrayList<IMMessage> mPendingMessage = new ArrayList<>();
    /**
     * One proxy shared across all observers and rewired for each observer in onMessageSend.
     */
    ProxyMessageObserver proxyMessageObserver = new ProxyMessageObserver();
    private final ConversationManager mConversationManager;
    private Subscriber<IMConnectionStatus> mSubscriber;
    private IChatRoomManager mRoomManager;

    /**
     * Kept so that an automatic re-login after a reconnect reuses the last extra info.
     */
    private String mExtInfo;

    /**
     * An ANONYMOUS contact type selects the anonymous room manager, and any other type selects the
     * real-name manager.
     */
    IMConversationImpl_ChatRoom(ConversationBean bean) {
        super(bean);
        mConversationManager = Instance.get(ConversationManager.class);
        mChatterEntity = MessageEntity.getTypeByInt(bean.getContactType());
        if (mChatterEntity == MessageEntity.ANONYMOUS) {
            mRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        } else {
            mRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.REAL_NAME);
        }

        mSubscriber = new Subscriber<IMConnectionStatus>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(IMConnectionStatus imConnectionStatus) {
                ChatLog.d("chatLog", "imConnectionStatus=" + imConnectionStatus + ",login status = " + mLoginStatus);
                if (imConnectionStatus == IMConnectionStatus.CONNECT) {
                    ChatLog.d("chatLog", "im connected and login status = " + mLoginStatus);
                    // Skips the re-login if one is already running, so no second login request is
                    // issued.
                    if (mLoginStatus != ChatRoomLoginStatus.LOGINING.getValue()) {
                        loginChatRoom(mExtInfo);
                    }
                } else if (imConnectionStatus == IMConnectionStatus.DISCONNECT) {
                    // FAIL is a shared enum constant, so its message is cleared to keep an earlier
                    // server error from showing on a disconnect.
                    ChatRoomLoginStatus.FAIL.setMessage("");
                    changeLoginStatus(ChatRoomLoginStatus.FAIL);
                }
            }
        };

        // skip(1) drops the first status emitted, so only later connection changes trigger a login
        // or a failure. flatMap turns the int code into the enum.
        MessageDispatcher.instance.getIMConnectionStatus()
                .skip(1)
                .flatMap(new Func1<Integer, Observable<IMConnectionStatus>>() {
                    @Override
                    public Observable<IMConnectionStatus> call(Integer integer) {

                        return Observable.just(IMConnectionStatus.getStatus(integer));
                    }
                })
                .subscribe(mSubscriber);

    }

    @Override
    protected void initMessageParam(IMMessage sendMessage) {
        super.initMessageParamCommon(sendMessage);
        // QoS flag 0 is set for every chat-room message.
        sendMessage.setQosFlag(0);

        IChatRoom chatRoom = mRoomManager.getCache().getChatRoomFromCache(getChatterURI());
        // If the room is not cached, chatRoom is null and the sender is kept even for an anonymous
        // room.
        if(chatRoom!=null &&  chatRoom.getType() == ChatRoomType.ANONYMOUS){
            sendMessage.setSender(null);
        }
        sendMessage.setDecorator(new ChatRoomMessageDecorator(sendMessage));
    }

    /**
     * 会话发送信息逻辑最后一步，由子类实现
     *
     * @param sendMessage 待发消息
     * @return 返回true: 子类已处理消息发送、转发等操作<br>
     * 返回false: 由父类继续处理消息发送
     */
    @Override
    protected boolean subClassProcessMessageSend(IMMessage sendMessage) {
        // LOGINING only queues the message. FAIL or UNKNOWN start a login first and then queue it.
        // Any other status, such as SUCCESS, returns false so the parent sends the message.
        ChatRoomLoginStatus loginStatus = ChatRoomLoginStatus.getType(mLoginStatus);
        switch (loginStatus) {
            case LOGINING:
                addPendingMessage(sendMessage);
                return true;
            case FAIL:
            case UNKNOWN:
                loginChatRoom(mExtInfo);
                addPendingMessage(sendMessage);
                return true;
        }
        return false;
    }

    /**
     * 添加待发消息
     */
    private void addPendingMessage(IMMessage sendMessage) {
        // Bodies marked INoNeedCache are neither queued nor marked as sending. Because the caller
        // still returns true, they are not sent at all.
        if (sendMessage.getBody() instanceof INoNeedCache) {
            return;
        }
        synchronized (mPendingMessage) {
            // Duplicates, judged by equals, are stored once, so a message is resent at most once
            // when login succeeds.
            if (!mPendingMessage.contains(sendMessage)) {
                mPendingMessage.add(sendMessage);
            }
        }
        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING.getValue(), sendMessage, this);
    }


    /**
     * 进入直播间
     * <p>默认不携带自定义信息</p>
     *
     * @deprecated 请使用 {@link #loginChatRoom(String)}替代
     * <p/>
     * <p>必须先成功登录聊天室，才可以往聊天室中发送、接收消息</p>
     */
    @Deprecated
    public void loginChatRoom() {
        loginChatRoom("");
    }

    /**
     * 设置额外的信息
     */
    public void setExtInfo(String extInfo) {
        this.mExtInfo = extInfo;
    }

    /**
     * 进入直播间
     *
     * @param extInfo 用户登录聊天室时传入的自定义信息
     * <p>必须先成功登录聊天室，才可以往聊天室中发送、接收消息</p>
     */
    public void loginChatRoom(final String extInfo) {
        this.mExtInfo = extInfo;
        // LOGINING is set before the request goes out, so sends made during the login are queued.
        changeLoginStatus(ChatRoomLoginStatus.LOGINING);
        // With no server conversation id yet, room details are fetched on the io thread. The id is
        // then stored in the bean and used for the transport login, and a fetch error is reported
        // as a failed login with a null message. This method never sets SUCCESS itself.
        if (TextUtils.isEmpty(mBean.getConversationId())) {
            mRoomManager.getChatRoomOperator().getChatRoomDetail(getChatterURI())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IChatRoom>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            notifyLoginResult(false, null);
                        }

                        @Override
                        public void onNext(IChatRoom iChatRoom) {
                            String conversationId = iChatRoom.getConversationId();
                            mBean.setConversationId(conversationId);
                            SdkInstanceHolder.INSTANCE.getTransportOperation().loginChatRoom(conversationId,extInfo);
                        }
                    });
        } else {
            SdkInstanceHolder.INSTANCE.getTransportOperation().loginChatRoom(getConversationId(),extInfo);
        }
    }

    /**
     * The status changes before the queue is flushed. On success each queued message gets the
     * server conversation id and goes through sendMessage again. Since the status is now SUCCESS,
     * subClassProcessMessageSend returns false and the parent sends it. For example, two queued
     * messages are resent in queue order and the list is then cleared.
     */
    public void notifyLoginResult(boolean success, String errorMsg) {
        ChatRoomLoginStatus status = (success) ? ChatRoomLoginStatus.SUCCESS : ChatRoomLoginStatus.FAIL;
        if (!success) {
            // errorMsg may be null, for example from the detail-fetch error, and it is stored on
            // the shared FAIL constant.
            status.setMessage(errorMsg);
            // Only these two error codes evict the room from the room cache.
            if ("IMCORE/CR_INVALID_CHATROOM".equals(errorMsg)||"IMCORE/CR_CHATROOM_NOT_FOUND".equals(errorMsg)) {
                ((BaseCache)mRoomManager.getCache()).getRoomCache().remove(getChatterURI());
            }
        }
        changeLoginStatus(status);
        synchronized (mPendingMessage) {
            if (!mPendingMessage.isEmpty()) {
                if (success) {
                    for (IMMessage sendMessage : mPendingMessage) {
                        sendMessage.setConversationId(mBean.getConversationId());
                        sendMessage(sendMessage);
                    }
                } else {
                    // On failure every queued message is marked SEND_FAIL and observers are
                    // notified.
                    for (IMMessage sendMessage : mPendingMessage) {
                        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL.getValue(), sendMessage, this);
                    }
                }
                mPendingMessage.clear();
            }
        }
        IMLogger.i(IMConversationImpl_ChatRoom.class, "notifyLoginResult:" + success + ",errorMsg=" + errorMsg);
    }

    public void memberStatusNotify(IMemberNotify memberNotify){
        // Pushed into the BehaviorSubject, so it is also replayed to later subscribers.
        mMemberStatusNotifySubject.onNext(memberNotify);

    }

    private void changeLoginStatus(ChatRoomLoginStatus status) {
        // The int is stored before emitting, so a subscriber that calls isLoginSuccess sees the
        // new value.
        mLoginStatus = status.getValue();
        mLoginChatRoomSubject.onNext(status);
    }

    @Override
    public String getConversationId() {
        // Falls back to the local conversation id until a server id has been stored.
        if (TextUtils.isEmpty(mBean.getConversationId())) {
            return mBean.getLocalConversationId();
        } else {
            return mBean.getConversationId();
        }
    }

    /**
     * 会话退出登录的一系列操作
     */
    void logoutChatRoom() {
        // The transport logout uses the current id, before the conversation is removed from the
        // manager.
        SdkInstanceHolder.INSTANCE.getTransportOperation().logoutChatRoom(getConversationId());
        ChatRoomLoginStatus.FAIL.setMessage("");
        // FAIL is assigned directly without emitting on mLoginChatRoomSubject, so login observers
        // are not told about a logout. A later send would still start a new login.
        mLoginStatus = ChatRoomLoginStatus.FAIL.getValue();

        ((BaseCache)mRoomManager.getCache()).getMemberCacheManager().remove(getChatterURI());
        mConversationManager.removeConversation(getConversationId());

        // Unsubscribing stops reconnects from triggering a login for this conversation.
        if(RxJavaUtils.isSubscribed(this.mSubscriber)){
            mSubscriber.unsubscribe();
        }
    }

    @Override
    public boolean deleteMessage(IMessage _message) {
        // Any IMessage that is not an IMMessage throws ClassCastException here.
        IMMessage message = (IMMessage) _message;
        IMSDKMessageUtils.removeTransmittingTask(message);
        mSendOrderController.deleteMessage(message);
        // Removes the pending transmit task and the send-order entry, then notifies observers. The
        // method always returns true.
        notifyMessageDelete(message, getConversationId());
        return true;
    }

    /**
     * 删除全部聊天消息
     */
    @Override
    public boolean deleteAllMessages() {
        mSendOrderController.clear();
        // A null message tells observers that all messages were deleted.
        notifyMessageDelete(null, getConversationId());
        return true;
    }

    @Override
    public boolean setAllMessagesRead() {
        // Nothing is marked read, and the method always reports false.
        return false;
    }

    @Override
    protected void subClassProcessMessageReceived(IMMessage message) {
    }

    @Override
    public boolean onMessageReceived(IMMessage message) {
        super.onMessageReceived(message);
        // Only system bodies are inspected further. Every path returns true.
        if (!(message.getBody() instanceof SystemMessageBody)) {
            return true;
        }

        SystemMessageBody sysBody = (SystemMessageBody) (message.getBody());
        SystemNotify sysType = SystemNotify.getTypeByString(sysBody.getCommand());
        if(sysType == SystemNotify.CHATROOM_KICKOFF){
            KickedReason reason = KickedReason.getReason(message.getExtValue("KEY_MESSAGE"));
            // Only a kick caused by the room being destroyed evicts the cached room.
            if(reason == KickedReason.KICKED_BY_DESTORY){
                ((BaseCache)mRoomManager.getCache()).getRoomCache().remove(getChatterURI());
            }
        }

        return true;
    }

    @Override
    public void onMessageSend(IMMessage message) {
        if (message == null) {
            return;
        }
        // Once a message has left the sending state, by success or failure, the next queued
        // message is released.
        if (message.getStatus() != MessageStatus.SEND_SENDING.getValue()) {//发送中的消息，不处理后续步骤
            mSendOrderController.sendNext(message);
        }
        if (mIMessageObservers != null) {
            synchronized (mIMessageObservers) {
                for (IMessageObserver observer : mIMessageObservers) {
                    // The field is non-final and package-visible, so a null proxy is recreated
                    // before use.
                    if (proxyMessageObserver == null) {
                        proxyMessageObserver = new ProxyMessageObserver();
                    }
                    proxyMessageObserver.setMessageObserver(observer);
                    proxyMessageObserver.onMessageSend(message);
                }
            }
        }
    }

    @Override
    public List<IMessage> getMoreMessages(long startTime, int countPerPage, Direction direction) {
        // History paging is not served here and returns null.
        return null;
    }

    @Override
    public IMMessage getConversationLastMessage() {
        // Always null, so no last message is ever reported.
        return null;
    }

    @Override
    public void onMessageRecalled(IMMessage message) {

    }

    @Override
    public String getEntityGroupId() {
        // Returns null when the room is not cached. Otherwise it casts to AbstractChatRoom to read
        // the gid.
        IChatRoom chatRoom = mRoomManager.getCache().getChatRoomFromCache(getChatterURI());
        if (chatRoom == null) {
            return null;
        } else {
            return ((AbstractChatRoom) chatRoom).getGid();
        }
    }

    /**
     * 获取加入聊天室的状态，用于监听用户登录结果
     * <p/>
     * 可以根据当前的状态，进行相关业务逻辑的处理。
     */
    Observable<ChatRoomLoginStatus> getLoginChatRoomObservable() {
        // Package-private. Late subscribers miss earlier statuses because the source is a
        // PublishSubject.
        return mLoginChatRoomSubject.asObservable();
    }

    /**
     * 获取聊天室消息的状态，用于监听用聊天室中的人员变化。
     * <p/>
     * 可以根据当前的状态，进行相关业务逻辑的处理。
     */
    public Observable<IMemberNotify> subscribeChatRoomMembers(){
        // Throws IllegalStateException unless the status is SUCCESS. Each call asks the transport
        // to subscribe again and returns the replaying member subject.
        if(!isLoginSuccess()){
            IMLogger.e(IMConversationImpl_ChatRoom.class, "need login chatroom first!");
            throw new IllegalStateException("need login chatroom first!");
        }
        SdkInstanceHolder.INSTANCE.getTransportOperation().subscribeChatRoomMembers(getConversationId());
        return mMemberStatusNotifySubject.asObservable();
    }
    
    /**
     * A null deletedMessage means every message was deleted.
     */
    private void notifyMessageDelete(IMMessage deletedMessage, String conversationId) {
        if (mIMessageObservers != null) {
            synchronized (mIMessageObservers) {
                for (IMessageObserver observer : mIMessageObservers) {
                    observer.onMessageDeleted(deletedMessage, conversationId);
                }
            }
        }
    }

    /**
     * 是否聊天室进入成功
     */
    boolean isLoginSuccess() {
        return mLoginStatus == ChatRoomLoginStatus.SUCCESS.getValue();
    }

    MessageEntity getChatterEntity() {
        return mChatterEntity;
    }

    /**
     * A member change notice carrying the room's total member count and the ids that changed.
     */
    public interface IMemberNotify{

        /**
         * 获取聊天室成员总人数
         */
        public int getRoomMemberCount();

        /**
         * 获取具体某些变化状态的ID
         */
        public List<String> getChangeMembers();
    }

    /**
     * Adds no members. The subtype alone marks the change as members joining.
     */
    public interface IMemberLoginNotify extends IMemberNotify{

    }

    /**
     * Adds no members. The subtype alone marks the change as members leaving.
     */
    public interface IMemberLogoutNotify extends IMemberNotify{

    }

}
