/*
 * Base presenter that keeps the visible chat list for one IM conversation and feeds it from
 * conversation events. An IConversationObserver routes received messages into a subject that is
 * buffered for 500 ms and delivered on the main thread in batches. Sends, deletions and recalls go
 * through a separate real-time subject, where only send operations are acted on. Both paths add
 * chat-type messages to a LimitList whose listener forwards each change to the adapter, then
 * resort it. onViewAttached must run before any event arrives, afterInitConversation registers the
 * observer once mConversation is set, and onDestroy detaches it and cancels the subscriptions.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.SmartLiveChatRoomEngine;
import com.torsavio.chatroom.core.im.bean.LimitList;
import com.torsavio.chatroom.core.im.msgheader.LiveSenderMessageHeader;
import com.torsavio.chatroom.core.im.presenter.IChatFragmentPresenter;
import com.torsavio.chatroom.impl.im.fragment.ChatUIInterface;
import com.torsavio.chatroom.impl.im.interfac.IMeetInterface;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import nd.sdp.android.im.core.im.messageImpl.UnknownMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ICustomMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Abstract: initConversation is left to subclasses, which must set mConversation before
 * afterInitConversation can register the observer.
 */
abstract class ChatFragmentPresenter implements IChatFragmentPresenter{

    private static final String TAG = "ChatFragmentPresenter";

    /**
     * Read from the arguments bundle; it is 0 when the key is absent.
     */
    long loginType;

    /**
     * When set, sendMessage also blocks to fetch meeting user info and merges it into the sender
     * header.
     */
    protected IMeetInterface mMeetInterface;

    String mContactId;

    IConversation mConversation;// im会话

    /**
     * Holds the latest history query; each getHistroyMessage call overwrites it and onDestroy
     * cancels it.
     */
    public Subscription mHistroyMessageSubscribe;

    /**
     * Carries send, delete and recall operations one at a time; initSubscriber recreates it
     * whenever its subscription has ended.
     */
    private PublishSubject<MessageOperation> mRealTimePublishSubject;

    private Subscription mRealTimeSubscribe;

    /**
     * Carries received messages; it is created lazily on first use and is never replaced once it
     * exists.
     */
    private PublishSubject<MessageOperation> mPostDelayRefreshSubject;

    private Subscription mPostDelaySubscribe;

    private IChatFragmentPresenter.IView mView;

    /**
     * Smallest message id loaded so far. It starts at Integer.MAX_VALUE so the first history query
     * reaches from the newest end, and it only ever shrinks.
     */
    private long minMsgId = Integer.MAX_VALUE;

