package com.nd.android.coresdk.message.consumer;

/**
 * Consumer 3: the messages fetched to complete the inbox after a long time away.
 */
public class CompleteMessageProducerConsumer extends MessageProducerConsumer {
}
