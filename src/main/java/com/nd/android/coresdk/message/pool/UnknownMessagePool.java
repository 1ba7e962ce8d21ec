/*
 * Holds messages whose conversation is not yet resolved, grouped by conversation id.
 * processMessage releases one conversation's messages, sorted and grouped by origin, to the
 * matching consumers, and can move them to another conversation id. abandonMessage drops one
 * conversation's messages, acknowledging them by default, and abandonAll does this for each id
 * recorded under a conversation type. A subject emits 0 when the pool becomes empty; clear fails
 * that subject and replaces it.
 */
package com.nd.android.coresdk.message.pool;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessagePackageOnline;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UnknownMessagePool implements Clearable {
    private static final String TAG = "_UnknownMessagePool";
    private final ConcurrentHashMap<String, List<IMMessage>> mUnknownMessages = new ConcurrentHashMap<>();//<会话id, 消息列表>
    private PublishSubject<Integer> mUnknownMessageCountSubject = PublishSubject.create(); // 未知会话消息的数量观察者
    /**
     * Maps a conversation type to the ids added under it, so abandonAll can find which
     * conversations to drop.
     */
    private ConcurrentHashMap<Integer, Set<String>> mConversationTypeMap = new ConcurrentHashMap<>();
    private UnknownMessagePool() {
    }

    public static UnknownMessagePool getInstance() {
        return Instance.get(UnknownMessagePool.class);
    }

    public void addMessage(IMMessage msg) {
        // Messages without a conversation id are ignored, and a message already in its list (by
        // equals) is not added twice.
        if (msg != null && msg.getConversationId() != null) {
            String conversationId = msg.getConversationId();
            addConversationType(msg);
            ChatLog.d(TAG, "addToMap:key=" + conversationId + ",inboxId=" + msg.getInboxMsgId());
            if (mUnknownMessages.containsKey(conversationId)) {
                List<IMMessage> messages = mUnknownMessages.get(conversationId);
                if (messages != null && !messages.contains(msg)) {
                    messages.add(msg);
                }
            } else {
                List<IMMessage> newMessages = new CopyOnWriteArrayList<>();
                newMessages.add(msg);
                // putIfAbsent covers another thread creating the list first; the message then goes
                // into that existing list.
                List<IMMessage> existing = mUnknownMessages.putIfAbsent(conversationId, newMessages);
                if (existing != null && !existing.contains(msg)) {
                    existing.add(msg);
                }
            }
        }
    }

    private void addConversationType(IMMessage msg) {
        int type = msg.getConversationType();
        // Type 0 is not recorded, so abandonAll never reaches such conversations.
        if (type == 0) {
            return;
        }

        Set<String> set = mConversationTypeMap.get(type);
        if (set == null) {
            set = new HashSet<>();
            Set<String> existing = mConversationTypeMap.putIfAbsent(type, set);
            if (existing != null) {
                set = existing;
            }
        }
        set.add(msg.getConversationId());
    }

    /***
     *
     * @param uuid
     * @param targetId groupId/otherId
     */
    public void processMessage(String uuid, String... targetId) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        List<IMMessage> unknownMessages = mUnknownMessages.get(uuid);
        // A missing or empty list still goes through remove, so the count subject can report an
        // empty pool.
        if (unknownMessages == null || unknownMessages.isEmpty()) {
            remove(uuid);
            return;
        }
        String realTargetId = null;
        if (targetId != null && targetId.length > 0) {
            realTargetId = targetId[0];
        }
        // The entry is removed, and the list copied, before dispatch, so later additions for this
        // id go into a new list.
        remove(uuid);

        List<IMMessage> unknownMessageList = new ArrayList<>(unknownMessages);
        ChatLog.d(TAG, "processMessage:key=" + uuid);
        // Sorting uses IMMessage's natural ordering, so each package receives its messages in that
        // order.
        Collections.sort(unknownMessageList);
        int len = unknownMessageList.size();

        Map<Integer, MessagePackage> map = new HashMap<>();
        for (int i = 0; i < len; i++) {
            IMMessage message = unknownMessageList.get(i);
            ChatLog.d(TAG, "removeFromUnknownMessages:key=" + uuid + ",inboxId=" + message.getInboxMsgId());
            if (realTargetId != null) {
                // With a target id, the first one replaces the conversation id and the message id
                // is negated: msgId 42 becomes -42.
                message.setConversationId(realTargetId);
                message.setMsgId(-1 * message.getMsgId());
            }
            
            int messageOrigin = message.getMessageOrigin();
            MessagePackage messagePackage = map.get(messageOrigin);
            if (messagePackage == null) {
                // Origin 1 gets a MessagePackageOnline and every other origin gets a plain
                // MessagePackage. Each origin gets one package that collects all its messages.
                if (messageOrigin == 1) {
                    messagePackage = new MessagePackageOnline(TAG);
                } else {
                    messagePackage = new MessagePackage(TAG);
                }
                map.put(messageOrigin, messagePackage);
            }

            messagePackage.addMessage(message);
        }
        
        for (Integer messageOrigin : map.keySet()) {
            // Each package goes to the consumer for its origin, so a list mixing origins 1 and 2
            // produces two deliveries.
            MessageProcessorFactory.getInstance().getConsumer(messageOrigin).put(map.get(messageOrigin));
        }
    }

    /**
     * Each message is optionally acknowledged and added to the inbox, then the entry is removed;
     * isAck only controls the acknowledgement.
     */
    public void abandonMessage(String uuid, boolean isAck) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        ChatLog.d(TAG, "abandonMessage:key=" + uuid);
        List<IMMessage> unknownMessages;
        unknownMessages = mUnknownMessages.get(uuid);
        if (ArrayUtils.isEmpty(unknownMessages)) {
            return;
        }
        int count = unknownMessages.size();
        for (int i = 0; i < count; i++) {
            IMMessage message = unknownMessages.get(i);
            String tag = "abandonMessage:key=" + uuid;
            ChatLog.d(TAG, tag + ",inboxId=" + message.getInboxMsgId());
            if (isAck) {
                IMSDKMessageUtils.ackAndAddToInbox(message, tag);
            }
        }
        remove(uuid);
    }

    public void abandonMessage(String uuid) {
        abandonMessage(uuid, true);
    }

    public void abandonAll(int conversationType) {
        ChatLog.d(TAG, "abandonAll: ");
        // Each id recorded for the type is abandoned with acknowledgement.
        Set<String> objectIds = mConversationTypeMap.get(conversationType);
        if (objectIds != null) {
            for (String objectId : objectIds) {
                abandonMessage(objectId);
            }
        }
    }

    private void remove(String key) {
        mUnknownMessages.remove(key);
        // This is the only onNext, and it always carries 0, sent when the last conversation is
        // removed.
        if (mUnknownMessages.size() == 0) {//不存在未知会话消息了，更新角标数量
            mUnknownMessageCountSubject.onNext(0);
        }
    }

    @Override
    public void clear() {
        // Subscribers to a non-empty pool receive an error and are not moved to the new subject;
        // clearing an empty pool leaves the subject as it is.
        if (mUnknownMessages.size() > 0) {
            //当前存在未知消息，被清除了
            mUnknownMessageCountSubject.onError(new IMCoreException());
            mUnknownMessageCountSubject = PublishSubject.create();//用新的subject
        }
        mUnknownMessages.clear();
    }

    /**
     * 获得未知会话消息数量计数的观察者
     *
     * @return
     */
    public Observable<Integer> getUnknownMessageCountObservable() {
        // When the pool is empty this emits 0 once and completes. Otherwise it is the current
        // subject, which emits 0 when the pool empties or errors on clear.
        if (mUnknownMessages.isEmpty()) {
            return Observable.just(0);//当前不存在未知消息
        } else {
            return mUnknownMessageCountSubject.asObservable();//存在未知消息，订阅其发射的事件
        }
    }

    /**
     * 目前未知会话消息的条数
     *
     * @return
     */
    public int getUnknownMessageCount() {
        if (mUnknownMessages.isEmpty()) {
            return 0;
        }
        // Counts messages, not conversations: lists of 3 and 2 give 5.
        int count = 0;
        Collection<List<IMMessage>> values = mUnknownMessages.values();
        for (List<IMMessage> list : values) {
            if (list != null) {
                count = count + list.size();
            }
        }
        return count;
    }
}
