/*
 * Fills gaps in message history for conversations of type 6. startComplete takes an incoming
 * message, moves the local read cursor forward, loads the conversation's record, adds a
 * one-message segment and asks the record to continue completing. sendRequest sends a history
 * query through IMCore. The subscription created on the first sendRequest checks each result
 * against the record's current request, passes the messages to consumer 3, saves the received
 * range and continues. Records are cached in mRecordMap. Messages for conversations not yet known
 * before group sync ends wait in mPendingRecords until startPendingComplete replays them.
 */
package com.nd.sdp.im.bigconv.sdk;

import static com.nd.sdp.im.bigconv.common.Const.BUSINESS;

import android.util.Log;

import com.nd.android.coresdk.business.cloudMessage.CloudMessage;
import com.nd.android.coresdk.business.cloudMessage.CloudMessagePublishSubject;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Destroyable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.im.bigconv.common.Const;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.message.IReceivedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.GroupConversationSynchronize;
import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

/**
 * 大会话消息补全管理
 */
public class BigConvMessageCompleteManager implements Destroyable {
    /**
     * TAG
     */
    private static final String TAG = "BIG_CONVERSATION";
    /**
     * 记录Map
     */
    private final Map<String, BigConvCompleteRecord> mRecordMap = new ConcurrentHashMap<>();
    /**
     * 等待的记录
     */
    private final List<PendingRecord> mPendingRecords = new CopyOnWriteArrayList<>();
    /**
     * 订阅
     */
    private Subscription mSubscription;

    /**
     * 构造函数
     */
    private BigConvMessageCompleteManager() {

    }

    /**
     * 获取实例
     * @return 大会话消息补全管理
     */
    public static BigConvMessageCompleteManager getInstance() {
        return Instance.get(BigConvMessageCompleteManager.class);
    }

    /**
     *  开始等待补全
     */
    void startPendingComplete() {
        // Holds the same lock that getConversation takes to enqueue. A replay that re-queues its
        // record because sync is still unfinished re-enters the lock; the copy-on-write iterator
        // works on a snapshot and does not visit that new entry.
        synchronized (mPendingRecords) {
            ChatLog.d(TAG, "startPendingComplete:" + mPendingRecords.size());
            for (PendingRecord pendingRecord : mPendingRecords) {
                startComplete(pendingRecord.mConversationId, pendingRecord.mConvType, pendingRecord.mMessage,
                        pendingRecord.mReadCursor);
                // Removing while iterating is allowed, because CopyOnWriteArrayList iterators work
                // on a snapshot and do not throw.
                mPendingRecords.remove(pendingRecord);
            }
        }
    }

    /**
     * 开始补全
     * @param conversationId 会话ID
     * @param convType 会话类型
     * @param message 补全消息
     * @param readCursor 已读游标
     */
    void startComplete(String conversationId, int convType, final IReceivedMessage message, long readCursor) {
        // Only conversation type 6 is handled; the same value is used for the history query and in
        // BigConvMessageFilter.
        if (convType != 6) {
            return;
        }
        IIMConversation conversation = getConversation(conversationId, convType, message, readCursor);
        if (conversation == null) {
            return;
        }
        IMConversationImpl conversationImpl = (IMConversationImpl)conversation;
        ConversationBean bean = conversationImpl.getBean();
        long curReadCursor = bean.getReadCursor();
        // The stored cursor only moves forward, e.g. local 50 with remote 80 saves 80, while local
        // 90 keeps 90. The record below always takes the remote value.
        if (curReadCursor < readCursor) {
            ChatLog.d(TAG, conversationId + " read cursor changed:local=" + curReadCursor + ",remote=" + readCursor);
            bean.setReadCursor(readCursor);
            ConversationDbOperator.saveOrUpdateConversation(conversationImpl);
        }
        BigConvCompleteRecord record = getOrCreate(conversationId);
        record.setReadCursor(readCursor);

        long msgId = message.getMsgId();
        // Clamping before the add keeps the head from claiming ids beyond the message just
        // received.
        record.resetMax(msgId);
        // A segment covering only this message id; the time is shifted right by 32 bits, the same
        // conversion saveSegment applies.
        MessageSegment segment = new MessageSegment(msgId, msgId, message.getTime() >> 32);
        ChatLog.d(TAG, conversationId + " startComplete:msgId=" + msgId + ",now:" + record);
        record.addSegment(segment);
        record.startComplete();

    }

