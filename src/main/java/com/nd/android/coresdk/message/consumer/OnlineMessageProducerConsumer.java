package com.nd.android.coresdk.message.consumer;

/**
 * Consumer 1: messages received online. The online stream has no end marker, so it counts as all
 * consumed whenever its queue is empty.
 */
public class OnlineMessageProducerConsumer extends MessageProducerConsumer {

    public OnlineMessageProducerConsumer() {
        mHasTakeLastPackage = true;
    }
}
