package com.nd.android.coresdk.message.consumer;

/**
 * Consumer 2: the messages that arrived while the user was offline, closed by a LastEmptyPackage.
 */
public class OfflineMessageProducerConsumer extends MessageProducerConsumer {
}