    /**
     * 获取会话
     * @param conversationId 会话ID
     * @param convType 会话类型
     * @param message 补全消息
     * @param readCursor 已读游标
     */
    private IIMConversation getConversation(String conversationId, int convType, IReceivedMessage message, long readCursor) {
        // Uses the local conversation if present; otherwise it needs the group to create one, and
        // without a group it returns null.
        IIMConversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        if (conversation == null) {
            Group group = MyGroups.getInstance().getGroupByConversationId(conversationId);
            if (group == null) {
                // Once group sync has finished, a missing group is reported as an error and the
                // message is dropped.
                if (Instance.get(GroupConversationSynchronize.class).isSynchronizeFinished()) {
                    ChatLog.d(TAG, conversationId + " startComplete but conversation not exist local");
                    String info = "can't find group with conversation id " + conversationId;
                    ErrorUtils.uploadError(Const.BUSINESS, 3, info, new Throwable(info));
                } else {
                    synchronized (mPendingRecords) {
                        // Sync is checked again under the lock, so if it finished in the meantime
                        // the message is retried at once instead of being queued.
                        if (Instance.get(GroupConversationSynchronize.class).isSynchronizeFinished()) {
                            ChatLog.d(TAG, conversationId + " restart complete");
                            startComplete(conversationId, convType, message, readCursor);
                        } else {
                            ChatLog.d(TAG, conversationId + " add pending record");
                            PendingRecord pendingRecord = new PendingRecord();
                            pendingRecord.mConversationId = conversationId;
                            pendingRecord.mConvType = convType;
                            pendingRecord.mMessage = message;
                            pendingRecord.mReadCursor = readCursor;
                            mPendingRecords.add(pendingRecord);
                        }
                    }
                }
                // Null in each no-group branch; any retry has already done its work through the
                // recursive startComplete.
                return null;
            }
            // The conversation is created with the group id as a string and the group-member
            // entity value.
            conversation =
                    ConversationManager.getInstance().createConversation(conversationId, "" + group.getGid(),
                            convType, MessageEntity.GROUP_MEMBER.getValue());
        }
        return conversation;
    }

    /**
     * 发送请求
     * @param conversationId 会话ID
     * @param msgId 请求的消息ID
     * @param pCount 请求数量
     */
    void sendRequest(String conversationId, long msgId, int pCount) {
        // The result subscription is created lazily, on the first request.
        if (mSubscription == null) {
            initSubscription();
        }
        BigConvCompleteRecord record = getOrCreate(conversationId);
        // The record decides whether to send; its first request is always accepted.
        if (record.isRequestValid(msgId, pCount)) {
            ChatLog.d(TAG, conversationId + " send request:id=" + msgId + ",pCount=" + pCount);
            // Asks for pCount messages ending at msgId, which is the range the result handler
            // expects, e.g. msgId 100 with count 20 covers ids 81 to 100.
            IMCore.instance.getQueryService().getConvHistoryMessage(conversationId, msgId, pCount, 6);
        }
    }

