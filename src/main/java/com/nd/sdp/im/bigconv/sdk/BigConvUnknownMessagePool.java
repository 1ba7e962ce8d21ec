/*
 * Buffers messages whose big conversation cannot be resolved yet, keyed by conversation id, until
 * the group data arrives. addMessage stores a message. processMessage sorts one conversation's
 * buffered messages, groups them into packages by origin, hands each package to the consumer for
 * that origin, and then drops the entry. abandonMessage drops an entry without delivering it, and
 * clear empties the pool. The shared instance comes from Instance.get.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.message.consumer.MessagePackage;
import com.nd.android.coresdk.message.consumer.MessagePackageOnline;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BigConvUnknownMessagePool implements Clearable {
    private static final String TAG = "BigConvUnknownMessage";

    private BigConvUnknownMessagePool() {
    }

    public static BigConvUnknownMessagePool getInstance() {
        // Callers obtain the instance only through Instance.get, because the private constructor
        // blocks direct construction.
        return Instance.get(BigConvUnknownMessagePool.class);
    }

    /**
     * Maps a conversation id to its buffered messages, kept in arrival order until processMessage
     * sorts them.
     */
    private final ConcurrentHashMap<String, List<IMMessage>> mUnknownMessages = new ConcurrentHashMap<>();

    public void addMessage(IMMessage imMessage) {
        // A message without a conversation id has no key, so it is ignored.
        if (imMessage == null || imMessage.getConversationId() == null) {
            return;
        }

        String conversationId = imMessage.getConversationId();
        Log.d("BIG_CONVERSATION", conversationId + " add unknown message,msgId=" + imMessage.getMsgId());

        if (mUnknownMessages.containsKey(conversationId)) {
            List<IMMessage> messages = mUnknownMessages.get(conversationId);
            // Duplicates are detected with IMMessage.equals, so the same message is buffered only
            // once per conversation.
            if (!messages.contains(imMessage)) {
                messages.add(imMessage);
            }
        } else {
            List<IMMessage> messageList = new ArrayList<>();
            messageList.add(imMessage);
            // putIfAbsent covers a list inserted by another thread after the containsKey check;
            // the message is then appended to that existing list instead of being lost.
            List<IMMessage> existing = mUnknownMessages.putIfAbsent(conversationId, messageList);
            if (existing != null && !existing.contains(imMessage)) {
                existing.add(imMessage);
            }
        }
    }

    public void processMessage(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        List<IMMessage> messages = mUnknownMessages.get(conversationId);
        Map<Integer, MessagePackage> packageMap = new HashMap<>();
        if (messages != null && !messages.isEmpty()) {
            Log.d("BIG_CONVERSATION", conversationId + " processMessage");

            // Sorts the stored list in place using IMMessage's natural ordering.
            Collections.sort(messages);
            int size = messages.size();
            for (int i = 0; i < size; ++i) {
                IMMessage message = messages.get(i);
                int messageOrigin = message.getMessageOrigin();
                MessagePackage messagePackage = packageMap.get(messageOrigin);
                if (messagePackage == null) {
                    // Builds one package per origin, and origin 1 gets the online package type.
                    // For example, origins 1, 2, 1 give an online package with two messages and a
                    // plain package with one.
                    if (messageOrigin == 1) {
                        messagePackage = new MessagePackageOnline(TAG);
                    } else {
                        messagePackage = new MessagePackage(TAG);
                    }
                    packageMap.put(messageOrigin, messagePackage);
                }
                messagePackage.addMessage(message);
            }

            for (Integer aKey : packageMap.keySet()) {
                // The consumer index is the origin value itself.
                MessageProcessorFactory.getInstance().getConsumer(aKey).put(packageMap.get(aKey));
            }
        }

        // The entry is removed even when the list was missing or empty.
        mUnknownMessages.remove(conversationId);
    }


    public void abandonMessage(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Log.d("BIG_CONVERSATION", "abandonMessage:key=" + key);
        mUnknownMessages.remove(key);
    }

    @Override
    public void clear() {
        mUnknownMessages.clear();
    }
}