    /**
     * Sized by the engine's chat room message limit. The listener turns each add, removal and set
     * into the matching adapter notification, and skips it while no view or adapter is attached.
     */
    final LimitList<ISDPMessage> mSdpMessages = new LimitList<>(SmartLiveChatRoomEngine.getChatRoomMessageLimit(), new LimitList.OnListChangeListener() {
        @Override
        public void onRemoved(int start, int count) {
            if (mView != null && mView.getAdapter() != null) {
                mView.getAdapter().notifyItemRangeRemoved(start, count);
            }
        }

        @Override
        public void onAdded(int start, int count) {
            if (mView != null && mView.getAdapter() != null) {
                mView.getAdapter().notifyItemRangeInserted(start, count);
            }
        }

        @Override
        public void onSeted(int index) {
            if (mView != null && mView.getAdapter() != null) {
                mView.getAdapter().notifyItemChanged(index);
            }
        }
    });

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        // The attached view is used without null checks by the stream and observer callbacks, so
        // it must be set before any conversation event.
        this.mView = ParamUtils.checkNotNull(view, "mView == null.");
    }

    @Override
    public void onDestroy() {
        // Detaching the observer first stops new events from reaching the subjects while the
        // subscriptions are torn down.
        if (mConversation != null) {
            mConversation.removeConversationObserver(observer);
        }
        if (mPostDelaySubscribe != null) {
            mPostDelaySubscribe.unsubscribe();
        }

        if (mRealTimeSubscribe != null) {
            mRealTimeSubscribe.unsubscribe();
        }

        if (mHistroyMessageSubscribe != null) {
            mHistroyMessageSubscribe.unsubscribe();
        }

    }
    @Override
    public void initArguments(Bundle bundle) {
        // The bundle must not be null; a missing contactId key leaves mContactId null.
        this.mContactId = bundle.getString("contactId");
        this.loginType = bundle.getLong("loginType");
    }

    @Override
    public void afterInitConversation() {
        if (mConversation == null) {
            return;
        }

        // Removing before adding keeps a repeated call from leaving the observer registered twice.
        mConversation.removeConversationObserver(observer);
        mConversation.addConversationObserver(observer);
    }

    /**
     * Groups received operations into 500 ms windows and drops empty windows, so idle periods
     * produce no callbacks, then delivers each batch on the main thread. Example: three messages
     * arriving within one window reach doReceiveMessage as a single list of three.
     */
    private Observable<List<MessageOperation>> getPostDelaySubscribe() {
        if (mPostDelayRefreshSubject == null) {
            mPostDelayRefreshSubject = PublishSubject.create();
        }

        return mPostDelayRefreshSubject
                .buffer(500, TimeUnit.MILLISECONDS)
                .filter(new Func1<List<MessageOperation>, Boolean>() {
                    @Override
                    public Boolean call(List<MessageOperation> messageOperations) {
                        return !messageOperations.isEmpty();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private int retryTime = 0;

    /**
     * Counts consecutive restarts of the batched stream. Calls one to three return true; the
     * fourth returns false and resets the counter to 0, so the cycle can begin again. The counter
     * is not reset when a stream succeeds.
     */
    private boolean autoTry() {
        retryTime++;
        if (retryTime > 3) {
            retryTime = 0;
            return false;
        }
        return true;
    }

    private Subscriber<List<MessageOperation>> getPostSub() {

        return new Subscriber<List<MessageOperation>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

                // Drops the errored subscription before a replacement is attached to the same
                // subject, so at most one batching subscription stays live.
                if (RxJavaUtils.isSubscribed(mPostDelaySubscribe)) {
                    mPostDelaySubscribe.unsubscribe();
                }


                // Resubscribes to the same subject up to three times in a row. After the fourth
                // error the stream stays down until a later initSubscriber finds it unsubscribed.
                if (autoTry()) {
                    mPostDelaySubscribe = getPostDelaySubscribe().subscribe(getPostSub());
                }

                if (throwable != null) {
                    // Timeouts are not logged, but the restart above has already happened.
                    if (throwable instanceof TimeoutException) {
                        return;
                    }
                    Logger.e(TAG, "getPostSub error" + throwable.getMessage());
                } else {
                    Logger.w(TAG, "subscriberOnReceive throwable is null");
                }

            }

            @Override
            public void onNext(List<MessageOperation> messageOperation) {
                // Runs on the main thread because of observeOn in getPostDelaySubscribe.
                doReceiveMessage(messageOperation);
            }
        };
    }

    /**
     * Called before every publish, so either stream is rebuilt lazily once it has ended. The
     * real-time subject is recreated together with its subscription, while the batched subject is
     * kept and only resubscribed.
     */
    private void initSubscriber() {
        if (mPostDelaySubscribe == null || mPostDelaySubscribe.isUnsubscribed()) {
            mPostDelaySubscribe = getPostDelaySubscribe().subscribe(getPostSub());
        }


        if (mRealTimeSubscribe == null || mRealTimeSubscribe.isUnsubscribed()) {
            mRealTimePublishSubject = PublishSubject.create();
            mRealTimeSubscribe = mRealTimePublishSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MessageOperation>() {
                        @Override
                        public void call(MessageOperation messageOperation) {

                            if (null == messageOperation) {
                                return;
                            }
                            ISDPMessage message = messageOperation.message;

                            // Only send operations change the list here; delete and recalled
                            // operations arrive but fall to the default branch.
                            switch (messageOperation.operation) {
                                case send:
                                    doSendMessage(message);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            if (throwable != null) {
                                Logger.e(TAG, throwable.getMessage());
                            } else {
                                Logger.w(TAG, "subscriberOnReceive throwable is null");
                            }

                            // After logging, asks initSubscriber to rebuild the real-time stream
                            // if it is no longer subscribed.
                            initSubscriber();
                        }
                    });
        }
    }

    @Override
    public void doReceiveMessage(List<MessageOperation> messageOperations) {
        // 隐藏或显示快速回到底页面
        mView.checkShowPopMessage();

        // A message counts toward the new-message popup only if it was added and is either unread
        // or the popup already shows a count, so once the popup is counting, every added message
        // increments it.
        for (MessageOperation messageOperation : messageOperations) {
            ISDPMessage message = messageOperation.message;
            if (message != null) {
                if (addMessage(false, message)) {
                    if (!message.isRead() || mView.get_tv_new_message().getCount() != 0) {
                        mView.get_tv_new_message().addCount();
                    }
                }
            }
        }

        // Sorts once per batch rather than once per message.
        resortSdpMsgsAndNotify();

        // Messages are marked read only while the screen is not paused.
        if (!mView.IsPause()) {
            mConversation.setAllMessagesRead();
        }
    }

    /**
     * Returns true only when the message entered the list. Messages the list already contains are
     * skipped, and for sendNew only SEND_SUCCESS passes. The host is notified before the type
     * check, so it also hears about messages that isChatMessage rejects, such as
     * UnknownMessageImpl.
     */
    private boolean addMessage(boolean sendNew, ISDPMessage message) {

        if (mSdpMessages.contains(message) || (sendNew && message.getStatus() != MessageStatus.SEND_SUCCESS)) {
            return false;
        }

        notifyUiNewMessage(sendNew, message);

        if (isChatMessage(message)) {
            mSdpMessages.add(message);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Text and box messages count as chat. Custom messages count only when their raw JSON has a
     * cmd of ENTERTAINMENT_REWARD, REWARD or LIVE_VIP_BARRAGE. A custom message whose raw text
     * fails to parse is logged and treated as non-chat.
     */
    public boolean isChatMessage(ISDPMessage message) {
        if (message instanceof ITextMessage) {
            return true;
        }
        if (message instanceof ICustomMessage) {
            try {
                Map map = JsonUtils.json2map(message.getRawMessage());
                if (map != null && map.containsKey("cmd")) {
                    String cmd = map.get("cmd").toString();
                    if ("ENTERTAINMENT_REWARD".equals(cmd) || "REWARD".equals(cmd) || "LIVE_VIP_BARRAGE".equals(cmd)) {
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (message instanceof IBoxMessage) {
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the current order, sorts in place by the messages' natural ordering,
     * then compares by identity. It sends one full refresh only if some position now holds a
     * different object. Example: if sorting turns [a, c, b] into [a, b, c], index 1 differs and
     * notifyDataSetChanged runs once.
     */
    private void resortSdpMsgsAndNotify() {

        ISDPMessage[] msgs = new ISDPMessage[mSdpMessages.size()];
        for (int i = 0; i < mSdpMessages.size(); i++) {
            msgs[i] = mSdpMessages.get(i);
        }

        Collections.sort(mSdpMessages);

        for (int i = 0; i < mSdpMessages.size(); i++) {
            if (mSdpMessages.get(i) != msgs[i]) {
                mView.getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 通知UI层收到消息
     */
    private void notifyUiNewMessage(boolean sendNew, ISDPMessage message) {
        if (null == message) {
            return;
        }

        // Only these four message kinds are reported, and only when the host activity implements
        // ChatUIInterface; sendNew picks the send or the receive callback.
        if (message instanceof ITextMessage || message instanceof ICustomMessage || message instanceof IBoxMessage || message instanceof UnknownMessageImpl) {
            if (mView.getHostActivity() instanceof ChatUIInterface) {
                ChatUIInterface context = (ChatUIInterface) mView.getHostActivity();
                if (sendNew) {
                    context.onMessageSend(message);
                } else {
                    context.onMessageReceived(message);
                }
            }
        }

    }

    @Override
    public void doSendMessage(ISDPMessage message) {

        // The forbidden notice is shown only while the screen is not paused, but the message still
        // goes through the update below.
        if (MessageStatus.SEND_FORBIDDEN.equals(message.getStatus())) {
            if(!mView.IsPause()) {
                showForbiddenString();
            }
        }

        // An existing entry is replaced outright once it is sent successfully; otherwise only its
        // status is copied onto the stored instance.
        int index = mSdpMessages.indexOf(message);
        if (index > -1) {
            if (message.getStatus() == MessageStatus.SEND_SUCCESS) {
                mSdpMessages.set(index, message);
            } else {
                mSdpMessages.get(index).setStatus(message.getStatus());
            }
        } else {
            // New messages that are not yet successful, or are not chat-type, stop here without a
            // resort or scroll.
            if (!addMessage(true, message)) {
                return;
            }
        }
        resortSdpMsgsAndNotify();
        // Keeps the newest message in view after each accepted send or status update.
        mView.getLayoutManager().scrollToPosition(mSdpMessages.size() - 1);
    }

    /**
     * Apart from the send-failure toast, each handler only publishes an operation, and the streams
     * switch to the main thread before the list is changed.
     */
    private IConversationObserver observer = new IConversationObserver() {

        @Override
        public void onMessageSend(final ISDPMessage message) {

            if (null == message) {
                return;
            }

            // A failed send only shows a toast; statuses other than SEND_FAIL and SEND_SUCCESS
            // produce nothing.
            if (message.getStatus() == MessageStatus.SEND_FAIL) {
                mView.toast(R.string.smart_chat_room_send_fail);
                return;
            }

            if (message.getStatus() == MessageStatus.SEND_SUCCESS) {

                if (specialProcess(message)) {
                    return;
                }

                // Sends bypass the 500 ms buffer and are applied as soon as the main thread runs
                // them.
                initSubscriber();

                MessageOperation operation = new MessageOperation(message, MsgOperType.send);
                mRealTimePublishSubject.onNext(operation);
            }

        }

        @Override
        public void onMessageReceived(ISDPMessage message) {


            if (null == message) {
                return;
            }

            if (specialProcess(message)) {
                return;
            }

            initSubscriber();

            MessageOperation operation = new MessageOperation(message, MsgOperType.receive);
            // Receipts go to the buffered subject, which initSubscriber has just made sure exists.
            mPostDelayRefreshSubject.onNext(operation);
        }

        @Override
        public void onMessageDeleted(ISDPMessage message, String conversationId) {
            // The event is rejected only when both the message and conversationId are missing; a
            // null message with an id is still published.
            if (message == null && TextUtils.isEmpty(conversationId)) {
                Logger.e("chat", "notify delete message error:empty message and conversationId");
                return;
            }

            initSubscriber();

            MessageOperation operation = new MessageOperation(message, MsgOperType.delete);
            mRealTimePublishSubject.onNext(operation);
        }



        @Override
        public void onMessageRecalled(ISDPMessage sdpMessage) {
            if (null == sdpMessage) {
                return;
            }

            initSubscriber();

            MessageOperation operation = new MessageOperation(sdpMessage, MsgOperType.recalled);
            mRealTimePublishSubject.onNext(operation);
        }


    };

    /**
     * Builds a sender header on an IO thread, then sends on the main thread. The header carries
     * the current user's id and names. When a meet interface is set, it also carries the meet
     * profile fields with role student, and the meet lookup blocks the IO thread until its first
     * value. If building the header throws, the error handler still sends the message.
     */
    @Override
    public void sendMessage(final ISDPMessage message) {
        if (null == message) {
            return;
        }

        // Without a conversation the message is dropped with no callback.
        if (null == mConversation) {
            return;
        }

        Observable.create(new Observable.OnSubscribe<ISDPMessage>() {
            @Override
            public void call(Subscriber<? super ISDPMessage> subscriber) {
                try {

                    JSONObject body = new JSONObject();

                    UserInfo user = Org.getIOrgManager().getUserInfo(UCManager.getInstance().getCurrentUserId());

                    body.put("user_id", user.getUid());
                    body.put("nick_name", user.getNickName());
                    body.put("real_name", user.getRealName());

                    if (mMeetInterface != null) {
                        String info = mMeetInterface.getMeetUserInfo(Long.toString(UCManager.getInstance().getCurrentUserId())).toBlocking().first();

                        Logger.i(TAG, "mMeetInterface.getMeetUserInfo:" + info);

                        // A malformed meet response only skips the meet fields; the basic user
                        // fields stay in the header.
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            body.put("id", jsonObject.optString("uid"));
                            body.put("uid", jsonObject.optString("user_id"));
                            body.put("name", jsonObject.optString("nick_name"));
                            body.put("avatar", jsonObject.optString("avatar_url"));
                            body.put("role", "student");
                        } catch (Exception e) {
                            Logger.w(TAG, "getMeetUserInfo error:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    String customBody = body.toString();

                    if (!TextUtils.isEmpty(customBody)) {
                        message.createHeader(LiveSenderMessageHeader.class).setValue(customBody);
                    }

                    subscriber.onNext(message);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }
                subscriber.onCompleted();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ISDPMessage>() {
                    @Override
                    public void call(ISDPMessage message) {
                        mConversation.sendMessage(message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.w(TAG, "sendMessage error:" + throwable.getMessage());

                        mConversation.sendMessage(message);
                    }
                });

    }

    @Override
    public void getHistroyMessage(int limit, int offset) {

        if (null == mConversation) {
            return;
        }

        // Starts just below the smallest id seen and never goes below 1. The first call asks from
        // Integer.MAX_VALUE - 1; after a page whose minMsgId was 120, the next call asks from 119.
        mHistroyMessageSubscribe = mConversation.getHistoryMessages(minMsgId - 1 > 0 ? minMsgId - 1 : 1, limit, offset)
                .subscribeOn(Schedulers.io()).map(new Func1<IConversation.QueryHistoryResult, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(IConversation.QueryHistoryResult queryHistoryResult) {
                        // A page that does not lower minMsgId maps to null, so the view gets
                        // nothing from it. minMsgId is updated here on the IO thread.
                        if (minMsgId <= queryHistoryResult.minMsgId) {
                            return null;
                        }
                        minMsgId = queryHistoryResult.minMsgId;
                        return queryHistoryResult.messages;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> sdpMessages) {

                        List<ISDPMessage> list = new ArrayList<>();

                        if (null != sdpMessages) {
                            for (int i = 0; i < sdpMessages.size(); i++) {

                                // Unknown messages are left out of the page, and the remaining
                                // ones are reversed before they reach the view.
                                if (sdpMessages.get(i) instanceof UnknownMessageImpl) {
                                    continue;
                                }

                                list.add(sdpMessages.get(i));
                            }
                            Collections.reverse(list);
                            mView.addHistroyData(list);
                        }
                        // Fires whenever minMsgId is at most 1, even when this page also delivered
                        // messages or was mapped to null.
                        if (minMsgId <= 1) {
                            mView.hasNoHistroyData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only notify the view, and minMsgId keeps its value so the same
                        // range can be requested again.
                        mView.getHistroyDataError();
                    }
                });

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void checkConversation() {
        // 会话为空时通知宿主出错
        if (mConversation == null) {
            ((ChatUIInterface) mView.getHostActivity()).onChatError();
        }
    }

    /**
     * 获取当前显示的消息列表
     */
    @Override
    public LimitList<ISDPMessage> getSdpMessages() {
        // Returns the live list itself, so changes made through it still reach the adapter via the
        // listener.
        return mSdpMessages;
    }

    /**
     * 获取当前聊天的会话
     */
    @Override
    public IConversation getConversation() {
        return mConversation;
    }

    @Override
    public String getContactId() {
        return mContactId;
    }

    @Override
    public boolean specialProcess(ISDPMessage message) {
        // The default keeps every message in the normal flow; an override returns true to take a
        // message out of it.
        return false;
    }

    /**
     * Empty by default, so a forbidden send shows nothing unless a subclass provides the notice.
     */
    @Override
    public void showForbiddenString() {

    }
}
