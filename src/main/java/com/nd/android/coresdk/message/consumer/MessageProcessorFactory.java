/*
 * Keeps one package consumer per message origin code and routes database actions to the consumer
 * that owns the message's package. Origins 1, 2 and 3 are set up in the constructor, and any other
 * origin falls back to origin 1's consumer. destroy() shuts down every consumer in the map.
 */
package com.nd.android.coresdk.message.consumer;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageProcessorFactory implements SingleInstantiatable {
    private static final String TAG ="MessageProcessorFactory" ;
    /**
     * Filled once in the constructor; the concurrent map makes lookups from several threads safe
     * against each other.
     */
    private final Map<Integer, MessageProducerConsumer> mConsumerMap = new ConcurrentHashMap<>();

    public MessageProcessorFactory() {
        ChatLog.d(TAG, "MessageProcessorFactory:new instance");
        mConsumerMap.put(1, new OnlineMessageProducerConsumer());
        mConsumerMap.put(2, new OfflineMessageProducerConsumer());
        mConsumerMap.put(3, new CompleteMessageProducerConsumer());
    }

    public static MessageProcessorFactory getInstance() {
        return Instance.get(MessageProcessorFactory.class);
    }

    /**
     * Example: origin 7 has no entry, so the origin 1 consumer is returned; the result is never
     * null.
     */
    public MessageProducerConsumer getConsumer(int origin) {
        MessageProducerConsumer result = mConsumerMap.get(origin);
        if (null == result) {
            result = mConsumerMap.get(1);
        }

        return result;
    }

    public void addAction(IMMessage message, IDbAction action) {
        if (null == message) {
            return;
        }
        // The id is the one that MessagePackage.addMessage put into the message ext. If it is
        // missing, no package matches and the consumer drops the action.
        String uniqueId = message.getExtValue(MessagePackage.KEY);
        getConsumer(message.getMessageOrigin()).addAction(action, uniqueId);
    }

    public void destroy() {
        ChatLog.d(TAG, "destroy");
        for (MessageProducerConsumer consumer : mConsumerMap.values()) {
            consumer.destroy();
        }
    }
}
