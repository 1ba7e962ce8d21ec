/*
 * Loads one conversation's history filtered to a set of sender IDs, ten messages per page, and
 * reports each page to an IView. startQueryMessages saves the IDs and fetches the first page,
 * which is delivered through onMessageRefresh. loadEarlyMessages then pages backwards from the
 * time of the saved cursor message and delivers through onMessageLoad. Queries run on the SDK
 * network scheduler and report on the main thread, and each new query cancels the pending one.
 * quit detaches the conversation observer.
 */
package com.nd.module_im.extbusiness.chatmsgfilter.presenter;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatFragment_HistoryFilterPresenter implements IChatFragment_HistoryFilterPresenter {

    private Subscription mGetMsgSub;
    private IView mView;
    private IConversation mConversation;
    private final int PAGE_SIZE = 10;
    /**
     * Paging cursor: the first element of the most recent non-empty page, whose time bounds the
     * next earlier page. An empty page leaves it unchanged.
     */
    private ISDPMessage lastISDPMessage;

    private IConversationObserver observer = new IConversationObserver() {

        @Override
        public void onMessageSend(ISDPMessage msg) {

        }

        @Override
        public void onMessageReceived(ISDPMessage msg) {
            // 过滤消息撤回等修改类消息
            if (mConversation.getConversationId().equals(msg.getConversationId())) {
                // Messages without a replace ID are ignored, so only updates to existing messages
                // reach the view.
                if (!TextUtils.isEmpty(msg.getReplaceId()) && mView != null) {
                    mView.onMessageUpdate(msg);
                }
            }

        }

        @Override
        public void onMessageRecalled(ISDPMessage msg) {

        }

        @Override
        public void onMessageDeleted(ISDPMessage msg, String replaceId) {

        }
    };

    public ChatFragment_HistoryFilterPresenter(IConversation conversation,IView view) {
        mView = view;
        mConversation = conversation;
    }

    /**
     * 消息排序
     * @param showMessageList
     */
    private void sort(List<ISDPMessage> showMessageList) {
        //时间倒排,最新的消息在前面.
        Collections.sort(showMessageList, new Comparator<ISDPMessage>() {
            @Override
            public int compare(ISDPMessage msg1, ISDPMessage msg2) {

                // Later time sorts first: comparing a message at time 5 with one at time 9 gives 9
                // - 5 = 4, which places the time-9 message ahead.
                int result = (int) (msg2.getTime() - msg1.getTime());
                if (result == 0) {
                    //如果时间一样,根据消息ID排序,保证最新的消息在前面.
                    result = (int) (msg2.getMsgId() - msg1.getMsgId());
                }
                return result;
            }
        });
    }

    /**
     * 获取指定用户的历史消息
     * @param conversationId 会话ID
     * @param time 最后一条消息时间
     * @param userids 用户ID
     * @param limit 从数据库中查询的条数，这里要注意，返回的结果集小于等于limit
     * @return 消息列表
     */
    private List<IMMessage> getFilterUserMessages(String conversationId, long time, String[] userids, int limit) {
        List<IMMessage> daoMessageList = new ArrayList<IMMessage>();
        // A non-positive limit skips the database entirely and yields an empty list.
        if (limit < 1) {
            return daoMessageList;
        }
        // Zero means no upper bound, so every stored message of the conversation qualifies.
        if (time == 0) {
            time = Long.MAX_VALUE;
        }
        // Matches rows strictly older than time that have non-empty raw content, belong to this
        // conversation and were sent by one of the given IDs, ordered by time and capped at limit.
        Selector selector = Selector.from(IMMessage.class, "messages").distinct().where("time", "<", time)
                .and("rawMessage", "<>", "").and("conversationId", "=", conversationId)
                .and("sender", "in", userids).orderBy("time", true).limit(limit);

        daoMessageList = MessageDbOperator.getMessageListBySelector(selector);

        return daoMessageList;
    }

    /**
     * 获取消息
     * @param lastMsgTime 时间
     */
    private void getMessages(final long lastMsgTime, final String[] userids) {
        // Without a conversation the view gets a null page through onMessageLoad, even for the
        // first query.
        if (mConversation == null) {
            mView.onMessageLoad(null);
            return;
        }
        // 仍然在查询上一次的消息
        if (mGetMsgSub != null)
            mGetMsgSub.unsubscribe();
        mConversation.addConversationObserver(observer);
        // Any non-positive cursor, such as the -1 used for the first page, becomes Long.MAX_VALUE
        // so the query has no time bound.
        final long tmpLastTime = lastMsgTime > 0 ? lastMsgTime : Long.MAX_VALUE;
        mGetMsgSub = Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                List<IMMessage> imMessages = getFilterUserMessages(String.valueOf(mConversation.getConversationId()),
                        tmpLastTime, userids, PAGE_SIZE);

                List<ISDPMessage> rsMessges = MessageTransfer.translate(imMessages);

                // The page is reversed from database order before delivery, and the paging cursor
                // is taken from index 0 after this reversal.
                Collections.reverse(rsMessges);

                subscriber.onNext(rsMessges);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> showMessageList) {
                        if (showMessageList != null && showMessageList.size() > 0) {
                            lastISDPMessage = showMessageList.get(0);
                        }
                        if (showMessageList == null || showMessageList.size() == 0) {
                            // 没有消息
                            mView.onMessageEmpty();
                        }
                        // Positive cursors mean earlier history and go to onMessageLoad. The first
                        // page goes to onMessageRefresh, even when it is empty and onMessageEmpty
                        // has already fired.
                        if (lastMsgTime > 0) {
                            mView.onMessageLoad(showMessageList);
                        } else {
                            mView.onMessageRefresh(showMessageList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged at debug level; the view receives no callback.
                        Logger.d("getHistoryMessages", "Throwable:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void startQueryMessages(String[] userids) {
        this.userids =userids;
        // 查询第一页消息, 时间传小于0的值
        getMessages(-1, userids);
    }

    private String[] userids;

    @Override
    public void loadEarlyMessages() {
        // Before any non-empty page has arrived there is no cursor, so an empty list is reported
        // instead of querying.
        if (lastISDPMessage != null) {
            getMessages(lastISDPMessage.getTime(), userids);
        } else {
            mView.onMessageLoad(new ArrayList<ISDPMessage>());
        }
    }

    @Override
    public void quit() {
        // Undoes the observer registration made in getMessages and cancels any pending page query.
        if (mConversation != null) {
            mConversation.removeConversationObserver(observer);
        }
        if (mGetMsgSub != null) {
            mGetMsgSub.unsubscribe();
        }
    }

}