    /**
     *  初始化订阅
     */
    private void initSubscription() {
        mSubscription =
                CloudMessagePublishSubject.INSTANCE.getQueryObservable().subscribe(new Subscriber<CloudMessage.QueryHistoryResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ChatLog.d(BUSINESS, "complete error:" + e.getMessage());
                        e.printStackTrace();
                        ErrorUtils.uploadError("bigConvComplete", 1, e.getMessage(), e);
                    }

                    @Override
                    public void onNext(CloudMessage.QueryHistoryResult queryHistoryResult) {
                        if (queryHistoryResult == null) {
                            ChatLog.d(BUSINESS, "complete data finished: null query result");
                            return;
                        }
                        String conversationId = queryHistoryResult.conversationId;
                        // Results for conversations with no cached record are ignored, so query
                        // results for other conversations pass through untouched.
                        BigConvCompleteRecord record = mRecordMap.get(conversationId);
                        if (record == null) {
                            ChatLog.d(BUSINESS, "not a big conversation");
                            return;
                        }
                        long minMsgId = queryHistoryResult.minMsgId;
                        long maxMsgId = queryHistoryResult.maxMsgId;
                        // A negative maxMsgId means the server has no more data, and completion
                        // stops here.
                        if (maxMsgId < 0) {
                            ChatLog.d(BUSINESS, conversationId + " complete data finish:no more data response");
                            return;
                        }
                        CompleteRequest request = record.getRequest();
                        if (request == null) {
                            ChatLog.d(BUSINESS, conversationId + " never send any complete request");
                            return;
                        }
                        // Late responses for a request that is already finished are dropped.
                        if (request.isFinished()) {
                            ChatLog.d(BUSINESS, conversationId + " complete already finished");
                            return;
                        }
                        // The response must lie inside the requested window, e.g. request 100 with
                        // count 20 accepts only ids 81 to 100, and [70,90] is rejected.
                        long required = request.getMsgId() - request.getCount() + 1;
                        if (minMsgId < required || maxMsgId > request.getMsgId()) {
                            ChatLog.d(BUSINESS,
                                    conversationId + " receive a in valid response:expect[" + required + "-"
                                            + request.getMsgId() + "],received[" + minMsgId + "-" + maxMsgId + "]");
                            return;
                        }
                        List<IMessage> imMsgs = new ArrayList<>();

                        final List<IMessage> message = queryHistoryResult.messages;
                        MessagePackage messagePackage = new MessagePackage("big conv complete");
                        for (IMessage msg : message) {
                            IMMessage imMessage = (IMMessage) msg;
                            // Each message is marked with origin 3 and loses its FROM_SEARCH ext.
                            // It counts as read only up to the read cursor, e.g. with cursor 90 id
                            // 85 is read and id 95 is unread.
                            imMessage.removeExt("FROM_SEARCH");
                            imMessage.setMessageOrigin(3);
                            imMessage.setRead(imMessage.getMsgId() <= record.getReadCursor());
                            messagePackage.addMessage(imMessage);
                        }
                        // The whole batch goes to consumer 3 as one package.
                        MessageProcessorFactory.getInstance()
                                .getConsumer(3)
                                .put(messagePackage);

                        // maxMsgId comes before minMsgId to match onMessageReceived(time, maxId,
                        // minId), and the received range is saved as a segment.
                        onMessageReceived(conversationId, queryHistoryResult.minTime, queryHistoryResult.maxMsgId,
                                queryHistoryResult.minMsgId);
                        // minTime 0 ends the loop; otherwise the record is asked to continue from
                        // its updated chain.
                        if (queryHistoryResult.minTime == 0) {
                            ChatLog.d(BUSINESS, conversationId + " complete data finish:min time is 0");
                        } else {
                            ChatLog.d(BUSINESS,
                                    conversationId + " continueComplete:" + "time=" + queryHistoryResult.minTime
                                            + ",maxId=" + queryHistoryResult.maxMsgId + ",minId="
                                            + queryHistoryResult.minMsgId);
                            mRecordMap.get(conversationId).startComplete();
                        }
                    }
                });
    }

    /**
     * Synchronized so that two threads missing the cache at once do not both load or create a
     * record; the map is checked again inside the lock. A stored record is preferred, otherwise a
     * new one holds only the id, and it is cached either way.
     */
    private synchronized BigConvCompleteRecord getRecord(String conversationId) {
        BigConvCompleteRecord record = mRecordMap.get(conversationId);
        if (record == null) {
            record = CompleteRecordDbOperator.getCompleteRecord(conversationId);
            if (record == null) {
                record = new BigConvCompleteRecord();
                record.setConversationId(conversationId);
            }
            mRecordMap.put(conversationId, record);
        }
        return record;
    }

    /**
     * 接收到消息
     * @param conversationId 会话ID
     * @param time 时间
     * @param maxId 最大ID
     * @param minId 最小ID
     */
    void onMessageReceived(String conversationId, long time, long maxId, long minId) {
        if (conversationId == null) {
            return;
        }
        saveSegment(conversationId, time, maxId, minId);
    }

    /**
     * 保存消息段
     * @param conversationId 会话ID
     * @param time 时间
     * @param maxId 最大ID
     * @param minId 最小ID
     */
    private void saveSegment(String conversationId, long time, long maxId, long minId) {
        BigConvCompleteRecord record = getOrCreate(conversationId);
        // The segment spans [minId, maxId], with the same time shift as startComplete.
        MessageSegment segment = new MessageSegment(minId, maxId, time >> 32);
        // Ids above the int range are logged and the call stack with the time is saved to shared
        // preferences, but the segment is still processed.
        if (maxId > Integer.MAX_VALUE || minId > Integer.MAX_VALUE) {
            Log.e(TAG, segment.toString());
            IMSharedPreferenceUtils.saveString(TAG, LogUtils.printInvokeStack(TAG, 15) + "\n" + "time=" + time);
        }
        // A range the record already covers is neither added nor saved again.
        if (record.contains(segment)) {
            return;
        }
        // The before and after strings are taken around addSegment so the log shows both states.
        String recordStr = record.toString();
        String segmentStr = segment.toString();
        record.addSegment(segment);
        ChatLog.d(BUSINESS, conversationId + " saveSegment:ori=" + recordStr + ",add:[" + segmentStr + "],now:" + record);
        CompleteRecordDbOperator.saveCompleteRecord(record);
    }

    @Override
    public void onDestroy() {
        ChatLog.d(BUSINESS, "onDestroy");
        // Cached records are dropped; mPendingRecords is left as it is.
        mRecordMap.clear();
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    /**
     *  是否存在该会话
     * @param conversationId 会话ID
     * @param msgId 消息ID
     * @return  true/false
     */
    boolean exist(String conversationId, long msgId) {
        BigConvCompleteRecord record = getOrCreate(conversationId);
        // Checks a single id with time 0, and loads the record from the database if it is not
        // cached.
        MessageSegment segment = new MessageSegment(msgId, msgId, 0);
        return record.contains(segment);
    }

    /**
     * 获取/创建会话
     * @param conversationId 会话ID
     * @return 会话
     */
    private BigConvCompleteRecord getOrCreate(String conversationId) {
        // Cache hits skip the lock; only a miss goes through the synchronized getRecord.
        BigConvCompleteRecord record = mRecordMap.get(conversationId);
        if (record == null) {
            record = getRecord(conversationId);
        }
        return record;
    }

    /**
     * 通知完成
     * @param conversationId 会话ID
     */
    void notifyFinish(String conversationId) {
        if (conversationId == null) {
            return;
        }
        // Only cached records are notified; an unknown conversation is ignored and nothing is
        // loaded.
        BigConvCompleteRecord record = mRecordMap.get(conversationId);
        if (record != null) {
            record.onFinish();
        }
    }

    /**
     * Arguments of a startComplete call deferred until group sync finishes.
     */
    private static class PendingRecord {
        private int mConvType;
        private String mConversationId;
        private IReceivedMessage mMessage;
        private long mReadCursor;
    }
}
